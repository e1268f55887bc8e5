/*
 * Binds BackActivity's view fields to views found under a root view, either the activity's decor
 * view or a supplied one, and attaches click listeners. The seven views tv1 to tv7 get debounced
 * listeners that all call target.onClick. unbind then clears every field and detaches those
 * listeners, and uses a null target to refuse a second call. Binding happens only in the
 * constructor, so it must run after the activity's layout is set, or the required lookups throw.
 */
package com.zenvaria.fairy.ui.back;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.live.video.ShortVideoView;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.gonzalez.view.GonView;
import com.lucky.lucky.R;

public class BackActivity_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and nulled by unbind; a null value marks bindings as already
     * cleared.
     */
    private BackActivity target;

    /**
     * The seven clickable views are kept here so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View tv1View;
    private View tv2View;
    private View tv3View;
    private View tv4View;
    private View tv5View;
    private View tv6View;
    private View tv7View;

    @UiThread
    public BackActivity_ViewBinding(BackActivity target) {
        // With no root given, lookups search the whole window's decor view, so every bound ID must
        // be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackActivity_ViewBinding(final BackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view is not of the named class;
        // the quoted field name appears in that error message. titleTv is bound to R.id.tv.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'titleTv'", GonTextView.class);
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", GonView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", GonView.class);
        target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", GonView.class);
        target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag4, "field 'tag4'", GonView.class);
        target.tag5 = Utils.findRequiredViewAsType(source, R.id.tag5, "field 'tag5'", GonView.class);
        target.tag6 = Utils.findRequiredViewAsType(source, R.id.tag6, "field 'tag6'", GonView.class);
        target.tag7 = Utils.findRequiredViewAsType(source, R.id.tag7, "field 'tag7'", GonView.class);
        // The raw View is kept rather than only the cast field, because the same object is needed
        // both for the listener and for unbind.
        View view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", GonTextView.class);
        tv1View = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so rapid repeated presses on any of these views trigger onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked View is passed through unchanged; it is the only way onClick can
                // tell tv1 to tv7 apart.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", GonTextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", GonTextView.class);
        tv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", GonTextView.class);
        tv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
        target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", GonTextView.class);
        tv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
        target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", GonTextView.class);
        tv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv7 is the last of the seven views that share target.onClick; adding another clickable
        // view needs both a listener here and a field plus detach step in unbind.
        view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
        target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", GonTextView.class);
        tv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv11 to tv77 are bound as plain fields with no listeners.
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", GonTextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", GonTextView.class);
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", GonTextView.class);
        target.tv44 = Utils.findRequiredViewAsType(source, R.id.tv44, "field 'tv44'", GonTextView.class);
        target.tv55 = Utils.findRequiredViewAsType(source, R.id.tv55, "field 'tv55'", GonTextView.class);
        target.tv66 = Utils.findRequiredViewAsType(source, R.id.tv66, "field 'tv66'", GonTextView.class);
        target.tv77 = Utils.findRequiredViewAsType(source, R.id.tv77, "field 'tv77'", GonTextView.class);
        // videoView comes from R.id.vv, and dialogRl, leftRv and rightRv follow the same
        // required-lookup rule.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoView'", ShortVideoView.class);
        target.dialogRl = Utils.findRequiredViewAsType(source, R.id.activity_back_dialog_rl, "field 'dialogRl'", GonRelativeLayout.class);
        target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", ZuiVerticalRecyclerView.class);
        target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", ZuiVerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and nulled first, so a second unbind call fails at the check rather
        // than partly clearing fields again.
        BackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tag1 = null;
        target.tag2 = null;
        target.tag3 = null;
        target.tag4 = null;
        target.tag5 = null;
        target.tag6 = null;
        target.tag7 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv11 = null;
        target.tv22 = null;
        target.tv33 = null;
        target.tv44 = null;
        target.tv55 = null;
        target.tv66 = null;
        target.tv77 = null;
        target.videoView = null;
        target.dialogRl = null;
        target.leftRv = null;
        target.rightRv = null;

        // Listeners are removed from the kept views, not from the activity fields, which are
        // already null at this point.
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        tv3View.setOnClickListener(null);
        tv3View = null;
        tv4View.setOnClickListener(null);
        tv4View = null;
        tv5View.setOnClickListener(null);
        tv5View = null;
        tv6View.setOnClickListener(null);
        tv6View = null;
        tv7View.setOnClickListener(null);
        tv7View = null;
    }
}
