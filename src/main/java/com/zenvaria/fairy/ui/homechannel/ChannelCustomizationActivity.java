/*
 * Opens the guided-step screen where the user picks which sections become home-screen channels; it
 * holds no state of its own.
 */
package com.zenvaria.fairy.ui.homechannel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import com.zenvaria.fairy.ui.homechannel.recommend.model.MockMovieService;

/** Shows ChannelCustomizationFragment with the recommended list that MainPresenter stores. */
public class ChannelCustomizationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed as the first step in the activity's content view, and the list is
        // fetched again from MockMovieService on every onCreate.
        GuidedStepSupportFragment.addAsRoot(this,
                new ChannelCustomizationFragment(MockMovieService.getRecommendDataList()), android.R.id.content);
    }
}
