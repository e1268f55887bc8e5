package com.zenvaria.fairy.ui.homechannel;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import com.alibaba.fastjson.JSON;
import com.zenvaria.dal.entity.RecommendDataList;
import com.zenvaria.dal.prefs.MmkvPrefs;

/** Shows ChannelCustomizationFragment with the recommended list that MainPresenter stores. */
public class ChannelCustomizationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String js = MmkvPrefs.getInstance().getString("RecommendedList", "{\"liveFavorite\":[],\"liveRecommended\":[],\"movies\":[]}");
        GuidedStepSupportFragment.addAsRoot(this,
                new ChannelCustomizationFragment(JSON.parseObject(js, RecommendDataList.class)), android.R.id.content);
    }
}
