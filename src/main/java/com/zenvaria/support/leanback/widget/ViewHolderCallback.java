/*
 * Callback that receives a RecyclerView view holder once it is ready.
 */
package com.zenvaria.support.leanback.widget;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderCallback {
    public void onViewHolderReady(RecyclerView.ViewHolder viewHolder);
}
