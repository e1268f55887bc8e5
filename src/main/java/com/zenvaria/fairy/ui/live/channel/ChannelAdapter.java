/*
 * Holds the channel list and the selection state that ChannelViewHolder rows read and write.
 * selectIndex marks the highlighted row, and the listener receives preview, click, focus and
 * long-click callbacks. Rows also use the RecyclerView given here to defer item refreshes while
 * layout is being computed.
 */
package com.zenvaria.fairy.ui.live.channel;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.base.adapter.BaseListAdapter;
import com.zenvaria.support.log.Logger;

public class ChannelAdapter extends BaseListAdapter<ChannelEntity> {

	/**
	 * Compared with a row's getPosition() in updateSelection; -1 matches no row, so no channel
	 * starts highlighted.
	 */
	public int selectIndex = -1;
	public boolean favoriteColumn;

	RecyclerView recyclerView;

	public ChannelAdapter(RecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}

	public RecyclerView getRecyclerView(){
		return this.recyclerView;
	}

	/**
	 * Rows call getListener() without a null check on focus, long click and the preview key, so it
	 * must be set before rows receive those events.
	 */
	private ChannelSelectListener listener;

	public ChannelSelectListener getListener() {
		return listener;
	}
	public boolean isFavoriteColumn(){
		return favoriteColumn;
	}

	public void setFavoriteColumn(boolean favoriteColumn) {
		this.favoriteColumn = favoriteColumn;
	}

	public void setListener(ChannelSelectListener listener) {
		this.listener = listener;
	}
	public int getSelectIndex() {
		return selectIndex;
	}
	/**
	 * Only stores the index. Rows redraw their background only when rebound, so callers follow
	 * this with changeItem for the old and new rows.
	 */
	public void setSelectIndex(int selectIndex) {
		Logger.info("zxh", "ChannelSeizeAdapter setSelectIndex :" + selectIndex);

		this.selectIndex = selectIndex;
	}

	public interface ChannelSelectListener {
		void onChannelPreview(boolean showPreview, ChannelEntity channel);
		void onChannelClick(ChannelEntity channel, int currentChannelIndex);

		/**
		 * Receives the focus state together with the row's background ImageView.
		 */
		void onChannelFocusChanged(boolean hasFocus, ImageView bgImage);

		void onChannelLongClick(ChannelEntity channel);
	}

	@Nullable
	@Override
	public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new ChannelViewHolder(parent,this);
	}

}
