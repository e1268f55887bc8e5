/*
 * Binds a list of movie type entries to MenuViewHolder rows and holds the state those holders
 * share. That state is the listener they report focus, clicks and right-key presses to, and the
 * index of the selected row.
 */
package com.zenvaria.fairy.ui.menu;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

public class MenuAdapter extends BaseListAdapter<MovieTypeInfoEntity> {
    private MenuListener listener;
    /**
     * -1 means no row is selected; each holder compares this with its own position to choose its
     * background.
     */
    private int selectedPosition = -1;

    public interface MenuListener {
        void onItemFocused(MovieTypeInfoEntity entity);

        void onItemClicked(MovieTypeInfoEntity entity);

        boolean onItemRightKey();
    }

    public MenuListener getListener() {
        return listener;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent, this);
    }
}
