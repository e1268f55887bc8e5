/*
 * Looks up HistoryActivity's views by id in a source view, assigns them to its fields, and routes
 * clicks on the clear button to onClick through a debouncing listener. The one-argument
 * constructor searches the window's decor view, so it must run after setContentView. unbind sets
 * the fields and the click listener to null, and it throws IllegalStateException if called a
 * second time.
 */
package com.zenvaria.fairy.ui.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View clearView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required and fails when its id is absent, so both history layouts must define
    // all five ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_history_left_title_tv, "field 'titleTv'", GonTextView.class);
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", ZuiVerticalRecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_history_clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = Utils.castView(view, R.id.activity_history_clear_tv, "field 'clearTv'", GonTextView.class);
    // Kept so that unbind can remove the click listener from this view.
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadView = Utils.findRequiredView(source, R.id.lv, "field 'loadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.leftRv = null;
    target.rightRv = null;
    target.clearTv = null;
    target.loadView = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
