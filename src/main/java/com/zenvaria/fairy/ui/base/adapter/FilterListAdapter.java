/*
 * A MultiTypeAdapter that strips items of unsupported types out of a list before storing or
 * appending it, and offers an item lookup that returns null instead of throwing.
 */
package com.zenvaria.fairy.ui.base.adapter;

import android.support.annotation.Nullable;

import com.zenvaria.fairy.control.view.seizerecyclerview.adapter.MultiTypeAdapter;

import java.util.Iterator;
import java.util.List;

public class FilterListAdapter<T> extends MultiTypeAdapter<T> {

    @Nullable
    public T getItemAt(int position) {
        // Returns null for any index that CollectionUtil.isValidIndex rejects for the current
        // items.
        if (com.zenvaria.support.util.CollectionUtil.isValidIndex(getItems(), position))
            return getItem(position);
        return null;
    }

    @Override
    public void addItems(List<T> items) {
        // Filtering removes entries from the caller's list in place, so that list must be mutable
        // and the caller sees the removals too.
        filterItems(items);
        super.addItems(items);
    }

    @Override
    public void setItems(List<T> items) {
        filterItems(items);
        super.setItems(items);
    }

    // Drops items whose type this adapter does not support
    private void filterItems(List<T> items) {
        // Removes through the iterator so that deleting during the loop doesn't throw
        // ConcurrentModificationException.
        Iterator<T> ite = items.iterator();
        while (ite.hasNext()) {
            T item = ite.next();
            int dataType = getItemType(item);
            if (!isSupportedType(dataType))
                ite.remove();
        }
    }
}
