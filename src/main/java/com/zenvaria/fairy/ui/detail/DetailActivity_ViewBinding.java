/*
 * Wires DetailActivity's view fields to layout views by id and routes clicks on the play row and
 * the collect text to the activity's onClick. The constructor must run after setContentView,
 * because it looks the views up under the given root. unbind clears every field and both click
 * listeners, and it can run only once. The play and collect views are kept in their own fields so
 * unbind can still detach their listeners after the target's fields are nulled.
 */
package com.zenvaria.fairy.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private DetailActivity target;

    private View playRlView;
    private View collectTvView;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // With no explicit root, the window's decor view is searched, so every view in the
        // activity's content can be reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong view type stops binding with an
        // exception whose message names the field.
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.activity_detail_cover_iv, "field 'coverIv'", GonImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_title_tv, "field 'titleTv'", GonTextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_area_tv, "field 'areaTv'", GonTextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_type_tv, "field 'typeTv'", GonTextView.class);
        target.scoreTvTag = Utils.findRequiredViewAsType(source, R.id.activity_detail_score_tv_tag, "field 'scoreTvTag'", GonTextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_score_tv, "field 'scoreTv'", GonTextView.class);
        target.directorTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_director_tv, "field 'directorTv'", GonTextView.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_year_tv, "field 'yearTv'", GonTextView.class);
        target.actorTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_actor_tv, "field 'actorTv'", GonTextView.class);
        target.languageTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_language_tv, "field 'languageTv'", GonTextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_desc_tv, "field 'descTv'", GonTextView.class);
        // The play row is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.activity_detail_play_rl, "field 'playRl' and method 'onClick'");
        target.playRl = Utils.castView(view, R.id.activity_detail_play_rl, "field 'playRl'", GonRelativeLayout.class);
        playRlView = view;
        // ButterKnife's debouncing listener passes the clicked view on, so onClick tells the two
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_detail_collect_tv, "field 'collectTv' and method 'onClick'");
        target.collectTv = Utils.castView(view, R.id.activity_detail_collect_tv, "field 'collectTv'", GonTextView.class);
        collectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", ZuiVerticalRecyclerView.class);
        // loadView is bound as a plain View, with no cast.
        target.loadView = Utils.findRequiredView(source, R.id.lv, "field 'loadView'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", GonTextView.class);
        target.detail_play_tv = Utils.findRequiredViewAsType(source, R.id.activity_detail_play_tv, "field 'detail_play_tv'", GonTextView.class);
        target.detail_emu_tv = Utils.findRequiredViewAsType(source, R.id.activity_detail_emu_tv, "field 'detail_emu_tv'", GonTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
        target.titleTv = null;
        target.areaTv = null;
        target.typeTv = null;
        target.scoreTvTag = null;
        target.scoreTv = null;
        target.directorTv = null;
        target.yearTv = null;
        target.actorTv = null;
        target.languageTv = null;
        target.descTv = null;
        target.playRl = null;
        target.collectTv = null;
        target.recyclerView = null;
        target.loadView = null;
        target.textView = null;
        target.detail_play_tv = null;
        target.detail_emu_tv = null;

        // The listeners are removed through the saved views, because target.playRl and
        // target.collectTv are already null at this point.
        playRlView.setOnClickListener(null);
        playRlView = null;
        collectTvView.setOnClickListener(null);
        collectTvView = null;
    }
}
