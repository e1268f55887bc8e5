/*
 * Shows one video source as a focusable, clickable text row. onBind reads the entity at the
 * sub-source position from the adapter and keeps it with that position, focus swaps the text
 * background between focused and normal drawables, and a click reports the kept position and
 * entity to the adapter's listener.
 */
package com.zenvaria.fairy.ui.detail.source;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class SourceViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    int position2;
    VideoSourceEntity source;
    private VideoSourceAdapter adapter;
    private GonTextView nameTv;

    public SourceViewHolder(ViewGroup parent, VideoSourceAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_play_detail, parent, false));
        this.adapter = adapter;
        nameTv = (GonTextView) itemView.findViewById(R.id.tv);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        source = adapter.getItem(position.getSubSourcePosition());
        position2 = position.getSubSourcePosition();
        nameTv.setText(source.getSelectionName());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        nameTv.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    @Override
    public void onClick(View view) {
        // Sends the values saved by the latest onBind; the adapter's listener must be set before
        // any click, as it is called here without a null check.
        adapter.listener.onSourceSelected(position2, source);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the view's normal handling.
        return false;
    }

}
