/*
 * Checks that strings, ints and booleans written through one MmkvPrefs instance are read back by a
 * second instance on the same context. It also checks that an unset key reads as the empty string.
 */
package com.zenvaria.dal.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvPrefsTest {

    @Test
    public void valuesSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        MmkvPrefs prefs = new MmkvPrefs(context);
        prefs.putString("accessToken", "abc");
        prefs.putInt("playerType", 2);
        prefs.putBoolean("isok", true);

        MmkvPrefs again = new MmkvPrefs(context);
        assertEquals("abc", again.getStringOrEmpty("accessToken"));
        assertEquals(2, again.getIntOrZero("playerType"));
        assertTrue(again.getBooleanOrFalse("isok"));
        // A key never written must give "" rather than null.
        assertEquals("", again.getStringOrEmpty("dhcpRandom"));
    }
}
