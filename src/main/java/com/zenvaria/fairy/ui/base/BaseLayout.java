/*
 * Adds the Notifier behaviour to a ZuiLayout by forwarding each Notifier method it overrides to a
 * BaseViewer that every constructor creates through initDelegate. The delegate's start and stop
 * follow the window: attaching calls start and detaching calls stop. Detaching does not release
 * the delegate, so the owner must call destroy to run the delegate's release. getViewerComponent
 * builds a Dagger activity component from the application's user component and passes this view to
 * the ActivityModule.
 */
package com.zenvaria.fairy.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.layout.ZuiLayout;
import com.zenvaria.fairy.di.component.activity.ActivityComponent;
import com.zenvaria.fairy.di.component.activity.ActivityModule;
import com.zenvaria.fairy.di.component.activity.DaggerActivityComponent;
import com.zenvaria.support.lifecycle.Lifecycle;
import com.zenvaria.support.lifecycle.Releasable;
import com.zenvaria.support.notify.BaseNotifier;
import com.zenvaria.support.notify.Notifier;

public class BaseLayout extends ZuiLayout implements Notifier {

	/**
	 * Set by initDelegate from every constructor; each forwarding method below and both window
	 * callbacks use it without a null check.
	 */
	private BaseNotifier delegate;
	public BaseLayout(Context context) {
		super(context);
		initDelegate();
	}

	public BaseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDelegate();
	}

	public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDelegate();
	}

	/**
	 * Runs in each constructor after super; calling it again replaces the delegate, and this view
	 * then no longer reaches anything added to the previous one.
	 */
	public void initDelegate() {
		this.delegate = new BaseViewer(getContext());
	}

	/**
	 * Builds a new component on each call, reading FairyApplication.instance.userComponent as it
	 * is at that moment.
	 */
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
	 * onDetachedFromWindow only stops the delegate; release happens here and only when the owner
	 * calls it.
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
