/*
 * Lists PreviewEntity items, creating a PreviewViewHolder for each row that reads its entity back
 * from this adapter by position.
 */
package com.zenvaria.fairy.ui.live.ad;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.PreviewEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class PreviewAdapter extends BaseListAdapter<PreviewEntity> {
    @Nullable
    @Override
    public  SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(parent, PreviewAdapter.this);
    }
}
