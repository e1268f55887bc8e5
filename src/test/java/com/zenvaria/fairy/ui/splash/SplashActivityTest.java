/*
 * Exercises the splash screen's licence start-up. With both permissions granted in setUp, the
 * first test waits for the refused licence check to hand over to registration and finish the
 * splash screen, and checks the version label. The second calls onDeviceFail directly with three
 * refusal strings and checks where each one leads: rebind registration, the error screen, or a
 * visible reset button that clears a stored value.
 */
package com.zenvaria.fairy.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity splash;

    @Before
    public void setUp() {
        // Granting both permissions before the build means the splash screen never waits on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void refusedLicenceEndsOnRegistration() {
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        // The start-up requests answer on io threads, so the loop polls with the main looper
        // running until an activity is started.
        Await.until(() -> (next[0] = shadow.getNextStartedActivity()) != null);

        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        String version = ((TextView) splash.findViewById(R.id.version_tv)).getText().toString();
        // The version text is passed as the assertion message so a mismatch shows the whole label.
        assertTrue(version, version.contains("FromNet:538343"));
    }

    @Test
    public void refusalCodesRouteTheStart() {
        // Refusals arrive as a code, a colon and a message; 545684 opens registration with the
        // "haha" extra set to true.
        splash.onDeviceFail("545684:moved");
        Intent rebind = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), rebind.getComponent().getClassName());
        assertTrue(rebind.getBooleanExtra("haha", false));

        // 502 leads to the error screen.
        splash.onDeviceFail("502:HttpCode not 200");
        assertEquals(ErrorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A value is stored first so that the reset button's effect is visible as an empty string
        // afterwards.
        MmkvPrefs.getInstance().putString("dhcpRandom", "stored");
        splash.onDeviceFail("489558:reset");
        View reset = splash.findViewById(R.id.resetv);
        assertEquals(View.VISIBLE, reset.getVisibility());
        reset.performClick();
        assertEquals("", MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom"));
    }
}
