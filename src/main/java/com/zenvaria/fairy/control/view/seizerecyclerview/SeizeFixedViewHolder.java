/*
 * Holder for a header or footer view built ahead of time; onBind is empty because the view comes
 * complete and has nothing to bind per position.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview;

import android.view.View;

public class SeizeFixedViewHolder extends SeizeViewHolder {
    public SeizeFixedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {

    }
}
