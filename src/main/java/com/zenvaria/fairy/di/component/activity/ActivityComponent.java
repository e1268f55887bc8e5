/*
 * Dagger component for activity-level injection, built from ActivityModule and depending on
 * DataComponent for shared services. Each inject overload fills the members of one screen, dialog
 * or view, and DaggerActivityComponent implements them. It carries ActivityScope, the same mark
 * ActivityModule carries.
 */
package com.zenvaria.fairy.di.component.activity;

import com.zenvaria.fairy.di.component.data.DataComponent;
import com.zenvaria.fairy.di.scope.ActivityScope;
import com.zenvaria.fairy.ui.back.BackActivity;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.history.HistoryActivity;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.live.dialog.channel.ChannelDialog;
import com.zenvaria.fairy.ui.live.video.ZuiVideoView;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.register.RegisterActivity;
import com.zenvaria.fairy.ui.second.SecondActivity;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.ui.splash.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(
        modules = {ActivityModule.class},
        dependencies = {DataComponent.class} )
public interface ActivityComponent {

    void inject(LiveActivity activity);
    void inject(SplashActivity activity);
    void inject(RegisterActivity activity);
    void inject(MainActivity activity);
    void inject(SettingActivity activity);
    void inject(PlayActivity activity);
    void inject(HistoryActivity activity);
    void inject(DetailActivity activity);
    void inject(BackActivity activity);
    void inject(SecondActivity activity);
    // ChannelDialog and ZuiVideoView go through this same component, so they draw on the same
    // Notifier and DataComponent as the activities.
    void inject(ChannelDialog dialog);
    void inject(ZuiVideoView view);
    void inject(ListActivity view);
}
