/*
 * Shows toasts from any thread, with variants that format text, load resources, throttle, or
 * replace earlier toasts. Every variant ends in showToastOnMain, which runs showToastNow on the
 * main thread. showToastNow enlarges the text, records the toast in the shared activeToasts list,
 * shows it, and reschedules clearing of that list. Replacing variants first cancel all tracked
 * toasts, then queue the same message three times as back-to-back copies.
 */
package com.zenvaria.fairy.util3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

public class ToastUtils {
    /**
     * Throttle window in milliseconds used by showThrottledToast.
     */
    private static final int SHORT_DELAY_MS = 5000;
    /**
     * Delay after the latest shown toast before the tracking list is emptied.
     */
    private static final int LONG_DELAY_MS = 10000;

    /**
     * Time of the last toast let through by showThrottledToast. It starts at 0, so the first call
     * always passes.
     */
    private static long lastToastTime;

    /**
     * Toasts that may still be showing, so later toasts can cancel them. Updated inside runnables
     * that run on the main thread.
     */
    private static final List<Toast> activeToasts = new ArrayList<>();
    /**
     * Only drops the references and never cancels the toasts themselves.
     */
    private static final Runnable clearToastsRunnable = activeToasts::clear;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showErrorToast(Context context, String message, Throwable throwable) {
        // Produces text such as "Save failed: " followed by StreamUtils' message for the
        // throwable.
        showToast(context, message + ": " + StreamUtils.getErrorMessage(throwable));
    }

    public static void showFormattedToast(Context context, String message, Object... args) {
        showToast(context, String.format(message, args));
    }

    /**
     * Example: a call at t=0 shows, a call at t=3000 is dropped, and a call at t=5000 shows,
     * because the difference is no longer below 5000. Dropped calls leave the timestamp alone, so
     * they do not extend the window.
     */
    public static void showThrottledToast(Context context, String message) {
        // Throttle rapid consecutive toasts to one every 5 seconds
        if (System.currentTimeMillis() - lastToastTime < SHORT_DELAY_MS) {
            return;
        }
        lastToastTime = System.currentTimeMillis();

        // Show the toast
        showToast(context, message);
    }

    public static void showToastResThrottled(Context context, int resId) {
        showThrottledToast(context, context.getString(resId));
    }

    public static void showToastOnMain(Context context, String message, boolean canPotentiallyReplaceMessage){
        // Null or empty input is ignored silently. The runnable captures only the application
        // context, not the passed one.
        if(context==null || message==null || message.isEmpty()) return;
        Context appContext = context.getApplicationContext();

        Runnable runnable = () -> showToastNow(appContext, message, canPotentiallyReplaceMessage);
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        // On the main thread the toast is built synchronously. Otherwise the call returns before
        // the posted runnable runs.
        if (isMainThread) {
            runnable.run();
        }
        else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    private static void showToastNow(Context context, String message, boolean canPotentiallyReplaceMessage) {
        try {
            // Every variant uses the long duration.
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            // Order matters: the text is resized before tracking reads it, and clearing is
            // rescheduled only after show. Any exception from building, styling or showing is
            // printed and the toast is skipped.
            applyToastTextSize(toast, context);
            trackToast(toast, canPotentiallyReplaceMessage);
            toast.show();
            scheduleClearToasts();
        }
        catch (Exception e) {
            // Make sure toasts never crash the app
            e.printStackTrace();
        }
    }

    public static void showToastRes(Context context, int resId){
        if(context!=null){
            showToast(context, context.getResources().getString(resId));
        }
    }

    public static void showFormattedToastRes(Context context, int resId, Object... args) {
        if(context!=null){
            showToast(context, context.getResources().getString(resId, args));
        }
    }

    public static void showToast(Context context, String text){
        // Passing false makes trackToast cancel every earlier tracked toast, whatever its text.
        showToastOnMain(context, text, false);
    }

    public static void showReplacingToastRes(Context context, int resId){
        if(context!=null){
            showReplacingToast(context, context.getResources().getString(resId));
        }
    }

    public static void showReplacingToast(Context context, String message){
        // Off the main thread, the cancel runnable is posted before the three show runnables on
        // the same main looper, so it runs first. Each copy passes true, so trackToast keeps the
        // earlier copies with equal text and the three long toasts queue one after another.
        cancelTrackedToastsOnMain();

        // Show the new message three times
        for(int i = 0; i < 3; i++) {
            showToastOnMain(context, message, true);
        }
    }

    private static void cancelTrackedToastsOnMain() {
        Runnable runnable = () -> {
            for(Toast toast : activeToasts){
                // Multiple cancels doesn't hurt
                toast.cancel();
            }
            // Remove cancelled toasts from stack
            activeToasts.clear();
        };
        // Posted work runs in queue order, so a cancel posted here runs before any toast posted
        // afterwards.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        }
        else {
            mainHandler.post(runnable);
        }
    }

    public static void showReplacingFormattedToast(Context context, String message, Object... args) {
        cancelTrackedToastsOnMain();

        // Show the new message three times
        for(int i = 0; i < 3; i++) {
            // The string is formatted separately for each copy, giving three equal texts, which
            // the replace check compares with equals.
            showToastOnMain(context, String.format(message, args), true);
        }
    }

    public static void showBlockingToastRes(Context context, int resId) {
        showReplacingToastRes(context, resId);
        try {
            // Holds the calling thread for 5000 ms after queueing. An interruption is printed and
            // ends the wait early.
            Thread.sleep(5000);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void cancelAllToasts() {
        // Runs on the caller's thread and leaves the list intact; the scheduled clear empties it
        // later.
        for(Toast toast : activeToasts){
            toast.cancel();
        }
    }

    /**
     * Cached pixel size; 0 means it has not been loaded yet.
     */
    private static float toastTextSize = 0;

    private static void applyToastTextSize(Toast toast, Context context){
        if(toastTextSize == 0) {
            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX.
            toastTextSize = context.getResources().getDimension(R.dimen.dialog_text_size);
        }

        TextView toastText = getToastTextView(toast);
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toastTextSize);
    }

    private static void trackToast(Toast toast, boolean canPotentiallyReplaceMessage) {
        CharSequence message = getToastText(toast);
        // Cancel and drop earlier toasts, keeping copies of this message when replacing
        StreamUtils.removeIf(activeToasts, activeToast -> shouldCancelToast(canPotentiallyReplaceMessage, message, activeToast));

        // Add new toast to stack so it can get hidden the next time
        activeToasts.add(toast);
    }

    /**
     * Returns true (remove) unless replacing and the text matches. Example: replacing with "Saved"
     * keeps earlier "Saved" toasts but cancels a tracked "Loading" toast.
     */
    private static boolean shouldCancelToast(boolean canPotentiallyReplaceMessage, CharSequence message, Toast toast) {
        boolean shouldCancel = canPotentiallyReplaceMessage && getToastText(toast).equals(message);
        if(!shouldCancel) {
            toast.cancel();
        }
        return !shouldCancel;
    }

    private static CharSequence getToastText(Toast toast) {
        return getToastTextView(toast).getText();
    }

    private static TextView getToastTextView(Toast toast) {
        // Assumes the toast's view is a ViewGroup whose first child is a TextView. Any other
        // layout throws, and showToastNow catches it.
        return (TextView)((ViewGroup)toast.getView()).getChildAt(0);
    }

    private static void scheduleClearToasts() {
        // Clear the toast list after a long interval
        mainHandler.removeCallbacks(clearToastsRunnable);
        mainHandler.postDelayed(clearToastsRunnable, LONG_DELAY_MS);
    }
}
