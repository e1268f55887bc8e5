/*
 * Looks up each required view under the source root and assigns it to the matching ListActivity
 * field, casting it to the declared type. The find button's clicks are routed to
 * ListActivity.onClick. unbind clears every field and the click listener, and it can run only
 * once.
 */
package com.zenvaria.fairy.ui.list;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class ListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call is detected.
   */
  private ListActivity target;

  /**
   * Keeps the find button so its listener can still be removed after the target's own field has
   * been cleared.
   */
  private View findTvView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Without an explicit root, the activity's decor view is searched, so binding must happen
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_search_left_title_tv, "field 'titleTv'", GonTextView.class);
    target.leftRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    target.rightFilterRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_filter_rv, "field 'rightFilterRv'", ZuiVerticalRecyclerView.class);
    // A plain lookup followed by castView is used here because the view is needed both for the
    // field and for attaching the click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_search_find_tv, "field 'findTv' and method 'onClick'");
    target.findTv = butterknife.internal.Utils.castView(view, R.id.activity_search_find_tv, "field 'findTv'", GonTextView.class);
    findTvView = view;
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // processed, so one tap sends one filter request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchResultNumTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_search_result_num_tv, "field 'searchResultNumTv'", GonTextView.class);
    target.loadView = butterknife.internal.Utils.findRequiredView(source, R.id.lv, "field 'loadView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ListActivity target = this.target;
    // A second unbind fails fast instead of quietly touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftRv = null;
    target.rightRv = null;
    target.rightFilterRv = null;
    target.findTv = null;
    target.searchResultNumTv = null;
    target.loadView = null;

    // The listener is cleared after the fields are nulled, using the saved view rather than
    // target.findTv.
    findTvView.setOnClickListener(null);
    findTvView = null;
  }
}
