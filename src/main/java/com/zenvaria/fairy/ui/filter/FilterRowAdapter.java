/*
 * Supplies a FilterRowViewHolder for each filter row and holds one Listener that all rows report
 * through.
 */
package com.zenvaria.fairy.ui.filter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class FilterRowAdapter extends BaseListAdapter<FilterRowEntity> {

    /**
     * Shared by every row holder; it may be null, and most holder callbacks check for that before
     * forwarding.
     */
    private Listener listener;
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter so it can read its row's item, the row count and the
        // listener.
        return new FilterRowViewHolder(parent,this);
    }

    /**
     * Implemented by the screen hosting the filter list; FilterRowViewHolder calls these methods
     * as rows report selections and edge key presses.
     */
    public interface Listener {
        void onItemSelected(String title, MovieTypeInfoEntity info);

        void onTypeSelected(int filterIndex, int filterId);

        void onLeftEdge();
        boolean onDownPressed();
    }

}
