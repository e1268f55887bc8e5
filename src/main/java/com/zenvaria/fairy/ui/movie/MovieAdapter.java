/*
 * Binds a list of movie entries to MovieViewHolder cells and holds the single listener those cells
 * report clicks, long clicks, focus and top-edge up presses to.
 */
package com.zenvaria.fairy.ui.movie;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class MovieAdapter extends BaseListAdapter<ListMovieInfoEntity> {
    /**
     * May be null; every holder callback checks it before calling.
     */
    private MovieListener listener;

    public interface MovieListener {
        void onItemClicked(ListMovieInfoEntity entity);

        void onItemFocused(ListMovieInfoEntity entity, int position);

        void onItemLongClicked(int pos, ListMovieInfoEntity entity);

        void onTopEdgeReached();
    }

    public MovieListener getListener() {
        return listener;
    }

    public void setListener(MovieListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(parent, this);
    }

}
