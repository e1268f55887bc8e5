/*
 * Sets up the process at launch. The screen adapter and CrashHandler are set up in every process.
 * Only the main process builds the SDK config, the dependency graph, logging, HTTP interceptors
 * and the data graph for the last stored user, then sets up the session, player options and crash
 * reporting. login rebuilds the per-user DataComponent and opens that user's database each time it
 * is called. The static instance field is the handle that other classes such as CrashHandler use
 * to reach the application.
 */
package com.zenvaria.fairy.application;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.db.pojo.User;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.AppConfig;
import com.zenvaria.fairy.application.network.interceptor.request.DeviceInfoInterceptor;
import com.zenvaria.fairy.application.network.interceptor.request.HeaderInterceptor;
import com.zenvaria.fairy.application.network.interceptor.request.SubmitParamsInterceptor;
import com.zenvaria.fairy.application.network.interceptor.response.ResponseLogInterceptor;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.di.component.app.AppComponent;
import com.zenvaria.fairy.di.component.app.AppModule;
import com.zenvaria.fairy.di.component.app.DaggerAppComponent;
import com.zenvaria.fairy.di.component.data.DaggerDataComponent;
import com.zenvaria.fairy.di.component.data.DataComponent;
import com.zenvaria.fairy.util2.PlayerTypeUtil;
import com.zenvaria.fairy.util2.ProcessUtils;
import com.zenvaria.fairy.util2.SessionInitializer;
import com.zenvaria.support.rx.EventBus;
import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.gonzalez.ScreenAdapter;
import com.zenvaria.support.log.AndroidLogDelegate;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.request.XHttpManager;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.constant.HqRenderType;
import com.zenvaria.xplayer.constant.HqScaleType;
import com.zenvaria.xplayer.options.builder.PlayerOptionsBuilder;
import com.tencent.bugly.crashreport.CrashReport;

public class FairyApplication extends Application {
    /**
     * Assigned at the start of onCreate; static readers that run earlier see null.
     */
    public static FairyApplication instance;
    /**
     * Nine hours counted in seconds: 9*60*60 = 32400.
     */
    public static int timeZoneOffset = 9*60*60;
    public AppComponent appComponent;
    /**
     * Replaced by each login call; built on top of appComponent.
     */
    public DataComponent userComponent;
    public Context appContext;

    /**
     * Mirrors the stored "setIsPhone" preference; it is loaded only in initModules, so other
     * processes keep false unless setIsPhone is called.
     */
    private static boolean isPhone = false;

