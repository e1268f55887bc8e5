/*
 * Binds one movie type row and turns its focus, click and key events into MovieTypeListener calls
 * made through the owning MovieTypeAdapter. When a row gains focus and its position differs from
 * the adapter's selected index, onItemSelected is raised and the index is then updated, so
 * refocusing the same row raises nothing. DPAD_RIGHT sets rightPressed before onRightKey is
 * called, and the next focus change reads and clears that flag to keep the focus background.
 */
package com.zenvaria.fairy.ui.back.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class MovieTypeHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Despite its name, this field holds the adapter, and every listener callback is reached
     * through it.
     */
    private MovieTypeAdapter listener;
    MovieTypeInfoEntity item;
    private GonTextView titleView;
    private GonImageView iconView;

    // set when DPAD_RIGHT leaves the item, so the focus background stays on the selected type
    private boolean rightPressed;

    public MovieTypeHolder(ViewGroup parent, MovieTypeAdapter listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_back_menu, parent, false));
        this.listener = listener;
        titleView = (GonTextView) itemView.findViewById(R.id.tv);
        iconView = (GonImageView) itemView.findViewById(R.id.iv);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBind(SeizeViewHolder viewHolder, SeizePosition position) {
        // The item is cached at bind time so the focus and click handlers can pass it to the
        // listener without looking it up again.
        item = listener.getItem(position.getSubSourcePosition());
        titleView.setText(item.getTitle());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (listener.getListener() != null && hasFocus){
            // Example: with selected index 2, refocusing row 2 raises nothing, while focusing row
            // 3 raises onItemSelected and sets the index to 3. The index is written even when it
            // has not changed.
            if(listener.getSelectedPosition()!=getSeizePosition().getSubSourcePosition())
                listener.getListener().onItemSelected(item);
            listener.setSelectedPosition(getSeizePosition().getSubSourcePosition());
        }


        // When focus leaves because of DPAD_RIGHT, the focused background stays so the chosen type
        // remains marked. Otherwise the background follows hasFocus, and 0 clears it.
        if(rightPressed){
            titleView.setBackgroundResource(R.drawable.btn_type_foc);
        }else{
            titleView.setBackgroundResource(hasFocus?R.drawable.btn_type_foc:0);
        }
        // The flag is cleared after every focus change, so only the change right after DPAD_RIGHT
        // keeps the background.
        rightPressed=false;

    }

    @Override
    public void onClick(View v) {
        // When a listener is set, a click always raises onItemSelected, even for the row that is already selected.
        if (listener.getListener() != null) {
            listener.getListener().onItemSelected(item);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // UP on the first row (position 0) is consumed, so focus cannot move above the top of the
        // list.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && getSeizePosition().getSubSourcePosition() == 0) {
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The flag is set before onRightKey so that the focus loss that follows keeps the
            // background. RIGHT is consumed even when no listener is set.
            rightPressed=true;
            if (listener.getListener() != null) {
                listener.getListener().onRightKey();
            }
            return true;
        } else {
            // All other keys, and every key-up event, fall through to the default handling.
            return false;
        }


    }
}
