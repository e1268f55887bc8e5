/*
 * Holds the column list and the state that ColumnsViewHolder rows share: selectIndex for the
 * highlighted row, loadingIndex for the row whose column focus last requested, a listener for
 * column requests and focus changes, and the RecyclerView used to defer refreshes during layout.
 */
package com.zenvaria.fairy.ui.live.columns;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;
import com.zenvaria.support.log.Logger;

public class ColumnsAdapter extends BaseListAdapter<ColumnsEntity> {

	/**
	 * -1 matches no row position, so no column starts highlighted. Focus, click and key code 22
	 * set it to the row's getPosition().
	 */
	public int selectIndex = -1;
	/**
	 * Written by a row's focus handler just before it asks the listener for that column; it stays
	 * -1 until then.
	 */
	public int loadingIndex = -1;

	RecyclerView recyclerView;

	public ColumnsAdapter(RecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}

	public RecyclerView getRecyclerView(){
		return this.recyclerView;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		Logger.info("zxh","ColumnsSeizeAdapter setSelectIndex :"+selectIndex);
		this.selectIndex = selectIndex;
	}

	public int getLoadingIndex() {
		return loadingIndex;
	}

	public void setLoadingIndex(int loadingIndex) {
		this.loadingIndex = loadingIndex;
	}

	@Nullable
	@Override
	public  SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new ColumnsViewHolder(parent,this);
	}

	public ColumnsSelectListener getListener() {
		return listener;
	}

	public void setListener(ColumnsSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Read without a null check whenever a row's focus changes, so it must be set before any row
	 * can take focus.
	 */
	private ColumnsSelectListener listener;

	public interface ColumnsSelectListener {
		void onColumnClick(ColumnsEntity column);
		void onColumnFocusChanged(boolean hasFocus, ImageView bgImage);
	}
}
