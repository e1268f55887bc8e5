/*
 * The settings grid adapter, built on BaseListAdapter: every item gets the same view-holder type,
 * and each holder reaches the click listener through the adapter it is given.
 */
package com.zenvaria.fairy.ui.setting.adapter;

import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;

/**
 * The settings grid: one SettingViewHolder per SettingEntity; a click goes to the item listener.
 */
public class SettingSeizeAdapter extends BaseListAdapter<SettingSeizeAdapter.SettingEntity> {

    private OnItemClickListener itemListener;

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; passing the adapter lets the holder read the listener when a click
        // happens, not when the holder is created.
        return new SettingViewHolder(parent, this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * null until setOnItemClickListener has been called.
     */
    public OnItemClickListener getItemListener() {
        return itemListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SettingEntity settingEntity);
    }

    public static class SettingEntity {
        private final int res;
        private final String title;

        public SettingEntity(int res, String title) {
            this.res = res;
            this.title = title;
        }

        public int getRes() {
            return res;
        }

        public String getTitle() {
            return title;
        }
    }
}
