/*
 * Logs any exception that escapes a thread and writes the full stack trace to a timestamped file
 * on mounted external storage. It also sends that same text through the notifier, then hands the
 * exception to whichever default handler was installed before. register must run before a crash
 * for the earlier handler to be captured and for this singleton to take over.
 */
package com.zenvaria.fairy.application;

import android.os.Environment;

import com.zenvaria.dal.file.FileStructure;
import com.zenvaria.fairy.util2.DingTalkNotifier;
import com.zenvaria.support.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "a";
    /**
     * Default handler found when register ran; null before register, or if none was installed
     * then.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {}

    private static class CrashHandlerHolder {
        private static CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance(){
        return CrashHandlerHolder.instance;
    }

    /**
     * Saves the current default before replacing it, so uncaughtException can pass the crash on to
     * it afterwards.
     */
    public void register(){
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handleException(throwable);

        // Passing on keeps the platform's usual crash handling; with no earlier handler, only the
        // logging and file write happen.
        if(defaultHandler != null){
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void handleException(final Throwable throwable){
        Logger.error(TAG, throwable);

        // Written before the delegate call in uncaughtException, which may end the process.
        saveCrashLog(throwable);
    }

    /**
     * printStackTrace already prints the "Caused by" chain, so the loop adds each cause's trace
     * again in full after the top-level one.
     */
    private void saveCrashLog(Throwable throwable){
        StringBuilder sb = new StringBuilder();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        Throwable cause = throwable.getCause();
        while (cause != null){
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        sb.append(sw.toString());

        try {
            long timestamp = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            // The name joins the local time, formatted to the second, with epoch milliseconds, so
            // two crashes within the same second still get distinct names.
            String fileName = time + "-" + timestamp +".log";

            // Nothing is written or sent unless external storage is mounted.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                // No separator is inserted between the FileStructure parts, so each dir value has
                // to carry its own.
                String path = getLogDirectory() + FileStructure.ROOT.dir + FileStructure.APP_CRASH.dir;
                File dir = new File(path);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                DingTalkNotifier.getInstance().sendTextAsync(sb.toString());
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Gives the external storage root when mounted, else the app cache directory, each ending with
     * a separator.
     */
    private String getLogDirectory(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return Environment.getExternalStorageDirectory().toString() + File.separator;
        }
        return FairyApplication.instance.getCacheDir().getAbsoluteFile() + File.separator;
    }

}
