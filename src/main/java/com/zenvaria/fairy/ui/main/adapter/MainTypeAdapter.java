/*
 * List adapter for movie type entries; each holder it creates keeps a reference to this adapter so
 * it can fetch its entry when bound.
 */
package com.zenvaria.fairy.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class MainTypeAdapter extends BaseListAdapter<MovieTypeInfoEntity> {

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new MainTypeViewHolder(parent, this);
    }
}
