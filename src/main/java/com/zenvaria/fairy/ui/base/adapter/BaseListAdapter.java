/*
 * A list-backed SeizeAdapterSection: it holds items of type T, supplies item lookup and data count
 * to the section machinery, and offers RecyclerView-style names (getItemCount,
 * notifyDataSetChanged, notifyItemChanged) mapped onto the section's count and refresh. Item-level
 * notifications turn a data index into a position in the owning adapter before forwarding, and do
 * nothing while adapter is null.
 */
package com.zenvaria.fairy.ui.base.adapter;

import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeAdapter;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeAdapterSection;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends SeizeAdapterSection {

    /**
     * Never null: setItems puts in a new empty list when given null.
     */
    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /**
     * A non-null list is kept by reference, not copied, so later changes the caller makes to it
     * show through here.
     */
    public void setItems(List<T> items) {
        if (items == null)
            this.items = new ArrayList<>();
        else
            this.items = items;
    }

    /**
     * Appends to the current list, which may be the caller's own list from setItems, and does not
     * refresh; call a notify method afterwards.
     */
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

    /**
     * The creation hook of the subclasses that implement onCreateViewHolder instead.
     */
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * The default returns null, so a subclass that relies on this hook must override it.
     */
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public List<T> getList() {
        return getItems();
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    /**
     * Goes through the section's getCount rather than reading the items list directly.
     */
    public int getItemCount() {
        return getCount();
    }

    public void notifyDataSetChanged() {
        refresh();
    }

    public void notifyDataChanged() {
        refresh();
    }

    /**
     * index is a data index of this section.
     */
    public void notifyItemChanged(int index) {
        if (adapter != null) {
            adapter.notifyItemChanged(toAdapterPosition(index));
        }
    }

    public void notifyItemRangeInserted(int index, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(toAdapterPosition(index), count);
        }
    }

    /**
     * First maps the data index to a section position with toFlatPosition, then, if the adapter is
     * a SeizeAdapter, maps that again to its adapter-wide position; any other adapter gets the
     * section position unchanged.
     */
    private int toAdapterPosition(int index) {
        int position = toFlatPosition(index);
        return adapter instanceof SeizeAdapter ? ((SeizeAdapter) adapter).toFlatPosition(position) : position;
    }
}
