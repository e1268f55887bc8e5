/*
 * A LinearLayout that makes itself focusable when constructed and animates its own scale and alpha
 * on focus changes: 1.08 at full opacity when focused, 1.0 at alpha 0.6 when not, each over 200
 * ms.
 */
package com.zenvaria.fairy.ui.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleFocusLinearLayout extends LinearLayout {

    public ScaleFocusLinearLayout(Context context) {
        super(context);
        init();
    }

    public ScaleFocusLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleFocusLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * LinearLayout's four-argument constructor exists only from API 21 on.
     */
    public ScaleFocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus)
            scaleUp();
        else
            scaleDown();
    }

    private void scaleUp() {
        ViewCompat.animate(this).setDuration(200L).scaleX(1.08f).scaleY(1.08f).alpha(1f).start();
    }

    private void scaleDown() {
        // Alpha only drops once focus has come and gone; a newly created view stays fully opaque
        // until it first loses focus.
        ViewCompat.animate(this).setDuration(200L).scaleX(1.0f).scaleY(1.0f).alpha(0.6f).start();
    }
}
