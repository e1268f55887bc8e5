/*
 * Binds a column name to a row whose background is visible only at the adapter's selectIndex.
 * Gaining focus on a row that is not selected requests its column from the listener, so moving
 * focus across columns loads them. Focus and click then make this row selectIndex and call
 * changeItem for the old and new rows, posting that work while the RecyclerView computes layout.
 * Any key event posts a ChannelDialogEvent.
 */
package com.zenvaria.fairy.ui.live.columns;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvaria.bll.rxevents.ChannelDialogEvent;
import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.rx.EventBus;
import com.lucky.lucky.R;

public class ColumnsViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener,View.OnKeyListener {


	private ZuiTextView nameText;
	ImageView bgImage;
	private ColumnsAdapter adapter;
	ColumnsEntity column;
	View selectTag;

	public ColumnsViewHolder(ViewGroup parent,ColumnsAdapter adapter) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_colums, parent, false));

		this.adapter = adapter;
		nameText = (ZuiTextView) itemView.findViewById(R.id.adapter_columns_ftv);
		bgImage = (ImageView) itemView.findViewById(R.id.adapter_columns_bg);
		selectTag = (View) itemView.findViewById(R.id.adapter_columns_select_tag);
		itemView.setOnFocusChangeListener(this);
		itemView.setOnClickListener(this);
		itemView.setOnKeyListener(this);
	}

	@Override
	public void onBind(SeizeViewHolder holder, SeizePosition position){
		column = adapter.getItem(position.getSubSourcePosition());

		nameText.setText(column.getColumnName());
		// Runs on every bind, so a recycled row matches the current selectIndex.
		updateSelection();
	}

	public void updateSelection() {
		if (getSeizePosition().getPosition() == adapter.getSelectIndex()) {
			bgImage.setVisibility(View.VISIBLE);
			Logger.info("ColumnsViewHolder","ColumnsSeizeAdapter refresh");
		}else {
			bgImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			// Focus returning to the row already selected requests nothing; without a listener the
			// request is skipped as well.
			if (adapter.getListener() != null && getSeizePosition().getPosition() != adapter.getSelectIndex()) {
				adapter.setLoadingIndex(getSeizePosition().getPosition());
				Logger.error("ColumnsViewHolder", "onColumnsItemClick："+getSeizePosition().getPosition() + " seizeAdapter.getLoadingIndex() "+adapter.getLoadingIndex());
				if (adapter.getLoadingIndex() == getSeizePosition().getPosition()) {
					// Example: selectIndex is 2 and focus reaches row 4. loadingIndex becomes 4,
					// and the column at row 4's sub-source position goes to onColumnClick.
					adapter.getListener().onColumnClick(adapter.getItem(getSeizePosition().getSubSourcePosition()));
				}
			}
		}else{
			Logger.info("ColumnsViewHolder","ColumnsSeizeAdapter setSelectIndex :333333");
		}
		// Runs on both focus gain and loss and assumes a listener is set, unlike the guarded
		// request above.
		adapter.getListener().onColumnFocusChanged(hasFocus,bgImage);
		// The old index is read before it is overwritten, so both the previous and the new row
		// reach changeItem.
		int currentPosition = adapter.getSelectIndex();
		Logger.info("ColumnsViewHolder","ColumnsSeizeAdapter setSelectIndex :111111");
		adapter.setSelectIndex(getSeizePosition().getPosition());
		// While the list computes its layout, both changeItem calls are posted to the RecyclerView. The task
		// reads getSeizePosition() when it runs.
		if (adapter.getRecyclerView().isComputingLayout() ){
			adapter.getRecyclerView().post(new Runnable() {
				@Override
				public void run() {
					adapter.changeItem(currentPosition);
					adapter.changeItem(getSeizePosition().getPosition());
				}
			});
		}else {
			Logger.info("ColumnsViewHolder","ColumnsSeizeAdapter setSelectIndex :4444");
			adapter.changeItem(currentPosition);
			adapter.changeItem(getSeizePosition().getPosition());
		}
	}

	@Override
	public void onClick(View v) {
		Logger.info("ColumnsViewHolder","onColumnsItemClick  onClick ");

		// Unlike focus, a click calls onColumnClick even on the row that is already selected.
		if (adapter.getListener() != null) {
			// A click takes the item at the sub-source position, as focus handling does.
			adapter.getListener().onColumnClick(adapter.getItem(getSeizePosition().getSubSourcePosition()));
			int currentPosition = adapter.getSelectIndex();
			adapter.setSelectIndex(getSeizePosition().getPosition());
			if (adapter.getRecyclerView().isComputingLayout() ){
				adapter.getRecyclerView().post(new Runnable() {
					@Override
					public void run() {
						adapter.changeItem(currentPosition);
						adapter.changeItem(getSeizePosition().getPosition());
					}
				});
			}else {
				adapter.changeItem(currentPosition);
				adapter.changeItem(getSeizePosition().getPosition());
			}
		}
	}

	@Override
	public boolean onKey(View view, int i, KeyEvent event) {
		EventBus.getInstance().post(new ChannelDialogEvent());
		// A key-down of key code 22 only stores this row as selectIndex; no changeItem or listener
		// call follows, so the background updates on the next rebind. Returning false leaves the
		// key to normal handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN&&22==i){
			Logger.info("ColumnsViewHolder","ColumnsSeizeAdapter setSelectIndex :22222");
			adapter.setSelectIndex(getSeizePosition().getPosition());
		}
		return false;
	}
}
