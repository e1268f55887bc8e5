package com.zenvaria.bll.app;

import android.app.Application;

import com.zenvaria.bll.repository.MainComponent;
import com.zenvaria.bll.repository.MainComponentImpl;
import com.zenvaria.bll.storage.PrefsComponent;
import com.zenvaria.bll.storage.PrefsComponentImpl;
import com.zenvaria.dal.dao.dbswitch.DatabaseManager;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.support.config.ConfigBuilder;

/**
 * The app singleton: the Application, the global graph (appComponent) and the per-user graph
 * (dataComponent) on the database of the current user.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public PrefsComponent appComponent;
    public MainComponent dataComponent;
    private Application application;

    public static AppManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Keeps the Application given to the ConfigBuilder and builds the global graph.
     */
    public void initialize(ConfigBuilder config) {
        application = (Application) ConfigBuilder.context.getApplicationContext();
        appComponent = PrefsComponentImpl.create();
    }

    /**
     * Opens the database of this user and builds the per-user graph on it.
     */
    public void initDatabase(String userId) {
        DatabaseManager.instance().switchDatabase(getDatabaseName(userId));
        dataComponent = MainComponentImpl.builder().setPrefsComponent(appComponent).build();
    }

    public String getDatabaseName(String userToken) {
        return "user_" + userToken;
    }

    /**
     * The stored live channel of this id, or null (also when the lookup fails).
     */
    public ChannelEntity getChannel(int liveId) {
        try {
            return dataComponent.db().findById(liveId);
        } catch (Exception e) {
            return null;
        }
    }
}
