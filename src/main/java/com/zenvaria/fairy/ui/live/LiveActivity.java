/*
 * Runs a full-screen live TV player. Once the presenter delivers the channel tree through
 * showColumns, it resumes the remembered channel (or the first one) on the ZuiVideoView. The user
 * can then switch channels with D-pad up/down, vertical flings, taps or typed channel numbers, and
 * switch sources with left/right or a repeated tap. The video view reports source changes through
 * onChannelChanged and player states through the VideoPlayerCallback methods; these drive the
 * loading overlay and a 6 s timer that moves on to the next source if playback has not started.
 * One lazily created ChannelDialog serves every input path, and three Disposable fields each hold
 * the latest timer of one kind, disposing the previous one when a new one starts.
 */
package com.zenvaria.fairy.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.zenvaria.bll.rxevents.ChannelDialogEvent;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.dal.entity.ChannelPageInfoEntity;
import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.dal.entity.PreviewEntity;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.control.view.ZuiImageView;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.control.view.ZuiView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.live.LiveContract.LivePresenter;
import com.zenvaria.fairy.ui.live.dialog.channel.ChannelDialog;
import com.zenvaria.fairy.ui.live.video.ZuiVideoView;
import com.zenvaria.fairy.util2.ClickThrottle;
import com.zenvaria.fairy.util2.ExitHintToast;
import com.zenvaria.fairy.util2.FastClickGuard;
import com.zenvaria.fairy.util2.NetSpeedMonitor;
import com.zenvaria.support.compat.FinalValueObserver;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.rx.EventBus;
import com.zenvaria.support.rx.SubscriptionHolder;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.lucky.lucky.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the channel dialog's switch listener, and the video view's
 * source and player-state listener. The callbacks from all of these read and write the same
 * channel, source and column fields declared below.
 */
public class LiveActivity extends BaseActivity implements LiveContract.LiveView, ChannelDialog.ChannelSwitchListener, ZuiVideoView.ChannelListener, VideoPlayerCallback {


    private static final String TAG = "LiveActivity";

    public static final String DEFAULT_VIDEO_URL = "http://n6-pl-agv.autohome.com.cn/video-19/0A33363922E51BDE/2018-02-01/D29195B7AFB304DD-300.mp4";

    LottieAnimationView loadingView;

    ZuiTextView loadingTextView;

    ZuiTextView changeChannelTextView;

    ZuiTextView changeSourceTextView;

    ZuiImageView playStatusView;

    ZuiMarqueeTextView channelTextView;

    ZuiMarqueeTextView channelNameTextView;

    View channelNameLayout;

    GonTextView numberTextView;

    ZuiVideoView videoView;

    ZuiView listView;

    /**
     * Subscription to ChannelDialogEvent on the EventBus, registered in onCreate and unregistered
     * in onDestroy with the same holder.
     */
    SubscriptionHolder<ChannelDialogEvent> channelSubscription;

    /**
     * Created on first use by whichever path needs it first (tap, key, fling, typed number or
     * onPlayStarted), then reused, so its column and channel codes are set only at creation unless
     * selectChannelByNumber updates them.
     */
    ChannelDialog channelDialog;
    /**
     * Pending auto-dismiss timer for the channel dialog; each new dismiss timer disposes the one
     * stored here first, so only the latest schedule can close the dialog.
     */
    Disposable hideDisposable;
    /**
     * Pending 6 s preparing timeout from onVideoPreparing; onVideoPlaying and onDestroy dispose it
     * so a source that starts playing is not skipped.
     */
    Disposable prepareDisposable;
    /**
     * Pending commit timer for typed channel digits; restarting it on each digit lets several
     * digits accumulate before one lookup.
     */
    Disposable numberDisposable;
    /**
     * Channel tree from the presenter; null until showColumns runs, and most input paths return
     * early while it is null.
     */
    List<ColumnsEntity> columns;

