/*
 * Runs the home screen. It picks a TV or phone layout and has the injected presenter load the
 * movie row, type row, tips, membership time and update prompt, showing each result through the
 * MainView callbacks. Loading movies in turn loads the recommended list, which creates or
 * refreshes home-screen channels in the TV provider and may open a recommended video passed in the
 * launch intent. A half-hour alarm starts MyIntentService, whose RefreshEvent comes back through
 * EventBus and reloads the recommended list. Play sources fetched for a recommended video return
 * in onPlaySourcesReady and open the player at the stored resume position.
 */
package com.zenvaria.fairy.ui.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.forcetech.android.ForceTV;
import com.google.gson.Gson;
import com.zenvaria.bll.util.net.NetworkHelper;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.dal.entity.MovieTypeInfoEntity;
import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.P2pProxy;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.control.view.ZuiHorizontalRecyclerView;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.base.view.FocusTabTitle;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.dialog.ExitDialog;
import com.zenvaria.fairy.ui.dialog.UpdateDialog;
import com.zenvaria.fairy.ui.history.HistoryActivity;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncChannelJobService;
import com.zenvaria.fairy.ui.homechannel.recommend.SyncProgramsJobService;
import com.zenvaria.fairy.ui.homechannel.recommend.TvUtil;
import com.zenvaria.fairy.ui.homechannel.recommend.model.Subscription;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.main.adapter.MainTypeAdapter;
import com.zenvaria.fairy.ui.movie.MovieAdapter;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util2.DingTalkNotifier;
import com.zenvaria.support.compat.FinalValueObserver;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnFocusChangeListener, MovieAdapter.MovieListener, MainContract.MainView {
    @BindView(R.id.activity_main_tab_search_tv)
    FocusTabTitle searchTitle;
    @BindView(R.id.activity_main_tab_collect_tv)
    FocusTabTitle collectTitle;
    @BindView(R.id.activity_main_tab_his_tv)
    FocusTabTitle historyTitle;
    @BindView(R.id.activity_main_tab_setting_tv)
    FocusTabTitle settingTitle;
    @BindView(R.id.root)
    RelativeLayout rootView;
    @BindView(R.id.activity_main_tab_logout_tv)
    FocusTabTitle logTitle;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.activity_main_tab_time_tv)
    GonTextView timeTv;

    @BindView(R.id.activity_main_tip_tv)
    ZuiMarqueeTextView tipsFtv;
    @BindView(R.id.activity_main_tip_ll)
    View tipsRl;

    @BindView(R.id.activity_main_mac_tv)
    GonTextView macTv;
    /**
     * Formats the header clock as 24-hour hours and minutes, e.g. a quarter past two in the
     * afternoon shows 14:15.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    @BindView(R.id.activity_main_last_day_tv)
    GonTextView lastDayTv;

    @BindView(R.id.typeRv)
    ZuiHorizontalRecyclerView typeRv;

    /**
     * Null until createComponent().inject(this) runs in onCreate; every presenter call below
     * relies on that having happened first.
     */
    @Inject
    MainPresenter presenter;
    MainTypeAdapter typeAdapter;
    MovieAdapter movieAdapter;
    /**
     * Recommended video waiting to be opened; it is read from the launch or new intent and dropped
     * once it has been handled.
     */
    private RecommendVideo recommendVideo;

    /**
     * Request code for LiveActivity; onActivityResult acts only on results carrying it.
     */
    public static final int  LIVE_REQUEST_CODE = 4096;

    /**
     * Re-reads the recommended video from the newly delivered intent, so a launch that reaches an
     * existing instance can still open it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.info("recommend_video", "recommend_video ===onNewIntent   =:");

        ScreenAdapter.getInstance().setupMetrics(getResources().getDisplayMetrics());
        recommendVideo = null;
        recommendVideo = (RecommendVideo) intent.getSerializableExtra("recommend_video");
        checkRecommendedVideo();
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        ScreenAdapter.getInstance().setupMetrics(getResources().getDisplayMetrics());
        Logger.info("recommend_video", "recommend_video ===onRestart   =:");
        super.onRestart();
    }

    /**
     * Sends the device report on every resume, not just on the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DingTalkNotifier.getInstance().reportDeviceInfo();
    }

    /**
     * A successful return from the live screen clears fromHome, so checkRecommendedVideo does not
     * open the recommended video again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LIVE_REQUEST_CODE && resultCode == RESULT_OK) {
            MmkvPrefs.getInstance().putBoolean("fromHome", false);
        }
    }

    /**
     * The order matters: the presenter must be injected and attached, and the views bound, before
     * startTimers asks it to load data whose callbacks write to those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenAdapter.getInstance().setupMetrics(getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        // Non-TV devices get the phone layout; both layouts must carry every id bound in
        // MainActivity_ViewBinding, since each binding there is required.
        if (!isTvDevice()) {
            setContentView(R.layout.phone_activity_main);
        } else {
            setContentView(R.layout.activity_main);
        }
        ForceTV.a();
        EventBus.getDefault().register(this);
        createComponent().inject(this);
        presenter.attachView(this);
        // Binds the fields that setupTabs and startTimers use, so it must come before them.
        ButterKnife.bind(this);
        setupTabs();
        startTimers();

        // Stores the local IP, the MAC and the saved access token (an empty string when none is
        // stored) in the proxy's static fields.
        P2pProxy.ip = NetworkHelper.getInstance().getLocalIpAddress(FairyApplication.instance);
        P2pProxy.mac = DeviceInfo.getMacAddress2(this);

        String accessToken = MmkvPrefs.getInstance().getString("accessToken", "");

        P2pProxy.extra = accessToken;


        Logger.info("recommend_video", "recommend_video ===onCreate   =:");

    }

    /**
     * Stops the clock and unregisters from EventBus, pairing with onCreate, so no tick or
     * RefreshEvent reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        ForceTV.stop();
        if (clockDisposable != null) {
            clockDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static Disposable disposable;

    /**
     * Handle for the per-second clock subscription; disposed in onDestroy.
     */
    private Disposable clockDisposable;

    /**
     * Starts the clock, asks the presenter for the main data, records the start time in
     * milliseconds under channel_time, and schedules the refresh alarm.
     */
    private void startTimers() {
        clockDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick formats the current time afresh, so the shown minute lags a
                        // real change by at most about a second.
                        String s = timeFormat.format(new Date());
                        timeTv.setText(s);
                    }
                });
        presenter.loadMainData();


        MmkvPrefs.getInstance().putLong("channel_time", System.currentTimeMillis());
        startRefreshAlarm();
    }

    /**
     * Shows the MAC, gives each of the five tabs its icon and label, makes the movie row
     * horizontal and puts initial focus on the search tab.
     */
    private void setupTabs() {
        macTv.setText("MAC：" + DeviceInfo.getMacAddress2(this));
        searchTitle.setTabContent(R.drawable.icon_search, getApplicationContext().getString(R.string.activity_main_tab_search));

        collectTitle.setTabContent(R.drawable.icon_fav, getApplicationContext().getString(R.string.activity_main_tab_collect));
        historyTitle.setTabContent(R.drawable.icon_his, getApplicationContext().getString(R.string.activity_main_tab_history));
        settingTitle.setTabContent(R.drawable.icon_settting, getApplicationContext().getString(R.string.activity_main_tab_setting));
        logTitle.setTabContent(R.drawable.icon_ex, getApplicationContext().getString(R.string.activity_main_tab_exit));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        searchTitle.requestFocus();
    }

    /**
     * Search, settings, collect and history open screens and logout shows ExitDialog; collect and
     * history share HistoryActivity and differ only in the isHistory extra, false for collect and
     * true for history.
     */
    @OnClick({R.id.activity_main_tab_search_tv, R.id.activity_main_tab_collect_tv, R.id.activity_main_tab_his_tv, R.id.activity_main_tab_setting_tv, R.id.activity_main_tab_logout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_tab_search_tv: {
                Intent intent = new Intent(this, ListActivity.class);
                intent.putExtra("id", 1314);
                startActivity(intent);
                break;
            }
            case R.id.activity_main_tab_collect_tv: {
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("isHistory", false);
                startActivity(intent);
                break;
            }
            case R.id.activity_main_tab_his_tv: {
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("isHistory", true);
                startActivity(intent);
                break;
            }

            case R.id.activity_main_tab_setting_tv: {
                startActivity(new Intent(this, SettingActivity.class));
                break;
            }
            case R.id.activity_main_tab_logout_tv: {
                new ExitDialog(this).show();
                break;
            }
        }
        // Runs after every tab click, recording whether this is a phone; showMovies reads that
        // flag.
        FairyApplication.setIsPhone(!isTvDevice());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swaps between the focused and the normal button background for whichever view this listener
     * is registered on.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    @Override
    public void onItemLongClicked(int position, ListMovieInfoEntity model) {

    }

    @Override
    public void onItemFocused(ListMovieInfoEntity model, int type) {
    }

    @Override
    public void onTopEdgeReached() {

    }

    /**
     * Called once the presenter has the recommendations: first gives a pending recommended video
     * its chance to open, then brings the TV provider's channels in line with the subscriptions,
     * and finally schedules periodic channel syncing whichever branch ran.
     */
    @Override
    public void onRecommendedListLoaded(RecommendDataList list) {
        Logger.debug("RecommendedList", "开始加载主页推荐=====" + list.getMovies().size());

        checkRecommendedVideo();

        int numberOfChannels = TvUtil.getNumberOfChannels(getApplicationContext());
        Logger.info("SyncProgramsJobService", "main  numOfChannelsInTVProvider=: " + numberOfChannels);
        // With no channels yet, one channel is created per subscription; ChannelAddTask takes
        // exactly one subscription per execute, so each gets its own task, e.g. three
        // subscriptions start three tasks.
        if (numberOfChannels <= 0) {
            List<Subscription> subscriptions = SyncChannelJobService.initSubscription(getApplicationContext());

            if (subscriptions != null && subscriptions.size() > 0) {
                for (Subscription subscription : subscriptions) {
                    Logger.info("SyncProgramsJobService", "AddChannelTask=: "
                            + subscription.getName() + "===getRecommendVideos.size=: " + subscription.getRecommendVideos().size());
                    new ChannelAddTask(getApplicationContext()).execute(new Subscription[]{subscription});
                }
            }
        } else {

            Logger.info("SyncProgramsJobService", "main  " + "开始更新: 重新创建");
            List<Subscription> subscriptions = SyncChannelJobService.initSubscription(getApplicationContext());

            if (subscriptions != null && subscriptions.size() > 0) {
                // When channels already exist, only their programs are refreshed, through one
                // SyncProgramsTask, and only if there is at least one subscription.
                new SyncProgramsJobService.SyncProgramsTask(getApplicationContext()).execute(new Void[0]);
            }
        }

        TvUtil.scheduleSyncingChannel(this);
    }

    /**
     * Builds a fresh MovieAdapter on every call, with this activity as listener for item clicks,
     * and replaces the row's adapter. It also starts the recommended list load, which leads to
     * onRecommendedListLoaded.
     */
    @Override
    public void showMovies(List<ListMovieInfoEntity> list) {
        presenter.loadRecommendedList();

        movieAdapter = new MovieAdapter();
        movieAdapter.setListener(this);

        boolean phone = FairyApplication.getIsPhone();
        // The cast means that on non-phones the layout's rv view must be a
        // ZuiHorizontalRecyclerView; the gap of 10 is scaled by ScreenAdapter for the current
        // screen width.
        if (phone == false) {
            ((ZuiHorizontalRecyclerView)recyclerView).setHorizontalMargin(ScreenAdapter.getInstance().scaleWidth(10));
        }
        recyclerView.setAdapter(SingleItemAdapter.of(movieAdapter));

        movieAdapter.setItems(list);
        movieAdapter.refresh();

    }

    @Override
    public void showUpdateDialog(UpdateResponse responseData) {
        new UpdateDialog(this, responseData).show();
    }

    /**
     * Recreates the type row adapter with the given types, using a gap of 48 scaled for the screen
     * width.
     */
    @Override
    public void showTypes(List<MovieTypeInfoEntity> types) {
        typeAdapter = new MainTypeAdapter();
        typeRv.setAdapter(SingleItemAdapter.of(typeAdapter));
        typeRv.setHorizontalMargin(ScreenAdapter.getInstance().scaleWidth(48));

        typeAdapter.setItems(types);
        typeAdapter.refresh();
    }

    /**
     * Makes the tip bar visible and sets its text; nothing in this class hides it again.
     */
    @Override
    public void showTips(String tips) {
        tipsRl.setVisibility(View.VISIBLE);
        tipsFtv.setText(tips);

    }

    /**
     * Shows the main_vip_time_tips label, a full-width colon and the raw number, e.g. the label
     * followed by ：30 for 30.
     */
    @Override
    public void showVipTime(long time) {
        lastDayTv.setText(getApplicationContext().getString(R.string.main_vip_time_tips) + "：" + time);

    }


    /**
     * Opens the detail screen for the clicked movie, passing only its id.
     */
    @Override
    public void onItemClicked(ListMovieInfoEntity model) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("id", model.getId());
        startActivity(intent);
    }

    /**
     * Schedules MyIntentService every half hour of elapsed time, first run half an hour from now,
     * waking the device if needed; the system may shift each run because the repeat is inexact.
     */
    public void startRefreshAlarm() {

        Logger.info("saveTree", "开启闹钟  。。。");
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(this, MyIntentService.class);
        // The same request code and intent on every call, with FLAG_UPDATE_CURRENT, yield an equal
        // PendingIntent, so a repeated call replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
    }

    /**
     * Handles the alarm-driven RefreshEvent; MAIN thread mode delivers it on the UI thread
     * although MyIntentService posts it from its worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MyIntentService.RefreshEvent event) {
        Logger.info("saveTree", "收到事件  。。。");
        presenter.loadRecommendedList();


    }

    /**
     * Opens a recommended video only while the fromHome preference is true. After one second it
     * clears that preference and either opens LiveActivity (ending zero or less) or asks the
     * presenter for play sources, which return through onPlaySourcesReady.
     */
    private void checkRecommendedVideo() {

        Logger.info("recommend_video", "recommend_video ===main解析  onResume =:");


        boolean fromHome = MmkvPrefs.getInstance().getBoolean("fromHome", false);
        Logger.info("recommend_video", "recommend_video ===onStart  fromHome =:" + fromHome);

        if (fromHome == false) {
            return;
        }


        // Falls back to the extra on the intent returned by getIntent() when no video is held.
        if (recommendVideo == null) {
            recommendVideo = (RecommendVideo) getIntent().getSerializableExtra("recommend_video");
        }

        if (recommendVideo != null) {
            Logger.info("jdoe", "recommend_video   =ending:" + getIntent().getLongExtra("ending", 0) + "=====main ==" + JSON.toJSONString(recommendVideo));
            long delay = 1000;
            // The work runs in the timer's complete callback, so it reads recommendVideo as it
            // stands one second later, not as it was when scheduled.
            Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler())
                    .subscribe(new FinalValueObserver<Long>() {
                        @Override
                        public void complete() {
                            // Cleared before anything opens, so later calls from
                            // onRecommendedListLoaded or onNewIntent return early.
                            MmkvPrefs.getInstance().putBoolean("fromHome", false);

                            if (recommendVideo.getEnding() <= 0) {
                                Intent intent = new Intent(MainActivity.this.getApplicationContext(), LiveActivity.class);
                                intent.putExtra("recommend_video", recommendVideo);
                                startActivityForResult(intent,  LIVE_REQUEST_CODE);
                            } else {
                                presenter.requestPlaySources(recommendVideo.getId(), recommendVideo.getTitle());
                            }

                            // Dropped once handled; a later call returns early anyway unless
                            // fromHome is true again.
                            recommendVideo = null;
                        }

                        @Override
                        public void onSubscribed(Disposable disposable2) {
                        }
                    });
        }
    }

    @Override
    public void onPlaySourcesReady(int id, String title, List<VideoSourceEntity> list) {
        startPlayback(id, title, list);
    }

    /**
     * Opens PlayActivity with the sources as JSON, the title, and the resume position and episode
     * index saved for this id, each 0 when nothing is stored.
     */
    public void startPlayback(int id, String title, List<VideoSourceEntity> list) {

        // Keys are suffixed with the movie id, e.g. id 42 reads requestHeartBeat42 and
        // requestHeartBeatEpIndex42.
        int lastTime = MmkvPrefs.getInstance().getInt("requestHeartBeat" + id, 0);
        int epIndex = MmkvPrefs.getInstance().getInt("requestHeartBeatEpIndex" + id, 0);
        Intent intent = new Intent(this, PlayActivity.class);

        intent.putExtra("source", new Gson().toJson(list));

        // The stored position is in seconds and is sent in milliseconds, e.g. 90 becomes 90000. It
        // is used only when a positive position is stored.
        if (lastTime > 0) {
            // The 1000L factor makes the product a long, so large second counts cannot overflow
            // int.
            intent.putExtra("lasttime", lastTime * 1000L);
        } else {
            intent.putExtra("lasttime", 0L);
        }

        intent.putExtra("epIndex", epIndex);
        intent.putExtra("title", title);

        startActivity(intent);
        Logger.info("jdoe", "lastimttttte:" + lastTime + ",epIndex:" + epIndex);
    }

    /**
     * Raw AsyncTask that creates one TV provider channel off the UI thread and then, back on the
     * UI thread, asks the system to make it browsable.
     */
    private class ChannelAddTask extends AsyncTask {

        private final Context context;

        ChannelAddTask(Context context) {
            this.context = context;
        }

        /**
         * The cast works because execute is given a Subscription[], which the raw varargs
         * parameter receives as that same array.
         */
        @Override
        protected Long doInBackground(Object[] objects) {
            return createChannelInBackground((Subscription[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onChannelCreated((Long) o);
        }

        protected Long createChannelInBackground(Subscription... subscriptions) {
            List<Subscription> subscriptionArrayList = Arrays.asList(subscriptions);
            Logger.info("channel_add----", "doInBackground   .size(): " + subscriptionArrayList.size());
            // Anything other than exactly one subscription yields -1 without touching the
            // provider.
            if (subscriptionArrayList.size() != 1) {
                return -1L;
            }
            Subscription sub = subscriptionArrayList.get(0);

            long channelId = TvUtil.createChannel(context, sub);
            // The new channel id is written back onto the subscription and used to schedule
            // syncing of that channel's programs.
            sub.setChannelId(channelId);

            TvUtil.scheduleSyncingProgramsForChannel(getApplicationContext(), channelId);
            return channelId;
        }

        /**
         * Runs on the UI thread with the id from the background step, -1 included, and sends it in
         * the browsable request; request code 9001 is not acted on by onActivityResult here.
         */
        protected void onChannelCreated(Long channelId) {
            super.onPostExecute(channelId);
            Logger.info("channel_add----", "onPostExecute   .channelId: " + channelId);
            Intent intent = new Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE");
            intent.putExtra("android.media.tv.extra.CHANNEL_ID", channelId);
            try {
                startActivityForResult(intent, 9001);
            } catch (ActivityNotFoundException e) {
                // On devices with no handler for the request, the failure is only logged.
                Logger.error("channel_add Could not start activity: " + intent.getAction(), e);
            }
        }
    }

}
