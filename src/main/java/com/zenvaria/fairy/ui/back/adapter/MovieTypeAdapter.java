/*
 * List adapter for movie type rows. It creates one MovieTypeHolder per row and passes itself in,
 * so the holder can read the items, the registered MovieTypeListener and the shared selected
 * index. The selected index starts at -1, so no row counts as selected until a holder gains focus
 * and stores its position.
 */
package com.zenvaria.fairy.ui.back.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class MovieTypeAdapter extends BaseListAdapter<MovieTypeInfoEntity> {
    MovieTypeListener listener;
    /**
     * -1 means no row has been selected yet. Holders compare this value with their own sub-source
     * position to decide whether a focus change is a new selection.
     */
    private int selectedPosition=-1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public MovieTypeListener getListener() {
        return listener;
    }

    public interface MovieTypeListener {
        void onItemSelected(MovieTypeInfoEntity item);

        void onRightKey();

    }

    public void setListener(MovieTypeListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MovieTypeHolder(parent, this);
    }

}