    /**
     * Text for the loading label, taken from statusTips; while it is null or empty the label is
     * hidden and network messages are ignored.
     */
    String statusText;
    /**
     * Index 0 is empty, 1 is the channel-switching text and 2 is the source-switching prefix that
     * onChannelChanged extends with "index/count".
     */
    String[] statusTips = new String[3];
    /**
     * One-based source position; it runs from 1 to sourceCount and wraps at both ends when cycling
     * sources.
     */
    int sourceIndex = 1;
    int sourceCount;
    ChannelEntity currentChannel;
    LiveSourceEntity currentSource;
    String channelNumber;

    /**
     * Remembered column and channel, read from the presenter in loadLastChannel and passed to each
     * new ChannelDialog; -1 until then.
     */
    int lastColumnId = -1;
    int lastChannelId = -1;

    @Inject
    LivePresenter presenter;

    /**
     * Receives messages from the NetSpeedMonitor started in initPresenter; only messages with what
     * 100 are used, and only while a status text is shown, appending the message object in
     * parentheses to the loading label.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && !TextUtils.isEmpty(statusText)) {
                channelNumber = msg.obj.toString();
                loadingTextView.setText(statusText + "(" + channelNumber + ")");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and attachView must run before initPresenter, because initPresenter calls
        // presenter.loadChannelTree and its result comes back through showColumns on this view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        Logger.info("zxh", "isTV：" + isTvDevice());
        createComponent().inject(this);
        presenter.attachView(this);

        // The tips are filled before initViews and initPresenter so that any player callback fired
        // during setup already finds its status text.
        statusTips[0] = "";
        statusTips[1] = getApplicationContext().getString(R.string.activity_live_change_channel_ing);
        statusTips[2] = getApplicationContext().getString(R.string.activity_live_change_source_ing);
        initViews();
        initPresenter();

        channelSubscription = EventBus.getInstance().register(ChannelDialogEvent.class);
        // A hide event schedules a 5 s dismissal of the channel dialog, replacing any pending one
        // through hideDisposable; any other event cancels the pending dismissal so the dialog
        // stays open while in use.
        channelSubscription.getProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(channelSubscription.new TrackedSubscriber<ChannelDialogEvent>() {
            @Override
            public void onItem(ChannelDialogEvent item) {
                if (item.isHide()) {
                    Observable.timer(5 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            if (hideDisposable != null) {
                                hideDisposable.dispose();
                            }
                            hideDisposable = d;

                        }

                        @Override
                        public void onCompleteCompat() {
                            Logger.info("GestureDetector", "onCompleteCompat：" + isTvDevice());
                            if (channelDialog.isShowing()) {
                                channelDialog.dismiss();
                            }

                        }
                    });

                } else {
                    if (hideDisposable != null) {
                        hideDisposable.dispose();
                    }
                }
            }
        });
        // Touch input mirrors the remote: a single tap runs onTap, and a vertical fling steps the
        // channel like D-pad up/down.
        gestureDetector = new GestureDetector(LiveActivity.this, new GestureDetector.OnGestureListener() {

            // Returning true from onDown lets the detector keep receiving the rest of the gesture;
            // without it no tap or fling would be reported.
            @Override
            public boolean onDown(MotionEvent e) {
                Logger.info("GestureDetector", "onDown：");
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Logger.info("GestureDetector", "onSingleTapUp：");
                onTap();
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                Logger.info("GestureDetector", "onScroll：");

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling needs more than 120 px of travel. Horizontal checks come first, so a
                // diagonal fling from (500,800) to (300,600) counts as a left swipe and changes
                // nothing, while (500,800) to (450,600) counts as upward and steps to the previous
                // channel.
                float beginX = e1.getX();
                float endX = e2.getX();
                float beginY = e1.getY();
                float endY = e2.getY();
                Logger.info("GestureDetector", " beginX = " + beginX + " =endX= " + endX + " =beginY= " + beginY + " =endY= " + endY);
                if (beginX - endX > 120 && (Math.abs(velocityX) > 0)) {   //左滑
                    Logger.info("GestureDetector", "左滑：");
                } else if (endX - beginX > 120 && (Math.abs(velocityX) > 0)) {    //右滑
                    Logger.info("GestureDetector", "右滑：");
                } else if (beginY - endY > 120 && (Math.abs(velocityY) > 0)) {     //上滑
                    Logger.info("GestureDetector", "上滑：");
                    if (columns == null) {
                        return false;
                    }

                    Logger.info("GestureDetector", "onKeyDown KEYCODE_DPAD_DOWN:");
                    // The first fling only opens the dialog at the remembered channel; later
                    // flings move its selection.
                    if (channelDialog == null) {
                        channelDialog = new ChannelDialog(LiveActivity.this, LiveActivity.this, columns);
                        channelDialog.setColumnCode(lastColumnId);
                        channelDialog.setChannelCode(lastChannelId);
                        channelDialog.show();
                    } else {
                        channelDialog.preChannel();
                    }
                } else if (endY - beginY > 120 && (Math.abs(velocityY) > 0)) {   //下滑
                    Logger.info("GestureDetector", "下滑：");
                    if (columns == null) {
                        return false;
                    }

                    Logger.info("GestureDetector", "onKeyDown KEYCODE_DPAD_DOWN:");
                    if (channelDialog == null) {
                        channelDialog = new ChannelDialog(LiveActivity.this, LiveActivity.this, columns);
                        channelDialog.setColumnCode(lastColumnId);
                        channelDialog.setChannelCode(lastChannelId);
                        channelDialog.show();
                    } else {
                        channelDialog.nextChannel();
                    }
                }
                return false;
            }
        });

    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Looks up every view, registers this activity as the video view's player and channel
     * listener, and applies the saved player size; the listeners must be set before any channel is
     * played so no state callback is missed.
     */
    private void initViews() {
        changeChannelTextView = (ZuiTextView) findViewById(R.id.activity_live_change_channel_tv);
        changeChannelTextView.setText(getApplicationContext().getString(R.string.activity_live_change_channel));
        changeSourceTextView = (ZuiTextView) findViewById(R.id.activity_live_change_source_tv);
        changeSourceTextView.setText(getApplicationContext().getString(R.string.activity_live_change_source));
        channelNameTextView = (ZuiMarqueeTextView) findViewById(R.id.activity_main_channel_name_tv);
        loadingView = (LottieAnimationView) findViewById(R.id.loading);
        loadingTextView = (ZuiTextView) findViewById(R.id.loading_tv);
        loadingTextView.setText(getApplicationContext().getString(R.string.activity_live_change_source_ing));
        channelTextView = (ZuiMarqueeTextView) findViewById(R.id.activity_main_channel_tv);
        channelNameLayout = findViewById(R.id.activity_main_channel_name_rl);
        numberTextView = (GonTextView) findViewById(R.id.num_tv);
        listView = (ZuiView) findViewById(R.id.lv);
        videoView = (ZuiVideoView) findViewById(R.id.vv);
        videoView.setHqVideoViewListener(this);
        videoView.setOnChannelListener(this);
        // Selecting the marquee view and letting it scroll horizontally is what makes a long
        // channel name scroll instead of being cut off.
        channelNameTextView.setSelected(true);
        channelNameTextView.setHorizontallyScrolling(true);
        playStatusView = (ZuiImageView) findViewById(R.id.view_fullscreen_video_play_status_iv);
        adjustPlayerSize();
    }

