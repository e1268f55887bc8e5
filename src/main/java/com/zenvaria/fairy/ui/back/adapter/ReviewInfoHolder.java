/*
 * Shows the title of one ReviewInfoVm row, scales the row when its focus changes, and forwards
 * clicks and DPAD LEFT or RIGHT presses to the adapter's ReviewInfoListener. The click listener is
 * rebuilt on every bind, so it captures the item and view holder currently bound.
 */
package com.zenvaria.fairy.ui.back.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

public class ReviewInfoHolder extends SeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    private GonTextView titleView;
    private ReviewInfoAdapter adapter;
    ReviewInfoVm item;

    public ReviewInfoHolder(ViewGroup parent, ReviewInfoAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_back_item, parent, false));
        this.adapter = adapter;
        titleView = (GonTextView) itemView.findViewById(R.id.tv);
        itemView.setOnKeyListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder viewHolder, SeizePosition position) {
        item = adapter.getItem(position.getSubSourcePosition());
        Logger.info("onFocusChange", " item.getTitle() == " + item.getTitle());

        titleView.setText(item.getTitle());
        // The position passed to onItemClick is getAdapterPosition(), read at click time, not the
        // sub-source position used at bind time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getListener() != null)
                    adapter.getListener().onItemClick(item, viewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The focus flag goes to AnimationHelper on both gain and loss, so the scale effect runs
        // in both directions.
        AnimationHelper.playPressScale(view, hasFocus);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // UP on row 0 is consumed, which keeps focus from leaving the top of the list.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && getSeizePosition().getSubSourcePosition() == 0) {
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (adapter.getListener() != null) {
                adapter.getListener().onReviewRightKey();
            }
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (adapter.getListener() != null) {
                adapter.getListener().onLeftKey();
            }
            return true;
        } else {
            // Other keys and key-up events go to the default handling, so UP and DOWN on later
            // rows move focus normally.
            return false;
        }
    }

}
