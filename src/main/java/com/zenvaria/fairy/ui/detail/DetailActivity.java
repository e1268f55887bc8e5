/*
 * Shows one movie's details and its episode list, and starts playback. On create it reads the
 * movie id from the intent and asks the presenter for the movie. The presenter calls back
 * showMovieInfo and then showSourceList, which can run twice when a cached list is shown before
 * the network one. showSourceList builds an episode grid sized from the widest episode name and
 * keeps sources and epIndex, which the play button and episode picks use to launch PlayActivity.
 * The resume time and last episode come from MmkvPrefs keys built from the movie id. The collect
 * button flips the movie's marked flag and tells the presenter the old state.
 */
package com.zenvaria.fairy.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvaria.dal.entity.TagsBean;
import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.dal.http.response.MovieDetailEntityResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.detail.source.VideoSourceAdapter;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonImageView;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves three roles: focus listener for the two buttons, receiver of episode picks from
 * VideoSourceAdapter, and the view the presenter calls back.
 */
public class DetailActivity extends BaseActivity implements View.OnFocusChangeListener, VideoSourceAdapter.OnSourceSelectedListener, DetailContract.DetailView {

    @Inject
    DetailPresenter presenter;

    @BindView(R.id.activity_detail_cover_iv)
    GonImageView coverIv;
    @BindView(R.id.activity_detail_title_tv)
    GonTextView titleTv;
    @BindView(R.id.activity_detail_area_tv)
    GonTextView areaTv;
    @BindView(R.id.activity_detail_type_tv)
    GonTextView typeTv;
    @BindView(R.id.activity_detail_score_tv_tag)
    GonTextView scoreTvTag;
    @BindView(R.id.activity_detail_score_tv)
    GonTextView scoreTv;
    @BindView(R.id.activity_detail_director_tv)
    GonTextView directorTv;
    @BindView(R.id.activity_detail_year_tv)
    GonTextView yearTv;

    @BindView(R.id.activity_detail_actor_tv)
    GonTextView actorTv;
    @BindView(R.id.activity_detail_language_tv)
    GonTextView languageTv;
    @BindView(R.id.activity_detail_desc_tv)
    GonTextView descTv;

    @BindView(R.id.activity_detail_play_rl)
    GonRelativeLayout playRl;
    @BindView(R.id.activity_detail_collect_tv)
    GonTextView collectTv;
    @BindView(R.id.rv)
    ZuiVerticalRecyclerView recyclerView;
    @BindView(R.id.lv)
    View loadView;
    @BindView(R.id.tv)
    GonTextView textView;
    @BindView(R.id.activity_detail_play_tv)
    GonTextView detail_play_tv;

    @BindView(R.id.activity_detail_emu_tv)
    GonTextView detail_emu_tv;


