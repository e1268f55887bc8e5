/*
 * A RecyclerView adapter that joins an optional header view, an ordered list of sections and an
 * optional footer view into one flat list of positions. getItemCount adds them up, and
 * resolvePosition turns a flat position into a section index plus local positions; view types,
 * binding and getSection all use it. Holder creation checks the fixed header and footer types
 * first, then asks the sections in order. setSections hands each section this adapter so its
 * change calls reach the RecyclerView.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SeizeAdapter extends RecyclerView.Adapter {
    /**
     * Header and footer use the types 30339 and 30340; a section returning either from getViewType
     * gets a fixed holder instead of one of its own.
     */
    private static final int TYPE_EMPTY = 30338;
    private static final int TYPE_HEADER = TYPE_EMPTY + 1;
    private static final int TYPE_FOOTER = TYPE_EMPTY + 2;

    private View headerView;

    private View footerView;

    /**
     * setSections replaces this list as a whole.
     */
    protected List<SeizeSection<SeizeViewHolder>> sections = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeizeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SeizeViewHolder) holder, position);
    }

    /**
     * 设置自定义的Header
     *
     * @param view 由此开始，作为正式的第一个Item
     */
    public void setHeaderView(@NonNull View view) {
        headerView = view;
    }

    /**
     * 设置自定义的Footer
     *
     * @param view the footer view
     */
    public void setFooterView(@NonNull View view) {
        this.footerView = view;
    }

    /**
     * 设置Section
     *
     * @param sections 由它们开始，作为自定义的Header之后的Item
     *                 有优先级，且之前有的ViewType不能重复
     */
    @SafeVarargs
    public final void setSections(SeizeSection<SeizeViewHolder>... sections) {
        // Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
        // removing from sections later throws.
        this.sections = Arrays.asList(sections);

        for (SeizeSection<SeizeViewHolder> section : this.sections) {
            section.setAdapter(this);
        }
    }

    /**
     * 创建对应View的Holder
     *
     * @param parent   父容器
     * @param viewType 由SeizeSection或者自身返回，再由SeizeSection区分
     * @return 返回SeizeFixedViewHolder或者由SeizeSection返回
     */
    public final SeizeViewHolder createSeizeViewHolder(ViewGroup parent, int viewType) {
        // The adapter's own header and footer types win over any section.
        switch (viewType) {
            case TYPE_HEADER:
                return new SeizeFixedViewHolder(headerView);
            case TYPE_FOOTER:
                return new SeizeFixedViewHolder(footerView);
        }

        if (sections != null)
            for (SeizeSection<SeizeViewHolder> section : sections) {
                // The first section in list order that accepts the type and returns a non-null
                // holder creates it; if none does, the method returns null.
                if (section.isEnabled(viewType)) {
                    SeizeViewHolder holder = section.createViewHolder(parent, viewType);

                    if (holder != null) {
                        return holder;
                    }
                }
            }

        return null;
    }

    /**
     * 常规判断
     *
     * @param position 位置索引
     * @return 判断Header、Footer
     */
    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }

        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }

        // A position past all sections resolves to null and falls back to the superclass type.
        SeizePosition seizePosition = resolvePosition(position);

        if (seizePosition != null) {
            return sections.get(seizePosition.getSeizeAdapterIndex()).getViewType(seizePosition);
        }

        return super.getItemViewType(position);
    }

    /**
     * 是否是Header的Position
     *
     * @param position 索引
     * @return Header的Position
     */
    public boolean isHeaderPosition(int position) {
        int count = countView(headerView);

        // A header, when set, takes only position 0.
        return count != 0 && position <= count - 1;
    }

    /**
     * 是否是Footer的Position
     *
     * @param position 索引
     * @return Footer的Position
     */
    public boolean isFooterPosition(int position) {
        int count = countView(footerView);

        // A footer takes the last position; a header, sections holding 5 items and a footer give 7
        // items, with the footer at 6.
        return count != 0 && position >= getItemCount() - count;
    }

    /**
     * 绑定View
     *
     * @param holder   view持有者
     * @param position 索引
     */
    public final void bindItem(SeizeViewHolder holder, int position) {
        SeizePosition seizePosition = resolvePosition(position);

        if (seizePosition != null) {
            sections.get(seizePosition.getSeizeAdapterIndex()).bindViewHolder(holder, seizePosition);
        }
    }

    /**
     * 取出索引对应的Section
     *
     * @param position 索引
     * @return 索引对应的Section
     */
    @Nullable
    public final SeizeSection<SeizeViewHolder> getSection(int position) {
        SeizePosition seizePosition = resolvePosition(position);

        if (seizePosition != null) {
            return sections.get(seizePosition.getSeizeAdapterIndex());
        }

        return null;
    }

    /**
     * 解析Position
     *
     * @param position 索引
     * @return 具体的SeizePosition
     */
    @Nullable
    public final SeizePosition resolvePosition(int position) {
        if (sections != null) {
            int count = countView(headerView);

            for (int index = 0, size = sections.size(); index < size; index++) {
                SeizeSection<SeizeViewHolder> section = sections.get(index);
                int sectionCount = section.getCount();

                count += sectionCount;

                if (count > position) {
                    // Example: with a header and sections counting 3 and 4, position 5 moves the
                    // running count 1, 4, 8; the second section matches, and 4 - (8 - 5) gives
                    // local position 1.
                    int subPosition = sectionCount - (count - position);
                    int subSourcePosition = section.toSubPosition(subPosition);

                    return new SeizePosition(
                            index,
                            position,
                            toSubPosition(position),
                            subPosition,
                            subSourcePosition);
                }
            }
        }

        return null;
    }

    /**
     * 取出规定范围内的Position
     *
     * @param start 开始
     * @param end   结束
     * @throws RuntimeException 不支持，总是抛出
     */
    @Nullable
    public final SeizePosition resolveRange(int start, int end) {
        // Range lookups are not supported; every call throws.
        throw new RuntimeException("Not supported!");
    }

    /**
     * 获取Item总数
     *
     * @return Item总数
     */
    @Override
    public final int getItemCount() {
        // The header and the footer each add one item when set.
        int count = countView(headerView) + countView(footerView);

        if (sections != null) {
            for (SeizeSection<SeizeViewHolder> section : sections) {
                count += section.getCount();
            }
        }

        return count;
    }

    /**
     * 转换索引
     *
     * @param position 传入索引
     * @return 转化后返回的索引
     */
    public final int toSubPosition(int position) {
        // Removes the adapter header's slot, so with a header, flat position 5 becomes 4;
        // toFlatPosition does the reverse.
        return position - countView(headerView);
    }

    /**
     * 转换索引
     *
     * @param position 传入索引
     * @return 转化后返回的索引
     */
    public final int toFlatPosition(int position) {
        return position + countView(headerView);
    }

    private int countView(View view) {
        return view == null ? 0 : 1;
    }
}
