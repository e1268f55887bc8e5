/*
 * Switches a video view between an inline (half-screen) layout and a fullscreen layout. Two
 * optional overlay layouts are inflated from style attributes, and updateChildVisibility shows one
 * or the other according to the fullscreen flag. setFullscreen moves the view into the root host
 * and later puts it back at its saved parent, index and layout params. Each playback-state hook of
 * the base view is routed to a Small or Full abstract variant chosen by the same flag.
 */
package com.zenvaria.xplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenvaria.xplayer.R;
import com.zenvaria.xplayer.reparent.ViewReparentUtils;
import com.zenvaria.xplayer.reparent.ViewReparentUtils.LayoutParamsSnapshot;

public abstract class HqVideoLayout extends BaseHqVideoView {
    private View halfscreenView;
    private View fullscreenView;

    /**
     * Decides which overlay is visible and which abstract hook runs; the isFullscreen attribute
     * can set it to true before any reparenting has happened.
     */
    private boolean fullscreen;
    /**
     * Saved only when entering fullscreen so that exiting can restore the same parent, child index
     * and layout params; it stays null until the first entry and is not cleared on exit.
     */
    private ViewParent originalParent;
    private int originalIndex;
    private LayoutParamsSnapshot originalLayoutParams;

    public HqVideoLayout(Context context) {
        this(context, null);
    }

    public HqVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray must be recycled once read, so every attribute is copied into locals
        // first.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HqVideoView);
        int halfscreenResId = a.getResourceId(R.styleable.HqVideoView_halfscreen_layout_id, 0);
        int fullscreenResId = a.getResourceId(R.styleable.HqVideoView_fullscreen_layout_id, 0);
        fullscreen = a.getBoolean(R.styleable.HqVideoView_isFullscreen, false);
        a.recycle();

        // 添加布局视图
        if (halfscreenResId != 0) {
            halfscreenView = inflate(getContext(), halfscreenResId, null);
            // Both children fill this view and overlap.
            addView(halfscreenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (fullscreenResId != 0) {
            fullscreenView = inflate(getContext(), fullscreenResId, null);
            addView(fullscreenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Resolves to the override below, which also applies child visibility for the initial
        // flag.
        disableKeepScreenOn();
    }

    @Override
    public void disableKeepScreenOn() {
        super.disableKeepScreenOn();
        updateChildVisibility();
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // When the view is not in a host, the call is ignored entirely, and even the flag keeps
        // its old value.
        if (!ViewReparentUtils.isInHost(this)) {
            return;
        }

        // Both conditions are needed: if isFullscreen=true came from XML, originalParent is still
        // null, so the first setFullscreen(true) still reparents instead of being treated as
        // already done.
        boolean alreadyFullscreen = this.fullscreen && originalParent != null;
        this.fullscreen = fullscreen;
        if (this.fullscreen && !alreadyFullscreen) {
            // 进入全屏 - 保存原始父容器和布局参数
            ViewParent parent = getParent();
            originalParent = parent;
            // Index and snapshot are taken before attachToRootHost is called, so they describe the
            // original placement.
            originalIndex = ((ViewGroup) parent).indexOfChild(this);
            originalLayoutParams = ViewReparentUtils.snapshotLayoutParams(this);
            ViewReparentUtils.attachToRootHost(this);
            // 应用全屏布局参数
            LayoutParamsSnapshot fullscreenParams = new LayoutParamsSnapshot();
            fullscreenParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreenParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreenParams.leftMargin = 0;
            fullscreenParams.topMargin = 0;
            fullscreenParams.rightMargin = 0;
            fullscreenParams.bottomMargin = 0;
            ViewReparentUtils.applyLayoutParams(this, fullscreenParams);
        } else if (!this.fullscreen) {
            // 退出全屏 - 恢复到原始父容器和布局参数
            ViewReparentUtils.moveToParent(this, originalParent, originalIndex, originalLayoutParams);
        }
        // Runs on every accepted call, including a repeated true that skips both branches above.
        requestLayout();
        updateChildVisibility();
        super.setFullscreen(fullscreen);
        // Deferred to a later message so that the measured size can reflect the layout requested
        // above rather than the old bounds.
        post(() -> applyMeasuredSize());
    }

    private void applyMeasuredSize() {
        resetRenderViewSize(getMeasuredWidth(), getMeasuredHeight());
    }

    protected void updateChildVisibility() {
        if (halfscreenView != null) {
            // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
            halfscreenView.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        }
        if (fullscreenView != null) {
            fullscreenView.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each dispatcher is final, so subclasses react through the Small or Full variants, which are
     * picked by the flag at the moment the event arrives.
     */
    @Override
    protected final void onPlayingClear() {
        if (fullscreen) {
            onPlayingClearFull();
        } else {
            onPlayingClearSmall();
        }
    }

    @Override
    protected final void onPlayingShow() {
        if (fullscreen) {
            onPlayingShowFull();
        } else {
            onPlayingShowSmall();
        }
    }

    @Override
    protected final void onPreparing() {
        if (fullscreen) {
            onPreparingFull();
        } else {
            onPreparingSmall();
        }
    }

    @Override
    protected void onPrepared() {
        if (fullscreen) {
            onPreparedFull();
        } else {
            onPreparedSmall();
        }
    }

    @Override
    protected final void onSeekingClear() {
        if (fullscreen) {
            onSeekingClearFull();
        } else {
            onSeekingClearSmall();
        }
    }

    @Override
    protected final void onSeekingShow() {
        if (fullscreen) {
            onSeekingShowFull();
        } else {
            onSeekingShowSmall();
        }
    }

    @Override
    protected final void onPaused() {
        if (fullscreen) {
            onPausedFull();
        } else {
            onPausedSmall();
        }
    }


    /**
     * Each pair handles one base-view event, and only one of the two runs per event.
     */
    protected abstract void onPlayingClearSmall();

    protected abstract void onPlayingClearFull();

    protected abstract void onPlayingShowSmall();

    protected abstract void onPlayingShowFull();

    protected abstract void onPreparedFull();

    protected abstract void onPreparedSmall();

    protected abstract void onPreparingSmall();

    protected abstract void onPreparingFull();

    protected abstract void onSeekingClearSmall();

    protected abstract void onSeekingClearFull();

    protected abstract void onSeekingShowSmall();

    protected abstract void onSeekingShowFull();

    protected abstract void onPausedSmall();

    protected abstract void onPausedFull();
}
