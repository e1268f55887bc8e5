/*
 * Drives one row of the settings list. It inflates view_adapter_setting and, on bind, fills the
 * icon and title from the adapter's SettingEntity. It also outlines the icon while the row has
 * focus and forwards clicks to the adapter's item listener. The holder registers itself as the
 * row's key, click and focus listener.
 */
package com.zenvaria.fairy.ui.setting.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class SettingViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private SettingSeizeAdapter adapter;
    /**
     * Set only in onBind, so a click before the first bind passes null to the listener.
     */
    SettingSeizeAdapter.SettingEntity settingEntity;
    private GonImageView iconView;
    private GonTextView titleView;

    public SettingViewHolder(ViewGroup parent, SettingSeizeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_setting, parent, false));
        this.adapter = adapter;
        this.iconView = (GonImageView) this.itemView.findViewById(R.id.iv);
        this.titleView = (GonTextView) this.itemView.findViewById(R.id.tv);
        this.itemView.setOnKeyListener(this);
        this.itemView.setOnClickListener(this);
        this.itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder viewHolder, SeizePosition position) {
        // Uses the sub-source position, so the index counts only this adapter's own items.
        this.settingEntity = this.adapter.getItem(position.getSubSourcePosition());
        this.iconView.setImageResource(this.settingEntity.getRes());
        this.titleView.setText(this.settingEntity.getTitle());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Resource id 0 clears the background when focus leaves.
        this.iconView.setBackgroundResource(hasFocus ? R.drawable.btn_foc : 0);
    }

    @Override
    public void onClick(View v) {
        this.adapter.getItemListener().onItemClick(this.settingEntity);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent ev) {
        // Returning false leaves every key event unconsumed, so the view's default key handling
        // still runs.
        return false;
    }
}
