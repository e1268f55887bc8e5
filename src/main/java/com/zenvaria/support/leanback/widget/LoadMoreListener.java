package com.zenvaria.support.leanback.widget;

/**
 * Told by LoadMoreGridView when loading starts, more is wanted, or nothing more is there.
 */
public interface LoadMoreListener {
    void onLoadStart();

    void onLoadMore();

    void onNoMoreData();
}