    /**
     * Set by showMovieInfo and null until the first movie arrives; the collect button does nothing
     * while it is null.
     */
    MovieDetailEntityResponse.DataBean movie;
    VideoSourceAdapter adapter;
    int movieId;
    /**
     * Episode list kept from the first showSourceList call, or from a later call with a different
     * size; it is sent whole, as JSON, to the player.
     */
    List<VideoSourceEntity> sources;
    /**
     * lastTime and epIndex are reloaded from MmkvPrefs at the end of showSourceList and at each
     * episode pick, so they hold the stored resume state rather than the result of the play-time
     * scan.
     */
    long lastTime;
    /**
     * Movie name passed to the player as the title extra; null until showMovieInfo runs.
     */
    String title;
    int epIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Injection has to come before presenter.detach. ButterKnife.bind must come before
        // initViews and requestData, which touch the bound views.
        createComponent().inject(this);
        presenter.detach(this);
        ButterKnife.bind(this);
        initViews();
        requestData();
    }

    private void initViews() {
        // Only showMovieInfo hides the loading view, so it stays up when the movie request fails.
        loadView.setVisibility(View.VISIBLE);
        playRl.setOnFocusChangeListener(this);
        collectTv.setOnFocusChangeListener(this);

        detail_play_tv.setText(getApplicationContext().getString(R.string.activity_detail_play));
        collectTv.setText(getApplicationContext().getString(R.string.activity_detail_collect));
        detail_emu_tv.setText(getApplicationContext().getString(R.string.activity_detail_emu));
        scoreTvTag.setText(getApplicationContext().getString(R.string.activity_detail_score));
    }


    private void requestData() {
        // A missing id extra reads as 0. On a fresh activity movie is still null, so the movie
        // info branch runs, and the presenter loads the sources after it.
        movieId = getIntent().getIntExtra("id", 0);
        if (movie == null) {
            presenter.loadMovieInfo(movieId);
        } else {
            presenter.loadSourceList(movieId);
        }

    }

    @Override
    public void finish() {
        // Returned on every close, back key included.
        setResult(RESULT_OK);
        super.finish();
    }

    @OnClick({R.id.activity_detail_play_rl, R.id.activity_detail_collect_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_detail_play_rl:
                // epIndex is the stored last episode; the bounds check skips the click when no
                // list has arrived yet or the stored index no longer fits the list.
                if (sources != null && epIndex >= 0 && epIndex < sources.size()) {
                    onSourceSelected(epIndex, sources.get(epIndex));
                }
                break;
            case R.id.activity_detail_collect_tv:
                // Marked: unmark it and pass true (was collected) so the presenter removes the
                // favorite; the icon is redrawn from the new flag at 42 by 42 before the request
                // returns.
                if (movie != null && movie.isMarked()) {
                    movie.setMarked(false);
                    collectTv.setGonDrawable(getResources().getDrawable(movie.isMarked() ? R.drawable.icon_detail_collect : R.drawable.icon_detail_no_collect), 0, 42, 42);
                    presenter.setCollected(movieId, true);
                } else if (movie != null) {
                    movie.setMarked(true);
                    collectTv.setGonDrawable(getResources().getDrawable(movie.isMarked() ? R.drawable.icon_detail_collect : R.drawable.icon_detail_no_collect), 0, 42, 42);
                    presenter.setCollected(movieId, false);
                }
                break;
        }
    }


    @Override
    public void showMovieInfo(MovieDetailEntityResponse.DataBean movie) {
        playRl.requestFocus();
        loadView.setVisibility(View.GONE);
        Logger.info("xRequest ", "onRequestMovieInfo：" + movie.toString());
        this.movie = movie;
        Glide.with(this).load(movie.getLogoUrl()).into(coverIv);
        titleTv.setText(movie.getName());
        title = movie.getName();
        descTv.setText(movie.getDesc());
        // The language row is shown only for a non-empty language; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(movie.getLanguage())) {
            languageTv.setVisibility(View.VISIBLE);
            languageTv.setText(getApplicationContext().getString(R.string.activity_setting_language) + "：" + movie.getLanguage());
        }
        areaTv.setText(getApplicationContext().getString(R.string.activity_detail_area) + "：" + movie.getArea());
        // Type tags are joined with slashes, e.g. tags Action and Drama give Action/Drama.
        typeTv.setText(getApplicationContext().getString(R.string.activity_detail_type) + "：" + joinTags(movie.getTypeList()));
        yearTv.setText(getApplicationContext().getString(R.string.activity_detail_year) + "：" + movie.getYear());
        directorTv.setText(getApplicationContext().getString(R.string.activity_detail_director) + "：" + movie.getDirector());
        actorTv.setText(getApplicationContext().getString(R.string.activity_detail_actor) + "：" + movie.getStaror());
        // The score label comes from scoreTvTag, so this view holds only the separator and the
        // value.
        scoreTv.setText("：" + movie.getScore());
        scoreTvTag.setVisibility(View.VISIBLE);
        collectTv.setGonDrawable(getResources().getDrawable(movie.isMarked() ? R.drawable.icon_detail_collect : R.drawable.icon_detail_no_collect), 0, 42, 42);
    }

    @Override
    public void showSourceList(List<VideoSourceEntity> sourceList) {
        // A same-size list while a list is already kept, as when the network copy follows the
        // cached one: only epIndex is recomputed, the grid is not rebuilt and sources keeps the
        // first list.
        if (sources != null && sources.size() == sourceList.size()) {
            // epIndex becomes the first episode with a positive play time, or 0 if none has one;
            // e.g. play times 0, 0, 35 give 2.
            epIndex = 0;
            if (sourceList != null && sourceList.size() > 0) {
                for (int i = 0; sourceList.size() > i; i++) {
                    if (sourceList.get(i).getPlayTime() > 0) {
                        epIndex = i;
                        break;
                    }
                }
            }
            Logger.info("dbg", "onRequestSourceList lasttime: " + lastTime);
        } else {
            // A first or differently sized list replaces sources and rebuilds the adapter and the
            // grid.
            sources = sourceList;
            epIndex = 0;
            if (sourceList != null && sourceList.size() > 0) {
                for (int i = 0; sourceList.size() > i; i++) {
                    if (sourceList.get(i).getPlayTime() > 0) {
                        epIndex = i;
                        break;
                    }
                }
            }

            Logger.info("dbg", "onRequestSourceList lasttime: " + lastTime);
            adapter = new VideoSourceAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(SingleItemAdapter.of(adapter));
            textView.setVisibility(View.VISIBLE);
            // The measuring text starts from the scanned episode's name, and the loop below swaps
            // in any longer one.
            textView.setText(sourceList.isEmpty() ? "" : sourceList.get(epIndex).getSelectionName());

            // The hidden text view takes the longest episode name so its width can size the grid columns.
            if (sourceList != null && sourceList.size() > 0) {
                for (int i = 0; sourceList.size() > i; i++) {
                    if (sourceList.get(i).getSelectionName().length() > textView.getText().length()) {
                        textView.setText(sourceList.get(i).getSelectionName());
                    }
                }
            }
            // The width is known only after layout, so the columns are computed in a one-shot
            // global layout listener that unregisters itself first.
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    Logger.info("dbg", "onRequestSourceList inflate.getGonWid: " + ScreenAdapter.getInstance().scaleWidth(textView.getWidth() + 20) + "，w:" + ScreenAdapter.getInstance().scaleWidth(1856));
                    // Hidden again once measured, since it served only as a ruler.
                    textView.setVisibility(View.GONE);
                    // Columns are the screen width minus scaled 64, divided by the scaled name
                    // width plus 20, in integer division; e.g. 1856 over 200 gives 9. On any
                    // screen width other than 1920 this is halved, with a floor of 1, so 9 becomes
                    // 4.
                    int setColumnWidth = (ScreenAdapter.getInstance().getScreenWidth() - ScreenAdapter.getInstance().scaleWidth(64)) / ScreenAdapter.getInstance().scaleWidth(textView.getWidth() + 20);
                    if (ScreenAdapter.getInstance().getScreenWidth() != 1920) {
                        setColumnWidth = Math.max(1, setColumnWidth / 2);
                    }
                    Logger.info("dbg", "onRequestSourceList inflate.getGonWid: " + textView.getWidth() + "，gonWidth:" + ScreenAdapter.getInstance().scaleWidth(textView.getWidth() + 20) + ",setColumnWidth:" + setColumnWidth + ",row:" + (sourceList.size() / setColumnWidth + (sourceList.size() % setColumnWidth == 0 ? 0 : 1)));

                    int finalSetColumnWidth = setColumnWidth;
                    // Posted so the layout change runs after the current layout pass.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only phones switch to a GridLayoutManager; otherwise the recycler
                            // keeps its current layout manager and only setNumColumns is applied.
                            if (FairyApplication.getIsPhone()) {
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DetailActivity.this, finalSetColumnWidth);
                                recyclerView.setLayoutManager(gridLayoutManager);
                            }

                            // The height is 110 per row, with rows rounded up: 10 episodes in 4
                            // columns give 2 + 1 = 3 rows, so 330.
                            recyclerView.setGonHeight((110 * (sourceList.size() / finalSetColumnWidth + (sourceList.size() % finalSetColumnWidth == 0 ? 0 : 1))));
                            recyclerView.setNumColumns(finalSetColumnWidth);
                            // The list reaches the adapter only here, after the column count is
                            // set.
                            adapter.setList(sourceList);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            });

        }

        Logger.info("dbg", "aaaaa   lastTime:" + lastTime + "，epIndex：" + epIndex + ",,,---" + movieId);

        // Replaces the scanned epIndex with the episode stored for this movie (default 0), along
        // with its stored resume time; the play button uses these.
        lastTime = MmkvPrefs.getInstance().getInt("requestHeartBeat" + movieId, 0);
        epIndex = MmkvPrefs.getInstance().getInt("requestHeartBeatEpIndex" + movieId, 0);

        Logger.info("dbg", "bbbbbbb   lastTime:" + lastTime + "，epIndex：" + epIndex + ",,,---" + movieId);

    }

    /**
     * Joins tag titles with '/' and no trailing separator; an empty list gives an empty string.
     */
    public String joinTags(List<TagsBean> typeList) {
        StringBuffer tagsString = new StringBuffer();
        for (int i = 0; typeList.size() > i; i++) {
            if (i != 0) {
                tagsString.append("/");
            }
            tagsString.append(typeList.get(i).getTitle());
        }
        return tagsString.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps between the focused and normal backgrounds for the play and collect buttons.
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    @Override
    public void onSourceSelected(int position, VideoSourceEntity entity) {
        // Read fresh, so values written after the list was shown are the ones used.
        lastTime = MmkvPrefs.getInstance().getInt("requestHeartBeat" + movieId, 0);
        epIndex = MmkvPrefs.getInstance().getInt("requestHeartBeatEpIndex" + movieId, 0);
        Intent intent = new Intent(this, PlayActivity.class);
        // The full source list goes to the player as JSON, and epIndex tells it which entry to
        // start.
        intent.putExtra("source", new Gson().toJson(sources));
        // Resume from the saved position only when the saved episode is the one chosen.
        if (position == epIndex) {
            // Example: stored episode 2 with time 90; picking 2 sends 90000, picking 3 sends 0.
            intent.putExtra("lasttime", lastTime * 1000);
        } else {
            intent.putExtra("lasttime", 0);
        }
        // A later play-button click passes this index as its position.
        epIndex = position;
        intent.putExtra("epIndex", epIndex);
        intent.putExtra("title", title);
        startActivity(intent);
        Logger.info("dbg", "lastimttttte:" + lastTime + ",epIndex:" + epIndex);
    }
}
