package com.zenvaria.fairy.ui.homechannel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.app.t;
import android.support.v17.leanback.widget.ai;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.aj;

import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.entity.SectionEntity;
import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

/** Fragment showing the list of sample channels that can be added or removed. */
public class ChannelCustomizationFragment extends t {

    private static final int REQUEST_ADD_CHANNEL = 1;
    private static final String TAG = "";

    RecommendDataList recommendDataList = null;
    public ChannelCustomizationFragment() {
        super();
    }

    private List<SectionEntity> channels;

    @SuppressLint("ValidFragment")
    public ChannelCustomizationFragment(RecommendDataList recommendDataList) {
        this.recommendDataList = recommendDataList;
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_CHANNEL) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "channel added");
                Toast.makeText(ae(), "Channel Added!", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "could not add channel");
            }
        }
    }

    @Override
    @aj
    public ai.a c(Bundle savedInstanceState) {
        Drawable logo = ae().getDrawable(R.drawable.ic_launcher_background);
        return new ai.a(
                "MainScreen Channels",
                "Toggle the check box",
                "Channel Customization",
                logo);
    }

    @Override
    public void a(@aj List<android.support.v17.leanback.widget.aj> actions, Bundle savedInstanceState) {
        List<SectionEntity> sections = new ArrayList<>();

        SectionEntity liveFavorite = new SectionEntity();
        liveFavorite.setTime(0);
        liveFavorite.setSubtitle("Live Favorite");
        liveFavorite.setDescription("Live Favorite channel");
        liveFavorite.setVideos(recommendDataList.getLiveFavorite());
        sections.add(liveFavorite);

        SectionEntity movies = new SectionEntity();
        movies.setTime(1);
        movies.setSubtitle("movies");
        movies.setDescription("movies channel");
        movies.setVideos(recommendDataList.getMovies());
        sections.add(movies);

        SectionEntity lives = new SectionEntity();
        lives.setTime(2);
        lives.setSubtitle("lives");
        lives.setDescription("lives channel");
        lives.setVideos(recommendDataList.getLiveRecommended());
        sections.add(lives);


        ChannelManager.saveSections(sections);
        channels = ChannelManager.getSections();
        for (SectionEntity channel : channels) {
            // -1 marks the action as a checkbox
            android.support.v17.leanback.widget.aj action =
                    new android.support.v17.leanback.widget.aj.a(af())
                            .a(channel.getSubtitle())
                            .c(channel.getDescription())
                            .j(-1)
                            .e(R.drawable.ic_launcher_foreground)
                            .a();
            action.a(channel.getTime());
            action.a(channel.isTimeSet());
            actions.add(action);
        }
    }

    @Override
    public void a(android.support.v17.leanback.widget.aj action) {
        super.a(action);
        int channelId = (int) action.a();
        for (SectionEntity channel : channels) {
            if (channel.getTime() != channelId) {
                continue;
            }
            if (action.s()) {
                // add the channel.
                new ChannelManager.AddChannelTask(af()).execute(channel);
            } else {
                // remove the channel.
                new ChannelManager.RemoveChannelTask(af()).execute(channel);
            }
            break;
        }
    }

    @Override
    public int g() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
