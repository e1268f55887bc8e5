/*
 * Connects MainActivity's annotated fields to views in the inflated layout and wires the five tab
 * views to its onClick. The constructor looks up each id under the source view, casting it to the
 * field's type, and throws when a required view is missing or of the wrong type. Tab views are
 * also kept here so unbind can detach their listeners. unbind may be called once; it nulls the
 * target's fields and these view references.
 */
package com.zenvaria.fairy.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiHorizontalRecyclerView;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.ui.base.view.FocusTabTitle;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    private View searchView;
    private View collectView;
    private View historyView;
    private View settingView;
    private View logView;

    /**
     * Uses the window's decor view as the root to search, so the whole activity layout is covered.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        View view;
        // Each tab is looked up once and serves both the field and the click listener; the
        // description string is used in the exception when the view is missing.
        view = Utils.findRequiredView(source, R.id.activity_main_tab_search_tv, "field 'searchTitle' and method 'onClick'");
        target.searchTitle = Utils.castView(view, R.id.activity_main_tab_search_tv, "field 'searchTitle'", FocusTabTitle.class);
        searchView = view;
        // The debouncing listener forwards to onClick; a click arriving while an earlier one is
        // still being debounced is dropped, so quick repeated clicks reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_main_tab_collect_tv, "field 'collectTitle' and method 'onClick'");
        target.collectTitle = Utils.castView(view, R.id.activity_main_tab_collect_tv, "field 'collectTitle'", FocusTabTitle.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_main_tab_his_tv, "field 'historyTitle' and method 'onClick'");
        target.historyTitle = Utils.castView(view, R.id.activity_main_tab_his_tv, "field 'historyTitle'", FocusTabTitle.class);
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_main_tab_setting_tv, "field 'settingTitle' and method 'onClick'");
        target.settingTitle = Utils.castView(view, R.id.activity_main_tab_setting_tv, "field 'settingTitle'", FocusTabTitle.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // rootView and the fields after logTitle have no listener, so only the field is set.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_main_tab_logout_tv, "field 'logTitle' and method 'onClick'");
        target.logTitle = Utils.castView(view, R.id.activity_main_tab_logout_tv, "field 'logTitle'", FocusTabTitle.class);
        logView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_time_tv, "field 'timeTv'", GonTextView.class);
        target.tipsFtv = Utils.findRequiredViewAsType(source, R.id.activity_main_tip_tv, "field 'tipsFtv'", ZuiMarqueeTextView.class);
        target.tipsRl = Utils.findRequiredView(source, R.id.activity_main_tip_ll, "field 'tipsRl'");
        target.macTv = Utils.findRequiredViewAsType(source, R.id.activity_main_mac_tv, "field 'macTv'", GonTextView.class);
        target.lastDayTv = Utils.findRequiredViewAsType(source, R.id.activity_main_last_day_tv, "field 'lastDayTv'", GonTextView.class);
        target.typeRv = Utils.findRequiredViewAsType(source, R.id.typeRv, "field 'typeRv'", ZuiHorizontalRecyclerView.class);
    }

    /**
     * Clears target first, so a second call finds it null and throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbound.
        target.searchTitle = null;
        target.collectTitle = null;
        target.historyTitle = null;
        target.settingTitle = null;
        target.rootView = null;
        target.logTitle = null;
        target.recyclerView = null;
        target.timeTv = null;
        target.tipsFtv = null;
        target.tipsRl = null;
        target.macTv = null;
        target.lastDayTv = null;
        target.typeRv = null;

        // Removing the listeners keeps the anonymous listeners, which hold the target, from
        // keeping the activity reachable through the views.
        searchView.setOnClickListener(null);
        searchView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        logView.setOnClickListener(null);
        logView = null;
    }
}
