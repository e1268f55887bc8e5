/*
 * Boots the application that the manifest declares under Robolectric and checks, in one test, what
 * its start-up wired: the user session graph, the app-wide manager with its database, the
 * presenters' scheduler and the player configuration. It then checks that the launcher intent
 * resolves to the splash screen and that this screen becomes visible. The player assertions rely
 * on preferences written during start-up, so they hold only when no player settings were stored
 * before.
 */
package com.zenvaria.fairy.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.splash.SplashActivity;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.constant.HqScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.schedulers.AndroidSchedulers;

@RunWith(RobolectricTestRunner.class)
public class FairyApplicationTest {

    @Test
    public void manifestApplicationStartsModulesAndTheLauncherShows() throws Exception {
        // The cast works because Robolectric creates the application class named in the manifest;
        // any other application class would make it throw.
        FairyApplication app = (FairyApplication) RuntimeEnvironment.getApplication();
        // Modules: the user session graph, the user's database and the presenters' scheduler.
        assertNotNull(app.userComponent.getApiService());
        // assertSame requires the manager to hold this exact instance, not an equal object.
        assertSame(app, AppManager.getInstance().getApplication());
        assertNotNull(AppManager.getInstance().dataComponent.db());
        assertSame(AndroidSchedulers.mainThread(), ApiSchedulerHolder.getScheduler());
        // Player config: a fresh install plays with ExoPlayer, size setting 0 becomes 3 (centre).
        assertArrayEquals(new HqPlayerType[]{HqPlayerType.EXO_PLAYER}, PlayerManager.getInstance().getConfig().getPlayerTypes());
        assertEquals(HqScaleType.CENTER, PlayerManager.getInstance().getConfig().getScaleType());
        assertEquals(3, MmkvPrefs.getInstance().getIntOrZero("playerSize"));

        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry from the manifest, so this
        // checks the manifest as well as the activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start, resume and visible, and isShown is true only once the
        // window is attached.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.getWindow().getDecorView().isShown());
    }
}
