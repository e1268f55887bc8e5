/*
 * The contract SeizeAdapter relies on for each section: item count, view type for a resolved
 * position, holder creation and binding, and header and footer checks and position shifts in local
 * positions. isEnabled decides which section creates a holder for a view type, and setAdapter
 * supplies the adapter that the change calls notify.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface SeizeSection<VH extends RecyclerView.ViewHolder> {
    void setAdapter(RecyclerView.Adapter<VH> adapter);

    VH createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(VH holder, SeizePosition position);

    void refresh();

    int getCount();

    long getItemId(int position);

    int getViewType(SeizePosition position);

    boolean isEnabled(int viewType);

    void changeItem(int position);

    void changeRange(int start, int end);

    void setHeaderView(@NonNull View view);

    void setFooterView(@NonNull View view);

    boolean isHeaderPosition(int position);

    boolean isFooterPosition(int position);

    int toSubPosition(int position);

    int toFlatPosition(int position);
}
