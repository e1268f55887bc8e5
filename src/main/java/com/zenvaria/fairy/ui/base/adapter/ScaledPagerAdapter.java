package com.zenvaria.fairy.ui.base.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class ScaledPagerAdapter extends PagerAdapter {

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Returns getPageWidth(position), so overriding getPageWidth also changes this value.
     */
    public float getWidthRatio(int position){
        return getPageWidth(position);
    }
}
