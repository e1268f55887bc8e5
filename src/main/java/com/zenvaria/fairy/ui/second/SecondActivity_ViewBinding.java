/*
 * Connects SecondActivity's annotated fields and click handlers to the views in its layout, and
 * undoes this on unbind. The constructor looks up each id under the source view and fails if a
 * view is missing or has the wrong type. Clicks on the settings and back buttons go to onClick
 * through a debouncing listener. unbind clears the target's fields and both click listeners, and
 * it may run only once.
 */
package com.zenvaria.fairy.ui.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class SecondActivity_ViewBinding implements Unbinder {
  private SecondActivity target;

  private View settingIvView;
  private View backIvView;

  @UiThread
  public SecondActivity_ViewBinding(SecondActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondActivity_ViewBinding(final SecondActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_search_left_title_tv, "field 'titleTv'", GonTextView.class);
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", ZuiVerticalRecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    View view;
    // The message names both the field and the method, and it appears in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.activity_search_setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = Utils.castView(view, R.id.activity_search_setting_iv, "field 'settingIv'", GonImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.findTv = Utils.findRequiredViewAsType(source, R.id.activity_search_find_tv, "field 'findTv'", GonTextView.class);
    target.rightFilterRv = Utils.findRequiredViewAsType(source, R.id.right_filter_rv, "field 'rightFilterRv'", ZuiVerticalRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.activity_search_back_iv, "field 'backIv'", GonImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchResultNumTv = Utils.findRequiredViewAsType(source, R.id.activity_search_result_num_tv, "field 'searchResultNumTv'", GonTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.leftRv = null;
    target.rightRv = null;
    target.settingIv = null;
    target.findTv = null;
    target.rightFilterRv = null;
    target.backIv = null;
    target.searchResultNumTv = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