    public AppComponent getAppComponent() {
        return appComponent;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        appContext = instance;
        // Runs in every process; initModules repeats it for the main process.
        ScreenAdapter.getInstance().init(getResources().getDisplayMetrics());
        // Everything inside runs only in the main process, so appComponent and userComponent stay
        // null elsewhere.
        if (ProcessUtils.isMainProcess(this)) {
            initModules();
            initPlayer();
            //bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }

        // Registered after main-process setup, so whatever default handler exists at this moment
        // is the one CrashHandler passes crashes on to.
        CrashHandler.getInstance().register();
    }

    public void initPlayer(){
        // Settings are stored as enum ordinals, and an unset key reads as 0. A value equal to
        // UNKNOWN_PLAYER's ordinal picks the device default and saves it. Any unmatched ordinal
        // falls to the system player. Reordering HqPlayerType would remap saved values.
        int playerTypeValue = MmkvPrefs.getInstance().getIntOrZero("playerType");
        HqPlayerType playerType;
        if (playerTypeValue == HqPlayerType.UNKNOWN_PLAYER.ordinal()){
            playerType = PlayerTypeUtil.getDefaultPlayerType();
            MmkvPrefs.getInstance().putInt("playerType",playerType.ordinal());

        }else if (playerTypeValue == HqPlayerType.EXO_PLAYER.ordinal()){
            //google 播放器
            playerType = HqPlayerType.EXO_PLAYER;

        }else if (playerTypeValue == HqPlayerType.IJK_PLAYER_SOFT.ordinal()){
            //软解
            playerType = HqPlayerType.IJK_PLAYER_SOFT;
        }else{
            //默认系统播放器
            playerType = HqPlayerType.SYSTEM_PLAYER;
        }
        Logger.info("zxh","播放设置 playerType 结果:" + playerType );

        // An unset size, read as 0, becomes 3 and is saved. Below, 1 gives T4_3, 2 gives STRETCH,
        // and any other value, including the default 3, keeps CENTER.
        int playerSize = MmkvPrefs.getInstance().getIntOrZero("playerSize");
        Logger.info("zxh","播放设置 playerSize:  " + playerSize);
        if (playerSize == 0){
            playerSize = 3;
            MmkvPrefs.getInstance().putInt("playerSize",3);
        }

        HqScaleType hqScaleType = HqScaleType.CENTER;
        if (playerSize == 0){
            hqScaleType = HqScaleType.T16_9;
        } else if (playerSize == 1){
            hqScaleType = HqScaleType.T4_3;
        }else if (playerSize == 2){
            hqScaleType = HqScaleType.STRETCH;
        }
        Logger.info("zxh","播放设置 playerSize 结果:" +  playerSize);
        Logger.info("zxh","播放设置 hqScaleType 结果:" +  hqScaleType);

        // The builder gets two setPlayerTypes calls; the second passes only the type chosen above.
        PlayerManager.getInstance().setConfig(
                new PlayerOptionsBuilder()
                        .setPlayerTypes(HqPlayerType.EXO_PLAYER, HqPlayerType.SYSTEM_PLAYER, HqPlayerType.IJK_PLAYER_SOFT)
                        .setLooping(false)
                        .setRenderType(HqRenderType.SURFACE_VIEW)
                        .setScaleType(hqScaleType)
                        .setBufferSize(1)
                        .setPlayerTypes(new HqPlayerType[]{playerType})
                        .build()
        );
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes held in secondary dex
        // files can load.
        MultiDex.install(this);
    }


    private void initModules() {
        //屏幕适配方案初始化
        ScreenAdapter.getInstance().init(getResources().getDisplayMetrics());

        //初始化SDK中心配置
        AppManager.getInstance().initialize(new ConfigBuilder().setContext(this).setDebug(AppConfig.DEBUG));

        // Must be built before initUser, which reads the stored token through this component's
        // interactor.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        EventBus.setEnabled(AppConfig.DEBUG);
        Logger.setDelegate(new AndroidLogDelegate());
        // Logging through Logger is switched on only when DEBUG is true.
        Logger.setEnabled(AppConfig.DEBUG);

        ApiSchedulerHolder.initScheduler();

        //添加请求拦截器
        XHttpManager.getInstance()
                .addRequestInterceptor(new HeaderInterceptor()).addRequestInterceptor(new DeviceInfoInterceptor())
                .addRequestInterceptor(new SubmitParamsInterceptor())
                .addResponseInterceptor(new ResponseLogInterceptor());//添加响应拦截器

        //初始化当前登录用户
        initUser();

        SessionInitializer.initialize(this);

        // Reads the stored flag and routes it through setIsPhone, which writes it back and sets
        // the static field.
        boolean TV = MmkvPrefs.getInstance().getBooleanOrFalse("setIsPhone");
        setIsPhone(TV);
    }




    /**
     * Passes the stored token, whatever its value, to login with no User, so no user record is
     * saved.
     */
    public void initUser() {
        String lastUserId = appComponent.getInteractor().getUserToken();
        login(lastUserId, null);
    }

    /**
     * The database for this id is opened before saveUser runs, so the user is written into the
     * newly selected database.
     */
    public void login(String userId, @Nullable User user) {
        userComponent = DaggerDataComponent.builder().initialize(appComponent).build();
        appComponent.getInteractor().setUserToken(userId);
        AppManager.getInstance().initDatabase(userId);
        if (user != null) {
            userComponent.getUserService().saveUser(user);
        }
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Restricted to the main process, where the main-process setup runs, and to the main
        // thread, which Glide's trimMemory requires.
        if (ProcessUtils.isMainProcess(this) && Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(this).trimMemory(level);
        }
    }



    /**
     * Persists the value so that initModules restores it on the next launch in the main process.
     */
    public static void setIsPhone(boolean isPhone){
        MmkvPrefs.getInstance().putBoolean("setIsPhone",isPhone);
        FairyApplication.isPhone = isPhone;
    }


    public static boolean getIsPhone(){
        return  FairyApplication.isPhone;
    }
}
