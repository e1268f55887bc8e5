/*
 * Shows one filter row: a title and a horizontal list driven by a FilterAdapter that is created on
 * each bind. Key presses on the row and callbacks from the inner FilterAdapter are passed on to
 * the listener held by FilterRowAdapter, with item selections tagged by this row's title. The row
 * index, taken from the seize position's sub-source position, decides the filter type and the
 * focus rules for the first and last rows.
 */
package com.zenvaria.fairy.ui.filter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.FilterRowEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.ZuiHorizontalRecyclerView;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.filter.adapter.FilterAdapter;
import com.lucky.lucky.R;

public class FilterRowViewHolder extends SeizeViewHolder implements View.OnKeyListener, FilterAdapter.FilterListener {

    private ZuiHorizontalRecyclerView rowList;
    private ZuiTextView titleView;
    private FilterRowAdapter adapter;

    FilterRowEntity filterRow;
    FilterAdapter rowAdapter;

    public FilterRowViewHolder(ViewGroup parent, FilterRowAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_row, parent, false));
        // The outer adapter is kept so callbacks can reach its listener and row count at the
        // moment they fire.
        this.adapter = adapter;

        titleView = (ZuiTextView) itemView.findViewById(R.id.adapter_filter_row_title_tv);
        rowList = (ZuiHorizontalRecyclerView) itemView.findViewById(R.id.rv);
        // The key listener is on the row's item view, not on the inner horizontal list.
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        // The sub-source position is the row index within this adapter's items.
        this.filterRow = adapter.getItem(position.getSubSourcePosition());
        // A new inner adapter is made on every bind, so no selection state carries over when this
        // holder is recycled for another row.
        this.rowAdapter = new FilterAdapter();
        // The row index doubles as the filter type, which the inner adapter can report back
        // through onTypeSelected.
        rowAdapter.setFilterType(position.getSubSourcePosition());
        rowAdapter.setItems(this.filterRow.getList());
        rowAdapter.setListener(this);
        this.rowList.setAdapter(SingleItemAdapter.of(this.rowAdapter));
        this.rowAdapter.refresh();
        this.titleView.setText(this.filterRow.getTitle());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so focus cannot move up from row index 0.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (getSeizePosition().getSubSourcePosition() < 1) { //第一行不允许向上移动焦点
                return true;
            }
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            getSeizePosition().getSubSourcePosition();
            adapter.getItems().size();
        }
        // Any key not consumed above is left for normal focus handling.
        return false;
    }

    @Override
    public void onItemSelected(MovieTypeInfoEntity info) {
        if (adapter.getListener() != null) {
            // The row's title is added so the listener knows which filter the chosen entry belongs
            // to.
            adapter.getListener().onItemSelected(this.filterRow.getTitle(), info);
        }
    }

    @Override
    public void onLeftEdge() {
        if (adapter.getListener() != null) {
            adapter.getListener().onLeftEdge();
        }
    }

    @Override
    public boolean onDownPressed() {
        // Applies only to the last row. With 3 rows, index 2 forwards the press and returns true
        // when a listener is set. Indexes 0 and 1 return false, so the inner adapter handles the
        // press itself.
        if (getSeizePosition().getSubSourcePosition() == adapter.getItems().size() - 1) {
            if (adapter.getListener() != null) {
                adapter.getListener().onDownPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTypeSelected(int filterIndex, int filterId) {
        // Forwards the inner adapter's filter index and id unchanged.
        adapter.getListener().onTypeSelected(filterIndex,filterId);
    }
}
