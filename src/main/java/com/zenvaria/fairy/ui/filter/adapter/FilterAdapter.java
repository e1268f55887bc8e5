/*
 * Backs one row of filter choices: it binds MovieTypeInfoEntity items to FilterViewHolder rows and
 * holds the state those holders read and write, namely the selected index, the row's filter type
 * and the listener they report key, click and focus events to.
 */
package com.zenvaria.fairy.ui.filter.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class FilterAdapter extends BaseListAdapter<MovieTypeInfoEntity> {
    /**
     * Index of the chosen item within the list; -1 means nothing is selected, so no row shows its
     * tag until a click sets it.
     */
    int selectedPosition = -1;
    int filterType;
    private FilterListener listener;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public FilterListener getListener() {
        return listener;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new FilterViewHolder(viewGroup, this);
    }

    public interface FilterListener {
        void onItemSelected(MovieTypeInfoEntity entity);

        void onTypeSelected(int filterIndex, int filterId);

        boolean onDownPressed();

        void onLeftEdge();
    }
}