    private void initPresenter() {
        // The monitor receives messageHandler, so its messages update the loading label as long as
        // a status text is set.
        NetSpeedMonitor monitor = new NetSpeedMonitor(this, messageHandler);
        monitor.start();
        presenter.loadChannelTree(getApplicationContext());
    }


    @Override
    protected void onDestroy() {
        // Unregisters first, stops the heartbeat, and disposes the preparing timeout before
        // release, so a pending timeout cannot call playSourceAt on a released player.
        EventBus.getInstance().unregister(ChannelDialogEvent.class, channelSubscription);
        videoView.stopHeartBeat();
        if (prepareDisposable != null) {
            prepareDisposable.dispose();
            prepareDisposable = null;
        }
        videoView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a player that was paused in onPause is resumed; other states, such as still
        // preparing, are left to the player.
        if (videoView != null && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.play();
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Toggles the channel dialog, opening it with a 5 s auto-dismiss that clears any half-typed
     * number. Independently of the toggle, a repeated tap on the list view advances to the next
     * source, wrapping from sourceCount back to 1, e.g. 3 of 3 becomes 1.
     */
    public void onTap() {
        Logger.info("zxh", "onClick sourceIndex:" + sourceIndex + ",sourceNum:" + sourceCount);
        if (columns == null) {
            return;
        }
        if (channelDialog == null) {
            channelDialog = new ChannelDialog(this, this, columns);
            channelDialog.setColumnCode(lastColumnId);
            channelDialog.setChannelCode(lastChannelId);
        }

        if (channelDialog.isShowing()) {
            channelDialog.dismiss();
        } else {
            channelDialog.show();
            Logger.info("GestureDetector", "leftTouchView：");
            if (numberDisposable != null) {
                numberDisposable.dispose();
            }
            numberTextView.setText("");
            Observable.timer(5 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    if (hideDisposable != null) {
                        hideDisposable.dispose();
                    }
                    hideDisposable = d;
                }

                @Override
                public void onCompleteCompat() {
                    if (channelDialog.isShowing()) {
                        channelDialog.dismiss();
                    }
                }
            });
        }
        // This check runs on every tap, including the one that just opened or closed the dialog;
        // FastClickGuard then limits how often the source can change.
        if (ClickThrottle.isRepeatClick(this, listView)) {//双击切换线路
            Logger.info("zxh", "  isFastDoubleClick:");
            if (FastClickGuard.isFastClick()) {
                return;
            }
            if (sourceIndex == sourceCount) {
                sourceIndex = 1;
            } else {
                sourceIndex++;
            }
            videoView.playSourceAt(sourceIndex);
        }
    }

