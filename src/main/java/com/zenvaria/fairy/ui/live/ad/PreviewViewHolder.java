/*
 * Shows one PreviewEntity as a name and an hour:minute time, and restyles the row as focus
 * changes. Gaining focus starts the name's marquee, shows the background image and switches both
 * texts to the focused color. Losing focus, or any rebind through resetStyle, restores the
 * unfocused colors and hides the select tag. The holder reads its entity from the adapter given at
 * construction.
 */
package com.zenvaria.fairy.ui.live.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvaria.dal.entity.PreviewEntity;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.control.view.ZuiView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.lucky.lucky.R;

public class PreviewViewHolder extends SeizeViewHolder implements View.OnClickListener,View.OnFocusChangeListener{

  private PreviewAdapter adapter;

  private ZuiMarqueeTextView nameText;
  private ZuiMarqueeTextView timeText;
  private ImageView bgImage;
  private ZuiView selectTag;


  public PreviewViewHolder(ViewGroup parent,PreviewAdapter adapter) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ad, parent, false));

    this.adapter = adapter;

    nameText = (ZuiMarqueeTextView) itemView.findViewById(R.id.adapter_ad_name_ftv);
    timeText = (ZuiMarqueeTextView) itemView.findViewById(R.id.adapter_ad_time_ftv);
    bgImage = (ImageView) itemView.findViewById(R.id.adapter_channel_bg);
    selectTag = (ZuiView) itemView.findViewById(R.id.adapter_channel_select_tag);

    itemView.setOnClickListener(this);
    itemView.setOnFocusChangeListener(this);
    // Rows are made focusable only outside touch mode, so the focus styling below follows key
    // navigation.
    if (!itemView.isInTouchMode()) {
      itemView.setFocusable(true);
    }
  }

  @Override
  public void onBind(SeizeViewHolder holder, SeizePosition position) {

    // The entity is fetched by the position's sub-source index, not by getPosition().
    PreviewEntity entity = adapter.getItem(position.getSubSourcePosition());
    nameText.setText(entity.getShowName());
    System.currentTimeMillis();
    // Only the first two colon-separated parts are shown, so "20:30:00" becomes "20:30". A value
    // with no colon leaves timeText untouched, and a recycled row then keeps its previous text.
    String[] ss = entity.getLiveTime().split(":");
    if(ss.length > 1) {
      if (entity.isToday()) {
        timeText.setText(String.format("%s:%s", ss[0], ss[1]));
      } else {
        timeText.setText(String.format("%s:%s", ss[0], ss[1]));
      }
    }

    // A bind always ends in the unfocused style, so a recycled row drops the focused colors it had
    // for an earlier item.
    resetStyle();
  }

  /**
   * Applies the same colors and select-tag state as the focus-loss branch of onFocusChange.
   */
  public void resetStyle() {
    nameText.setTextColor(0x99f2f2f2);
    timeText.setTextColor(0x99f2f2f2);
    selectTag.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Selecting the marquee view while focused lets a long name scroll; both settings are reversed
    // when focus is lost.
    nameText.setSelected(hasFocus);
    nameText.setHorizontallyScrolling(hasFocus);

    // The background is visible only while the row has focus. The null check covers a layout that
    // has no view with this id.
    if (bgImage != null){
      bgImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    // Gaining focus leaves the select tag as it is; only focus loss hides it.
    if(hasFocus){
      nameText.setTextColor(0xff121212);
      timeText.setTextColor(0xff121212);
    }else {
      nameText.setTextColor(0x99f2f2f2);
      timeText.setTextColor(0x99f2f2f2);
      selectTag.setVisibility(View.GONE);
    }


  }
}
