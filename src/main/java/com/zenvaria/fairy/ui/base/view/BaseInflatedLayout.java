/*
 * A base frame layout that, during construction, inflates a layout resource chosen by the subclass
 * as its child, binds ButterKnife fields against that child and then passes it to onViewCreated.
 * Because this runs inside the superclass constructor, the subclass's field initializers have not
 * yet run when getLayoutId and onViewCreated are called.
 */
package com.zenvaria.fairy.ui.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zenvaria.support.gonzalez.layout.GonFrameLayout;

public abstract class BaseInflatedLayout extends GonFrameLayout {

    public BaseInflatedLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseInflatedLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseInflatedLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // Inflating with no parent means the root's XML layout attributes are not applied; getLP
        // supplies wrap_content sizing in their place.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        addView(view, getLP());
        ButterKnife.bind(this, view);
        onViewCreated(view);
    }

    public ViewGroup.LayoutParams getLP() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23.
        return (int) (dp * scale + 0.5f);
    }


    public abstract void onViewCreated(View view);

    protected abstract int getLayoutId();
}
