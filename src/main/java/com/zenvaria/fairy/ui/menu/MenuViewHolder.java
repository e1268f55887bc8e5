/*
 * Shows one movie type row with a title, plus an icon for the filter and search entries, and keeps
 * the adapter's selected position in step with focus and clicks. onBind chooses the icon and the
 * highlighted background. onFocusChange reports newly selected rows to the listener and records
 * their position. onClick reports the row and redraws the old and new selected rows. A right key
 * press sets a flag that onFocusChange reads once to keep the highlight.
 */
package com.zenvaria.fairy.ui.menu;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.ZuiImageView;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

public class MenuViewHolder extends SeizeViewHolder implements View.OnClickListener, View
        .OnFocusChangeListener, View.OnKeyListener {
    private ZuiTextView titleView;
    private ZuiImageView iconView;
    private MenuAdapter adapter;

    public MenuViewHolder(ViewGroup parent, MenuAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_menu, parent,
                false));
        this.adapter = adapter;
        titleView = (ZuiTextView) itemView.findViewById(R.id.adapter_menu_ftv);
        iconView = (ZuiImageView) itemView.findViewById(R.id.adapter_menu_foc_fv);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    /**
     * Set by onBind; the focus and click callbacks pass this to the listener, so they report the
     * row last bound to this holder.
     */
    MovieTypeInfoEntity entity;

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        entity = adapter.getItem(position.getSubSourcePosition());
        titleView.setText(entity.getTitle());

        iconView.setVisibility(View.GONE);
        // The icon is chosen by comparing the shown title with the localized filter and search
        // strings, so any other title leaves the icon hidden.
        if (titleView.getContext().getString(R.string.filter).equals(titleView.getText()
                .toString())) {
            iconView.setBackgroundResource(R.drawable.icon_filter);
            iconView.setVisibility(View.VISIBLE);
        }else if (titleView.getContext().getString(R.string.search).equals(titleView.getText().toString())) {
            iconView.setBackgroundResource(R.drawable.icon_filter_search_white);
            iconView.setVisibility(View.VISIBLE);
        }

        // The highlight follows the adapter's selected position rather than focus, so a row stays
        // marked after focus leaves it.
        if (adapter.getSelectedPosition() == getSeizePosition().getSubSourcePosition()) {
            titleView.setBackgroundResource(R.drawable.btn_type_foc);
        } else {
            titleView.setBackgroundResource(0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        Logger.info("zxh", "MovieTypeViewHolder hasFocus:" + hasFocus + ",flag:" + keyRightPressed);
        if (adapter.getListener() != null && hasFocus) {
            // Only a change of selection is reported; focusing the already selected row again
            // calls no listener.
            if (adapter.getSelectedPosition() != getSeizePosition().getSubSourcePosition()) {
                adapter.getListener()
                        .onItemFocused(entity);
            }
            adapter.setSelectedPosition(getSeizePosition().getSubSourcePosition());
        }
        // After a right key press the highlight is kept even when this change is a loss of focus,
        // so the row stays marked.
        if (keyRightPressed) {
            titleView.setBackgroundResource(R.drawable.btn_type_foc);
        } else {
            titleView.setBackgroundResource(hasFocus ? R.drawable.btn_type_foc : 0);
        }
        // Cleared after one focus change, so the flag affects only the change that follows the key
        // press.
        keyRightPressed = false;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClicked(entity);
            // The previous row is notified before the position changes and the new one after, so
            // onBind moves the highlight from one to the other.
            int prevPos = adapter.getSelectedPosition();
            adapter.notifyItemChanged(prevPos);
            adapter.setSelectedPosition(getSeizePosition().getSubSourcePosition());
            adapter.notifyItemChanged(adapter.getSelectedPosition());
        }
    }

    /**
     * Set only by a right key down and consumed by onFocusChange.
     */
    private boolean keyRightPressed;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // A right key down is always consumed, whatever onItemRightKey() returns, so the
                // view's default move to the right never runs from here.
                keyRightPressed = true;
                if (adapter.getListener() != null && adapter.getListener().onItemRightKey()) {
                    return true;
                }
                return true;
            }
        }
        return false;
    }
}