    @Override
    public void onChannelSwitched(ChannelEntity entity, boolean reset) {
        Logger.info("zxh", "channelDialogClick  ChannelEntity:" + entity);
        statusText = statusTips[1];
        sourceIndex = 1;
        currentChannel = entity;
        if (reset) {
            presenter.setLastChannelId(-1);
        } else {
            presenter.setLastChannelId(currentChannel.getId());
        }
        videoView.playChannelById(currentChannel.getId());
    }

    /**
     * Reads the saved "playerSize" preference: 1 gives a 1440-wide player, while 0 or any other
     * value gives 1920. The height is always 1080 in design units, and both sizes are scaled by
     * ScreenAdapter.scaleWidth. If the view has no layout params yet, new RelativeLayout params
     * are created first.
     */
    public void adjustPlayerSize() {
        int size = MmkvPrefs.getInstance().getIntOrZero("playerSize");
        int width = 1920;
        if (size != 0) {
            if (size == 1) {
                width = 1440;
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(width), ScreenAdapter.getInstance().scaleWidth(1080));
            layoutParams.addRule(RelativeLayout.RIGHT_OF);
        }
        layoutParams.width = ScreenAdapter.getInstance().scaleWidth(width);
        layoutParams.height = ScreenAdapter.getInstance().scaleWidth(1080);
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    @Override
    public void onVideoError(Throwable e) {
        Logger.info("LiveActivity", "onVideoError:" + e.getMessage());
    }

    @Override
    public void onVideoCompleted() {
        Logger.info("LiveActivity", "onVideoCompleted :" + videoView.getVideoUrl());
    }

    @Override
    public void onVideoPaused() {
        Logger.info("LiveActivity", "onVideoPaused :" + videoView.getVideoUrl());
    }

    /**
     * Playback has started, so the preparing timeout is cancelled and the loading overlay hidden;
     * the channel name banner stays for 5 more seconds. That timer is not stored and cannot be
     * cancelled.
     */
    @Override
    public void onVideoPlaying() {
        if (prepareDisposable != null) {
            prepareDisposable.dispose();
        }
        loadingView.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.GONE);
        channelTextView.setVisibility(View.GONE);
        Observable.timer(5, TimeUnit.SECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
            @Override
            public void onCompleteCompat() {
                channelNameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSubscribeCompat(Disposable d) {

            }
        });
        Logger.info("LiveActivity", "onVideoPlaying :" + videoView.getVideoUrl());
    }

