/*
 * Handles home-screen channel links. It reads the data URI of the launching intent, lets
 * AppLinkHelper turn it into an action, and dispatches on the action's name. "browse" only opens a
 * screen, while "playback" sets a "fromHome" flag in MMKV prefs, looks up the video in
 * MockDatabase by channel and movie id, and forwards the video and its ending value as extras. In
 * both cases MainActivity is the target when an instance is already in the activity stack, and
 * SplashActivity otherwise.
 */
package com.zenvaria.fairy.ui.homechannel.recommend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockDatabase;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.splash.SplashActivity;

/**
 * Entry point for app-link URIs from the home screen channels; forwards to the main or splash
 * screen.
 */
public class AppLinkActivity extends Activity {
    private static final String TAG = "AppLinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Log.v(TAG, uri.toString());
        // URIs without path segments are rejected before parsing, and the activity closes without
        // forwarding anywhere.
        if (uri.getPathSegments().isEmpty()) {
            Log.e(TAG, "Invalid uri " + uri);
            finish();
            return;
        }
        AppLinkHelper.AppLinkAction action = AppLinkHelper.extractAction(uri);
        Log.e(TAG, "action ====" + JSON.toJSONString(action));
        // The action name decides which subtype the action is cast to; any other name throws,
        // which ends the launch with an exception.
        switch (action.getAction()) {
            case "browse":
                browse((AppLinkHelper.BrowseAction) action);
                break;
            case "playback":
                play((AppLinkHelper.PlaybackAction) action);
                break;
            default:
                throw new IllegalArgumentException("Invalid Action " + action);
        }
    }

    private void browse(AppLinkHelper.BrowseAction action) {
        Log.e(TAG, "BrowseAction==action====" + JSON.toJSONString(action));
        // An app that is already running is reused through MainActivity; otherwise the app starts
        // through SplashActivity.
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
    }

    private void play(AppLinkHelper.PlaybackAction action) {
        // A position of -1 is logged as a fresh start; any other value is logged as a resume
        // point.
        if (action.getPosition() == -1) {
            Log.d(TAG, "Playing program " + action.getMovieId() + " from channel " + action.getChannelId());
        } else {
            Log.d(TAG, "Continuing program " + action.getMovieId() + " from channel " + action.getChannelId() + " at time " + action.getPosition());
        }

        // The flag is written before the target screen starts, so it is already set when that
        // screen runs.
        MmkvPrefs.getInstance().putBoolean("fromHome", true);

        // Both ids are needed for the lookup, because a movie is searched within its channel.
        RecommendVideo recommendVideo = MockDatabase.findMovieById(action.getChannelId(), action.getMovieId());
        startPlaying(action.getChannelId(), recommendVideo, action.getEnding());
        finish();
    }

    /**
     * Both branches attach the same two extras under the keys "recommend_video" and "ending", so
     * whichever screen starts must read those names.
     */
    private void startPlaying(long channelId, RecommendVideo recommendVideo, long ending) {

        Log.e(TAG, "recommend_video  startPlaying ending===" + ending + "=======" + JSON.toJSONString(recommendVideo));
        if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("recommend_video", recommendVideo);
            intent.putExtra("ending", ending);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("recommend_video", recommendVideo);
            intent.putExtra("ending", ending);
            startActivity(intent);
        }
    }
}
