/*
 * List adapter for review entries. It creates one ReviewInfoHolder per row and keeps a single
 * ReviewInfoListener, which the holders reach through getListener. Holders use it to report clicks
 * with their adapter position and LEFT or RIGHT key presses. The listener may be null, and the
 * holders check for that before calling it.
 */
package com.zenvaria.fairy.ui.back.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class ReviewInfoAdapter extends BaseListAdapter<ReviewInfoVm> {

    ReviewInfoListener listener;

    @Nullable
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ReviewInfoHolder(parent, this);
    }

    public ReviewInfoListener getListener() {
        return listener;
    }

    public void setListener(ReviewInfoListener listener) {
        this.listener = listener;
    }

    public interface ReviewInfoListener {
        void onItemClick(ReviewInfoVm item, int position);

        void onLeftKey();

        void onReviewRightKey();
    }
}
