/*
 * Adapter section over a list of items, where an optional ItemTypeMapper picks each item's view
 * type and a registered ItemViewFactory builds the holder for each type. Callers register
 * factories, set the mapper and fill the items. When a position is shown, its view type comes from
 * mapping the item at that offset, and its holder comes from looking that type up in the factory
 * map. A type with no registered factory gets a null holder.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeAdapterSection;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter <T> extends SeizeAdapterSection{

    private SparseArray<ItemViewFactory> viewFactories;
    private ItemTypeMapper<T, Integer> typeResolver;
    private List<T> items;


    public MultiTypeAdapter() {
        viewFactories = new SparseArray<ItemViewFactory>();
        items = new ArrayList<T>();
    }

    /**
     * Sets the item-to-view-type mapper; while it is null, getDefaultViewType falls back to the
     * superclass.
     */
    public void setAdapter(ItemTypeMapper<T, Integer> typeResolver) {
        this.typeResolver = typeResolver;
    }
    /**
     * 注册创建 SeizeViewHolder 的工厂
     * */
    public void registerViewFactory(int viewType, ItemViewFactory viewFactory) {
        // A later call with the same viewType replaces the earlier factory.
        viewFactories.put(viewType, viewFactory);
    }

    public List<T> getItems() {
        return items;
    }


    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    /**
     * A null list becomes a new empty list; any other list is kept by reference, so later changes
     * to it show in this adapter.
     */
    public void setItems(List<T> items) {
        if(items == null) {
            this.items = new ArrayList<>();
        }
        else {
            this.items = items;
        }

    }

    /**
     * 默认type
     * */
    @Override
    public int getDefaultViewType(int offset) {
        if (typeResolver != null) {
            // offset indexes items directly and must be in 0..size-1. The mapper's Integer is
            // unboxed, so a mapper that returns null throws NullPointerException.
            return typeResolver.map(items.get(offset));
        }
        return super.getDefaultViewType(offset);
    }

    /**
     * 创建 SeizeViewHolder
     * */
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // SparseArray.get returns null for an unregistered type, which falls through to the null
        // return.
        ItemViewFactory viewFactory = viewFactories.get(viewType);
        if (viewFactory != null) {
            return viewFactory.createViewHolder(parent);
        }
        return null;
    }

    /**
     * True when a factory is registered for the type.
     */
    public boolean isSupportedType(int viewType) {
        return viewFactories.get(viewType) != null;
    }

    public int getItemType(T t) {
        // Without a mapper, every item reports TYPE_DEFAULT.
        return typeResolver == null ? TYPE_DEFAULT : typeResolver.map(t);
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }
}
