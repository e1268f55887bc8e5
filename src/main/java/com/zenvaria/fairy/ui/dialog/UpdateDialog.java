/*
 * Shows an app-update prompt built from an UpdateResponse, downloads the APK into a download
 * subfolder of the app cache, and hands the file to ApkInstaller. onCreate prepares the folder and
 * an empty target file named after the response's version code. show fills in the detail text, and
 * for update type 0 it hides the cancel button; onKeyDown then consumes key presses. A confirm
 * click on API 26 and later first checks install permission, then either installs a file that is
 * already downloaded or starts a single download guarded by the downloading flag. onProgress moves
 * the bar and starts the install when the download reports done; the downloading and downloaded
 * flags are shared between onClick, onProgress and the failure callback.
 */
package com.zenvaria.fairy.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.http.util.Downloader;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiGonSeekBar;
import com.zenvaria.fairy.control.view.ZuiTextView;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.fairy.util2.ApkInstaller;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.util.StringUtils;
import com.lucky.lucky.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * 软件升级对话框
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private ZuiTextView sureTv;
    private ZuiTextView cancelTv;
    private ZuiGonSeekBar progressBar;
    private GonTextView progressTv;
    private GonTextView contentTv;

    /**
     * Ends with a separator so a file name can be appended directly, as apkPath does. It is
     * evaluated when the dialog is constructed, so FairyApplication.instance must already be set
     * by then.
     */
    public String downloadDir = FairyApplication.instance.getCacheDir() + File.separator + "download" + File.separator;

    /**
     * Needed by onCreate, show, onKeyDown and onClick; only the two-argument constructor sets it.
     */
    UpdateResponse updateResponse;
    /**
     * Download target built in onCreate as downloadDir plus version code plus ".apk"; for example,
     * version code 57 gives <cacheDir>/download/57.apk. Both the download callback and the
     * installer use this path.
     */
    String apkPath;

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
    }

    public UpdateDialog(Context context,UpdateResponse updateResponse) {
        super(context);
        this.updateResponse = updateResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_update);
        super.onCreate(savedInstanceState);
        // Runs chmod on the folder before it may exist; the call after mkdir repeats it once the
        // folder has been created.
        makeWorldReadable(downloadDir);
        sureTv = (ZuiTextView) findViewById(R.id.dialog_sure_ftv);
        cancelTv = (ZuiTextView) findViewById(R.id.dialog_cancel_ftc);
        progressBar = (ZuiGonSeekBar) findViewById(R.id.dialog_sure_seb);
        progressTv = (GonTextView) findViewById(R.id.pb);
        contentTv = (GonTextView) findViewById(R.id.dialog_update_content_tv);
        // onProgress sends whole percentages, so the bar runs from 0 to 100.
        progressBar.setMax(100);
        sureTv.setOnFocusChangeListener(this);
        sureTv.setOnClickListener(this);
        cancelTv.setOnFocusChangeListener(this);
        cancelTv.setOnClickListener(this);
        File downloadFile = new File(downloadDir);
        if(!downloadFile.exists()){
            // mkdir creates only the last level, so the cache directory itself has to exist
            // already.
            downloadFile.mkdir();
        }
        makeWorldReadable(downloadFile.getPath());
        apkPath =downloadDir + updateResponse.getData().getVersionCode() + ".apk";
        Logger.info("dev","filename:" + apkPath);
        // Any earlier file for the same version code is deleted and an empty one is created, so
        // each dialog downloads into a fresh file. An IOException here is only printed.
        try {
            File file = new File(apkPath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            makeWorldReadable(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The detail text replaces the layout's default text only when the response has a
        // non-empty one.
        if (!StringUtils.isEmpty(updateResponse.getData().getDetailInfo()))
            contentTv.setText(updateResponse.getData().getDetailInfo());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Logger.info("dev","updateResponse.getData().getUpdateUrl():" + updateResponse.getData().getUpdateUrl());
        // Update type 0 leaves the confirm view as the only action and sets its left margin to
        // 240.
        if(updateResponse.getData().getUpdateType() == 0){
            cancelTv.setVisibility(View.GONE);
            sureTv.setGonMarginLeft(240);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // For update type 0 every key-down is consumed, including back, so keys cannot close the
        // dialog; other types use the default handling.
        if(updateResponse.getData().getUpdateType() == 0){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下载标志，防止重复下载
     */
    boolean downloading;

    /**
     * Set by onProgress when the download reports done; after that, a confirm click installs the
     * existing file instead of downloading it again.
     */
    boolean downloaded;

    @Override
    public void onClick(View view) {
        if (view == sureTv) {
            //判断是否是8.0Android.O系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later the click stops here until the app may request package
                // installs. canInstallApps may open the settings screen for this, and the user
                // then has to press confirm again.
                boolean hasReadFilePermission = ContextCompat.checkSelfPermission(FairyApplication.instance,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                Logger.error("dev","hasReadFilePermission:" + hasReadFilePermission);
                if (!canInstallApps(getContext())) {
                    return;
                }
            }
            if (downloaded) {
                ApkInstaller.install(new File(apkPath));
                downloading = false;
                return;
            }
            // Ignores clicks while a download is running, so a second press does not start a
            // parallel download into the same file.
            if (downloading) {
                return;
            }
            downloading = true;
            progressTv.setText("0%");
            // The progress callback passes (currentBytes, contentLength, done), while onProgress
            // takes the length first, so the lambda reorders the arguments; FileCallback is given
            // apkPath as its target.
            Downloader.download(updateResponse.getData().getUpdateUrl(), (currentBytes, contentLength, done) -> {
                onProgress(contentLength, currentBytes, done);
            }, new Downloader.FileCallback(apkPath) {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed download can be started again with the same button.
                    sureTv.post(() -> downloading = false);
                }
            });
        } else {
            // Any other clicked view, which here is the cancel view, closes the dialog.
            dismiss();
        }
    }

    //长度，当前进度，是否下载完成
    private void onProgress(long contentLength, long currentBytes, boolean done) {
        Logger.error("update","currentBytes==" + currentBytes + "==contentLength==" + contentLength + "==done==" + done);
        // The percentage is computed in long before narrowing to int; for example, 2,500,000 of
        // 10,000,000 bytes gives 25. When the length is unknown (zero or less), it stays 0 until
        // done and then becomes 100.
        int progress = contentLength > 0 ? (int) (currentBytes * 100L / contentLength) : (done ? 100 : 0);
        // Zero progress before completion is not shown, so the text keeps its initial "0%" and the
        // bar is left untouched.
        if (progress <= 0 && !done) {
            return;
        }
        Logger.error("dev", "gonSeekBar==" + progress + ",cur:" + progressBar.getProgress());
        progressTv.setText(progress + "%");
        progressBar.setProgress(progress);
        // On completion the file is marked as downloaded and installed, and the guard is cleared,
        // so a later confirm click takes the install branch in onClick.
        if (done) {
            downloaded = true;
            ApkInstaller.install(new File(apkPath));
            downloading = false;
        }
    }

    /**
     * Returns true only when the package manager already lets this app request package installs.
     * Otherwise it opens the unknown-sources settings screen, if some activity handles that
     * intent, and returns false, so the caller has to try again after the user grants access. A
     * null context also gives false, and any error while launching is printed and swallowed.
     */
    @RequiresApi(api = 26)
    public static boolean canInstallApps(Context context) {
        if (context == null) {
            return false;
        }
        if (context.getPackageManager().canRequestPackageInstalls()) {
            Logger.info("dev", "checkInstallPermission true");
            return true;
        }
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            boolean hasIntent = context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
            if (hasIntent) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only ZuiTextView instances, which here are the two buttons, are styled: when focused
        // they get bold black text on titleFoc, and when unfocused, regular white text on
        // titleNor.
        if (v instanceof ZuiTextView) {
            ZuiTextView gonTextView = (ZuiTextView) v;
            gonTextView.getPaint().setFakeBoldText(hasFocus);
            gonTextView.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
            gonTextView.setBackgroundResource(hasFocus ? R.color.titleFoc : R.color.titleNor);
        }
    }

    //将文件或目录权限设为 755
    public static void makeWorldReadable(String path) {
        // Starts a chmod process with the path appended to the command and waits for it; the exit
        // status is not read. If the wait is interrupted, the thread's interrupt flag is restored,
        // and the process is destroyed in every case.
        try {
            String command = "chmod 755 " + path;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
