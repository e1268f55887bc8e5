/*
 * Registration screen for the device. The user enters up to 17 digits with on-screen keys or a
 * hardware keypad, or scans a QR code, and the injected presenter sends the register or change
 * request. Results come back through showRegisterResult and showChangeResult. On success these
 * store the "isok" flag, ask for a language when none is set, and go to the splash screen. When
 * opened with the boolean extra "haha" set, the scan button becomes a device-back action. It
 * confirms through a dialog and then routes by the stored "isok" flag.
 */
package com.zenvaria.fairy.ui.register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.dialog.DeviceBackDialog;
import com.zenvaria.fairy.ui.dialog.LanguageDialog;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.splash.SplashActivity;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util2.FastClickGuard;
import com.zenvaria.fairy.zxing.android.CaptureActivity;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

import javax.inject.Inject;

/**
 * Description: 【注册】
 */
public class RegisterActivity extends BaseActivity implements View.OnFocusChangeListener, RegisterContract.RegisterContractView {

    public static final String TAG = "RegisterActivity";

    /**
     * Extra keys read from the intent that the capture screen returns.
     */
    private static final String CODED_CONTENT_KEY = "codedContent";
    private static final String CODED_BITMAP_KEY = "codedBitmap";
    /**
     * Set from the "haha" extra in onCreate. When true, the scan button is always shown,
     * relabelled, and opens the device-back dialog instead of the scanner.
     */
    boolean isRebind;
    @Inject
    RegisterPresenter presenter;

    @BindView(R.id.activity_register_qr_tv)
    ZuiTextView scanTv;
    @BindView(R.id.activity_register_num_tv)
    ZuiTextView numTv;
    @BindView(R.id.activity_register_id_tv)
    ZuiTextView idTv;
    @BindView(R.id.activity_register_mac_tv)
    ZuiTextView macTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views are bound before injection and before initViews, which reads numTv, macTv, idTv
        // and scanTv.
        ButterKnife.bind(this);
        createComponent().inject(this);
        // presenter is null until the component injects it, so attachView must come after inject.
        presenter.attachView(this);

        // Read before initViews, which uses it to set the scan button's visibility and label.
        isRebind = getIntent().getBooleanExtra("haha", false);

