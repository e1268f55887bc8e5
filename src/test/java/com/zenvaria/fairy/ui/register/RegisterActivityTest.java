/*
 * Exercises the registration screen's refusal paths: a typed activation code, a scanned transfer
 * code and a withdrawal in rebind mode. Each test drives the screen through key events, an
 * activity result or clicks, then waits for the server's refusal toast. The asked helper then
 * reads back what the server recorded for a licence path, so the test can compare it with the
 * values sent. Every test also checks that no further screen was started.
 */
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

import com.google.gson.JsonObject;
import com.lucky.lucky.R;
import com.zenvaria.dal.http.RequestFactory;
import com.zenvaria.dal.http.webapi.ApiUrls;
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
        // Granted before any activity is built, so the screen starts with the phone-state
        // permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The clock starts at the same time in every test: forget the previous test's click.
        Field lastClick = FastClickGuard.class.getDeclaredField("lastClickTime");
        // The field is private and static, so access is opened and the value is written with a
        // null target.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    private static void awaitToast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What the stand-in last received from this device on a licence path (codes are new per run). */
    private static JsonObject asked(String path) {
        JsonObject asked = Await.first(new RequestFactory().createRequest(ApiUrls.apiUrl("/stand-in/asked"))
                .post().<JsonObject>observable(JsonObject.class));
        return asked.getAsJsonObject("data").getAsJsonObject(path);
    }

    private static String digits(int count) {
        // Always exactly count digits with no leading zero. For count 8 the base is 10^7: floorMod
        // by 9 × 10^7 gives 0 to 89,999,999, and adding 10^7 gives 10,000,000 to 99,999,999.
        // nanoTime makes the code differ from run to run.
        return String.valueOf(Math.floorMod(System.nanoTime(), 9 * (long) Math.pow(10, count - 1)) + (long) Math.pow(10, count - 1));
    }

    @Test
    public void refusedActivationCodeShowsTheServerMessage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = digits(8);
        for (char digit : code.toCharArray()) {
            // The digit key codes are consecutive, so the character '7' maps to KEYCODE_0 plus 7,
            // which is KEYCODE_7.
            int key = KeyEvent.KEYCODE_0 + digit - '0';
            register.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(code, ((TextView) register.findViewById(R.id.activity_register_num_tv)).getText().toString());

        register.findViewById(R.id.activity_register_num_ok).performClick();

        awaitToast("授权码无效");
        // The server recorded the same code that was typed, so the refusal came from the server
        // for this request.
        assertEquals(code, asked("/device/authDevice").get("code").getAsString());
        assertNull(shadowOf(register).getNextStartedActivity());
        // The stored flag stays false when the activation is refused.
        assertFalse(MmkvPrefs.getInstance().getBooleanOrFalse("isok"));
    }

    @Test
    public void scannedTransferCodeIsSentAndRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String changeCode = digits(6);
        String ts = String.valueOf(System.currentTimeMillis() - 60000);
        // The scanner result arrives as the codedContent extra: a URL whose changeCode and ts
        // query values are read and sent on. ts is set a minute in the past.
        register.onActivityResult(1122, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                "https://www.service.example/api/app/v2/user/login?changeCode=" + changeCode + "&ts=" + ts));

        awaitToast("授权码无效");
        // Both values are forwarded unchanged, as the server recorded them.
        JsonObject sent = asked("/device/changeResult");
        assertEquals(changeCode, sent.get("changeCode").getAsString());
        assertEquals(ts, sent.get("ts").getAsString());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void withdrawInRebindModeShowsTheRefusal() {
        // The "haha" extra set to true starts the screen in rebind mode, where the QR text view
        // shows the withdraw label.
        Intent rebind = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("haha", true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, rebind).setup().get();
        TextView withdraw = register.findViewById(R.id.activity_register_qr_tv);
        assertEquals(register.getString(R.string.power_back), withdraw.getText().toString());

        withdraw.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming in the latest dialog sends the withdrawal, which the server refuses.
        dialog.findViewById(R.id.dialog_exit_exit_ftv).performClick();

        awaitToast("撤回授权出现异常，联系应用厂商处理");
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
