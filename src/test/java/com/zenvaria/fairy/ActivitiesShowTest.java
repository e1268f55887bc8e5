/*
 * Walks every activity declared in the manifest and builds each through its full setup lifecycle.
 * A failure line is collected for each one that throws or shows nothing, and the list must end
 * empty, so all failures are reported together.
 */
package com.zenvaria.fairy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.zenvaria.fairy.ui.homechannel.recommend.AppLinkActivity;
import com.zenvaria.fairy.ui.homechannel.recommend.AppLinkHelper;
import com.zenvaria.fairy.ui.splash.ShareTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Every activity of the manifest can be created and shows something: its content view, or for
 * the two without a layout, the toast (share) or the screen it hands on to (app link). A missing
 * layout, view or resource fails it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesShowTest {

    @Test
    public void everyManifestActivityOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setComponent(new ComponentName(app, info.name));
            // The share and app-link activities get the intents they expect: ACTION_SEND with
            // text, or ACTION_VIEW with a browse URI for "Movies".
            if (info.name.equals(ShareTextActivity.class.getName())) {
                intent.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "shared");
            } else if (info.name.equals(AppLinkActivity.class.getName())) {
                intent.setAction(Intent.ACTION_VIEW).setData(AppLinkHelper.buildBrowseUri("Movies"));
            }
            // The toast count is taken before setup, so only a toast from this activity counts.
            int toasts = ShadowToast.shownToastCount();
            try {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An activity shows nothing only if its content has no children, no new toast
                // appeared, and it started no other activity.
                if (content.getChildCount() == 0 && ShadowToast.shownToastCount() == toasts
                        && shadowOf(activity).getNextStartedActivity() == null) {
                    failed.add(info.name + ": shows nothing");
                }
            } catch (Throwable e) {
                // Any Throwable, errors included, is recorded and the loop goes on to the next
                // activity.
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing against an empty list puts every failed activity into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
