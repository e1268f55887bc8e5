/*
 * Does the same delegation as BaseLayout, but over a ZuiRelativeLayout: each overridden Notifier
 * method forwards to a BaseViewer made in the constructor, start and stop follow window attach and
 * detach, and destroy must be called to release the delegate. Creating the delegate also applies
 * the layer-type setting, so every constructor path goes through both. getViewerComponent builds a
 * Dagger activity component from the application's user component and passes this view to the
 * module.
 */
package com.zenvaria.fairy.ui.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.BaseNotifier;
import com.zenvaria.support.notify.Notifier;

public class BaseRelativeLayout extends com.zenvaria.fairy.control.layout.ZuiRelativeLayout implements Notifier {

	/**
	 * Set in initDelegate from every constructor; the forwarding methods below assume it is
	 * non-null.
	 */
	private BaseNotifier delegate;
	public BaseRelativeLayout(Context context) {
		super(context);
		initDelegate();
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDelegate();
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDelegate();
	}

	public void initDelegate() {
		this.delegate = new BaseViewer(getContext());
		// Runs from the superclass constructor, so a subclass override of applyLayerFix runs
		// before that subclass's own field initializers have run.
		applyLayerFix();
	}

	// Software rendering on API 17 and older
	protected void applyLayerFix() {
		// On versions above 17 nothing is changed here, so any layer type set elsewhere stays in
		// effect.
		if(Build.VERSION.SDK_INT <= 17) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	protected ActivityComponent getViewerComponent() {

		return DaggerActivityComponent.builder()
				.userComponent(FairyApplication.instance.userComponent)
				.activityModule(new ActivityModule(this))
				.build();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		delegate.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		delegate.stop();
	}

	/**
	 * Detachment only stops the delegate; it is released here and only when this is called.
	 */
	public void destroy() {
		delegate.release();
	}

	@Override
	public Notifier addLifecycle(Lifecycle lifecycle) {
		return delegate.addLifecycle(lifecycle);
	}

	@Override
	public Notifier addReleasable(Releasable releasable) {
		return delegate.addReleasable(releasable);
	}

	@Nullable
	@Override
	public Context getNotifierContext() {
		return delegate.getNotifierContext();
	}

	@Override
	public void showToast(String text) {
		delegate.showToast(text);
	}

	@Override
	public void showToastRes(int resId) {
		delegate.showToastRes(resId);
	}

	@Override
	public void showDialog(String msg) {
		delegate.showDialog(msg);
	}

	@Override
	public void showDialogRes(int resId) {
		delegate.showDialogRes(resId);
	}

	@Override
	public void dismissDialog() {
		delegate.dismissDialog();
	}
}
