package com.zenvaria.fairy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every activity of the manifest can be created and shows a content view (a missing layout,
 * view or resource fails it).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesShowTest {

    @Test
    public void everyManifestActivityOpens() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setComponent(new ComponentName(app, info.name));
            try {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content.getChildCount() == 0) {
                    failed.add(info.name + ": no content");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
