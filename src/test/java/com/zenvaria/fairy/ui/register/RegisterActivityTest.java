package com.zenvaria.fairy.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lucky.lucky.R;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.ui.splash.Await;
import com.zenvaria.fairy.util2.FastClickGuard;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The clock starts at the same time in every test: forget the previous test's click.
        Field lastClick = FastClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    private static void awaitToast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedActivationCodeShowsTheServerMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8}) {
            register.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("12345678", ((TextView) register.findViewById(R.id.activity_register_num_tv)).getText().toString());

        register.findViewById(R.id.activity_register_num_ok).performClick();

        awaitToast("授权码无效");
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(MmkvPrefs.getInstance().getBooleanOrFalse("isok"));
    }

    @Test
    public void scannedTransferCodeIsSentAndRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.onActivityResult(1122, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://www.service.example/api/app/v2/user/login?changeCode=123456&ts=99"));

        awaitToast("授权码无效");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void withdrawInRebindModeShowsTheRefusal() {
        Intent rebind = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("haha", true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, rebind).setup().get();
        TextView withdraw = register.findViewById(R.id.activity_register_qr_tv);
        assertEquals(register.getString(R.string.power_back), withdraw.getText().toString());

        withdraw.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_exit_exit_ftv).performClick();

        awaitToast("撤回授权出现异常，联系应用厂商处理");
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
