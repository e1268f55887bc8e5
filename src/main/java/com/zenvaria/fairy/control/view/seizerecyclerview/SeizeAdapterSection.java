/*
 * Base for a section that frames its own data items with an optional header and footer view.
 * getCount and the header and footer checks work in the section's local positions, starting from
 * 0. Data types come from getDefaultViewType by data index, and holder creation picks out the
 * header and footer types before calling onCreateItemViewHolder. The change methods forward to the
 * adapter given by setAdapter and do nothing until it is set.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SeizeAdapterSection implements SeizeSection {
    protected RecyclerView.Adapter<SeizeViewHolder> adapter;

    private View headerView;

    private View footerView;

    /**
     * These negative placeholder types are replaced by hashCode-based values once a header or
     * footer view is set.
     */
    private int headerType = -34435;

    private int footerType = -34436;

    public static final int TYPE_DEFAULT = 34434;

    public abstract SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int index);

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, SeizePosition position) {
        bindItem((SeizeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void setHeaderView(@NonNull View view) {
        headerView = view;
        // The header uses hashCode() and the footer hashCode() - 1, so the two types differ from
        // each other within one section.
        headerType = hashCode();
    }

    @Override
    public void setFooterView(@NonNull View view) {
        footerView = view;
        footerType = hashCode() - 1;
    }

    public final SeizeViewHolder createHolder(ViewGroup parent, int viewType) {
        return dispatchCreate(parent, viewType);
    }

    private SeizeViewHolder dispatchCreate(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            return new SeizeFixedViewHolder(headerView);
        }

        if (viewType == footerType) {
            return new SeizeFixedViewHolder(footerView);
        }

        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * 绑定ViewHoder
     *
     * @param holder   ViewHoder
     * @param position 索引
     */
    public void bindItem(SeizeViewHolder holder, SeizePosition position) {
        // bind stores the position in the holder and then calls its onBind.
        holder.bind(holder, position);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 获取数据总数
     *
     * @return 返回数据总数, 由Section管辖
     */
    @Override
    public final int getCount() {
        // Example: 5 data items plus a header and a footer count as 7 local items.
        return getDataCount() + countView(headerView) + countView(footerView);
    }

    /**
     * 由Section管辖的
     *
     * @param position 位置参数
     * @return 返回对应具体位置的ViewType
     */
    @Override
    public final int getViewType(SeizePosition position) {
        // The local position includes this section's header, so the header is at 0 and the footer
        // at getCount() - 1.
        int localPosition = position.getSubPosition();

        if (isHeaderPosition(localPosition)) {
            return headerType;
        }

        if (isFooterPosition(localPosition)) {
            return footerType;
        }

        // The sub source position is the local position minus this section's header, which is the
        // data index; with a header, local position 3 is data item 2.
        return getDefaultViewType(position.getSubSourcePosition());
    }

    @Override
    public boolean isHeaderPosition(int position) {
        int count = countView(headerView);

        return count != 0 && (position <= count - 1);
    }

    @Override
    public boolean isFooterPosition(int position) {
        int count = countView(footerView);

        return count != 0 && (position >= getCount() - count);
    }

    @Override
    public int toSubPosition(int position) {
        return position - countView(headerView);
    }

    @Override
    public int toFlatPosition(int position) {
        return position + countView(headerView);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeItem(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void changeRange(int start, int end) {
        if (adapter != null) {
            // Both values go straight to the adapter.
            adapter.notifyItemRangeChanged(start, end);
        }
    }

    private int countView(View view) {
        return view == null ? 0 : 1;
    }

    public abstract int getDataCount();

    public int getDefaultViewType(int position) {
        return TYPE_DEFAULT;
    }

    @Override
    public boolean isEnabled(int viewType) {
        // Only this section's own header, footer and data types, so a later section's types reach
        // that section.
        if (viewType == headerType || viewType == footerType) {
            return true;
        }
        // Every data index is checked against the type, so each call costs time in proportion to
        // getDataCount when the type is not the header or footer type.
        for (int i = 0; i < getDataCount(); i++) {
            if (getDefaultViewType(i) == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position given.
        return position;
    }
}
