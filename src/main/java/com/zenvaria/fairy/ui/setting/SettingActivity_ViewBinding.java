/*
 * Binds SettingActivity's two view fields by id and clears them again. The one-argument
 * constructor looks views up in the activity's window decor view; findRequiredViewAsType throws if
 * a view is missing or has the wrong type. unbind may run once per binding: it clears the target
 * and the fields, and a second call throws IllegalStateException.
 */
package com.zenvaria.fairy.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // getWindow().getDecorView() needs the content view set, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'tvSetting'", GonTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.tvSetting = null;
    target.recyclerView = null;
  }
}
