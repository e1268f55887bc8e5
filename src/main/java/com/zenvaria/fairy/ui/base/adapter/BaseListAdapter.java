package com.zenvaria.fairy.ui.base.adapter;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeAdapterSection;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends SeizeAdapterSection {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the given list, not a copy, and later addItems calls append to it, so it must be
     * mutable. Null becomes an empty list.
     */
    public void setItems(List<T> items) {
        if (items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }
}
