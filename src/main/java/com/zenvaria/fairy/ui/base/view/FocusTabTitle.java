/*
 * A focusable tab that shows only its icon on a circle background while unfocused and reveals its
 * title with wider side padding when focused. setTabContent fills in the icon and text and resets
 * the tab to the unfocused look; focus changes then switch between the two looks and animate the
 * title's scale and alpha over 200 ms.
 */
package com.zenvaria.fairy.ui.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class FocusTabTitle extends BaseInflatedLayout {

    @BindView(R.id.icon)
    GonImageView icon;
    @BindView(R.id.title)
    GonTextView title;

    /**
     * These field initializers run only after the superclass constructor returns, so both values
     * are still 0 during initView and onViewCreated.
     */
    int padding = dpToPx(6f);
    int focusPadding = dpToPx(15f);

    public FocusTabTitle(@NonNull Context context) {
        super(context);
    }

    public FocusTabTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTabTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewCreated(View view) {
        setFocusable(true);
    }

    public void setTabContent(int iconRes, String name) {
        icon.setBackgroundResource(iconRes);
        title.setText(name);

        // Forces the unfocused look whatever the current focus is; if the tab already has focus,
        // the title stays hidden until focus next changes.
        title.setVisibility(GONE);
        setBackgroundResource(R.drawable.shape_circlew);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus)
            showTitle();
        else
            hideTitle();
    }

    private void showTitle() {
        // The title is made visible at once, so the grow and fade-in play on a view that is
        // already showing.
        title.setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.btn_foc_circle);
        setPadding(focusPadding, padding, focusPadding, padding);
        ViewCompat.animate(title).setDuration(200L).scaleX(1.0f).scaleY(1.0f).alpha(1f).start();
    }

    private void hideTitle() {
        // The title becomes GONE at once, so the shrink is not seen; it only leaves scale 0 and
        // alpha 0.6, which showTitle brings back to 1.
        title.setVisibility(View.GONE);
        setBackgroundResource(R.drawable.shape_circlew);
        setPadding(padding, padding, padding, padding);
        ViewCompat.animate(title).setDuration(200L).scaleX(0.0f).scaleY(0.0f).alpha(0.6f).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_title_tab;
    }
}
