/*
 * Runs the startup screen. It first makes sure write-storage permission is granted, then looks up
 * the outside IP on a background thread, then asks the presenter for device status. The presenter
 * answers through the SplashView callbacks: isRunningOnTv opens MainActivity, and onDeviceFail
 * sends the user to registration or an error screen, or shows the error here. Request codes 33333
 * (storage) and 111 (phone state) link each permission request to its branch in
 * onRequestPermissionsResult. Each step is appended to logBuffer, which is sent to Bugly.
 */
package com.zenvaria.fairy.ui.splash;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenvaria.dal.entity.RecommendVideo;
import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.dal.util.DeviceService;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.register.RegisterActivity;
import com.zenvaria.fairy.util.DeviceInfo;
import com.zenvaria.fairy.util3.AppInfo;
import com.zenvaria.support.compat.FinalValueObserver;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.util.StringUtils;
import com.lucky.lucky.R;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    public static final String TAG = "SplashActivity";

    /**
     * Null until createComponent().inject runs in onCreate.
     */
    @Inject SplashPresenter presenter;

    /**
     * Holds only the splash timer subscription from isRunningOnTv. onDestroy disposes it so the
     * delayed start of MainActivity cannot fire after the activity is gone.
     */
    private Disposable disposable;

    /**
     * Set in onCreate. It is the base of the three-second minimum in isRunningOnTv.
     */
    long startTime;
    ZuiTextView versionText;
    ZuiTextView statusText;
    Button resetButton;
    /**
     * Gathers the text from appendNetInfo. updateVersionText shows it after "FromNet:".
     */
    StringBuffer netInfoBuffer;
    /**
     * A running trace of startup steps. It is never cleared, so each Bugly report carries every
     * entry made so far.
     */
    StringBuffer logBuffer = new StringBuffer();
    boolean initialized = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        createComponent().inject(this);
        // Must follow inject, because the presenter field is null until then.
        presenter.detach(this);
        startTime = System.currentTimeMillis();
        statusText = (ZuiTextView) findViewById(R.id.tv);
        versionText = (ZuiTextView) findViewById(R.id.version_tv);
        resetButton = (Button) findViewById(R.id.resetv);
        // Must be created before updateVersionText on the next line, which calls toString on it.
        netInfoBuffer = new StringBuffer();
        this.updateVersionText();
        // Without storage permission, the request goes out with code 33333 and the rest of startup
        // moves to onRequestPermissionsResult. Otherwise startup continues here at once.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {permission.WRITE_EXTERNAL_STORAGE}, 33333);
        } else {
            // The lookup runs on the io scheduler and its result is delivered on the main thread.
            // onNext and onError both go on to requestDeviceStatus, so a failed lookup does not
            // stop startup.
            Observable.create((ObservableOnSubscribe<String>) emitter -> fetchOutNetIp2(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(@NonNull String value) {
                    SplashActivity.this.logBuffer.append("SplashActivity ip  onNext").append("\n");
                    Log.e(SplashActivity.TAG, "SplashActivity ip  onNext：" + value);
                    // On API 28 and above, READ_PHONE_STATE is needed first. If it is missing, the
                    // request goes out with code 111 and this path stops; the code-111 branch of
                    // onRequestPermissionsResult then makes the status request.
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (ContextCompat.checkSelfPermission(SplashActivity.this, permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SplashActivity.this, new String[] {permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE}, 111);
                            return;
                        }
                        SplashActivity.this.logBuffer.append("SplashActivity requestDeviceStatus1111").append("\n");
                        presenter.requestDeviceStatus();
                    } else {
                        SplashActivity.this.logBuffer.append("SplashActivity requestDeviceStatus22222").append("\n");
                        presenter.requestDeviceStatus();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    SplashActivity.this.logBuffer.append("SplashActivity ip  onError" + Log.getStackTraceString(e)).append("\n");
                    Log.e(SplashActivity.TAG, "SplashActivity ip onError：");
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (ContextCompat.checkSelfPermission(SplashActivity.this, permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SplashActivity.this, new String[] {permission.READ_PHONE_STATE}, 111);
                            return;
                        }
                        SplashActivity.this.logBuffer.append("SplashActivity onError requestDeviceStatus1111").append("\n");
                        presenter.requestDeviceStatus();
                    } else {
                        SplashActivity.this.logBuffer.append("SplashActivity onError requestDeviceStatus22222").append("\n");
                        presenter.requestDeviceStatus();
                    }
                }

                @Override
                public void onComplete() {
                    SplashActivity.this.logBuffer.append("SplashActivity ip  onComplete").append("\n");
                    Log.e("zxh", "SplashActivity ip onComplete：");
                }
            });
            DeviceService.init();
            logBuffer.append(versionText.getText() + "-----------AresTool:" + DeviceInfo.requestJson + "-------------").append("\n");
            this.initDeviceInfo();
            // Stores the inverse of isTvDevice, so a non-TV device is recorded as a phone.
            FairyApplication.setIsPhone(!isTvDevice());
        }
    }

    private void fetchOutNetIp2(ObservableEmitter<String> emitter) throws Exception {
        // Emits the return value of getOutNetIp as the only item. Strings handed to the lambda are
        // only logged. Observable.create sends any exception thrown here to onError.
        emitter.onNext(DeviceService.getOutNetIp(0, str -> logOutNetIp2(str)));
    }

    private void logOutNetIp2(String value) {
        logBuffer.append("SplashActivity ip  getOutNetIP" + value).append("\n");
        Log.e(TAG, "SplashActivity ip  getOutNetIP：" + value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 111 and 33333 are handled; results for any other code are ignored.
        if (requestCode != 111) {
            if (requestCode == 33333) {
                // An empty grantResults counts as a denial, and only the first entry is checked.
                // The activity then shows a toast and finishes.
                if (grantResults.length <= 0 || grantResults[0] != PERMISSION_GRANTED) {
                    Toast.makeText(this, "Must Granted Permission", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // The result of testWrite is discarded here; updateVersionText calls it again and
                // shows the value.
                MmkvPrefs.getInstance().testWrite();
                this.updateVersionText();
                // Repeats the startup that onCreate runs when storage permission is already
                // granted.
                Observable.create((ObservableOnSubscribe<String>) emitter -> fetchOutNetIp(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(@NonNull String value) {
                        SplashActivity.this.logBuffer.append("SplashActivity ip  onNext").append("\n");
                        Log.e(SplashActivity.TAG, "SplashActivity ip  onNext：" + value);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[] {permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE}, 111);
                                return;
                            }
                            SplashActivity.this.logBuffer.append("SplashActivity requestDeviceStatus1111").append("\n");
                            presenter.requestDeviceStatus();
                            // This return keeps the API 28+ path from also running the lower-API
                            // request below.
                            return;
                        }
                        SplashActivity.this.logBuffer.append("SplashActivity requestDeviceStatus22222").append("\n");
                        presenter.requestDeviceStatus();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        SplashActivity.this.logBuffer.append("SplashActivity ip  onError" + Log.getStackTraceString(e)).append("\n");
                        Log.e(SplashActivity.TAG, "SplashActivity ip onError：");
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[] {permission.READ_PHONE_STATE}, 111);
                                return;
                            }
                            SplashActivity.this.logBuffer.append("SplashActivity onError requestDeviceStatus1111").append("\n");
                            presenter.requestDeviceStatus();
                        } else {
                            SplashActivity.this.logBuffer.append("SplashActivity onError requestDeviceStatus22222").append("\n");
                            presenter.requestDeviceStatus();
                        }
                    }

                    @Override
                    public void onComplete() {
                        SplashActivity.this.logBuffer.append("SplashActivity ip  onComplete").append("\n");
                        Log.e("zxh", "SplashActivity ip onComplete：");
                    }
                });
                logBuffer.append(versionText.getText() + "-----------AresTool:" + DeviceInfo.requestJson + "-------------").append("\n");
                this.initDeviceInfo();
                FairyApplication.setIsPhone(!isTvDevice());
            }
        } else if (grantResults.length <= 0 || grantResults[0] != PERMISSION_GRANTED) {
            Toast.makeText(this, "Must Granted Permission", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // The log entry is written after the request, so the order only changes what the trace
            // shows.
            this.presenter.requestDeviceStatus();
            logBuffer.append("SplashActivity requestDeviceStatus333333").append("\n");
        }
    }

    private void fetchOutNetIp(ObservableEmitter<String> emitter) throws Exception {
        emitter.onNext(DeviceService.getOutNetIp(0, str -> logOutNetIp(str)));
    }

    private void logOutNetIp(String value) {
        logBuffer.append("SplashActivity ip  getOutNetIP" + value).append("\n");
        Log.e(TAG, "SplashActivity ip  getOutNetIP：" + value);
    }

    /**
     * Pressing the confirm button asks for READ_PHONE_STATE again with code 111, so the outcome is
     * handled in onRequestPermissionsResult.
     */
    private void showWarningDialog() {
        logBuffer.append("SplashActivity showWaringDialog  ").append("\n");
        new AlertDialog.Builder(this).setTitle("警告！").setMessage("请前往设置->应用->PermissionDemo->权限中打开相关权限，否则功能无法正常运行！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[] {permission.READ_PHONE_STATE}, 111);
            }
        }).show();
    }

    private void initDeviceInfo() {
        // Applies the user's stored locale to the application context, not only to this activity.
        LocaleHelper.updateLocale(this.getApplicationContext(), LocaleHelper.getUserLocale(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the whole trace to Bugly on every pause, even when no error has happened.
        CrashReport.postCatchedException(new Exception(logBuffer.toString() + "-----------AresToolEnD:" + DeviceInfo.requestJson + "-------------"));
    }

    @Override
    protected void onDestroy() {
        // Stays null unless isRunningOnTv took the timer path.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void isRunningOnTv() {
        logBuffer.append("SplashActivity requestInitSuccess  ").append("\n");
        // Keep the splash screen up for at least three seconds before opening the main screen.
        long lastTime = 3000 - (System.currentTimeMillis() - startTime);
        if (lastTime > 0) {
            // The timer result is observed on ApiSchedulerHolder's scheduler. onSubscribeCompat
            // saves the subscription so onDestroy can cancel it.
            Observable.timer(lastTime, TimeUnit.MILLISECONDS).observeOn(ApiSchedulerHolder.getScheduler()).subscribe(new FinalValueObserver<Long>() {
                @Override
                public void onSubscribeCompat(Disposable d) {
                    SplashActivity.this.disposable = d;
                }

                @Override
                public void onCompleteCompat() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // Passes on the recommend_video and ending extras. When they are absent,
                    // recommendVideo is null and ending is 0.
                    if (SplashActivity.this.getIntent() != null) {
                        RecommendVideo recommendVideo = (RecommendVideo) SplashActivity.this.getIntent().getSerializableExtra("recommend_video");
                        long ending = SplashActivity.this.getIntent().getLongExtra("ending", 0);
                        intent.putExtra("recommend_video", recommendVideo);
                        intent.putExtra("ending", ending);
                        Logger.info("recommend_video", "splash  onCompleteCompat ====ending ==" + ending);
                    }
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            });
            return;
        }
        Logger.info("recommend_video", "else ====splash  to  main:");
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null) {
            RecommendVideo recommendVideo = (RecommendVideo) getIntent().getSerializableExtra("recommend_video");
            long ending = getIntent().getLongExtra("ending", 0);
            intent.putExtra("recommend_video", recommendVideo);
            intent.putExtra("ending", ending);
            Logger.info("recommend_video", "splash  else ====splash ====ending ==" + ending);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDeviceFail(String msg) {
        this.updateVersionText();
        logBuffer.append("SplashActivity onDeviceFail  " + msg).append("\n");
        // The first matching code wins. A message containing both 234234 and 545684 goes to
        // RegisterActivity without the "haha" extra.
        if (!StringUtils.isEmpty(msg) && (msg.contains("234234") || msg.contains("664543") || msg.contains("538343"))) {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        } else if (!StringUtils.isEmpty(msg) && msg.contains("545684")) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("haha", true);
            startActivity(intent);
            finish();
        } else if (msg.contains("ttpCode not 200")) {
            Intent intent = new Intent(this, ErrorActivity.class);
            intent.putExtra("error", msg);
            startActivity(intent);
            finish();
        } else if (msg.contains("489556")) {
            statusText.setText("489556: 授權異常請聯系你的賣家 Unauthorized please contact your seller.");
        } else if (msg.contains("489545")) {
            statusText.setText("489545: 授權出錯請聯系你的賣家 Error please contact your seller.");
        } else if (msg.contains("489558")) {
            statusText.setText("489558: 授權出錯請聯系你的賣家 Error please contact your seller.");
            // The reset button is shown and focused only for 489558. Clicking it clears dhcpRandom
            // and refreshes the version line, so "dc:" then shows empty.
            resetButton.setVisibility(View.VISIBLE);
            resetButton.requestFocus();
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MmkvPrefs.getInstance().putString("dhcpRandom", "");
                    SplashActivity.this.updateVersionText();
                    Toast.makeText(SplashActivity.this, "Success", 1).show();
                }
            });
        } else if (msg.contains("equest err")) {
            // Shows the second comma-separated field, e.g. "Request err,timeout,x" shows
            // "Error:timeout". Without a second field, the whole msg is shown.
            String[] parts = msg.split(",");
            statusText.setText("Error:" + (parts.length > 1 ? parts[1] : msg));
        } else {
            statusText.setText("Error:" + msg);
        }

        // Runs after every branch, including those that call finish. It reports the trace together
        // with the version, MAC addresses and stored path, dhcpRandom and isRegister values.
        CrashReport.postCatchedException(new Exception(logBuffer.toString() + "-----------AresToolEnD:" + DeviceInfo.requestJson + "-------------" + "version:" + AppInfo.getVersionName(this) + "  EthernetMac:" + DeviceInfo.getMacAddress2(this) + " WifiMac:" + DeviceInfo.getWifiMacAddress(this) + " root:" + MmkvPrefs.getInstance().getStringOrEmpty("path") + " dc:" + MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom") + "-------------" + MmkvPrefs.getInstance().getStringOrEmpty("isRegister")));
    }

    @Override
    public void appendNetInfo(String netInfo) {
        // Appended with no separator. The text appears only when updateVersionText next runs.
        netInfoBuffer.append(netInfo);
    }

    @Override
    public void onRequestDeviceStatus() {
        // The line is refreshed before the presenter is asked to restart its status request at
        // index 0.
        this.updateVersionText();
        logBuffer.append("SplashActivity onRequestDeviceStatus").append("\n");
        this.presenter.requestDeviceStatusAt(0);
    }

    public void updateVersionText() {
        // Reads the stored path and dhcpRandom and calls testWrite each time, so the line always
        // shows the current values.
        versionText.setText("version:" + AppInfo.getVersionName(this) + "  EthernetMac:" + DeviceInfo.getMacAddress2(this) + " WifiMac:" + DeviceInfo.getWifiMacAddress(this) + " root:" + MmkvPrefs.getInstance().getStringOrEmpty("path") + " dc:" + MmkvPrefs.getInstance().getStringOrEmpty("dhcpRandom") + " permission:" + MmkvPrefs.getInstance().testWrite() + " android:" + Build.VERSION.RELEASE + " FromNet:" + netInfoBuffer.toString());
    }
}
