/*
 * Exercises the settings grid: the licence transfer refusal, the saved player choice, exit, the
 * language choice across restarts, and both the successful and the refused update download. Items
 * are found by their visible title and clicked, so a test breaks if a title changes in the active
 * language. setUp builds a fresh settings screen for each test and resets the install-permission
 * flag, which the update tests change. The update tests compare the started install intent and the
 * saved file against what the server serves, and check that a refused download starts nothing and
 * can be started again.
 */
package com.zenvaria.fairy.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lucky.lucky.R;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.di.module.DataModule;
import com.zenvaria.fairy.ui.dialog.UpdateDialog;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.splash.Await;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity settings;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Robolectric keeps this between tests.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /**
     * Resolves the string resource in the current locale, then clicks by that text.
     */
    private void click(int title) {
        click(settings.getString(title));
    }

    private void click(String title) {
        // The grid is measured and laid out at 1280 by 720 so its item views exist. Only laid-out
        // children are searched, and an AssertionError names the title when none matches.
        RecyclerView grid = settings.findViewById(R.id.rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1280, 720);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void licenceTransferAsksTheServerAndShowsItsRefusal() {
        click(R.string.activity_setting_granted);

        // The transfer request goes to the server, and its refusal text is shown as a toast.
        Await.until(() -> "设备未授权".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerChoiceIsSavedAndExitClosesTheScreens() {
        click(R.string.activity_setting_player_type);
        // The third option stores 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_language_rb3).performClick();
        assertEquals(2, MmkvPrefs.getInstance().getIntOrZero("playerType"));

        click(R.string.activity_setting_exit);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_exit_exit_ftv).performClick();
        // The exit confirmation finishes the screen through the main looper, so the looper is run
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    /** A fresh install shows traditional Chinese; after the restart the items follow the choice. */
    @Test
    public void languageChosenInTheDialogNamesTheItemsAfterTheRestart() {
        // titles[i] is the language item's name before options[i] is chosen, and titles[i + 1] its
        // name afterwards. The first is the fresh-install name, so the first option yields
        // titles[1], the second titles[2] and the third titles[3].
        int[] options = {R.id.dialog_language_rb1, R.id.dialog_language_rb2, R.id.dialog_language_rb3};
        String[] titles = {"語言", "语言", "Language", "語言"};
        for (int i = 0; i < options.length; i++) {
            click(titles[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(options[i]).performClick();
            dialog.findViewById(R.id.dialog_language_ok_ftv).performClick();
            // Each confirmed choice starts MainActivity from the application, so the intent is
            // read from the application's shadow, not the activity's.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(settings.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // A new settings screen is built to act as the restart, so it reads the saved
            // language.
            settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        }
        // Checks the third option's result: click throws if no item carries that title.
        click(titles[3]);
    }

    /** Without the install permission OK asks the system for it; with it, OK downloads and installs once. */
    @Test
    public void updateAsksForTheInstallPermissionThenInstallsTheWholeDownloadOnce() throws Exception {
        // Registers a system activity for the unknown-sources settings intent so that the intent
        // resolves and can be started.
        ResolveInfo system = new ResolveInfo();
        system.activityInfo = new ActivityInfo();
        system.activityInfo.packageName = "com.android.settings";
        system.activityInfo.name = "ManageUnknownSources";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), system);
        ShadowApplication app = shadowOf(settings.getApplication());

        click(R.string.activity_setting_update);
        // The dialog appears only after the update info request returns.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        String release = ((TextView) dialog.findViewById(R.id.dialog_update_content_tv)).getText().toString();
        assertTrue(release, release.startsWith("1. Faster channel switching"));

        View ok = dialog.findViewById(R.id.dialog_sure_ftv);
        ok.performClick();
        // Without the install permission, the first OK opens the system permission screen instead
        // of downloading.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, app.getNextStartedActivity().getAction());

        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        ok.performClick();
        SeekBar bar = dialog.findViewById(R.id.dialog_sure_seb);
        // The download runs off the main thread; the bar reaching 100 marks its end.
        Await.until(() -> bar.getProgress() == 100);
        Intent install = app.getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Two more seconds of main looper time start no second install intent, so the install
        // happens once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(app.getNextStartedActivity());
        assertTrue(bar.getHeight() > 0);

        // Downloads the same update URL again through a new API service and counts the bytes
        // served one by one.
        String url = Await.first(new DataModule().provideApiService().getUpdateInfo()).getData().getUpdateUrl();
        int served = 0;
        try (InputStream in = new URL(url).openStream()) {
            while (in.read() != -1) {
                served++;
            }
        }
        try (Cursor saved = settings.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The size stored behind the install URI matches the served byte count, so the whole
            // download was saved.
            assertEquals(served, saved.getLong(saved.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** A download that the server refuses installs nothing, and OK starts it again. */
    @Test
    public void refusedDownloadInstallsNothingAndCanBeStartedAgain() {
        // The permission is granted first so OK goes straight to the download.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        // Gson parses this unquoted, single-quoted JSON because fromJson on a string reads
        // leniently. The server refuses the URL's path.
        UpdateDialog dialog = new UpdateDialog(settings, new Gson().fromJson(
                "{data:{versionCode:2,updateType:1,updateUrl:'http://www.service.example/download/gone'}}", UpdateResponse.class));
        dialog.show();
        // laid out, as the user sees it before pressing OK
        shadowOf(Looper.getMainLooper()).idle();
        TextView percent = dialog.findViewById(R.id.pb);
        View ok = dialog.findViewById(R.id.dialog_sure_ftv);
        ok.performClick();
        // Each poll clears the percent text and presses OK again, so the check passes only when a
        // press itself writes 0%, never from text left over from an earlier attempt.
        Await.until(() -> {
            percent.setText("");
            ok.performClick();
            return "0%".equals(percent.getText().toString());
        });
        // No install intent was started for the refused download.
        assertNull(shadowOf(settings.getApplication()).getNextStartedActivity());
    }
}
