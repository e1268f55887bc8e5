/*
 * Base for objects that build a SeizeViewHolder inside a given parent view, keeping a Context for
 * subclasses to use; MultiTypeAdapter holds one per view type.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;

public abstract class ItemViewFactory {

    private static final String TAG = "c";
    protected Context context;

    public ItemViewFactory(Context context) {
        this.context = context;
    }

    /**
     * 创建view holder的工厂
     * */
    public abstract SeizeViewHolder createViewHolder(ViewGroup parentView);

    /**
     * Both hooks are empty here, so subclasses override them only when needed.
     */
    public void onAttach() {

    }

    public void onDetach() {

    }
}