    @Override
    public void onVideoPrepared() {
        loadingView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(statusText)) {
            loadingTextView.setText(statusText);
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }
        channelTextView.setVisibility(View.VISIBLE);
        Logger.info("LiveActivity", "onVideoPrepared :" + videoView.getVideoUrl());
    }

    @Override
    public void onVideoPreparing() {
        Observable.timer(6 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                if (prepareDisposable != null) {
                    prepareDisposable.dispose();
                    prepareDisposable = null;
                }
                prepareDisposable = d;

            }

            @Override
            public void onCompleteCompat() {
                // The fast-click guard shares its throttle with the user's source keys, so a
                // timeout right after a manual switch is dropped.
                Logger.info("LiveActivity", "onVideoPreparing next");
                if (videoView == null) {
                    return;
                }
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                if (sourceIndex == sourceCount) {
                    sourceIndex = 1;
                } else {
                    sourceIndex++;
                }
                videoView.playSourceAt(sourceIndex);
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(statusText)) {
            loadingTextView.setText(statusText);
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }
        channelTextView.setVisibility(View.VISIBLE);
        channelNameLayout.setVisibility(View.VISIBLE);
        if (currentChannel != null) {
            channelNameTextView.setText(currentChannel.getSort() + " " + currentChannel.getChannelName());
        }
        Logger.info("LiveActivity", "onVideoPreparing :" + videoView.getVideoUrl());
    }

    @Override
    public void onVideoSeeking() {
        Logger.info("LiveActivity", "onVideoSeeking :" + videoView.getVideoUrl());
    }

    @Override
    public void onVideoStopped() {
        Logger.info("LiveActivity", "onVideoStopped :" + videoView.getVideoUrl());
    }

    @Override
    public void showColumns(List<ColumnsEntity> columns) {
        Logger.info("LiveActivity", "onVideoSeeking :" + videoView.getVideoUrl());
        this.columns = columns;
        loadLastChannel();
        Intent intent = getIntent();
        RecommendVideo recommendVideo = (RecommendVideo) intent.getSerializableExtra("recommend_video");
        Logger.info("AppLinkActivity", "直播传递的数据==== " + JSON.toJSONString(recommendVideo));
        if (recommendVideo != null) {
            int chanNum = recommendVideo.getSort();
            if (chanNum > 0) {
                numberTextView.setText("" + chanNum);
                selectChannelByNumber();
            }
        }
    }

    /**
     * When the stored column id is 0 or more, the stored channel starts playing immediately and is
     * then looked up by column id and channel id to set currentChannel. A negative id, or a lookup
     * that finds nothing, falls back to the first channel of the first column, which is saved and
     * played. The fallback requires a non-empty first column.
     */
    private void loadLastChannel() {
        lastColumnId = presenter.getLastColumnId();
        lastChannelId = presenter.getLastChannelId();
        Logger.info("xrequest", "getLastChannel requestGetLastColunmId:" + lastColumnId + "，requestGetLastChannelId:" + lastChannelId);

        if (lastColumnId >= 0) {
            videoView.playChannelById(lastChannelId);
            boolean found = false;
            // The inner break only leaves the channel loop, so the found flag is needed to stop
            // the column loop as well.
            for (int t = 0; columns.size() > t; t++) {
                if (columns.get(t).getId() == lastColumnId) {
                    for (int k = 0; columns.get(t).getTreeList().size() > k; k++) {
                        List<ChannelEntity> tempList = columns.get(t).getTreeList();
                        if (tempList.get(k).getId() == lastChannelId) {
                            currentChannel = tempList.get(k);
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    break;
                }
            }
        } else {
            lastColumnId = 0;
            lastChannelId = 0;
            currentChannel = columns.get(0).getTreeList().get(0);
            presenter.setLastChannelId(currentChannel.getId());
            videoView.playChannelById(currentChannel.getId());
            Logger.info("zxh", "onRequestChannelList  ChannelEntity:" + currentChannel);
        }
        if (currentChannel == null) {
            lastColumnId = 0;
            lastChannelId = 0;
            currentChannel = columns.get(0).getTreeList().get(0);
            presenter.setLastChannelId(currentChannel.getId());
            videoView.playChannelById(currentChannel.getId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (4 == keyCode) {
            onBackPressed();
            return true;
        }

        Logger.info("zxh", "onKeyDown sourceIndex:" + sourceIndex + ",sourceNum:" + sourceCount);
        // The menu key appends a "9" to the typed number and commits it after 6 s instead of the 1
        // s used for digit keys.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            numberTextView.setText(numberTextView.getText() + "9");
            Observable.timer(6 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    if (numberDisposable != null) {
                        numberDisposable.dispose();
                    }
                    numberDisposable = d;

                }

                @Override
                public void onCompleteCompat() {
                    selectChannelByNumber();
                }
            });
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Enter or center toggles the channel dialog; opening it drops any half-typed number
            // and schedules an 8 s auto-dismiss that replaces any pending one.
            Logger.info("GestureDetector", "onKeyDown KEYCODE_DPAD_CENTER:");
            if (columns != null) {
                if (channelDialog == null) {
                    channelDialog = new ChannelDialog(this, this, columns);
                    channelDialog.setColumnCode(lastColumnId);
                    channelDialog.setChannelCode(lastChannelId);
                }
                if (channelDialog.isShowing()) {
                    channelDialog.dismiss();
                } else {
                    channelDialog.show();
                    if (numberDisposable != null) {
                        numberDisposable.dispose();
                    }
                    numberTextView.setText("");
                    Observable.timer(8 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            if (hideDisposable != null) {
                                hideDisposable.dispose();
                            }
                            hideDisposable = d;
                        }

                        @Override
                        public void onCompleteCompat() {
                            if (channelDialog.isShowing()) {
                                channelDialog.dismiss();
                            }
                        }
                    });
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left steps back one source, wrapping from 1 to sourceCount (1 of 3 becomes 3); right
            // steps forward, wrapping to 1. Both are throttled by FastClickGuard.
            if (!FastClickGuard.isFastClick()) {
                if (sourceIndex == 1) {
                    sourceIndex = sourceCount;
                } else {
                    sourceIndex--;
                }
                videoView.playSourceAt(sourceIndex);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!FastClickGuard.isFastClick()) {
                if (sourceIndex == sourceCount) {
                    sourceIndex = 1;
                } else {
                    sourceIndex++;
                }
                videoView.playSourceAt(sourceIndex);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // The first up or down press only opens the dialog at the remembered channel; later
            // presses move its selection to the previous or next channel. Only the up path calls
            // loadChannelList before showing the dialog.
            if (!FastClickGuard.isFastClick() && columns != null) {
                Logger.info("GestureDetector", "onKeyDown KEYCODE_DPAD_UP:");
                if (channelDialog == null) {
                    channelDialog = new ChannelDialog(this, this, columns);
                    channelDialog.setColumnCode(lastColumnId);
                    channelDialog.setChannelCode(lastChannelId);
                    channelDialog.loadChannelList();
                    channelDialog.show();
                } else {
                    channelDialog.preChannel();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!FastClickGuard.isFastClick() && columns != null) {
                Logger.info("GestureDetector", "onKeyDown KEYCODE_DPAD_DOWN:");
                if (channelDialog == null) {
                    channelDialog = new ChannelDialog(this, this, columns);
                    channelDialog.setColumnCode(lastColumnId);
                    channelDialog.setChannelCode(lastChannelId);
                    channelDialog.show();
                } else {
                    channelDialog.nextChannel();
                }
            }
        }

        // Each digit key appends its digit and restarts the shared 1 s commit timer, so digits
        // typed less than a second apart form one number: 1 then 2 gives "12", looked up once
        // about a second after the 2.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                numberTextView.setText(numberTextView.getText() + "0");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                Logger.info("zxh", "KEYCODE：0");
                break;
            case KeyEvent.KEYCODE_1:
                Logger.info("zxh", "KEYCODE：1");
                numberTextView.setText(numberTextView.getText() + "1");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_2:
                Logger.info("zxh", "KEYCODE：2");
                numberTextView.setText(numberTextView.getText() + "2");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;
                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_3:
                Logger.info("zxh", "KEYCODE：3");
                numberTextView.setText(numberTextView.getText() + "3");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_4:
                Logger.info("zxh", "KEYCODE：4");
                numberTextView.setText(numberTextView.getText() + "4");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_5:
                Logger.info("zxh", "KEYCODE：5");
                numberTextView.setText(numberTextView.getText() + "5");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_6:
                Logger.info("zxh", "KEYCODE：6");
                numberTextView.setText(numberTextView.getText() + "6");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_7:
                Logger.info("zxh", "KEYCODE：7");
                numberTextView.setText(numberTextView.getText() + "7");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_8:
                Logger.info("zxh", "KEYCODE：8");
                numberTextView.setText(numberTextView.getText() + "8");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
            case KeyEvent.KEYCODE_9:
                Logger.info("zxh", "KEYCODE：9");
                numberTextView.setText(numberTextView.getText() + "9");
                Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        if (numberDisposable != null) {
                            numberDisposable.dispose();
                        }
                        numberDisposable = d;

                    }

                    @Override
                    public void onCompleteCompat() {
                        selectChannelByNumber();
                    }
                });
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up the typed number in the first column only, comparing it with each channel's sort as
     * a string. The typed text is cleared whether or not a channel matches. Until columns are
     * loaded it only clears the typed text.
     */
    private void selectChannelByNumber() {
        if (columns == null) {
            numberTextView.setText("");
            return;
        }
        boolean found = false;
        for (int k = 0; columns.get(0).getTreeList().size() > k; k++) {
            List<ChannelEntity> tempList = columns.get(0).getTreeList();
            // The typed text is compared with the channel's sort number as a string, so "012" does
            // not match sort 12.
            if (("" + tempList.get(k).getSort()).trim().equals(numberTextView.getText().toString().trim())) {
                lastColumnId = 0;
                currentChannel = columns.get(0).getTreeList().get(k);
                lastChannelId = currentChannel.getId();
                presenter.setLastChannelId(currentChannel.getId());
                videoView.playChannelById(currentChannel.getId());
                if (channelDialog == null) {
                    channelDialog = new ChannelDialog(this, this, columns);
                    channelDialog.setColumnCode(lastColumnId);
                    channelDialog.setChannelCode(lastChannelId);
                }
                channelDialog.loadChannelList();
                channelDialog.setChannelIndex(k);
                if (channelDialog != null) {
                    channelDialog.setColumnCode(lastColumnId);
                    channelDialog.setChannelCode(lastChannelId);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            showToast(getApplicationContext().getString(R.string.noavailable));
        }
        numberTextView.setText("");
    }


    @Override
    public void onChannelChanged(int sourceNum, int sourceIndex) {
        Logger.info("zxh", "onNetChannelDataRefresh sourceIndex:" + sourceIndex + ",sourceNum:" + sourceNum);
        this.sourceIndex = sourceIndex;
        this.sourceCount = sourceNum;
        statusText = statusTips[2] + sourceIndex + "/" + sourceCount;

        if (currentChannel != null) {
            channelTextView.setText(getApplicationContext().getResources().getString(R.string.activity_live_road) + sourceIndex + "/" + sourceCount + "  " + currentChannel.getChannelName());
        }
    }

    @Override
    public void showChannelInfo(ChannelPageInfoEntity channelInfo) {
    }

    @Override
    public void onPlayStarted() {
        Logger.info("GestureDetector", "onInit====:");
        if (channelDialog == null) {
            channelDialog = new ChannelDialog(this, this, columns);
            channelDialog.setColumnCode(lastColumnId);
            channelDialog.setChannelCode(lastChannelId);
            channelDialog.show();
            Observable.timer(5 * 1000, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    if (hideDisposable != null) {
                        hideDisposable.dispose();
                    }
                    hideDisposable = d;

                }

                @Override
                public void onCompleteCompat() {
                    if (channelDialog != null) {
                        channelDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void showPlaybackInfo(ChannelPageInfoEntity channelInfo) {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void showPreviews(List<PreviewEntity> previews) {

    }

    @Override
    public void showFavoriteState(int id, boolean isFavorite) {

    }
    /**
     * Time of the last Back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - lastBackTime) > 2000) {
            new ExitHintToast(LiveActivity.this, getApplicationContext().getString(R.string.press_again_exit)).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLiveSources(List<LiveSourceEntity> sources) {

    }

    @Override
    public void onMenuKey() {

    }
}