        initViews();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 111 is used only by the READ_PHONE_STATE request from the OK key. On grant, the MAC
        // text is refreshed and no register request is sent here; pressing OK again sends it now
        // that the permission is held.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            macTv.setText("MAC:" + DeviceInfo.getMacAddress2(this));
        }

    }

    /**
     * 初始化
     */
    private void initViews() {


        // Every digit key, delete, OK and the scan button share one focus listener that swaps
        // their background between the focused and normal drawables.
        findViewById(R.id.activity_register_num_0).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_1).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_2).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_3).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_4).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_5).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_6).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_7).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_8).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_9).setOnFocusChangeListener(this);

        findViewById(R.id.activity_register_num_del).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_num_ok).setOnFocusChangeListener(this);
        findViewById(R.id.activity_register_qr_tv).setOnFocusChangeListener(this);

        macTv.setText("MAC:" + DeviceInfo.getMacAddress2(this));
        idTv.setText("ID:" + DeviceInfo.getDeviceId2(this));

        // Hidden on TV devices and shown elsewhere; the rebind case below overrides this so the
        // button is always visible with the device-back label.
        scanTv.setVisibility(isTvDevice() ? View.GONE : View.VISIBLE);
        if (isRebind) {
            scanTv.setVisibility(View.VISIBLE);
            scanTv.setText(getString(R.string.power_back));
        }
    }

    /**
     * Opens the QR capture screen; its result comes back to onActivityResult under request code
     * 1122.
     */
    public void isRunningOnTv() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 1122);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes are ignored. A missing intent, or one without extras, ends handling
        // before the scanned text is read.
        if (requestCode == 1122) {
            if (data == null) {
                return;
            }

            if (data.getExtras() == null) {
                return;
            }
            if (data != null) {
                String result = data.getStringExtra(CODED_CONTENT_KEY);
                Bitmap barcode = data.getParcelableExtra(CODED_BITMAP_KEY);
                // Only the decoded text goes on to parsing and the presenter.
                handleScanResult(result);
                Logger.info("zxh", "xRequest 解析结果:"+result);
            }
        }
    }

    /**
     * 处理扫描的结果
     */
    public void handleScanResult(String result) {
        // Null or blank scans are dropped without any feedback to the user.
        if (result == null) {
            return;
        }
        if (result.trim().equals("")) {
            return;
        }

        // the scanned content is a URL whose query string carries the codes
        String dd[] = result.trim().split("\\?");
        // Text without a "?" has no query to parse and is ignored; anything after a second "?" is
        // never read, because only the second split part is used.
        if (dd.length == 1) {
            return;
        }
        // "changeCode" holds the change code, any other parameter the register code
        String ee[] = dd[1].split("&");
        // Both codes default to empty, so the presenter can receive an empty string for either
        // one.
        String registerCode = "";
        String changeCode = "";
        for (String str : ee) {
            // Example: "x?changeCode=12&reg=34" gives changeCode "12" and registerCode "34". A
            // pair with no value, such as "a=", splits into one part and is skipped. If several
            // non-changeCode pairs appear, the last one wins.
            String kk[] = str.split("=");
            if (kk.length < 2) {
                continue;
            }
            if ("changeCode".equals(kk[0])) {
                changeCode = kk[1];
            } else {
                registerCode = kk[1];
            }
        }

        // Success or failure returns through showChangeResult.
        presenter.requestChangeResult(changeCode, registerCode);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.activity_register_num_0, R.id.activity_register_num_1, R.id.activity_register_num_2
            , R.id.activity_register_num_3, R.id.activity_register_num_4, R.id.activity_register_num_5
            , R.id.activity_register_num_6, R.id.activity_register_num_7, R.id.activity_register_num_8
            , R.id.activity_register_num_9, R.id.activity_register_num_del
            , R.id.activity_register_num_ok, R.id.activity_register_qr_tv})
    public void onClick(View v) {

        // Presses within FastClickGuard's interval are dropped before any state changes.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // Records whether this press arrived in touch mode; the application keeps that as its
        // phone flag.
        FairyApplication.setIsPhone(v.isInTouchMode());

        // The scan button never edits the digits. It either opens the device-back dialog, requests
        // the camera permission or opens the scanner, and then returns.
        if (v.getId() == R.id.activity_register_qr_tv) {
            if (isRebind) {

                DeviceBackDialog deviceBackDialog = new DeviceBackDialog(this);
                deviceBackDialog.setListener(new DeviceBackDialog.DeviceBackListener() {
                    @Override
                    public void onExit() {
                        // Exit sends the device-back request; its success arrives later in
                        // onDeviceBackSuccess.
                        presenter.requestDeviceBack();
                    }

                    @Override
                    public void onContinue() {
                        // Continue only closes this screen, leaving the device unchanged.
                        finish();
                    }
                });
                deviceBackDialog.show();

            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // After the user grants the permission, a second press of the scan button reaches
                // the scanner.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                isRunningOnTv();
            }
            return;
        }

        String key = numTv.getText().toString();
        // Delete and OK act only when at least one digit is present. With an empty field they fall
        // through to the digit switch, whose default branch does nothing.
        if ((key.length() >= 1 && v.getId() == R.id.activity_register_num_del) || (key.length() >= 1 && v.getId() == R.id.activity_register_num_ok)) {
            if (v.getId() == R.id.activity_register_num_del) {
                // Drops the last digit, for example "123" becomes "12".
                numTv.setText(key.substring(0, key.length() - 1));
            } else {

                // 获取注册码
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 111 brings the grant back to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                } else {
                    // The digits are sent exactly as shown; the outcome returns through
                    // showRegisterResult.
                    presenter.requestRegister(numTv.getText().toString());
                }
            }
        } else if (key.length() < 17) {
            switch (v.getId()) {
                case R.id.activity_register_num_0:
                    numTv.setText(String.format("%s0", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_1:
                    numTv.setText(String.format("%s1", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_2:
                    numTv.setText(String.format("%s2", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_3:
                    numTv.setText(String.format("%s3", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_4:
                    numTv.setText(String.format("%s4", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_5:
                    numTv.setText(String.format("%s5", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_6:
                    numTv.setText(String.format("%s6", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_7:
                    numTv.setText(String.format("%s7", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_8:
                    numTv.setText(String.format("%s8", numTv.getText().toString()));
                    break;
                case R.id.activity_register_num_9:
                    numTv.setText(String.format("%s9", numTv.getText().toString()));
                    break;
                default:
                    break;
            }
        }
    }

    private void onRegisterSuccess() {
        // The flag is stored before navigating, so onDeviceBackSuccess and later checks see the
        // device as registered.
        MmkvPrefs.getInstance().putBoolean("isok", true);
        // When no locale has been set, the splash screen opens only after the user picks a
        // language in the dialog; otherwise it opens at once. This screen finishes in both paths.
        if (!LocaleHelper.isInitialized(this)) {
            LanguageDialog languageDialog = new LanguageDialog(this);
            languageDialog.setOnLanguageSelectedListener(new LanguageDialog.LanguageDialogListener() {
                @Override
                public void onLanguageDialogRestart() {
                    languageDialog.dismiss();
                    saveLanguage();
                    startActivity(new Intent(RegisterActivity.this, SplashActivity.class));
                    finish();
                }
            });
            languageDialog.show();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    private void saveLanguage() {
        // Applies the locale the user chose to the application context rather than only to this
        // activity.
        LocaleHelper.updateLocale(this.getApplicationContext(), LocaleHelper.getUserLocale(this));
    }

    @Override
    public void showRegisterResult(boolean isSuccess) {
        // Register and change results share the same success path and the same failure toast.
        if (isSuccess) {
            onRegisterSuccess();
        } else {
            showToast("fail...");
        }
    }

    @Override
    public void showChangeResult(boolean isSuccess) {
        if (isSuccess) {
            onRegisterSuccess();
        } else {
            showToast("fail...");
        }
    }

    @Override
    public void onDeviceBackSuccess() {
        // The stored flag decides the destination after device-back: the main screen when
        // registered, otherwise a new registration screen. That new screen has no "haha" extra, so
        // it opens in normal mode.
        if (MmkvPrefs.getInstance().getBooleanOrFalse("isok")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
        }

        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the on-screen digit keys for hardware number keys, with the same 17-digit limit.
        if (numTv.getText().toString().length() < 17) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    numTv.setText(String.format("%s0", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_1:
                    numTv.setText(String.format("%s1", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_2:
                    numTv.setText(String.format("%s2", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_3:
                    numTv.setText(String.format("%s3", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_4:
                    numTv.setText(String.format("%s4", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_5:
                    numTv.setText(String.format("%s5", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_6:
                    numTv.setText(String.format("%s6", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_7:
                    numTv.setText(String.format("%s7", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_8:
                    numTv.setText(String.format("%s8", numTv.getText().toString()));
                    break;
                case KeyEvent.KEYCODE_9:
                    numTv.setText(String.format("%s9", numTv.getText().toString()));
                    break;
                default:
                    break;
            }
        }
        // The super call runs for every key, digits included, so keys such as back keep their
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
