/*
 * Connects a NumberBoardDialog to its layout. The constructor finds each view by id and stores it
 * in the target's fields. It gives the OK, cancel, delete and ten digit views a debouncing click
 * listener that forwards to target.onClick. It keeps its own reference to each clickable view so
 * that unbind can clear the target's fields, detach those listeners and drop them. unbind may run
 * once; the target reference is cleared first, so a second call throws IllegalStateException.
 */
package com.zenvaria.fairy.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class NumberBoardDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private NumberBoardDialog target;

    /**
     * Held only so unbind can remove the click listeners; the target's fields are nulled
     * separately.
     */
    private View sureView;
    private View cancelView;

    private View delView;
    private View num0View;
    private View num1View;
    private View num2View;
    private View num3View;
    private View num4View;
    private View num5View;
    private View num6View;
    private View num7View;
    private View num8View;
    private View num9View;

    @UiThread
    public NumberBoardDialog_ViewBinding(NumberBoardDialog target) {
        // Uses the activity window's decor view as the search root, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the main thread, as annotated; source is the view tree searched for every id.
     */
    @UiThread
    public NumberBoardDialog_ViewBinding(final NumberBoardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message, so a layout missing any of these ids fails at bind time rather
        // than on first use.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_keyboard_content_tv, "field 'contentTv'", GonTextView.class);
        // Clickable views are found and cast in two steps because the same view both fills okTv
        // and receives the click listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.dialog_sure_ftv, "field 'okTv' and method 'onClick'");
        target.okTv = Utils.castView(view, R.id.dialog_sure_ftv, "field 'okTv'", GonTextView.class);
        sureView = view;
        // DebouncingOnClickListener suppresses a quick repeat click, then calls doClick, which
        // hands the view to target.onClick, where its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_cancel_ftc, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.dialog_cancel_ftc, "field 'cancelTv'", GonTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_del_tv, "field 'delTv' and method 'onClick'");
        target.delTv = Utils.castView(view, R.id.dialog_keyboard_del_tv, "field 'delTv'", GonTextView.class);
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ten digit keys repeat the same find, cast, store and listen pattern, each forwarding
        // to the one onClick that appends the view's label.
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num0, "field 'num0' and method 'onClick'");
        target.num0 = Utils.castView(view, R.id.dialog_keyboard_num0, "field 'num0'", GonTextView.class);
        num0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num1, "field 'num1' and method 'onClick'");
        target.num1 = Utils.castView(view, R.id.dialog_keyboard_num1, "field 'num1'", GonTextView.class);
        num1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num2, "field 'num2' and method 'onClick'");
        target.num2 = Utils.castView(view, R.id.dialog_keyboard_num2, "field 'num2'", GonTextView.class);
        num2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num3, "field 'num3' and method 'onClick'");
        target.num3 = Utils.castView(view, R.id.dialog_keyboard_num3, "field 'num3'", GonTextView.class);
        num3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num4, "field 'num4' and method 'onClick'");
        target.num4 = Utils.castView(view, R.id.dialog_keyboard_num4, "field 'num4'", GonTextView.class);
        num4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num5, "field 'num5' and method 'onClick'");
        target.num5 = Utils.castView(view, R.id.dialog_keyboard_num5, "field 'num5'", GonTextView.class);
        num5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num6, "field 'num6' and method 'onClick'");
        target.num6 = Utils.castView(view, R.id.dialog_keyboard_num6, "field 'num6'", GonTextView.class);
        num6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num7, "field 'num7' and method 'onClick'");
        target.num7 = Utils.castView(view, R.id.dialog_keyboard_num7, "field 'num7'", GonTextView.class);
        num7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num8, "field 'num8' and method 'onClick'");
        target.num8 = Utils.castView(view, R.id.dialog_keyboard_num8, "field 'num8'", GonTextView.class);
        num8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_keyboard_num9, "field 'num9' and method 'onClick'");
        target.num9 = Utils.castView(view, R.id.dialog_keyboard_num9, "field 'num9'", GonTextView.class);
        num9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rootView has no click handler, so no local copy is kept and unbind only nulls the target
        // field.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", GonRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and this.target is cleared before anything else, so a second
        // unbind throws IllegalStateException instead of touching nulled fields.
        NumberBoardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field this binder filled, so the target no longer holds these views.
        target.contentTv = null;
        target.okTv = null;
        target.cancelTv = null;
        target.delTv = null;
        target.num0 = null;
        target.num1 = null;
        target.num2 = null;
        target.num3 = null;
        target.num4 = null;
        target.num5 = null;
        target.num6 = null;
        target.num7 = null;
        target.num8 = null;
        target.num9 = null;
        target.rootView = null;

        // Removing each listener drops the anonymous listener that holds target, so the view no
        // longer references the activity; the local reference is then cleared too.
        sureView.setOnClickListener(null);
        sureView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        delView.setOnClickListener(null);
        delView = null;

        num0View.setOnClickListener(null);
        num0View = null;

        num1View.setOnClickListener(null);
        num1View = null;

        num2View.setOnClickListener(null);
        num2View = null;

        num3View.setOnClickListener(null);
        num3View = null;

        num4View.setOnClickListener(null);
        num4View = null;

        num5View.setOnClickListener(null);
        num5View = null;

        num6View.setOnClickListener(null);
        num6View = null;

        num7View.setOnClickListener(null);
        num7View = null;

        num8View.setOnClickListener(null);
        num8View = null;

        num9View.setOnClickListener(null);
        num9View = null;

    }
}
