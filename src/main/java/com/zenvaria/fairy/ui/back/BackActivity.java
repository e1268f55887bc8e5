/*
 * Drives a screen that lists types (MovieTypeInfoEntity) on the left, shows one of seven
 * date-labelled groups of playable items on the right, and plays the chosen item in a
 * ShortVideoView. onCreate binds the views, labels the seven day tabs and asks the presenter for
 * types. Results come back through onMovieTypesLoaded and onReviewGroupsLoaded, while groupIndex
 * and tagVisible record which group is shown and whether its marker is lit. Clicking an item
 * starts playback, stores the ids and URL that a periodic heartbeat reports, and hides the
 * dialogRl panel; a back press shows the panel again. Player callbacks switch the control overlay,
 * and D-pad keys and seek-bar drags move the bar's millisecond progress, which seekTo then
 * commits. On completion the next item of the group that was playing starts, or the screen
 * finishes after that group's last item.
 */
package com.zenvaria.fairy.ui.back;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.back.adapter.MovieTypeAdapter;
import com.zenvaria.fairy.ui.back.adapter.ReviewInfoAdapter;
import com.zenvaria.fairy.ui.back.adapter.ReviewInfoVm;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.live.video.ShortVideoView;
import com.zenvaria.fairy.util2.DateUtils;
import com.zenvaria.fairy.util2.ExitHintToast;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.gonzalez.view.GonView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.lucky.lucky.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The activity acts as its own click, focus, seek-bar, list, presenter-view and player listener,
 * so these callbacks share state through the fields below rather than through parameters.
 */
public class BackActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener,SeekBar.OnSeekBarChangeListener, ReviewInfoAdapter.ReviewInfoListener, MovieTypeAdapter.MovieTypeListener, BackContract.BackView, ShortVideoView.ShortVideoListener ,VideoPlayerCallback {

    public static final String TAG = "BackActivity";


    /**
     * Injected in onCreate by createComponent().inject(this). This must happen before
     * initAdapters, which calls loadMovieTypes on it.
     */
    @Inject
    BackPresenter presenter;

    @BindView(R.id.vv)
    ShortVideoView videoView;
    /**
     * A new adapter, with this activity as its listener, replaces this one each time review groups
     * load. The adapter built in initAdapters gets no listener and shows nothing.
     */
    ReviewInfoAdapter rightAdapter;
    /**
     * Markers for the seven day tabs. refresh hides them all and then shows at most the one at
     * groupIndex, and only while tagVisible is set.
     */
    @BindView(R.id.tag1)
    GonView tag1;
    @BindView(R.id.tag2)
    GonView tag2;
    @BindView(R.id.tag3)
    GonView tag3;
    @BindView(R.id.tag4)
    GonView tag4;
    @BindView(R.id.tag5)
    GonView tag5;
    @BindView(R.id.tag6)
    GonView tag6;
    @BindView(R.id.tag7)
    GonView tag7;
    @BindView(R.id.tv)
    GonTextView titleTv;
    /**
     * Holds the types. Selecting one calls onItemSelected, which reloads the groups.
     */
    @BindView(R.id.left_rv)
    ZuiVerticalRecyclerView leftRv;
    /**
     * Shows the items of reviewGroups.get(groupIndex).
     */
    @BindView(R.id.right_rv)
    ZuiVerticalRecyclerView rightRv;
    /**
     * Panel that is visible while browsing. It is hidden once an item is clicked or Center/Enter
     * is pressed, and shown again by back presses and playback errors. Left/right keys seek only
     * while it is GONE.
     */
    @BindView(R.id.activity_back_dialog_rl)
    GonRelativeLayout dialogRl;
    MovieTypeAdapter leftAdapter;
    /**
     * Groups from the presenter. Index 0 belongs to the tab labelled with today's date (tv1/tv11),
     * and index 6 to the date six days earlier. onClick ignores clicks until at least seven
     * entries exist.
     */
    List<List<ReviewInfoVm>> reviewGroups;
    /**
     * True while the marker should show. Tab clicks and onRightKey set it, and onLeftKey clears it
     * when focus leaves group 0 for the type list.
     */
    boolean tagVisible;
    /**
     * Index into reviewGroups of the group on the right, from 0 to size - 1. Tab clicks and the
     * left/right list keys move it, and every group load resets it to 0.
     */
    private int groupIndex;

