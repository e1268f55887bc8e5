/*
 * Shows a Leanback guided-step screen where each home-screen channel is a checkbox that the user
 * toggles to add or remove that channel. onCreateActions builds three sections (Live Favorite,
 * movies, lives) from the RecommendDataList given to the constructor. It saves them through
 * ChannelManager, reads them back into channels, and then makes one checkbox action per section,
 * using the section's time value as the action id. onGuidedActionClicked uses that id to find the
 * section again and starts ChannelManager's add or remove task according to the new check state,
 * so channels must be filled by onCreateActions before any click arrives.
 */
package com.zenvaria.fairy.ui.homechannel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.entity.SectionEntity;
import com.zenvaria.fairy.ui.homechannel.recommend.model.MockMovieService;
import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

/** Fragment showing the list of sample channels that can be added or removed. */
public class ChannelCustomizationFragment extends GuidedStepSupportFragment {

    /**
     * Request code matched in onActivityResult; results for any other request code are ignored.
     */
    private static final int REQUEST_ADD_CHANNEL = 1;
    private static final String TAG = "";

    /**
     * Source of the video lists for the three sections; onCreateActions reads it without a null
     * check, so it must be set before the actions are created.
     */
    RecommendDataList recommendDataList = null;
    /** The one the system uses when it re-creates the fragment: the list the home screen stored. */
    public ChannelCustomizationFragment() {
        this(MockMovieService.getRecommendDataList());
    }

    /**
     * Sections as ChannelManager returns them after saving; onCreateActions fills this list and
     * onGuidedActionClicked searches it.
     */
    private List<SectionEntity> channels;

    /**
     * The lint check is silenced because the argument is kept only in a field, not in the
     * arguments bundle, so a fragment re-created by the system goes through the no-argument
     * constructor instead.
     */
    @SuppressLint("ValidFragment")
    public ChannelCustomizationFragment(RecommendDataList recommendDataList) {
        this.recommendDataList = recommendDataList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_CHANNEL) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "channel added");
                Toast.makeText(getActivity(), "Channel Added!", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "could not add channel");
            }
        }
    }

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Needs an attached activity, since the result of getActivity() is dereferenced directly.
        Drawable logo = getActivity().getDrawable(R.drawable.ic_launcher_background);
        return new GuidanceStylist.Guidance(
                "MainScreen Channels",
                "Toggle the check box",
                "Channel Customization",
                logo);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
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


        // Reading the sections back after saving makes the actions reflect what ChannelManager
        // holds, including the check state taken from isTimeSet.
        ChannelManager.saveSections(sections);
        channels = ChannelManager.getSections();
        for (SectionEntity channel : channels) {
            // -1 marks the action as a checkbox
            GuidedAction action =
                    new GuidedAction.Builder(getContext())
                            .title(channel.getSubtitle())
                            .description(channel.getDescription())
                            .checkSetId(-1)
                            .icon(R.drawable.ic_launcher_foreground)
                            .build();
            // The time value doubles as the action id: 0 for Live Favorite, 1 for movies and 2 for
            // lives, and onGuidedActionClicked matches on this number.
            action.setId(channel.getTime());
            action.setChecked(channel.isTimeSet());
            actions.add(action);
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        super.onGuidedActionClicked(action);
        // The action id was set from the section's time, so the loop below can find the matching
        // section; an id with no match does nothing.
        int channelId = (int) action.getId();
        for (SectionEntity channel : channels) {
            if (channel.getTime() != channelId) {
                continue;
            }
            // Leanback has already flipped the checkbox when this callback runs, so isChecked is
            // the state after the click.
            if (action.isChecked()) {
                // add the channel.
                new ChannelManager.AddChannelTask(getContext()).execute(channel);
            } else {
                // remove the channel.
                new ChannelManager.RemoveChannelTask(getContext()).execute(channel);
            }
            // Only the first section with a matching time is acted on.
            break;
        }
    }

    @Override
    public int onProvideTheme() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
