package com.zenvaria.fairy.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.ui.splash.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity settings;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void click(int title) {
        RecyclerView grid = settings.findViewById(R.id.rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1280, 720);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (settings.getString(title).equals(((TextView) item.findViewById(R.id.tv)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + settings.getString(title));
    }

    @Test
    public void licenceTransferAsksTheServerAndShowsItsRefusal() {
        click(R.string.activity_setting_granted);

        Await.until(() -> "设备未授权".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerChoiceIsSavedAndExitClosesTheScreens() {
        click(R.string.activity_setting_player_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_language_rb3).performClick();
        assertEquals(2, MmkvPrefs.getInstance().getIntOrZero("playerType"));

        click(R.string.activity_setting_exit);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.dialog_exit_exit_ftv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }
}
