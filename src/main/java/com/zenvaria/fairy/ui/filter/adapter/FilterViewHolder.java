/*
 * Drives one focusable item of a filter row on a D-pad screen. onBind draws the title and shows
 * the tag only for the adapter's selected index. Clicks store a new selection, refresh the adapter
 * and report the value, and D-pad keys report the value and hand edge cases to the adapter's
 * listener. Key handling sets handlingKey before focus moves, and the next onFocusChange reads and
 * clears it to choose between the key style and the plain focus style.
 */
package com.zenvaria.fairy.ui.filter.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

public class FilterViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private FilterAdapter adapter;
    private ZuiTextView titleView;
    private View tagView;
    MovieTypeInfoEntity entity;
    /**
     * Index within the adapter's list, saved at bind time so onClick can store it as the
     * selection.
     */
    int subPosition;
    // 标记焦点切换由按键引起
    boolean handlingKey = false;

    public FilterViewHolder(ViewGroup parent, FilterAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_filter, parent, false));
        this.adapter = adapter;

        titleView = (ZuiTextView) itemView.findViewById(R.id.tv);
        tagView = itemView.findViewById(R.id.tag);

        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        subPosition = position.getSubSourcePosition();
        entity = adapter.getItem(position.getSubSourcePosition());
        titleView.setText(entity.getTitle());
        if (adapter.getSelectedPosition() == position.getSubSourcePosition()) {
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up reports the focused item's value but still returns false, so the framework moves
        // focus upward as usual.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            handlingKey = true;
            Logger.info("zxh", "FilterViewHolder onKey KEYCODE_DPAD_UP");
            // Filter types 0, 1 and 2 send the entity id. Any other type sends cnName read as an
            // int, so an entry whose cnName is "2019" sends 2019, and a name that doesn't parse
            // sends -1.
            if (adapter.getFilterType() == 0) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else if (adapter.getFilterType() == 1) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else if (adapter.getFilterType() == 2) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else {
                try {
                    adapter.getListener().onTypeSelected(adapter.getFilterType(), Integer.parseInt(entity.getCnName()));
                } catch (Throwable e) {
                    adapter.getListener().onTypeSelected(adapter.getFilterType(), -1);
                }
            }
        }
        else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (adapter.getFilterType() == 0) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else if (adapter.getFilterType() == 1) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else if (adapter.getFilterType() == 2) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
            } else {
                try {
                    adapter.getListener().onTypeSelected(adapter.getFilterType(), Integer.parseInt(entity.getCnName()));
                } catch (Throwable e) {
                    adapter.getListener().onTypeSelected(adapter.getFilterType(), -1);
                }
            }

            // After reporting, the listener decides whether the down press is consumed. When it
            // is, focus does not leave through the framework, so onFocusChange is called by hand
            // with false; with handlingKey set, that leaves this item with white text, no
            // background and its tag visible. Returning false lets the framework look for the next
            // focus below.
            boolean ret = false;
            if (adapter.getListener() != null) {
                ret = adapter.getListener().onDownPressed();
            }
            Logger.info("zxh", "FilterViewHolder onKey down :" + ret);
            handlingKey = true;
            if (ret) {
                onFocusChange(v, false);
            }
            return ret;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            // Left is consumed only on the first item, where the listener's onLeftEdge takes over;
            // on other items the method returns false and focus moves left normally.
            if (getSeizePosition().getSubSourcePosition() == 0) {
                handlingKey = true;
                if (adapter.getListener() != null) {
                    adapter.getListener().onLeftEdge();
                }
                Logger.info("zxh", "FilterViewHolder onKey KEYCODE_DPAD_LEFT");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every branch stores the clicked index and refreshes so that onBind moves the tag to it;
        // type 0 also reports the whole entity first. The value sent follows the same rule as in
        // onKey.
        if (adapter.getListener() != null && adapter.getFilterType() == 0) {
            adapter.getListener().onItemSelected(entity);

            adapter.setSelectedPosition(subPosition);
            adapter.refresh();

            adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());

        } else if (adapter.getFilterType() == 1) {
            adapter.setSelectedPosition(subPosition);
            adapter.refresh();

            adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
        } else if (adapter.getFilterType() == 2) {
            adapter.setSelectedPosition(subPosition);
            adapter.refresh();

            adapter.getListener().onTypeSelected(adapter.getFilterType(), entity.getId());
        } else {
            adapter.setSelectedPosition(subPosition);
            adapter.refresh();

            try {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), Integer.parseInt(entity.getCnName()));
            } catch (Throwable e) {
                adapter.getListener().onTypeSelected(adapter.getFilterType(), -1);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean b) {
        Logger.info("zxh", "FilterViewHolder onFocusChange b:" + b + ",title:" + titleView.getText().toString());
        // Only type 0 rows report an item merely on gaining focus.
        if (adapter.getListener() != null && b && adapter.getFilterType() == 0) {
            adapter.getListener().onItemSelected(entity);
        }
        // Starts from the unselected look, then applies the key style or the focus style on top.
        titleView.setTextColor(0xFFB3B3B3);
        tagView.setVisibility(View.GONE);
        //按键导致的切换焦点应该不改变背景
        if (handlingKey) {
            titleView.setTextColor(0xFFFFFFFF);
            titleView.setBackgroundResource(0);
            tagView.setVisibility(View.VISIBLE);
        } else {
            titleView.setBackgroundResource(b ? R.drawable.btn_foc : 0);
        }
        if (b) {
            titleView.setTextColor(0xFFFFFFFF);
        }
        // Cleared here so that the next focus change not preceded by a handled key uses the plain
        // style.
        handlingKey = false;
    }
}
