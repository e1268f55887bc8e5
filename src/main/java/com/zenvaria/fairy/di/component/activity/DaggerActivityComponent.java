/*
 * Implements ActivityComponent by building one provider chain per screen in the constructor and
 * keeping every piece in a field. DataComponent supplies ApiService and AppSettings through small
 * adapter providers, and ActivityModule supplies the Notifier. For each screen, a presenter
 * members injector receives the services, a presenter factory combines that injector with the
 * Notifier provider, and the target's members injector receives the presenter provider. Each
 * inject method then runs the matching prebuilt injector on its argument. No provider here is
 * wrapped in DoubleCheck, and build needs both an ActivityModule and a DataComponent.
 */
package com.zenvaria.fairy.di.component.activity;

import com.zenvaria.bll.interactor.api.ApiService;
import com.zenvaria.bll.interactor.api.AppSettings;
import com.zenvaria.fairy.di.component.data.DataComponent;
import com.zenvaria.fairy.ui.back.BackActivity;
import com.zenvaria.fairy.ui.back.BackActivity_MembersInjector;
import com.zenvaria.fairy.ui.back.BackPresenter;
import com.zenvaria.fairy.ui.back.BackPresenter_Factory;
import com.zenvaria.fairy.ui.back.BackPresenter_MembersInjector;
import com.zenvaria.fairy.ui.detail.DetailActivity;
import com.zenvaria.fairy.ui.detail.DetailActivityMembersInjector;
import com.zenvaria.fairy.ui.detail.DetailMembersInjector;
import com.zenvaria.fairy.ui.detail.DetailPresenter;
import com.zenvaria.fairy.ui.detail.DetailPresenter_Factory;
import com.zenvaria.fairy.ui.history.HistoryActivity;
import com.zenvaria.fairy.ui.history.HistoryActivity_MembersInjector;
import com.zenvaria.fairy.ui.history.HistoryPresenter;
import com.zenvaria.fairy.ui.history.HistoryPresenter_Factory;
import com.zenvaria.fairy.ui.history.HistoryPresenter_MembersInjector;
import com.zenvaria.fairy.ui.list.ListActivity;
import com.zenvaria.fairy.ui.list.ListActivity_MembersInjector;
import com.zenvaria.fairy.ui.list.ListPresenter;
import com.zenvaria.fairy.ui.list.ListPresenterFactory;
import com.zenvaria.fairy.ui.list.ListPresenterMembersInjector;
import com.zenvaria.fairy.ui.live.LiveActivity;
import com.zenvaria.fairy.ui.live.LiveActivityMembersInjector;
import com.zenvaria.fairy.ui.live.LivePresenterFactory;
import com.zenvaria.fairy.ui.live.LivePresenterImpl;
import com.zenvaria.fairy.ui.live.LivePresenterMembersInjector;
import com.zenvaria.fairy.ui.live.dialog.channel.ChannelDialog;
import com.zenvaria.fairy.ui.live.dialog.channel.ChannelDialog_MembersInjector;
import com.zenvaria.fairy.ui.live.video.LiveVideoPresenter;
import com.zenvaria.fairy.ui.live.video.LiveVideoPresenter_Factory;
import com.zenvaria.fairy.ui.live.video.LiveVideoPresenter_MembersInjector;
import com.zenvaria.fairy.ui.live.video.ZuiVideoView;
import com.zenvaria.fairy.ui.live.video.ZuiVideoView_MembersInjector;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.main.MainActivity_MembersInjector;
import com.zenvaria.fairy.ui.main.MainPresenter;
import com.zenvaria.fairy.ui.main.MainPresenterFactory;
import com.zenvaria.fairy.ui.main.MainPresenterMembersInjector;
import com.zenvaria.fairy.ui.player.PlayActivity;
import com.zenvaria.fairy.ui.player.PlayActivityMembersInjector;
import com.zenvaria.fairy.ui.player.PlayPresenter;
import com.zenvaria.fairy.ui.player.PlayPresenterFactory;
import com.zenvaria.fairy.ui.player.PlayPresenterMembersInjector;
import com.zenvaria.fairy.ui.register.RegisterActivity;
import com.zenvaria.fairy.ui.register.RegisterActivityMembersInjector;
import com.zenvaria.fairy.ui.register.RegisterPresenter;
import com.zenvaria.fairy.ui.register.RegisterPresenterFactory;
import com.zenvaria.fairy.ui.register.RegisterPresenterMembersInjector;
import com.zenvaria.fairy.ui.second.SearchPresenter;
import com.zenvaria.fairy.ui.second.SearchPresenterFactory;
import com.zenvaria.fairy.ui.second.SearchPresenterMembersInjector;
import com.zenvaria.fairy.ui.second.SecondActivity;
import com.zenvaria.fairy.ui.second.SecondActivity_MembersInjector;
import com.zenvaria.fairy.ui.setting.SettingActivity;
import com.zenvaria.fairy.ui.setting.SettingActivityMembersInjector;
import com.zenvaria.fairy.ui.setting.SettingMembersInjector;
import com.zenvaria.fairy.ui.setting.SettingPresenter;
import com.zenvaria.fairy.ui.setting.SettingPresenterFactory;
import com.zenvaria.fairy.ui.splash.SplashActivity;
import com.zenvaria.fairy.ui.splash.SplashActivityMembersInjector;
import com.zenvaria.fairy.ui.splash.SplashPresenter;
import com.zenvaria.fairy.ui.splash.SplashPresenter_Factory;
import com.zenvaria.fairy.ui.splash.SplashPresenter_MembersInjector;
import com.zenvaria.support.notify.Notifier;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Fixed true in the static block, so the constructor never runs its builder null check; build
   * has already made sure both inputs are present.
   */
  private static final boolean assertionsOff;
  /**
   * Adapters over DataComponent; each get asks the component again, so any caching belongs to
   * DataComponent.
   */
  private Provider<AppSettings> appSettingsProvider;
  private Provider<ApiService> apiServiceProvider;
  /**
   * The only presenter injector that is given AppSettings as well as ApiService.
   */
  private MembersInjector<LivePresenterImpl> livePresenterInjector;
  /**
   * One Notifier provider, shared by every presenter factory below.
   */
  private Provider<Notifier> activityProvider;
  /**
   * Used both for LiveActivity and for ChannelDialog, which has no presenter chain of its own.
   */
  private Provider<LivePresenterImpl> livePresenterProvider;
  private MembersInjector<LiveActivity> liveActivityInjector;
  private MembersInjector<SplashPresenter> splashPresenterInjector;
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashActivity> splashActivityInjector;
  private MembersInjector<RegisterPresenter> registerPresenterInjector;
  private Provider<RegisterPresenter> registerPresenterProvider;
  private MembersInjector<RegisterActivity> registerActivityInjector;
  private MembersInjector<MainPresenter> mainPresenterInjector;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityInjector;
  private MembersInjector<SettingPresenter> settingPresenterInjector;
  private Provider<SettingPresenter> settingPresenterProvider;
  private MembersInjector<SettingActivity> settingActivityInjector;
  private MembersInjector<PlayPresenter> playPresenterInjector;
  private Provider<PlayPresenter> playPresenterProvider;
  private MembersInjector<PlayActivity> playActivityInjector;
  private MembersInjector<HistoryPresenter> historyPresenterInjector;
  private Provider<HistoryPresenter> historyPresenterProvider;
  private MembersInjector<HistoryActivity> historyActivityInjector;
  private MembersInjector<DetailPresenter> detailPresenterInjector;
  private Provider<DetailPresenter> detailPresenterProvider;
  private MembersInjector<DetailActivity> detailActivityInjector;
  private MembersInjector<BackPresenter> backPresenterInjector;
  private Provider<BackPresenter> backPresenterProvider;
  private MembersInjector<BackActivity> backActivityInjector;
  /**
   * The SearchPresenter chain, which ends in SecondActivity's injector.
   */
  private MembersInjector<SearchPresenter> secondPresenterInjector;
  private Provider<SearchPresenter> secondPresenterProvider;
  private MembersInjector<SecondActivity> secondActivityInjector;
  private MembersInjector<ChannelDialog> channelDialogInjector;
  /**
   * The LiveVideoPresenter chain, which ends in ZuiVideoView's injector.
   */
  private MembersInjector<LiveVideoPresenter> zuiVideoPresenterInjector;
  private Provider<LiveVideoPresenter> zuiVideoPresenterProvider;
  private MembersInjector<ZuiVideoView> zuiVideoViewInjector;
  private MembersInjector<ListPresenter> listPresenterInjector;
  private Provider<ListPresenter> listPresenterProvider;
  private MembersInjector<ListActivity> listActivityInjector;

  static {
      assertionsOff = true;
  }

  /**
   * Reached only through ActivityComponentBuilder.build, which has already checked both inputs.
   */
  private DaggerActivityComponent(ActivityComponentBuilder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  /**
   * Callers set activityModule and userComponent on the returned builder and then call build.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Each assignment reads fields set earlier in this method, so the order is required. For
   * example, moving the livePresenterProvider assignment below liveActivityInjector's would pass
   * null to LiveActivityMembersInjector.create. Every chain follows the same three steps: a
   * presenter injector from the services, a presenter factory from that injector and
   * activityProvider, then the target's injector from the presenter provider.
   */
  private void initialize(final ActivityComponentBuilder builder) {
    // Both adapters keep the DataComponent reference and put off each lookup until get is called.
    this.appSettingsProvider = new ActivityAppInteractorProvider(builder.dataComponent);
    this.apiServiceProvider = new ActivityDataApiServiceProvider(builder.dataComponent);
    // This is the only presenter injector given appSettingsProvider; every other presenter
    // injector below takes apiServiceProvider alone.
    this.livePresenterInjector =
        LivePresenterMembersInjector.create(appSettingsProvider, apiServiceProvider);
    // Created once from the module; any get on it throws NullPointerException once the module's
    // weak Notifier has been cleared.
    this.activityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.livePresenterProvider =
        LivePresenterFactory.create(livePresenterInjector, activityProvider);
    this.liveActivityInjector = LiveActivityMembersInjector.create(livePresenterProvider);
    // The Splash, Register, Main, Setting, Play, History, Detail, Back, Search, LiveVideo and List
    // chains that follow repeat the live pattern, with ApiService only.
    this.splashPresenterInjector =
        SplashPresenter_MembersInjector.create(apiServiceProvider);
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(splashPresenterInjector, activityProvider);
    this.splashActivityInjector =
        SplashActivityMembersInjector.create(splashPresenterProvider);
    this.registerPresenterInjector =
        RegisterPresenterMembersInjector.create(apiServiceProvider);
    this.registerPresenterProvider =
        RegisterPresenterFactory.create(registerPresenterInjector, activityProvider);
    this.registerActivityInjector =
        RegisterActivityMembersInjector.create(registerPresenterProvider);
    this.mainPresenterInjector =
        MainPresenterMembersInjector.create(apiServiceProvider);
    this.mainPresenterProvider =
        MainPresenterFactory.create(mainPresenterInjector, activityProvider);
    this.mainActivityInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    this.settingPresenterInjector =
        SettingMembersInjector.create(apiServiceProvider);
    this.settingPresenterProvider =
        SettingPresenterFactory.create(settingPresenterInjector, activityProvider);
    this.settingActivityInjector =
        SettingActivityMembersInjector.create(settingPresenterProvider);
    this.playPresenterInjector =
        PlayPresenterMembersInjector.create(apiServiceProvider);
    this.playPresenterProvider =
        PlayPresenterFactory.create(playPresenterInjector, activityProvider);
    this.playActivityInjector = PlayActivityMembersInjector.create(playPresenterProvider);
    this.historyPresenterInjector =
        HistoryPresenter_MembersInjector.create(apiServiceProvider);
    this.historyPresenterProvider =
        HistoryPresenter_Factory.create(historyPresenterInjector, activityProvider);
    this.historyActivityInjector =
        HistoryActivity_MembersInjector.create(historyPresenterProvider);
    this.detailPresenterInjector =
        DetailMembersInjector.create(apiServiceProvider);
    this.detailPresenterProvider =
        DetailPresenter_Factory.create(detailPresenterInjector, activityProvider);
    this.detailActivityInjector =
        DetailActivityMembersInjector.create(detailPresenterProvider);
    this.backPresenterInjector = BackPresenter_MembersInjector.create(apiServiceProvider);
    this.backPresenterProvider =
        BackPresenter_Factory.create(backPresenterInjector, activityProvider);
    this.backActivityInjector = BackActivity_MembersInjector.create(backPresenterProvider);
    this.secondPresenterInjector =
        SearchPresenterMembersInjector.create(apiServiceProvider);
    this.secondPresenterProvider =
        SearchPresenterFactory.create(secondPresenterInjector, activityProvider);
    this.secondActivityInjector = SecondActivity_MembersInjector.create(secondPresenterProvider);
    // ChannelDialog gets the same livePresenterProvider as LiveActivity, so it must stay after
    // that provider is assigned.
    this.channelDialogInjector = ChannelDialog_MembersInjector.create(livePresenterProvider);
    this.zuiVideoPresenterInjector =
        LiveVideoPresenter_MembersInjector.create(apiServiceProvider);
    this.zuiVideoPresenterProvider =
        LiveVideoPresenter_Factory.create(zuiVideoPresenterInjector, activityProvider);
    // ZuiVideoView is a view rather than an activity, yet it follows the same chain and uses the
    // shared Notifier provider.
    this.zuiVideoViewInjector = ZuiVideoView_MembersInjector.create(zuiVideoPresenterProvider);
    this.listPresenterInjector = ListPresenterMembersInjector.create(apiServiceProvider);
    this.listPresenterProvider =
        ListPresenterFactory.create(listPresenterInjector, activityProvider);
    this.listActivityInjector = ListActivity_MembersInjector.create(listPresenterProvider);
  }

  @Override
  public void inject(LiveActivity liveActivity) {
    // Runs the injector prepared in initialize, which was created from livePresenterProvider.
    liveActivityInjector.injectMembers(liveActivity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PlayActivity activity) {
    playActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HistoryActivity activity) {
    historyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DetailActivity activity) {
    detailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BackActivity activity) {
    backActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SecondActivity activity) {
    // SecondActivity is filled through the injector built from the SearchPresenter provider.
    secondActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChannelDialog dialog) {
    // Draws on the same presenter provider as inject(LiveActivity).
    channelDialogInjector.injectMembers(dialog);
  }

  @Override
  public void inject(ZuiVideoView view) {
    // Fills the view's members through the injector built from zuiVideoPresenterProvider.
    zuiVideoViewInjector.injectMembers(view);
  }

  @Override
  public void inject(ListActivity view) {
    listActivityInjector.injectMembers(view);
  }

  /**
   * Adapts DataComponent.getAppInteractor to Provider. A null result throws NullPointerException
   * with the message below, so it never reaches LivePresenterImpl's injector.
   */
  private static class ActivityAppInteractorProvider implements Provider<AppSettings> {
    private final DataComponent dataComponent;

    ActivityAppInteractorProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public AppSettings get() {
      return Preconditions.checkNotNull(
          dataComponent.getAppInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards each get to DataComponent.getApiService. A null result throws NullPointerException
   * with the message below.
   */
  private static class ActivityDataApiServiceProvider implements Provider<ApiService> {
    private final DataComponent dataComponent;

    ActivityDataApiServiceProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          dataComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs that build needs. Each setter rejects null at once with
   * NullPointerException, and a setter can be called again to replace its value.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private DataComponent dataComponent;

    private ActivityComponentBuilder() {}

    public ActivityComponent build() {
      // ActivityModule is checked before DataComponent, so a builder missing both reports
      // ActivityModule's canonical name followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dataComponent == null) {
        throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The only way to supply the DataComponent; build fails without this call.
     */
    public ActivityComponentBuilder userComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
