package com.zenvaria.fairy.ui.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ag;
import android.support.v4.view.ab;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleFocusLinearLayout extends LinearLayout {

    public ScaleFocusLinearLayout(Context context) {
        super(context);
        init();
    }

    public ScaleFocusLinearLayout(Context context, @ag AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleFocusLinearLayout(Context context, @ag AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This LinearLayout constructor exists only from API 21.
     */
    public ScaleFocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor, so the view can always take focus.
     */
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
        // scaleDown uses 1.0f where this uses 1.08f; keep the two chains matched when changing
        // either.
        ab.C(this).a(200L).k(1.08f).m(1.08f).a(1f).e();
    }

    private void scaleDown() {
        ab.C(this).a(200L).k(1.0f).m(1.0f).a(0.6f).e();
    }
}
