package com.zenvaria.fairy.ui.dialog;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.ui.splash.ErrorActivity;
import com.zenvaria.fairy.ui.splash.ShareTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpShowAllTest {
    @Test
    public void all() {
        Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("error", "x")).setup();
        Robolectric.buildActivity(NumberBoardDialog.class).setup();
        Robolectric.buildActivity(ShareTextActivity.class, new Intent().putExtra(Intent.EXTRA_TEXT, "hi")).setup();
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        new AboutDialog(a).show();
        new LanguageDialog(a).show();
        new KeyBoardDialog(a).show();
        new DeleteDialog(a).show();
        new ReplayDialog(a).show();
        new ReplayPromptDialog(a).show();
        new DeviceBackDialog(a).show();
        new ExitDialog(a).show();
        new PlayerSettingDialog(a, 1).show();
        new QrCodeDialog(a, JSON.parseObject("{\"code\":0,\"data\":{\"changeCode\":\"123456\",\"ts\":5}}", ChangeCodeResponse.class)).show();
        new UpdateDialog(a, JSON.parseObject("{\"code\":0,\"data\":{\"versionCode\":99,\"detailInfo\":\"d\",\"updateUrl\":\"http://www.service.example/download/x.apk\",\"updateType\":0}}", UpdateResponse.class)).show();
    }
}
