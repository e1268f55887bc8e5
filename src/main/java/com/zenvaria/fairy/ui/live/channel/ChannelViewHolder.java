/*
 * Binds a ChannelEntity to a row showing its logo and its sort value with its name, plus a
 * background that is visible only at the adapter's selectIndex. Focus and click both make this row
 * selectIndex and then call changeItem for the previous and current rows, posting that work while
 * the RecyclerView computes layout. Each path also informs the adapter's listener, with preview
 * requests depending on the channel's preview flag. Key and long-click events post a
 * ChannelDialogEvent as well.
 */
package com.zenvaria.fairy.ui.live.channel;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvaria.bll.rxevents.ChannelDialogEvent;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.rx.EventBus;
import com.zenvaria.support.usage.FunctionalUtil;
import com.lucky.lucky.R;

import java.text.DecimalFormat;

public class ChannelViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener,View.OnKeyListener,View.OnLongClickListener {

	private ZuiMarqueeTextView nameText;
	private ImageView bgImage;
	private ImageView logoImage;
	private ImageView focusIcon;
	/**
	 * Set on every bind; handleClick returns early while it is still null.
	 */
	ChannelEntity channel;

	private ChannelAdapter adapter;

	public ChannelViewHolder(ViewGroup parent, ChannelAdapter adapter) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_channel, parent, false));

		this.adapter = adapter;

		nameText = (ZuiMarqueeTextView) itemView.findViewById(R.id.adapter_channel_ftv);
		bgImage = (ImageView) itemView.findViewById(R.id.adapter_channel_bg);
		logoImage = (ImageView) itemView.findViewById(R.id.adapter_channel_icon_iv);

		itemView.setOnClickListener(this);
		itemView.setOnFocusChangeListener(this);
		itemView.setOnKeyListener(this);
		itemView.setOnLongClickListener(this);
		hasClicked = false;
	}

	@Override
	public void onBind(SeizeViewHolder holder, SeizePosition position) {
		channel = adapter.getItem(position.getSubSourcePosition());

		new DecimalFormat("000");
		// Glide loads the logo asynchronously; loading into the same recycled ImageView replaces
		// the request left from the view's previous item.
		Glide.with(logoImage.getContext()).load(channel.getLogoUrl()).into(logoImage);
		// The label is the sort value, a space, then the name; for example, sort 5 and name "News"
		// give "5 News".
		nameText.setText(channel.getSort()+" "+channel.getChannelName());

		// Runs on every bind, so a recycled row loses a highlight it had for another position.
		updateSelection();
	}

	public void updateSelection() {
		if (getSeizePosition().getPosition() == adapter.getSelectIndex()) {
			bgImage.setVisibility(View.VISIBLE);
		}else {
			bgImage.setVisibility(View.GONE);
		}
	}

	boolean  hasClicked = false;
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		nameText.setSelected(hasFocus);
		nameText.setHorizontallyScrolling(hasFocus);
		if (hasFocus) {
			Logger.info("ChannelViewHolder","ChannelViewHolder hasFocus");
			// Each focus gain reports a preview event, true only when the channel has a preview.
			// The entity passed is fetched by getPosition(), not taken from the bound channel
			// field.
			if (channel.isHasPreview()){
				adapter.getListener().onChannelPreview(true,adapter.getItem(getSeizePosition().getPosition()));
			}else {
				adapter.getListener().onChannelPreview(false,adapter.getItem(getSeizePosition().getPosition()));
			}
		}else{
			Logger.info("ChannelViewHolder","ChannelViewHolder no Focus");
		}

		// This line and the selection update below run on focus loss as well, so when focus moves
		// between rows, the handler that runs last decides selectIndex.
		adapter.getListener().onChannelFocusChanged(hasFocus,bgImage);
		// The old index is read before it is overwritten, so both the previous and the new row
		// reach changeItem.
		int currentPosition = adapter.getSelectIndex();
		Logger.info("ChannelViewHolder","ColumnsSeizeAdapter setSelectIndex :111111");
		adapter.setSelectIndex(getSeizePosition().getPosition());
		// While the list computes its layout, both changeItem calls are posted to the RecyclerView instead of
		// running now.
		if (adapter.getRecyclerView().isComputingLayout() ){
			adapter.getRecyclerView().post(new Runnable() {
				@Override
				public void run() {
					// The posted task reads getSeizePosition() when it runs, not when it was posted.
					adapter.changeItem(currentPosition);
					adapter.changeItem(getSeizePosition().getPosition());
				}
			});
		}else {
			// Example: the selection moves from row 3 to row 7. changeItem(3) and then
			// changeItem(7) let both rows redraw, and updateSelection shows the background only on
			// 7. With a previous index of -1, -1 is passed unchanged.
			adapter.changeItem(currentPosition);
			adapter.changeItem(getSeizePosition().getPosition());
		}



	}

	@Override
	public boolean onKey(View view, int i, KeyEvent event) {
		// Every key event on the row posts this event first, down or up and for any key.
		EventBus.getInstance().post(new ChannelDialogEvent());
		// Only a key-down of key code 22 on a channel with a preview stores this row as
		// selectIndex and requests its preview. No changeItem follows, so highlights update on the
		// next rebind. Returning false leaves the key to normal handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN&&22==i&&channel.isHasPreview()){
			adapter.setSelectIndex(getSeizePosition().getPosition());
			adapter.getListener().onChannelPreview(true,adapter.getItem(getSeizePosition().getPosition()));
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		// The click is handled only when getSeizePosition() is non-null.
		FunctionalUtil.ifNotNull(getSeizePosition(), position -> {
			handleClick(position);
		});
	}
	/**
	 * Order: the listener's click callback, then the selection update and refresh, then an extra
	 * preview request on phones when the channel has one. After the log nothing happens if no
	 * channel is bound or no listener is set.
	 */
	private void handleClick(SeizePosition position) {
		Logger.info("ChannelViewHolder","ChannelViewHolder Click");
		if (channel == null) {
			return;
		}
		// 点击频道按钮
		if (adapter.getListener() != null) {
			adapter.getListener().onChannelClick(adapter.getItem(getSeizePosition().getPosition()),getSeizePosition().getPosition());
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
			if (channel.isHasPreview() && FairyApplication.getIsPhone()  ) {
				adapter.getListener().onChannelPreview(true,adapter.getItem(getSeizePosition().getPosition()));
			}

		}
	}

	@Override
	public boolean onLongClick(View view) {
		EventBus.getInstance().post(new ChannelDialogEvent());
		Logger.info("ChannelViewHolder","ChannelViewHolder onLongClick");
		adapter.getListener().onChannelLongClick(adapter.getItem(getSeizePosition().getPosition()));
		return true;
	}
}
