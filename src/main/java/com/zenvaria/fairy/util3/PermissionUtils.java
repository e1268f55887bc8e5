/*
 * Checks and requests the storage, audio-recording and draw-over-other-apps permissions. Request
 * methods first check the grant and ask only when it is missing. Storage and audio go through
 * ActivityCompat.requestPermissions. Overlay opens the system settings screen with
 * startActivityForResult. Every request needs an Activity context and does nothing for any other
 * context, and results come back later through the activity's callbacks, tagged with the request
 * codes below.
 */
package com.zenvaria.fairy.util3;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import android.support.annotation.Nullable;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionUtils {
    /**
     * Request codes the activity matches in its permission-result or activity-result callback. The
     * overlay code arrives through onActivityResult.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 112;
    public static final int REQUEST_AUDIO_PERMISSION = 113;
    public static final int REQUEST_OVERLAY_PERMISSION = 114;

    /**
     * Both entries must be granted for hasStoragePermission to return true.
     */
    private static String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static String[] audioPermissions = new String[] {
            Manifest.permission.RECORD_AUDIO
    };

    private static String[] overlayPermissions = new String[] {
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION
    };

    public static void requestStoragePermission(Context context) {
        requestPermissions(context, storagePermissions, REQUEST_STORAGE_PERMISSION);
    }

    public static void requestAudioPermission(Context context){
        requestPermissions(context, audioPermissions, REQUEST_AUDIO_PERMISSION);
    }

    /**
     * Nothing happens below Android Q, when the overlay is already allowed, or for a non-Activity
     * context. The package: URI opens this app's own entry in the overlay settings.
     */
    public static void requestOverlayPermission(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(!Settings.canDrawOverlays(context)){
                if(context instanceof Activity) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getApplicationContext().getPackageName()));
                    ((Activity)context).startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
                }
            }
        }
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, storagePermissions);
    }

    public static boolean hasAudioPermission(Context context) {
        return hasPermissions(context, audioPermissions);
    }

    public static boolean hasOverlayPermission(Context context){
        // True in three cases: below Q, already granted, or no settings screen exists to grant it.
        // Example: on a Q device with no activity for the settings action, the overlay counts as
        // granted instead of blocking the caller.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || Settings.canDrawOverlays(context)
                || !canShowOverlaySettings(context);
    }

    private static boolean canShowOverlaySettings(Context context) {
        // resolveActivity returns null when no installed activity handles the intent. The false
        // branch is unreachable from hasOverlayPermission, which returns before calling here below
        // Q.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Check whether this device has an overlay settings screen
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getApplicationContext().getPackageName()))
                    .resolveActivity(context.getPackageManager()) != null;
        }
        else {
            return false;
        }
    }

    private static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // Three gates: not yet granted, requests not switched off globally in StreamUtils, and an
        // Activity to show the dialog from. Failing any gate is a silent no-op.
        if (!hasPermissions(context, permissions)) {
            if (!StreamUtils.isPermissionRequestDisabled()) {
                if(context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity)context, permissions, requestCode);
                }
            }
        }
    }

    /**
     * A null context gives false. Below M, permissions are granted at install, so the answer is
     * true. Otherwise a single missing permission gives false, and an empty list gives true.
     */
    private static boolean hasPermissions(@Nullable Context context, String... permissions) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean hasPermission(@Nullable Context context, String permission) {
        if (context != null) {
            // Asks PackageManager for this package with no Android version branch, unlike
            // hasPermissions.
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }
}
