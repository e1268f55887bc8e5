/*
 * Plays a list of video entries passed in as JSON, starting at a given index and optionally
 * resuming from a saved position, then advancing to the next entry when one ends. A presenter is
 * asked for a heartbeat right away and again on a repeating timer; a successful first reply
 * attaches the player and starts playback. A second timer saves the playback position and entry
 * index to MmkvPrefs every second. Player callbacks drive the visibility of the overlay controls,
 * the seek bar, end-of-video prompts and audio-track switching. Remote keys, touch swipes and the
 * seek bar feed back into the player.
 */
package com.zenvaria.fairy.ui.player;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaria.dal.entity.VideoSourceEntity;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.RxSchedulers;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.dialog.ReplayDialog;
import com.zenvaria.fairy.ui.dialog.ReplayPromptDialog;
import com.zenvaria.fairy.ui.live.video.ShortVideoView;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.compat.FinalValueObserver;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerState;
import com.zenvaria.xplayer.listener.VideoPlayerCallback;
import com.lucky.lucky.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 说明：短视频播放类
 */
public class PlayActivity extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ShortVideoView.ShortVideoListener,
        PlayerContract.PlayerView, VideoPlayerCallback {
    public static final String TAG = "PlayActivity";
    /**
     * Filled by createComponent().inject in onCreate, which must run before attachView and before
     * any heartbeat request.
     */
    @Inject
    PlayPresenter presenter;
    private ImageView playStatusImage;
    private TextView playStatusTv;
    private SeekBar seekBar;
    private TextView durationTv;
    private View loadingView;
    /**
     * Created lazily and shared by onProgressChanged, checkEndOfVideo and formatTime; both use the
     * UTC zone, so a millisecond offset prints as elapsed minutes and seconds, e.g. 125000 gives
     * 02:05.
     */
    private SimpleDateFormat timeFormat, longTimeFormat;
    /**
     * Reused Date holder for each millisecond value being formatted, so no new Date is allocated
     * per update.
     */
    private Date positionDate;
    private RelativeLayout currentPosLayout;
    private TextView currentPosTv;
    private String title;
    private GestureDetector gestureDetector;
    private GonTextView titleTv;
    /**
     * Identify the current entry; copied from videoSourceEntities[epIndex] in onCreate and again
     * each time onVideoCompleted advances. They stay 0 when no source list was passed.
     */
    int demandId, sourceId;
    /**
     * Resume position in milliseconds from the "lasttime" extra; 0 means start from the beginning.
     * It is reset to 0 when advancing to the next entry.
     */
    long lastTime;
    String sourceUrl;
    ShortVideoView videoView;
    /**
     * Repeating heartbeat subscription; it is disposed and recreated whenever the current entry
     * changes.
     */
    private Disposable requestTimer;
    RelativeLayout rootLayout;
    /**
     * 1 while the first heartbeat of an entry is pending; showHeartBeat only attaches the player
     * while it is 1, then sets it to 0.
     */
    int firstRequest = 1;
    /**
     * Once-per-second subscription that saves the local resume data; disposed in onDestroy.
     */
    private Disposable heartBeatTimer;
    /**
     * Set on the first onVideoPlaying; until then the left, right and center keys are not consumed
     * by this activity.
     */
    boolean videoPlaying;
    List<VideoSourceEntity> videoSourceEntities;
    /**
     * Position of the current entry in videoSourceEntities.
     */
    int epIndex;
    ReplayDialog dialog;
    ReplayPromptDialog endDialog;
    /**
     * Ensures the near-end replay toast in onVideoPlaying fires at most once per activity.
     */
    boolean replayPrompted;
    LinearLayout trackTipLayout;
    ZuiTextView trackTipTv;
    GonTextView trackNumTv;

    /**
     * Index of the selected audio track, wrapped into the range 0 to trackList.size() - 1 by
     * nextTrack and previousTrack.
     */
    int trackIndex = 0;
    /**
     * Becomes true once the track tip has been shown; while false, each onVideoPlaying reloads
     * track info and checks again.
     */
    boolean trackTipShown;
    /**
     * Ensures the resume dialog in onVideoPlaying is shown only once per activity.
     */
    boolean hasEnd;
    /**
     * True from the first seek-bar update inside the 8 to 10 s end window until the replay or
     * onVideoCompleted clears it.
     */
    boolean completing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Injection has to come before attachView, and attachView before the heartbeat calls
        // below, because both use presenter.
        this.createComponent().inject(this);
        this.presenter.attachView(this);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // The activity is both the player callback and the short-video listener, so every state
        // change and seek-bar update arrives through this class.
        videoView = (ShortVideoView) findViewById(R.id.K8);
        videoView.setHqVideoViewListener(this);
        videoView.setShortVideoViewListener(this);
        // initViews must run after videoView is found, because applyPlayerSize and the touch
        // listener both use it.
        initViews();
        Type type = new TypeToken<List<VideoSourceEntity>>() {
        }.getType();
        // Parses the "source" extra into the entry list. A missing extra gives null, and the
        // identifiers below then keep their defaults.
        videoSourceEntities = new Gson().fromJson(getIntent().getStringExtra("source"), type);
        epIndex = getIntent().getIntExtra("epIndex", 0);
        if (videoSourceEntities != null) {
            // epIndex is used as given, with no range check against the list size.
            demandId = videoSourceEntities.get(epIndex).getDemandId();
            sourceId = videoSourceEntities.get(epIndex).getId();
            sourceUrl = videoSourceEntities.get(epIndex).getSourceUrl();
        }
        lastTime = getIntent().getLongExtra("lasttime", 0L);
        Logger.info("zxh", "bbbbbbbbbbbblastimttttte:" + lastTime + ",epIndex:" + epIndex);
        Logger.error("PlayActivity", " demandId: " + demandId + ",url:" + sourceUrl + ",epIndex:" + epIndex + ",sourceId:" + sourceId);
        // The first request is marked with 1 so the reply can tell whether the player still has to
        // be attached.
        firstRequest = 1;
        if (requestTimer != null) {
            requestTimer.dispose();
            requestTimer = null;
        }
        // Sends the position in whole seconds; at creation the player has not started yet.
        presenter.requestHeartBeat(demandId, (int) (videoView.getCurrentPosition() / 1000), sourceUrl, firstRequest, sourceId);
        Logger.info("PlayActivity", "accept PlayActivity demandId: " + demandId + ",url:" + sourceUrl + ",epIndex:" + epIndex + ",sourceId:" + sourceId);
        // Repeats the heartbeat every FairyApplication.timeZoneOffset seconds on the main thread.
        // The first tick still sends firstRequest as it stands, then clears it.
        requestTimer = Observable.interval(FairyApplication.timeZoneOffset, TimeUnit.SECONDS).observeOn(RxSchedulers.main()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Logger.info("PlayActivity", "accept PlayActivity demandId: " + demandId + ",url:" + sourceUrl + ",epIndex:" + epIndex + ",sourceId:" + sourceId);
                presenter.requestHeartBeat(demandId, (int) (videoView.getCurrentPosition() / 1000), sourceUrl, firstRequest, sourceId);
                firstRequest = 0;
            }
        });

        // Every second, saves the position in whole seconds under "requestHeartBeat" plus
        // demandId, and the entry index under "requestHeartBeatEpIndex" plus demandId. For
        // example, demandId 42 at 75.4 s stores 75 and the current epIndex.
        heartBeatTimer = Observable.interval(1L, TimeUnit.SECONDS).observeOn(RxSchedulers.main()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // This local shadows the field of the same name; the field keeps the starting
                // resume value. Nothing is saved until at least one full second has played.
                int lastTime = (int) (videoView.getCurrentPosition() / 1000);
                if (lastTime > 0) {
                    MmkvPrefs.getInstance().putInt("requestHeartBeat" + demandId, (int) (videoView.getCurrentPosition() / 1000));
                    MmkvPrefs.getInstance().putInt("requestHeartBeatEpIndex" + demandId, epIndex);
                    Logger.info("zxh", "ccccc   lastTime:" + lastTime + "，epIndex：" + epIndex + ",,,---" + demandId);
                }
            }
        });

        // The title shown is the "title" extra followed by the selection name of the current
        // entry; it is refreshed on pause and on advance.
        title = getIntent().getStringExtra("title");
        if (videoSourceEntities != null)
            titleTv.setText(title + "  " + videoSourceEntities.get(epIndex).getSelectionName());


        // When the player config asks for it, shows a small diagnostic overlay centered at the top
        // of the root layout.
        if (PlayerManager.getInstance().getConfig().isShowPlayerInfo()) {
            TextView tv = (TextView) findViewById(R.id.player_info_tv);
            // Reuses an existing view with player_info_tv if the layout already has one, so the
            // overlay is never added twice.
            if (null == tv) {
                tv = new TextView(this);
                tv.setBackgroundColor(Color.BLACK);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(10);
                tv.setId(R.id.player_info_tv);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootLayout.addView(tv, params);
            }

            // Collects the player type and size prefs, device model, SDK level, app version,
            // display size and the config's own player info, one group per line.
            final StringBuilder builder = new StringBuilder();
            builder.append("player:" + MmkvPrefs.getInstance().getIntOrZero("playerType") + ",-----size:" + MmkvPrefs.getInstance().getIntOrZero("playerSize") + ",-----model:" + Build.MODEL + ",-------sdk:" + Build.VERSION.SDK_INT);
            builder.append("\n");
            builder.append(AppInfo.getVersionName(this) + "_---------,w:" + getResources().getDisplayMetrics().widthPixels + ",h:" + getResources().getDisplayMetrics().heightPixels);
            builder.append("\n");
            builder.append(Build.MODEL);
            builder.append("\n");
            builder.append(Build.VERSION.SDK_INT);
            builder.append("\n");
            builder.append(PlayerManager.getInstance().getConfig().getPlayerInfo());

            tv.setText(builder);

            Log.e(TAG, "播放设置. -->" + builder.toString());
        }


    }

    /**
     * Binds the overlay views, scales their text and layout through ScreenAdapter, sizes the video
     * view, and installs swipe handling on the video view.
     */
    private void initViews() {
        playStatusImage = (ImageView) findViewById(R.id.view_fullscreen_video_play_status_iv);
        playStatusImage.setOnClickListener(this);
        playStatusTv = (TextView) findViewById(R.id.view_fullscreen_video_play_status_tv);
        ScreenAdapter.getInstance().scaleText(playStatusTv, 28F);
        seekBar = (SeekBar) findViewById(R.id.view_fullscreen_video_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        durationTv = (TextView) findViewById(R.id.view_fullscreen_video_duration_tv);
        ScreenAdapter.getInstance().adaptLayout(durationTv, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 50, 0, 0, 0);
        ScreenAdapter.getInstance().scaleText(durationTv, 30F);
        currentPosLayout = (RelativeLayout) findViewById(R.id.view_fullscreen_video_current_pos_rl);
        currentPosTv = (TextView) findViewById(R.id.view_fullscreen_video_current_pos_tv);

        loadingView = findViewById(R.id.lv);
        titleTv = (GonTextView) findViewById(R.id.tv);
        trackTipLayout = (LinearLayout) findViewById(R.id.ll_track_tip);
        trackTipTv = (ZuiTextView) findViewById(R.id.tv_track_info);
        trackNumTv = (GonTextView) findViewById(R.id.num_tv);

        // Runs before any video size is known, using the saved size preference.
        applyPlayerSize();

        // Vertical swipes change the audio track: upward goes to the previous track, downward to
        // the next. Horizontal swipes are only logged.
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            // Limits each gesture to one track change from onScroll; onDown clears it at the start
            // of every touch.
            boolean handled = false;

            @Override
            public boolean onDown(MotionEvent e) {
                handled = false;
                Logger.info("GestureDetector", "onDown：");
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Logger.info("GestureDetector", "onSingleTapUp：");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Logger.info("GestureDetector", "onScroll：");
                // Distances are measured from the gesture's first down event, not from the
                // previous scroll step, so a slow drag still crosses the 260 px threshold.
                float oldX = e1.getX(), oldY = e1.getY();
                float x = e2.getX(), y = e2.getY();
                float yDistance = oldY - y;
                Logger.info("GestureDetector", "===：" + yDistance);
                // Horizontal movement is checked first, so a diagonal drag that moves more than
                // 260 px sideways never changes the track.
                if (oldX - x > 260 && Math.abs(distanceX) > 0) {
                    Logger.info("GestureDetector", "左滑：");

                } else if (x - oldX > 260 && Math.abs(distanceX) > 0) {
                    Logger.info("GestureDetector", "右滑：");

                } else if (yDistance > 260 && !handled) {
                    // yDistance is positive when the finger moved up.
                    Logger.info("GestureDetector", "上滑：");
                    handled = true;
                    previousTrack();
                    return true;
                } else if (y - oldY > 260 && !handled) {
                    Logger.info("GestureDetector", "下滑：");
                    handled = true;
                    nextTrack();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            // Same direction rules as onScroll with a 120 px threshold, but there is no handled
            // flag and the event is never reported as consumed.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float oldX = e1.getX(), oldY = e1.getY();
                float x = e2.getX(), y = e2.getY();
                if (oldX - x > 120 && Math.abs(velocityX) > 0) {
                    Logger.info("GestureDetector", "左滑：");

                } else if (x - oldX > 120 && Math.abs(velocityX) > 0) {
                    Logger.info("GestureDetector", "右滑：");

                } else if (oldY - y > 120 && Math.abs(velocityY) > 0) {
                    Logger.info("GestureDetector", "上滑：");
                    previousTrack();

                } else if (y - oldY > 120 && Math.abs(velocityY) > 0) {
                    Logger.info("GestureDetector", "下滑：");
                    nextTrack();
                }
                return false;
            }
        });

        // Every touch on the video view is consumed. Up events go to videoView.handleTouchUp
        // instead of the gesture detector; all others go to the detector.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP)
                    gestureDetector.onTouchEvent(event);
                else
                    videoView.handleTouchUp();
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Timers are disposed before the player is released, because their callbacks read the
        // player's position.
        if (null != requestTimer) requestTimer.dispose();
        if (null != heartBeatTimer) heartBeatTimer.dispose();
        videoView.stopPlayback();
        videoView.release();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts with the current sourceUrl only when onPause left the player paused; other
        // states are left untouched.
        if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.restart(sourceUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void showHeartBeat(boolean code) {
        // Handles the heartbeat result. A true result attaches the player and starts sourceUrl
        // only for the first request of an entry, so later periodic replies do not restart
        // playback.
        if (code) {
            if (firstRequest == 1) {
                Logger.info("requestHeartBeat", "attachPlayerAndPlay onRequestHeartBeat2222 " + sourceUrl);
                videoView.attachPlayerAndPlay(sourceUrl);
            }
            firstRequest = 0;
        }

        // Any false result, first or periodic, shows an error toast and closes the activity.
        if (!code) {
            showToast("something error...");
            finish();
        }
    }


    public void applyPlayerSize() {
        // Size preference with 3 as the default when none is saved.
        int playerSize = MmkvPrefs.getInstance().getInt("playerSize", 3);
        Logger.info("zxh", "播放设置 languageType 结果:" + playerSize);

        // 0 or any unknown value gives 1920x1080, 1 gives 1440x1080, and 2 uses the display's own
        // size.
        int x = 1920, y = 1080;
        if (playerSize == 0) {
            x = 1920;
            y = 1080;
        } else if (playerSize == 1) {
            x = 1440;
            y = 1080;
        } else if (playerSize == 2) {
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            x = point.x;
            y = point.y;
        }

        Logger.info("zxh", "播放设置 layoutParams 结果:x = " + x + ",y = " + y);
        // The chosen x and y are only used for params created when the view has none; they are
        // scaled through scaleWidth, including the height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(x), ScreenAdapter.getInstance().scaleWidth(y));
            layoutParams.addRule(RelativeLayout.RIGHT_OF);
        }
        // Width and height are then forced to MATCH_PARENT whatever the preference, so the view
        // always fills its parent.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    public void adjustVideoLayout() {


        // Uses the decoded video size only for params created when the view has none; as in
        // applyPlayerSize, the result is always MATCH_PARENT in both directions.
        int x = videoView.getVideoWidth(), y = videoView.getVideoHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleWidth(x), ScreenAdapter.getInstance().scaleWidth(y));
            layoutParams.addRule(RelativeLayout.RIGHT_OF);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    @Override
    public int[] onVideoSizeChanged(int[] wh) {
        Logger.info("zxh", "播放设置 exoplayer  onVideoSizeChanged 结果:x = " + wh[0] + ",y = " + wh[1]);
        adjustVideoLayout();
        return wh;
    }


    @Override
    public void onVideoPlaying() {
        // Unlocks the left, right and center key handling in onKeyDown and onKeyUp.
        videoPlaying = true;
        Logger.info("PlayActivity", "onVideoPlaying ===== " + lastTime + " ===  剩余多少 == " + Math.abs(videoView.getDuration() - lastTime));
        Logger.info("PlayActivity", "videoSourceEntities.size() ===== " + videoSourceEntities.size());
        // Single-entry case where the resume point lies within 3 s of the end, e.g. duration
        // 600000 and lastTime 598500 differ by 1500. A toast is shown and playback restarts from 0
        // after 2 s.
        if (Math.abs(videoView.getDuration() - lastTime) <= 3000 && videoSourceEntities.size() == 1 && !replayPrompted) {
            Logger.info("PlayActivity", "暂停  集数  == " + videoSourceEntities.size());
            replayPrompted = true;
            showToast(getApplicationContext().getResources().getString(R.string.play_again_replay));
            videoView.postDelayed(() -> replayFromStart(), 2000);
        } else {
            Logger.info("PlayActivity", "间隔时间大于最后3s  lasttime  == " + lastTime + "集数  == " + videoSourceEntities.size());
            // Otherwise, a non-zero resume point pauses playback once and asks whether to replay
            // from the start or continue. Because onVideoCompleted sets lastTime to 0, later
            // entries skip this dialog.
            if (lastTime > 0 && !hasEnd) {
                Logger.info("PlayActivity", "hasEnd = true");
                hasEnd = true;
                // The dialog and its listeners are built once and reused. Cancelling it resumes
                // playback just like "continue".
                if (endDialog == null) {
                    endDialog = new ReplayPromptDialog(this);
                    endDialog.setListener(new ReplayPromptDialog.ReplayPromptListener() {
                        @Override
                        public void onReplayClicked() {
                            videoView.seekTo(0L);
                            videoView.play();
                        }

                        @Override
                        public void onContinueClicked() {
                            videoView.play();
                        }
                    });
                    endDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            videoView.play();
                        }
                    });
                }
                // Pausing comes before showing the dialog, so nothing plays behind it.
                videoView.pause();
                endDialog.show();
            }
        }

        // Track info is loaded on each playing callback until a multi-track stream is found; the
        // tip then appears once and fades after 5 s.
        if (!trackTipShown) {
            videoView.loadTrackInfo();
            Logger.error(TAG, "onVideoPlaying: 显示音轨" + videoView.trackList.size());
            // With only one track the tip stays hidden, and the swipe and key handlers for tracks
            // do nothing.
            if (videoView.trackList.size() > 1) {
                trackTipShown = true;
                trackTipLayout.setVisibility(View.VISIBLE);
                trackTipTv.setText(getApplicationContext().getResources().getString(R.string.activity_play_change_track));
                trackNumTv.setText(getApplicationContext().getResources().getString(R.string.change_track_info) + trackIndex);
                hideTrackTipLater();
            } else {
                trackTipLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Used by the 2 s delayed replay in onVideoPlaying.
     */
    private void replayFromStart() {
        videoView.seekTo(0L);
        videoView.play();
    }

    private void nextTrack() {
        // Does nothing with fewer than two tracks. It steps forward and wraps around, e.g. with 3
        // tracks index 2 becomes 0. It also updates the track number label and schedules the tip
        // to hide.
        if (videoView.trackList.size() >= 2) {
            trackIndex++;
            if (trackIndex > videoView.trackList.size() - 1) {
                trackIndex = 0;
            }
            videoView.selectTrack(trackIndex);

            trackNumTv.setText(getApplicationContext().getResources().getString(R.string.change_track_info) + trackIndex);

            hideTrackTipLater();
        }
    }

    /**
     * Clears the track number and hides the tip after 5 s on the main thread. Each call starts its
     * own timer, and the subscription is not stored.
     */
    private void hideTrackTipLater() {
        Observable.timer(5000L, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.main()).subscribe(new FinalValueObserver<Long>() {
            @Override
            public void complete() {
                trackNumTv.setText("");
                trackTipLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSubscribed(Disposable disposable) {
            }
        });
    }

    private void previousTrack() {
        // Mirror of nextTrack. It steps backward and wraps from 0 to the last track, e.g. with 3
        // tracks index 0 becomes 2.
        if (videoView.trackList.size() >= 2) {
            trackIndex--;
            if (trackIndex < 0) {
                trackIndex = videoView.trackList.size() - 1;
            }
            videoView.selectTrack(trackIndex);

            trackNumTv.setText(getApplicationContext().getResources().getString(R.string.change_track_info) + trackIndex);
            hideTrackTipLater();
        }
    }

    @Override
    public void onVideoError(Throwable throwable) {
        Logger.error("PlayActivity", "onVideoError = " + throwable.getMessage());
        Logger.error("PlayActivity", "onVideoError = " + throwable.getLocalizedMessage());
        showToast(throwable.getMessage());
        finish();
    }

    /**
     * Makes onVideoCompleted act once per prepared video, even though checkEndOfVideo calls it on
     * every seek-bar update in the last 2 s. onVideoPrepared and onVideoPreparing reset it.
     */
    boolean completionHandled = false;

    @Override
    public void onVideoCompleted() {
        // Clearing this first lets the end-window toast in checkEndOfVideo fire again for the next
        // entry.
        completing = false;
        if (completionHandled) {
            return;
        }
        completionHandled = true;
        Logger.info("PlayActivity", "onVideoCompleted");
        // On the last entry the activity closes, e.g. 3 entries and epIndex 2 gives 2 >= 2.
        if (epIndex >= videoSourceEntities.size() - 1) {
            finish();
        } else {
            // Advancing switches all identifiers to the next entry. Playback of it starts only
            // when showHeartBeat gets a true reply while firstRequest is 1.
            epIndex++;
            demandId = videoSourceEntities.get(epIndex).getDemandId();
            sourceId = videoSourceEntities.get(epIndex).getId();
            sourceUrl = videoSourceEntities.get(epIndex).getSourceUrl();
            lastTime = 0;
            Logger.info("zxh", "PlayActivity demandId: " + demandId + ",url:" + sourceUrl + ",epIndex:" + epIndex + ",sourceId:" + sourceId);
            if (null != requestTimer) {
                requestTimer.dispose();
                requestTimer = null;
            }
            // Set back to 1 so the next successful reply attaches the player to the new sourceUrl.
            firstRequest = 1;
            presenter.requestHeartBeat(demandId, (int) (videoView.getCurrentPosition() / 1000), sourceUrl, firstRequest, sourceId);
            if (requestTimer == null) {
                // New periodic heartbeat for the new entry, with the same period as in onCreate.
                requestTimer = Observable.interval(FairyApplication.timeZoneOffset, TimeUnit.SECONDS).observeOn(RxSchedulers.main()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.info("PlayActivity", "accept PlayActivity demandId: " + demandId + ",url:" + sourceUrl + ",epIndex:" + epIndex + ",sourceId:" + sourceId);
                        presenter.requestHeartBeat(demandId, (int) (videoView.getCurrentPosition() / 1000), sourceUrl, firstRequest, sourceId);
                    }
                });
            }
            // Shows the new entry's selection name right away instead of waiting for a pause.
            titleTv.setText(title + "  " + videoSourceEntities.get(epIndex).getSelectionName());


        }
    }

    @Override
    public void onVideoPaused() {
        Logger.info("PlayActivity", "onVideoPaused");
    }

    @Override
    public void onVideoPrepared() {
        // Seeks to the resume point, or to 1 ms when starting fresh. Clearing completionHandled
        // allows this video's completion to be handled.
        completionHandled = false;
        Logger.info("PlayActivity", "onVideoPrepared:" + lastTime);
        if (lastTime > 0) {
            videoView.seekTo(lastTime);
        } else
            videoView.seekTo(1L);
    }

    @Override
    public void onVideoPreparing() {
        // Same resume seek as onVideoPrepared, but it targets 0 ms when starting fresh and also
        // applies the view's resize setting.
        videoView.setViewResize(videoView);
        completionHandled = false;
        Logger.info("PlayActivity", "onVideoPreparing:" + lastTime);
        if (lastTime > 0) {
            videoView.seekTo(lastTime);
        } else
            videoView.seekTo(0L);
    }


    @Override
    public void onVideoSeeking() {
        Logger.info("PlayActivity", "onVideoSeeking");
    }

    @Override
    public void onVideoStopped() {
        Logger.info("PlayActivity", "onVideoStopped");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("PlayActivity", "onKeyDown == " + keyCode);

        // Down and up always change the audio track. The other keys depend on videoPlaying and on
        // whether the view is fullscreen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                nextTrack();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                previousTrack();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Before playback starts these keys are reported as unhandled without reaching
                // super.
                if (!videoPlaying) return false;
                if (videoView.isFullscreen()) {
                    videoView.seekBackward();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!videoPlaying) return false;
                if (videoView.isFullscreen()) {
                    videoView.seekForward();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (!videoPlaying) return false;
                if (videoView.isFullscreen()) {
                    // In fullscreen, center or enter toggles between paused and playing; other
                    // player states are ignored.
                    switch (videoView.getPlayerState()) {
                        case PLAYER_STATE_PLAYING_CLEAR:
                            videoView.pause();
                            break;
                        case PLAYER_STATE_PLAYING_SHOW:
                            videoView.pause();
                            break;
                        case PLAYER_STATE_PAUSED:
                            videoView.play();
                            break;
                    }
                } else {
                    // Outside fullscreen, center or enter switches to fullscreen with square
                    // corners instead of toggling playback.
                    videoView.setRoundCorner(0f);
                    videoView.setFullscreen(true);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Releasing left or right commits the seek bar progress, moved by onBackward or
                // onFastward, to the player as a single seek.
                if (videoPlaying && videoView.isFullscreen()) seekToProgress();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Toggles play and pause like the center key, but without any fullscreen check.
        if (view.getId() == R.id.view_fullscreen_video_play_status_iv) {
            switch (videoView.getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                    videoView.pause();
                    break;
                case PLAYER_STATE_PLAYING_SHOW:
                    videoView.pause();
                    break;
                case PLAYER_STATE_PAUSED:
                    videoView.play();
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Prevents division by zero before the duration is known.
        int maxProgress = seekBar.getMax();
        if (maxProgress == 0) {
            maxProgress = 1;
        }
        // Places the position bubble along a 1680-unit track, e.g. progress 30000 of max 120000
        // gives 420 and a left margin of 427.
        int left = (int) (1680L * progress / maxProgress);
        ScreenAdapter.getInstance().adaptLayout(currentPosLayout, 120, 68, left + 7, 0, 0, 84);
        if (positionDate == null) {
            positionDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // Progress is in milliseconds because onSeekBarReady sets the max to the duration in
        // milliseconds.
        positionDate.setTime(progress);
        String dateFormat = timeFormat.format(positionDate);
        Logger.info("PlayActivity", "onProgressChanged currentPosTv:" + dateFormat + ",progress:" + progress);
        currentPosTv.setText(dateFormat);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops every ancestor from intercepting touches while the thumb is dragged, so the drag
        // is not taken over by a parent.
        ViewParent parent = rootLayout.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player seeks only once, when the drag ends, not on each progress step.
        seekToProgress();
    }

    public void seekToProgress() {
        // Works for both touch drags and key seeks, since both only move the seek bar's progress
        // first.
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
    }

    @Override
    public void changeUiToFullscreenPlayingClear() {
        Logger.info("PlayActivity", "changeUiToFullscreenPlayingClear");
        // Plain playback: every overlay control and the loading spinner are hidden.
        playStatusImage.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToFullscreenPlayingShow() {
        Logger.info("PlayActivity", "changeUiToFullscreenPlayingShow");
        playStatusImage.setImageResource(R.drawable.ic_pause);
        playStatusImage.setVisibility(View.VISIBLE);
        playStatusTv.setVisibility(View.VISIBLE);
        // The seek bar group appears only when the position text is not empty; checkEndOfVideo
        // empties it near the end, which keeps these controls hidden.
        if (!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToFullscreenPrepared() {
        Logger.info("PlayActivity", "changeUiToFullscreenPrepared");
        // Loading state before playback: controls hidden, spinner shown. The preparing and
        // seeking-clear states below use the same layout.
        playStatusImage.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenPreparing() {
        Logger.info("PlayActivity", "changeUiToFullscreenPreparing");
        playStatusImage.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenSeekingClear() {
        Logger.info("PlayActivity", "changeUiToFullscreenSeekingClear");
        playStatusImage.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationTv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenSeekingShow() {
        Logger.info("PlayActivity", "changeUiToFullscreenSeekingShow");
        playStatusImage.setVisibility(View.GONE);
        playStatusTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToFullscreenPaused() {
        Logger.info("PlayActivity", "changeUiToFullscreenPaused");
        playStatusImage.setImageResource(R.drawable.ic_play);
        playStatusImage.setVisibility(View.VISIBLE);
        // Pausing refreshes both the title and the status text with the current entry's name.
        titleTv.setText(title + "  " + videoSourceEntities.get(epIndex).getSelectionName());
        playStatusTv.setText(title + "  " + videoSourceEntities.get(epIndex).getSelectionName());
        playStatusTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentPosTv.getText().toString())) {
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onSeekBarReady(int increment) {
        // The end check runs first, and it may trigger onVideoCompleted before the bar is
        // refreshed.
        checkEndOfVideo();
        // The max is the duration in milliseconds, so progress and the 15000 steps in onBackward
        // and onFastward are also milliseconds.
        seekBar.setMax((int) videoView.getDuration());
        seekBar.setProgress((int) videoView.getCurrentPosition());
        // Called directly so the bubble position and label refresh even when setProgress leaves
        // the value unchanged.
        onProgressChanged(seekBar, (int) videoView.getCurrentPosition(), false);
        seekBar.setKeyProgressIncrement(increment);
        durationTv.setText(formatTime(videoView.getDuration()));
    }

    private void checkEndOfVideo() {
        // Remaining time in milliseconds, e.g. duration 300000 and position 291000 leave 9000,
        // which falls in the 8 to 10 s window.
        long validateTime = videoView.getDuration() - videoView.getCurrentPosition();
        if (positionDate == null) {
            positionDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        positionDate.setTime(videoView.getCurrentPosition());
        currentPosTv.setText(timeFormat.format(positionDate));
        Logger.info("PlayActivity", "validateTime  dateFormat=========== :" + timeFormat.format(positionDate));
        Logger.info("PlayActivity", "validateTime :" + validateTime);

        // Between 8 and 10 s before the end, the position text is cleared, which keeps the
        // changeUi methods from showing the seek bar. The first update in that window shows a toast
        // announcing a replay on the last entry, or the next entry otherwise; completing keeps later
        // updates quiet until the replay or onVideoCompleted. On the last entry, playback jumps back
        // to 0 after 3 s.
        if (Math.abs(videoView.getDuration() - videoView.getCurrentPosition()) <= 10000
                && Math.abs(videoView.getDuration() - videoView.getCurrentPosition()) >= 8000) {
            //弹出重播提示
            currentPosTv.setText("");
            Logger.info("PlayActivity", "validateTime  epIndex :" + epIndex + " videoSourceEntities.size() - 1  = " + (videoSourceEntities.size() - 1));
            boolean announce = !completing;
            completing = true;
            if (announce && epIndex == videoSourceEntities.size() - 1) {
                showToast(getApplicationContext().getResources().getString(R.string.play_again_replay));
                videoView.postDelayed(() -> replayFromStartDelayed(), 3000);
            } else if (announce) {
                showToast(getApplicationContext().getResources().getString(R.string.play_activity_next));
            }
        }
        // With 2 s or less remaining, e.g. 1500, the entry is treated as finished early;
        // completionHandled makes repeated calls no-ops.
        if (validateTime <= 2000) {
            onVideoCompleted();
        }
    }

    private void replayFromStartDelayed() {
        // Clears the flag before seeking back, so the next pass through the end window announces
        // again.
        completing = false;
        videoView.seekTo(0L);
        videoView.play();
    }

    @Override
    public void onBackward() {
        Logger.info("PlayActivity", "backward");
        // While the player is in the seeking-show state, the standard seeking layout is reused;
        // otherwise a backward icon and label are shown with the seek bar.
        if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            changeUiToFullscreenSeekingShow();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_backward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusTv.setText(getApplicationContext().getResources().getString(R.string.backword));
            playStatusTv.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        // Moves the bar back 15 s without seeking the player; the seek happens on key release.
        // SeekBar clamps the value at 0.
        seekBar.setProgress(seekBar.getProgress() - 15000);
    }

    @Override
    public void onFastward() {
        Logger.info("PlayActivity", "fastward");
        if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            changeUiToFullscreenSeekingShow();
        } else {
            playStatusImage.setImageResource(R.drawable.ic_forward);
            playStatusImage.setVisibility(View.VISIBLE);
            playStatusTv.setText(getApplicationContext().getResources().getString(R.string.fastword));
            playStatusTv.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationTv.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
        }
        // Moves the bar forward 15 s; SeekBar clamps at the max, which is the duration.
        seekBar.setProgress(seekBar.getProgress() + 15000);
    }

    private String formatTime(final long time) {
        if (positionDate == null) {
            positionDate = new Date();
        }
        // Durations over one hour get an hour prefix. For example, 3725000 ms gives hour 1 and
        // mm:ss 02:05, so the result is "01:02:05".
        if (time > 3600 * 1000) {
            if (longTimeFormat == null) {
                longTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            positionDate.setTime(time);
            // The hour count comes from integer division; the minutes and seconds come from the
            // UTC formatter, which drops whole hours.
            return "0" + time / 1000 / 60 / 60 + ":" + longTimeFormat.format(positionDate);
        } else {
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            positionDate.setTime(time);
            return timeFormat.format(positionDate);
        }
    }
}
