/*
 * ButterKnife binding for FocusTabTitle: the constructor finds the icon and title views by id in
 * the source view and assigns them to the target's fields, failing if either is missing or of the
 * wrong type. unbind clears those fields and can run only once.
 */
package com.zenvaria.fairy.ui.base.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class FocusTabTitle_ViewBinding implements Unbinder {
  private FocusTabTitle target;

  @UiThread
  public FocusTabTitle_ViewBinding(FocusTabTitle target) {
    // Searches the target view itself for the bound ids.
    this(target, target);
  }

  @UiThread
  public FocusTabTitle_ViewBinding(FocusTabTitle target, View source) {
    // Keeps target so unbind() can clear its fields later.
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GonImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GonTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusTabTitle target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
