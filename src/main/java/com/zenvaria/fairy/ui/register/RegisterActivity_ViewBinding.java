/*
 * Connects RegisterActivity to its layout. The constructor finds four text views and stores them
 * in the activity's fields. It then gives the scan view and twelve keypad views (ten digits,
 * delete and ok) a debounced click listener, and each listener forwards to the activity's single
 * onClick. Every clickable view is also kept in a field here, so unbind can remove its listener
 * later. unbind may run once after binding; it clears both the activity's fields and the kept
 * views.
 */
package com.zenvaria.fairy.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiTextView;
import com.lucky.lucky.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity being bound. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private RegisterActivity target;

  /**
   * The scan view is kept apart from target.scanTv because unbind sets that activity field to null
   * before it removes the listener from this view.
   */
  private View viewQrTv;

  /**
   * The activity has no fields for the keypad views. These references exist only so unbind can
   * remove their listeners.
   */
  private View viewNum1;

  private View viewNum2;

  private View viewNum3;

  private View viewNum4;

  private View viewNum5;

  private View viewNum6;

  private View viewNum7;

  private View viewNum8;

  private View viewNum9;

  private View viewNum0;

  private View viewNumDel;

  private View viewNumOk;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not a
    // ZuiTextView. The quoted strings are used only in that exception's message.
    target.numTv = Utils.findRequiredViewAsType(source, R.id.activity_register_num_tv, "field 'numTv'", ZuiTextView.class);
    target.macTv = Utils.findRequiredViewAsType(source, R.id.activity_register_mac_tv, "field 'macTv'", ZuiTextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.activity_register_id_tv, "field 'idTv'", ZuiTextView.class);
    // The scan view is both a field and a click source. It is looked up once as a plain View, then
    // cast for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.activity_register_qr_tv, "field 'scanTv' and method 'onClick'");
    target.scanTv = Utils.castView(view, R.id.activity_register_qr_tv, "field 'scanTv'", ZuiTextView.class);
    viewQrTv = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted back, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same onClick with the clicked view, so the activity has
        // to tell the keys apart by v's id.
        target.onClick(v);
      }
    });
    // The digit, delete and ok keys are click sources only; nothing is written into the activity
    // for them.
    view = Utils.findRequiredView(source, R.id.activity_register_num_1, "method 'onClick'");
    viewNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_2, "method 'onClick'");
    viewNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_3, "method 'onClick'");
    viewNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_4, "method 'onClick'");
    viewNum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_5, "method 'onClick'");
    viewNum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_6, "method 'onClick'");
    viewNum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_7, "method 'onClick'");
    viewNum7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_8, "method 'onClick'");
    viewNum8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_9, "method 'onClick'");
    viewNum9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_0, "method 'onClick'");
    viewNum0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_del, "method 'onClick'");
    viewNumDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_num_ok, "method 'onClick'");
    viewNumOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Setting target to null first makes a repeated call throw IllegalStateException before any of
   * the fields below are touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numTv = null;
    target.macTv = null;
    target.idTv = null;
    target.scanTv = null;

    // Removing each listener means the view no longer holds an anonymous listener that captured
    // the activity. The view field is then cleared as well.
    viewQrTv.setOnClickListener(null);
    viewQrTv = null;
    viewNum1.setOnClickListener(null);
    viewNum1 = null;
    viewNum2.setOnClickListener(null);
    viewNum2 = null;
    viewNum3.setOnClickListener(null);
    viewNum3 = null;
    viewNum4.setOnClickListener(null);
    viewNum4 = null;
    viewNum5.setOnClickListener(null);
    viewNum5 = null;
    viewNum6.setOnClickListener(null);
    viewNum6 = null;
    viewNum7.setOnClickListener(null);
    viewNum7 = null;
    viewNum8.setOnClickListener(null);
    viewNum8 = null;
    viewNum9.setOnClickListener(null);
    viewNum9 = null;
    viewNum0.setOnClickListener(null);
    viewNum0 = null;
    viewNumDel.setOnClickListener(null);
    viewNumDel = null;
    viewNumOk.setOnClickListener(null);
    viewNumOk = null;
  }
}
