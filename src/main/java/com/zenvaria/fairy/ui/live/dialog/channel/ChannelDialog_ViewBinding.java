/*
 * Binds the preview title TextView of ChannelDialog to its adTv field, and unbind() clears that
 * field again. A second unbind throws because the target reference is dropped on the first call.
 */
package com.zenvaria.fairy.ui.live.dialog.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucky.lucky.R;

public class ChannelDialog_ViewBinding implements Unbinder {
    private ChannelDialog target;

    @UiThread
    public ChannelDialog_ViewBinding(ChannelDialog target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelDialog_ViewBinding(ChannelDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a TextView.
        target.adTv = Utils.findRequiredViewAsType(source, R.id.dialog_channel_three_ad_tv, "field 'adTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelDialog target = this.target;
        // Guards against unbinding twice; the target is nulled before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adTv = null;
    }
}
