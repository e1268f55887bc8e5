package com.zenvaria.fairy.ui.base.adapter;

import android.support.v4.view.t;

public abstract class ScaledPagerAdapter extends t {

    @Override
    public float d(int position) {
        return super.d(position);
    }

    /**
     * Returns d(position), so overriding d also changes this value.
     */
    public float getWidthRatio(int position){
        return d(position);
    }
}
