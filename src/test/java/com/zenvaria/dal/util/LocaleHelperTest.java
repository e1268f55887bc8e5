/*
 * Checks that LocaleHelper reports Locale.TAIWAN before any choice is made. It also checks that
 * updateLocale both saves the chosen locale and applies it to the context's resource
 * configuration.
 */
package com.zenvaria.dal.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenvaria.support.log.ConsoleLogDelegate;
import com.zenvaria.support.log.Logger;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    private Context context;

    @Before
    public void setUp() {
        Logger.setDelegate(new ConsoleLogDelegate());
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void userLocaleDefaultsToTraditionalChineseAndFollowsTheChoice() {
        assertEquals(Locale.TAIWAN, LocaleHelper.getUserLocale(context));

        LocaleHelper.updateLocale(context, Locale.US);

        assertEquals(Locale.US, LocaleHelper.getUserLocale(context));
        // updateLocale must also set the first locale of the resources' configuration, not only
        // the saved value.
        assertEquals(Locale.US, context.getResources().getConfiguration().getLocales().get(0));
    }
}
