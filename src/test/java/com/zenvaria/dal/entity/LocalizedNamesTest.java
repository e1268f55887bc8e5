/*
 * Checks that the localized name getters of MovieTypeInfoEntity, ChannelEntity and ColumnsEntity
 * pick the cn, tw or en name according to the locale saved through LocaleHelper. AppManager is
 * first initialized with the test application.
 */
package com.zenvaria.dal.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.log.ConsoleLogDelegate;
import com.zenvaria.support.log.Logger;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalizedNamesTest {

    @Test
    public void namesFollowTheSavedLocale() {
        Logger.setDelegate(new ConsoleLogDelegate());
        Context context = RuntimeEnvironment.getApplication();
        AppManager.getInstance().initialize(new ConfigBuilder().setContext(context));
        MovieTypeInfoEntity type = new MovieTypeInfoEntity(1, "cn", "tw", "en");
        ChannelEntity channel = new ChannelEntity();
        channel.setCnName("cn");
        channel.setTwName("tw");
        channel.setEnName("en");
        ColumnsEntity column = new ColumnsEntity();
        column.setCnName("cn");
        column.setTwName("tw");
        column.setEnName("en");

        // Before any locale is saved, the traditional Chinese (tw) name is returned.
        assertEquals("tw", type.getTitle());
        // The locale is read at each getter call, not when the entity is built: the same type
        // object answers tw here and en after the later save.
        LocaleHelper.saveUserLocale(context, Locale.SIMPLIFIED_CHINESE);
        assertEquals("cn", channel.getChannelName());
        LocaleHelper.saveUserLocale(context, Locale.US);
        assertEquals("en", column.getColumnName());
        assertEquals("en", type.getTitle());
    }
}
