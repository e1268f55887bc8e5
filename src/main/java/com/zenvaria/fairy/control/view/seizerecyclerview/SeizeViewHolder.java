/*
 * Base holder that remembers the SeizePosition it was last bound with; the final bind method
 * stores it and then hands off to the subclass's onBind, and onUnbind and onRecycled are empty
 * hooks.
 */
package com.zenvaria.fairy.control.view.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SeizeViewHolder extends RecyclerView.ViewHolder {
    /**
     * This stays null until the first bind call.
     */
    private SeizePosition position;

    public SeizePosition getSeizePosition() {
        return position;
    }

    public SeizeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 保存位置并交给onBind处理
     */
    public final void bind(SeizeViewHolder holder, SeizePosition position) {
        // Stored before onBind so getSeizePosition() already returns the new position inside onBind.
        this.position = position;
        onBind(holder, position);
    }

    public abstract void onBind(SeizeViewHolder holder, SeizePosition position);

    /**
     * 供子类覆盖，默认不做任何事
     */
    public void onUnbind() {

    }

    /**
     * 供子类覆盖，默认不做任何事
     */
    public void onRecycled() {

    }
}
