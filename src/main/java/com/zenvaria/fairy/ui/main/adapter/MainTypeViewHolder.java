/*
 * One focusable, clickable row for a movie type. The constructor inflates the layout and registers
 * the holder as its own click and focus listener. onBind caches the entry looked up through the
 * adapter, and onClick uses that cached entry to choose which activity to open. Focus changes
 * animate the row and swap the title background.
 */
package com.zenvaria.fairy.ui.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.ui.back.BackActivity;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

public class MainTypeViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    private ZuiMarqueeTextView titleView;
    private MainTypeAdapter adapter;
    /**
     * Written in onBind and read in onClick, so a holder must be bound before its click is
     * handled.
     */
    MovieTypeInfoEntity typeInfo;
    public MainTypeViewHolder(ViewGroup parent, MainTypeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_main_type, parent, false));
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.tv);

        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        // The sub-source position, not the overall list position, is the index into the adapter's
        // items.
        typeInfo = adapter.getItem(position.getSubSourcePosition());
        titleView.setText(typeInfo.getTitle());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.info("zxh", "MainTypewHolder:" + hasFocus);
        AnimationHelper.playPressScale(v, hasFocus);

        // btn_foc marks the focused row; btn_nor restores the normal look when focus leaves.
        titleView.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Two reserved ids pick special screens: -1 opens LiveActivity and -2 opens BackActivity,
        // both without extras. Any other id, such as 7, opens ListActivity carrying that id and
        // the type's title.
        if (typeInfo.getId() == -1){
            intent = new Intent(v.getContext(), LiveActivity.class);
        }else if (typeInfo.getId() == -2){
            intent = new Intent(v.getContext(), BackActivity.class);
        } else {
            intent = new Intent(v.getContext(), ListActivity.class);
            intent.putExtra("title", typeInfo.getTitle());
            intent.putExtra("id", typeInfo.getId());
        }

        // The activity is started from the row view's own context.
        v.getContext().startActivity(intent);
    }
}
