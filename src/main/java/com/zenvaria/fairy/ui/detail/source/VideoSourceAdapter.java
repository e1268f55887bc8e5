/*
 * Lists video source entities, creating a SourceViewHolder for each row; each holder reads its
 * item from this adapter and, on click, calls the listener stored here with the row's position and
 * entity.
 */
package com.zenvaria.fairy.ui.detail.source;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class VideoSourceAdapter extends BaseListAdapter<VideoSourceEntity> {

    OnSourceSelectedListener listener;

    public OnSourceSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnSourceSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder and layout.
        return new SourceViewHolder(parent, this);
    }

    public interface OnSourceSelectedListener {
        void onSourceSelected(int subId, VideoSourceEntity subSource);
    }
}