    /**
     * tv1 to tv7 carry the weekday labels of the seven tabs and tv11 to tv77 the matching
     * month-day labels, all filled by refresh.
     */
    @BindView(R.id.tv1)
    GonTextView tv1;
    @BindView(R.id.tv2)
    GonTextView tv2;
    @BindView(R.id.tv3)
    GonTextView tv3;
    @BindView(R.id.tv4)
    GonTextView tv4;
    @BindView(R.id.tv5)
    GonTextView tv5;
    @BindView(R.id.tv6)
    GonTextView tv6;
    @BindView(R.id.tv7)
    GonTextView tv7;
    @BindView(R.id.tv11)
    GonTextView tv11;
    @BindView(R.id.tv22)
    GonTextView tv22;
    @BindView(R.id.tv33)
    GonTextView tv33;
    @BindView(R.id.tv44)
    GonTextView tv44;
    @BindView(R.id.tv55)
    GonTextView tv55;
    @BindView(R.id.tv66)
    GonTextView tv66;
    @BindView(R.id.tv77)
    GonTextView tv77;
    /** 防止重复处理 onVideoCompleted*/
    boolean videoCompleted = false;


    /**
     * Overlay controls found by findViews with findViewById instead of ButterKnife.
     */
    private RelativeLayout currentPosRl;
    private View loadingView;
    private ImageView playStatusIv;
    private TextView playStatusTv;
    private SeekBar seekBar;
    private TextView durationTv;
    private TextView currentPosTv;
    /**
     * Both formats use mm:ss in UTC, so a millisecond count formats as an elapsed time without any
     * zone offset. They are created lazily on first use.
     */
    private SimpleDateFormat positionFormat;
    private SimpleDateFormat longTimeFormat;
    RelativeLayout rootLayout;
    /**
     * One Date reused by onProgressChanged and formatTime. Each sets the time on it right before
     * formatting.
     */
    private Date positionDate;
    private String pauseText;
    /**
     * Heartbeat interval for the item now playing. Each item click replaces it, and onDestroy
     * disposes of it.
     */
    private Disposable delayDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // Injection and binding must come before refresh and initAdapters: refresh writes to bound
        // views, and initAdapters calls the injected presenter.
        createComponent().inject(this);
        ButterKnife.bind(this);
        // refresh also runs findViews, so the overlay controls and their click and seek listeners
        // exist before any player callback arrives.
        refresh();
        initAdapters();
        videoView.setShortVideoViewListener(this);
    }


    @Override
    protected void onDestroy() {
        // Disposing first stops heartbeat ticks, which read videoView's position, before the
        // player is released below.
        if(delayDisposable!=null) delayDisposable.dispose();
        videoView.stopPlayback();
        videoView.release();
        super.onDestroy();
    }

    /**
     * Redraws the tab labels and the marker from groupIndex and tagVisible. It is called after
     * every change to either, and also from onCreate.
     */
    private void refresh() {
        // Each date label steps back one day of 86,400,000 ms from now, so tv77 shows the date 144
        // hours (six days) earlier. The largest product, 518,400,000, still fits in int.
        long currentTimeMillis = System.currentTimeMillis();
        tv11.setText(DateUtils.formatMonthDay(currentTimeMillis));
        tv22.setText(DateUtils.formatMonthDay(currentTimeMillis - 24 * 60 * 60 * 1000));
        tv33.setText(DateUtils.formatMonthDay(currentTimeMillis - 48 * 60 * 60 * 1000));
        tv44.setText(DateUtils.formatMonthDay(currentTimeMillis - 72 * 60 * 60 * 1000));
        tv55.setText(DateUtils.formatMonthDay(currentTimeMillis - 96 * 60 * 60 * 1000));
        tv66.setText(DateUtils.formatMonthDay(currentTimeMillis - 120 * 60 * 60 * 1000));
        tv77.setText(DateUtils.formatMonthDay(currentTimeMillis - 144 * 60 * 60 * 1000));

        // Weekday code "1" puts Monday on tv1 and counts backwards, so tv2 gets Sunday. Each
        // branch starts from its code's day in the same way. A code outside "1" to "7" leaves the
        // weekday labels as they were.
        if (DateUtils.getWeekdayCode(currentTimeMillis).equals("1")) {
            tv1.setText(getApplicationContext().getString(R.string.monday));
            tv2.setText(getApplicationContext().getString(R.string.sunday));
            tv3.setText(getApplicationContext().getString(R.string.saturday));
            tv4.setText(getApplicationContext().getString(R.string.friday));
            tv5.setText(getApplicationContext().getString(R.string.thursday));
            tv6.setText(getApplicationContext().getString(R.string.wednesday));
            tv7.setText(getApplicationContext().getString(R.string.tuesday));

        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("2")) {
            tv1.setText(getApplicationContext().getString(R.string.tuesday));
            tv2.setText(getApplicationContext().getString(R.string.monday));
            tv3.setText(getApplicationContext().getString(R.string.sunday));
            tv4.setText(getApplicationContext().getString(R.string.saturday));
            tv5.setText(getApplicationContext().getString(R.string.friday));
            tv6.setText(getApplicationContext().getString(R.string.thursday));
            tv7.setText(getApplicationContext().getString(R.string.wednesday));
        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("3")) {
            tv1.setText(getApplicationContext().getString(R.string.wednesday));
            tv2.setText(getApplicationContext().getString(R.string.tuesday));
            tv3.setText(getApplicationContext().getString(R.string.monday));
            tv4.setText(getApplicationContext().getString(R.string.sunday));
            tv5.setText(getApplicationContext().getString(R.string.saturday));
            tv6.setText(getApplicationContext().getString(R.string.friday));
            tv7.setText(getApplicationContext().getString(R.string.thursday));
        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("4")) {
            tv1.setText(getApplicationContext().getString(R.string.thursday));
            tv2.setText(getApplicationContext().getString(R.string.wednesday));
            tv3.setText(getApplicationContext().getString(R.string.tuesday));
            tv4.setText(getApplicationContext().getString(R.string.monday));
            tv5.setText(getApplicationContext().getString(R.string.sunday));
            tv6.setText(getApplicationContext().getString(R.string.saturday));
            tv7.setText(getApplicationContext().getString(R.string.friday));
        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("5")) {
            tv1.setText(getApplicationContext().getString(R.string.friday));
            tv2.setText(getApplicationContext().getString(R.string.thursday));
            tv3.setText(getApplicationContext().getString(R.string.wednesday));
            tv4.setText(getApplicationContext().getString(R.string.tuesday));
            tv5.setText(getApplicationContext().getString(R.string.monday));
            tv6.setText(getApplicationContext().getString(R.string.sunday));
            tv7.setText(getApplicationContext().getString(R.string.saturday));
        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("6")) {
            tv1.setText(getApplicationContext().getString(R.string.saturday));
            tv2.setText(getApplicationContext().getString(R.string.friday));
            tv3.setText(getApplicationContext().getString(R.string.thursday));
            tv4.setText(getApplicationContext().getString(R.string.wednesday));
            tv5.setText(getApplicationContext().getString(R.string.tuesday));
            tv6.setText(getApplicationContext().getString(R.string.monday));
            tv7.setText(getApplicationContext().getString(R.string.sunday));
        } else if (DateUtils.getWeekdayCode(currentTimeMillis).equals("7")) {
            tv1.setText(getApplicationContext().getString(R.string.sunday));
            tv2.setText(getApplicationContext().getString(R.string.saturday));
            tv3.setText(getApplicationContext().getString(R.string.friday));
            tv4.setText(getApplicationContext().getString(R.string.thursday));
            tv5.setText(getApplicationContext().getString(R.string.wednesday));
            tv6.setText(getApplicationContext().getString(R.string.tuesday));
            tv7.setText(getApplicationContext().getString(R.string.monday));
        }

        // Every marker is hidden first, so at most one is visible after the block below.
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);
        tag4.setVisibility(View.GONE);
        tag5.setVisibility(View.GONE);
        tag6.setVisibility(View.GONE);
        tag7.setVisibility(View.GONE);

        if (tagVisible) {
            if (groupIndex == 0) {
                tag1.setVisibility(View.VISIBLE);
            } else if (groupIndex == 1) {
                tag2.setVisibility(View.VISIBLE);
            } else if (groupIndex == 2) {
                tag3.setVisibility(View.VISIBLE);
            } else if (groupIndex == 3) {
                tag4.setVisibility(View.VISIBLE);
            } else if (groupIndex == 4) {
                tag5.setVisibility(View.VISIBLE);
            } else if (groupIndex == 5) {
                tag6.setVisibility(View.VISIBLE);
            } else if (groupIndex == 6) {
                tag7.setVisibility(View.VISIBLE);
            }
        }

        // Because findViews runs on every refresh, each call looks up the overlay views again,
        // re-registers their listeners, reapplies the intent's title and reruns applyPlayerSize.
        findViews();
    }

    private void findViews() {
        rootLayout = findViewById(R.id.root);
        playStatusIv = (ImageView) findViewById(R.id.view_fullscreen_video_play_status_iv);
        // The play icon and the video view both route to onClick, which toggles between play and
        // pause.
        playStatusIv.setOnClickListener(this);
        videoView.setOnClickListener(this);
        playStatusTv = (TextView) findViewById(R.id.view_fullscreen_video_play_status_tv);
        ScreenAdapter.getInstance().scaleText(playStatusTv, 28f);
        seekBar = findViewById(R.id.view_fullscreen_video_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        durationTv = (TextView) findViewById(R.id.view_fullscreen_video_duration_tv);
        ScreenAdapter.getInstance().adaptLayout(durationTv, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 50, 0, 0, 0);
        ScreenAdapter.getInstance().scaleText(durationTv, 30f);
        currentPosRl = (RelativeLayout) findViewById(R.id.view_fullscreen_video_current_pos_rl);
        currentPosTv = (TextView) findViewById(R.id.view_fullscreen_video_current_pos_tv);
        loadingView = findViewById(R.id.lv);
        titleTv = findViewById(R.id.tv);
        // The title comes from the launching intent's "title" extra. If that extra is missing, the
        // title is left empty.
        titleTv.setText(getIntent().getStringExtra("title"));
        applyPlayerSize();
    }

    private void initAdapters() {
        // This first adapter only gives rightRv something to show until onReviewGroupsLoaded
        // installs one with a listener.
        rightAdapter = new ReviewInfoAdapter();
        rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
        videoView.setHqVideoViewListener(this);
        leftAdapter = new MovieTypeAdapter();
        leftAdapter.setListener(this);
        leftRv.setAdapter(SingleItemAdapter.of(leftAdapter));
        // Starts the load chain: types arrive in onMovieTypesLoaded, and the groups for a type
        // arrive in onReviewGroupsLoaded.
        presenter.loadMovieTypes();
    }

    public void applyPlayerSize() {
        int size = MmkvPrefs.getInstance().getIntOrZero("playerSize");
        // playerSize 1 selects a 1440-wide video. Any other value, including an unset one read as
        // zero, selects 1920. Both use a height of 1080, scaled by ScreenAdapter.
        int width = size == 1 ? 1440 : 1920;
        // Existing layout params are resized in place. New params are built only when the view has
        // none.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (params == null) {
            params =
                    new RelativeLayout.LayoutParams(
                            ScreenAdapter.getInstance().scaleWidth(width),
                            ScreenAdapter.getInstance().scaleWidth(1080));
            params.addRule(RelativeLayout.RIGHT_OF);
        }
        // Width and height both go through scaleWidth. For playerSize 0 that means
        // scaleWidth(1920) by scaleWidth(1080).
        params.width = ScreenAdapter.getInstance().scaleWidth(width);
        params.height = ScreenAdapter.getInstance().scaleWidth(1080);
        videoView.setLayoutParams(params);
        videoView.requestLayout();
    }

    @Override
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7})
    public void onClick(View view) {
        if(rightAdapter==null){
            return;
        }
        // This check runs before the switch, so until at least seven groups are loaded, clicks on
        // the video and play icon are ignored as well as tab clicks.
        if(reviewGroups==null || reviewGroups.size()<7){
            return;
        }
        switch (view.getId()) {

            case R.id.vv:
            case R.id.view_fullscreen_video_play_status_iv:
                // Only the two playing states pause and only the paused state resumes. Clicks
                // during preparing or seeking states change nothing.
                switch (videoView.getPlayerState()) {
                    case PLAYER_STATE_PLAYING_CLEAR:
                    case PLAYER_STATE_PLAYING_SHOW:
                        videoView.pause();
                        break;
                    case PLAYER_STATE_PAUSED:
                        videoView.play();
                        break;
                }
                break;
            // tv1 to tv7 select groups 0 to 6 and set tagVisible. The refresh after the switch
            // moves the marker to the chosen tab.
            case R.id.tv1:
                groupIndex = 0;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(0));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv2:
                groupIndex = 1;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(1));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv3:
                groupIndex = 2;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(2));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv4:
                groupIndex = 3;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(3));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv5:
                groupIndex = 4;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(4));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv6:
                groupIndex = 5;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(5));
                rightAdapter.notifyDataChanged();
                break;
            case R.id.tv7:
                groupIndex = 6;
                tagVisible = true;
                rightAdapter.setItems(reviewGroups.get(6));
                rightAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
        refresh();
    }

    @Override
    public void onBackPressed() {
        // With the panel already showing, the default back handling runs. Either way, the lines
        // after it pause the video and show the panel with focus on the right list, so a first
        // press during playback only brings the panel back.
        if (dialogRl.isShown()) {
            super.onBackPressed();
        }
        videoView.pause();
        Logger.info(TAG," pauseVideo()  =  ");
        dialogRl.setVisibility(View.VISIBLE);
        dialogRl.requestFocus();
        rightRv.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.info("onFocusChange","onFocusChange:"+v.getId()+"===="+hasFocus);
    }

    @Override
    public void onMovieTypesLoaded(List<MovieTypeInfoEntity> movieTypes) {
        leftAdapter.setItems(movieTypes);
        leftAdapter.notifyDataChanged();
        Logger.info("onFocusChange"," isTV()  =  "+isTvDevice());
        // On a TV device the first type is only selected and focused. Otherwise the first type's
        // groups are requested at once, and an empty list makes get(0) throw on that path.
        if(isTvDevice()){
            leftRv.setSelectedPosition(0);
            leftRv.requestFocus();
            Logger.info("onFocusChange"," leftRv.requestFocus()");
        }else{
            presenter.loadReviewDemands(this,movieTypes.get(0).getId());
        }
    }

    @Override
    public void onReviewGroupsLoaded(List<List<ReviewInfoVm>> groups) {
        reviewGroups = groups;
        groupIndex = 0;
        rightAdapter = new ReviewInfoAdapter();
        rightAdapter.setListener(this);
        rightAdapter.setItems(groups.get(groupIndex));
        rightRv.setAdapter(SingleItemAdapter.of(rightAdapter));
    }

    @Override
    public void onPlayUrlResult(boolean success) {
        if (success) {
            // sourceUrl is played only while firstPlay is still 1, and firstPlay is then cleared,
            // so later successes do not restart the video. A failure shows a toast and goes
            // through onBackPressed, which pauses and shows the panel, or runs default back
            // handling if the panel is already visible.
            if(firstPlay ==1) {
                videoView.attachPlayerAndPlay(sourceUrl);
            }
            firstPlay = 0;
        }
        if(!success){
            showToast("something error...");
            this.onBackPressed();
        }
    }

    @Override
    public void onItemSelected(MovieTypeInfoEntity item) {
        // Each selected type triggers a fresh group load, and onReviewGroupsLoaded then resets
        // groupIndex to 0.
        presenter.loadReviewDemands(this,item.getId());
    }

    @Override
    public void onRightKey() {
        // Moves focus into the groups and lights the marker for the current groupIndex.
        tagVisible = true;
        rightRv.requestFocus();
        refresh();
    }

    @Override
    public void onLeftKey() {
        // From group k above 0, the previous group k - 1 is shown, for example 2 goes to 1. From
        // group 0, focus returns to the type list and the marker is hidden. reviewGroups must
        // already be loaded.
        if(groupIndex>= 1) {
            rightAdapter.setItems(reviewGroups.get(--groupIndex));
            rightAdapter.notifyDataChanged();
        }else {
            leftRv.requestFocus();
            tagVisible = false;
        }
        refresh();
    }

    @Override
    public void onReviewRightKey() {
        Logger.info("onFocusChange"," onBackItemRight == "+groupIndex);
        // Advances one group at a time up to the last. With seven groups, index 6 stays where it
        // is and nothing is redrawn.
        if(groupIndex < reviewGroups.size()-1){
            rightAdapter.setItems(reviewGroups.get(++groupIndex));
            rightAdapter.notifyDataChanged();
            refresh();
        }
    }

    /** 第几集*/
    private  int episodeIndex = 0;
    /** Group that the playing item belongs to. */
    private List<ReviewInfoVm> playingGroup;
    /** 视频是否第一次播放*/
    int firstPlay= 1;
    /**
     * Starts the clicked item and records what the heartbeat and completion logic read later.
     * episodeIndex is the clicked position and playingGroup the group on screen, so browsing
     * afterwards does not change what plays next. Items with a null model are ignored.
     */
    @Override
    public void onItemClick(ReviewInfoVm item, int position) {
        if(item.getModel()==null) return;
        episodeIndex = position;
        playingGroup = reviewGroups.get(groupIndex);
        videoView.attachPlayerAndPlay(item.getModel().getSourceUrl());
        // firstPlay is set back to 1 after play starts. So the immediate heartbeat below and the
        // first interval tick both send 1, unless a successful onPlayUrlResult clears it first;
        // the tick then clears it.
        firstPlay = 1;
        sourceUrl = item.getModel().getSourceUrl();
        demandId = item.getModel().getVideoId();
        sourceId = item.getModel().getId();
        // 视频第一次播放,要上报一次心跳
        presenter.sendHeartBeat(demandId,(int)(videoView.getCurrentPosition()/1000), sourceUrl, firstPlay,sourceId);
        Logger.info(TAG, "accept PlayActivity demandId: " + demandId+",url:"+sourceUrl+",sourceId:"+sourceId);
        // Every FairyApplication.timeZoneOffset seconds a heartbeat is sent with the position at
        // that moment, and firstPlay is cleared. The previous item's interval is disposed here,
        // the last one in onDestroy.
        if(delayDisposable!=null) delayDisposable.dispose();
        // Ticks are observed on the ApiSchedulerHolder scheduler. They read demandId, sourceUrl,
        // sourceId and firstPlay at tick time, not at subscription time.
        delayDisposable = Observable.interval(FairyApplication.timeZoneOffset,TimeUnit.SECONDS)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long sss) throws Exception {
                Logger.info(TAG,"accept PlayActivity demandId: " + demandId+",url:"+sourceUrl+",sourceId:"+sourceId);
                // 延时后再上报播放心跳
                presenter.sendHeartBeat(demandId,(int)(videoView.getCurrentPosition()/1000), sourceUrl, firstPlay, sourceId);
                firstPlay = 0;
            }
        });
        // Hiding the panel leaves the video in view and enables left/right seeking in onKeyDown.
        dialogRl.setVisibility(View.GONE);
    }


    /** 影片id,上报播放心跳时需要*/
    int demandId;
    /** 影片url,上报播放心跳时需要*/
    String sourceUrl;
    /** 影片详情id,上报播放心跳时需要*/
    int sourceId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Left seeks backward and consumes the key only when the player is fullscreen and the
            // panel is GONE. Otherwise default handling lets the key move focus in the lists.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // 快退
                if(videoView.isFullscreen()) {
                    if(dialogRl.getVisibility()==View.GONE) {
                        videoView.seekBackward();
                        return true;
                    }else{
                        return super.onKeyDown(keyCode, event);
                    }
                }else{
                    return super.onKeyDown(keyCode, event);
                }
            // Center and Enter are always consumed. They hide the panel when it is visible and
            // otherwise do nothing.
            case KeyEvent.KEYCODE_DPAD_CENTER :
            case KeyEvent.KEYCODE_ENTER :
                Logger.info("jdoe","onKeyDown 11111");
                if(dialogRl.getVisibility()==View.VISIBLE){
                    // 弹框
                    dialogRl.setVisibility(View.GONE);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 快进
                if(videoView.isFullscreen()) {
                    if(dialogRl.getVisibility()==View.GONE) {
                        videoView.seekForward();
                        return true;
                    }else{
                        return super.onKeyDown(keyCode, event);
                    }
                }else{
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 松开左右键后按进度条位置跳转
                if(videoView.isFullscreen()) {
                    if(dialogRl.getVisibility() == View.GONE) {
                        seekToSeekBarProgress();
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onVideoPlaying() {
        Logger.info(TAG, "onVideoPlaying");
    }

    @Override
    public void onVideoError(Throwable t) {
        // A player error shows its message and goes through onBackPressed. That pauses playback
        // and shows the panel, or runs default back handling if the panel is already visible.
        Logger.info(TAG, "onVideoError");
        showToast(t.getMessage());
        this.onBackPressed();
    }

    @Override
    public void onVideoCompleted() {
        Logger.info(TAG, "onVideoCompleted");
        // Completion can come from the player and also from checkRemainingTime on every update
        // near the end. The flag, cleared again in onVideoPrepared and onVideoPreparing, lets only
        // the first call per item through.
        if(videoCompleted)return;
        videoCompleted = true;
        Logger.info(TAG, "onVideoCompleted");
        // After the last item of playingGroup the screen finishes. Otherwise the following item
        // plays, for example item 3 after item 2.
        if (episodeIndex >= playingGroup.size() - 1) {
            this.finish();
        } else {
            List<ReviewInfoVm> group = playingGroup;
            onItemClick(group.get(++episodeIndex), episodeIndex);
            // onItemClick sets playingGroup to the group on screen, so the saved group is put
            // back. If the user browsed to another group meanwhile, auto-play stays in the group
            // that was playing.
            playingGroup = group;
        }
    }

    @Override
    public void onVideoPaused() {
        Logger.info(TAG, "onVideoPaused");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A video paused by onPause is restarted with the stored sourceUrl when the screen comes
        // back.
        if(videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.restart(sourceUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here puts the player in the paused state that onResume checks for.
        videoView.pause();
    }

    @Override
    public void onVideoPrepared() {
        // A new item reaching preparing or prepared clears videoCompleted, so its own completion
        // will be handled.
        videoCompleted = false;
        Logger.info(TAG, "onVideoPrepared");
    }

    @Override
    public void onVideoPreparing() {
        videoCompleted = false;
        Logger.info(TAG, "onVideoPreparing");
    }

    @Override
    public void onVideoSeeking() {
        Logger.info(TAG, "onVideoSeeking");
    }

    @Override
    public void onVideoStopped() {
        Logger.info(TAG, "onVideoStopped");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int maxProgress = seekBar.getMax();
        // Before the duration is known the max can be 0; it becomes 1 to avoid dividing by zero.
        if (maxProgress == 0) {
            maxProgress = 1;
        }
        // Maps progress onto 0 to 1680. The long cast keeps progress * 1680 from overflowing int
        // past about 1,278,000 ms. For example, progress 1,800,000 of max 3,600,000 gives 840, and
        // the bubble's left margin becomes 847.
        int marginLeft = (int) ((long) progress * 1680 / maxProgress);
        ScreenAdapter.getInstance().adaptLayout(currentPosRl, 120, 68,
                7 + marginLeft, 0,
                0, 84);
        if (positionDate == null) {
            positionDate = new Date();
        }
        if (positionFormat == null) {
            positionFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // UTC keeps the zone offset out of the minutes, so a progress of 95,000 ms shows as
            // 01:35.
            positionFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        positionDate.setTime(progress);
        Logger.info(TAG, "onProgressChanged currentPosTv:" + positionFormat.format(positionDate) + ",progress:" + progress);
        currentPosTv.setText(positionFormat.format(positionDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // to avoid list view take intercept this event;
        ViewParent parent = rootLayout.getParent();
        // Walks every ancestor of rootLayout up to the top, not just the direct parent, so none of
        // them can take over the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    /**
     * 拖动完成
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekToSeekBarProgress();
    }

    /**
     * Seek bar progress is in milliseconds, because onSeekBarReady sets its max to the duration,
     * so it passes straight to seekTo. Runs on drag release and on left/right key release.
     */
    public void seekToSeekBarProgress() {
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
    }

    /** 上面没文字了*/
    @Override
    public void changeUiToFullscreenPlayingClear() {
        Logger.info(TAG, "changeUiToFullscreenPlayingClear");
        // The clear playing state hides every control, including the loading view.
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToFullscreenPlayingShow() {
        Logger.info(TAG, "changeUiToFullscreenPlayingShow");
        playStatusIv.setImageResource(R.drawable.ic_pause);
        playStatusIv.setVisibility(View.VISIBLE);
        playStatusTv.setVisibility(View.VISIBLE);
        // The seek bar, position bubble and duration appear only once currentPosTv has text.
        // onProgressChanged first sets it from onSeekBarReady, so they stay hidden until then.
        if(!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosRl.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToFullscreenPrepared() {
        // The prepared and preparing layouts are identical: only the loading view shows.
        Logger.info(TAG, "changeUiToFullscreenPrepared");
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenPreparing() {
        Logger.info(TAG, "changeUiToFullscreenPreparing");
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenSeekingClear() {
        Logger.info(TAG, "changeUiToFullscreenSeekingClear");
        // Like preparing, only the loading view shows.
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosRl.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenSeekingShow() {
        Logger.info(TAG, "changeUiToFullscreenSeekingShow");
        playStatusIv.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        // Unlike the clear seeking state, the bar shows next to the loading view, under the same
        // currentPosTv rule.
        if(!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosRl.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenPaused() {
        Logger.info(TAG, "changeUiToFullscreenPaused");
        // Shows the play icon in place of the pause icon used in the playing state.
        playStatusIv.setImageResource(R.drawable.ic_play);
        playStatusIv.setVisibility(View.VISIBLE);
        playStatusTv.setText(pauseText);
        playStatusTv.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosRl.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSeekBarReady(int scale) {
        Logger.info(TAG, "updateControllerUi");
        // The end check runs on each update before the bar is refreshed, so completion at under
        // 1,000 ms remaining can fire from here.
        checkRemainingTime();
        seekBar.setMax((int) videoView.getDuration());
        seekBar.setProgress((int)videoView.getCurrentPosition());
        // Called directly because setProgress notifies listeners only when the value changes, and
        // the bubble label must be set on every update.
        onProgressChanged(seekBar, (int)videoView.getCurrentPosition(), false);
        // scale becomes the step the bar moves per key press.
        seekBar.setKeyProgressIncrement(scale);
        durationTv.setText(formatTime(videoView.getDuration()));
    }

    /**
     * 剩余19~20秒时提示即将结束或播放下一个,剩余不足1秒时按播放完成处理
     */
    private void checkRemainingTime() {
        // For example, a duration of 600,000 and a position of 580,500 leave 19,500 ms, which
        // falls inside the hint window.
        long mRemainingTime = videoView.getDuration() - videoView.getCurrentPosition();
        Logger.info(TAG,"validateTime :"+mRemainingTime);
        // Both bounds are in milliseconds, so the hint shows on each update while 19000 to 20000
        // ms remain. The end hint is used when the playing item is the last in its group.
        if(Math.abs(videoView.getDuration() - videoView.getCurrentPosition()) <= 20 *1000
                && Math.abs(videoView.getDuration() - videoView.getCurrentPosition()) >= 19* 1000){
            currentPosTv.setText("");
            // 显示结束或下一个的提示
            if(episodeIndex >= playingGroup.size() -1){
                ExitHintToast hintToast = new ExitHintToast(this, getApplicationContext().getString(R.string.play_activity_end));
                hintToast.show();
            }else{
                ExitHintToast hintToast = new ExitHintToast(this, getApplicationContext().getString(R.string.play_activity_next));
                hintToast.show();
            }
        }
        // 剩余不足1秒时视为播放完成
        if(mRemainingTime<= 1* 1000){
            // A negative remaining time, with the position past the duration, also counts as
            // completion. The videoCompleted guard keeps repeated updates from playing several
            // items.
            onVideoCompleted();
        }
    }
    /**
     *  快退
     */
    @Override
    public void onBackward() {
        Logger.info(TAG, "backward");
        // In the seeking-show state the normal seeking layout is used. Otherwise the backward icon
        // and label show along with the full bar.
        if(videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW){
            changeUiToFullscreenSeekingShow();
        }else{
            playStatusIv.setImageResource(R.drawable.ic_backward);
            playStatusIv.setVisibility(View.VISIBLE);
            playStatusTv.setText(getApplicationContext().getString(R.string.backword));
            playStatusTv.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            currentPosRl.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Moves only the bar, by 15,000 ms, and SeekBar clamps at 0: a progress of 10,000 becomes
        // 0. The change triggers onProgressChanged to move the bubble, and the video seeks later
        // in seekToSeekBarProgress.
        seekBar.setProgress( seekBar.getProgress() - 15 *1000);
    }

    /**
     *  快进
     */
    @Override
    public void onFastward() {
        Logger.info(TAG, "fastward");
        if(videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW){
            changeUiToFullscreenSeekingShow();
        }else{
            playStatusIv.setImageResource(R.drawable.ic_forward);
            playStatusIv.setVisibility(View.VISIBLE);
            playStatusTv.setText(getApplicationContext().getString(R.string.fastword));
            playStatusTv.setVisibility(View.VISIBLE);
            currentPosRl.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
        }
        // Same as onBackward but forward, with the bar clamping at its max, which is the duration.
        seekBar.setProgress( seekBar.getProgress() + 15 *1000);
    }

    private String formatTime(final long mss) {
        if (positionDate == null) {
            positionDate = new Date();
        }
        // Over one hour, the hour count is written in front of mm:ss with a leading 0. For
        // 5,025,000 ms the hour count is 1 and mm:ss is 23:45, giving 01:23:45.
        if(mss>1000 * 60* 60) {
            if (longTimeFormat == null) {
                longTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            positionDate.setTime(mss);
            return   "0"+mss / 1000 / 60 / 60 +  ":" + longTimeFormat.format(positionDate);
        }else {
            // Up to one hour it is plain mm:ss, using the positionFormat shared with
            // onProgressChanged.
            if (positionFormat == null) {
                positionFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                positionFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            positionDate.setTime(mss);
            return positionFormat.format(positionDate);
        }
    }
}
