/*
 * Reads the running app's package data and activity labels through PackageManager and turns them
 * into display strings. getPackageInfo feeds the version and app-label getters, which return -1 or
 * null when the package lookup fails. Label lookups go through getActivityLabel, which picks a
 * component from an explicit class name or from an Activity context. resolveLabel then tries the
 * label resource, then the "AppLabel" meta-data, then a name built from the class name.
 * NameNotFoundException is caught in every lookup and logged or printed instead of thrown.
 */
package com.zenvaria.fairy.util3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.util.Log;

public class AppInfo {

    private static final String logTag = "a";

    public static String getVersionDisplay(Context context) {
        // For version "1.2" and label "Main" this gives "1.2 (Main)". With a non-Activity context
        // the label is null, so %s prints "null".
        return formatVersion(getVersionName(context), getDefaultLabel(context));
    }

    public static String getVersionDisplayFor(Context context, String activityName) {
        return formatVersion(getVersionName(context), getLabelFor(context, activityName));
    }

    private static String formatVersion(String versionName, String label) {
        return String.format("%s (%s)", versionName, label);
    }

    public static String getLabelFor(Context context, String activityName) {
        return AppInfo.getActivityLabel(context, activityName);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // -1 marks a failed package lookup, since getPackageInfo returns null instead of throwing.
        if (info != null) return info.versionCode;
        return -1;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) return info.versionName;
        return null;
    }

    public static String getAppLabel(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            // loadLabel returns a CharSequence, so toString gives a plain String.
            return info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        }
        return null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            final PackageManager pm = context.getPackageManager();
            // Flags 0 ask for no optional fields, so activities is not filled here; getActivities
            // asks for GET_ACTIVITIES itself.
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(logTag, e.getMessage());
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Get the label of the given context's activity, or null if the context is not an activity.
     */
    public static String getDefaultLabel(Context context) {
        return getActivityLabel(context, null);
    }

    public static String getActivityLabel(Context context, String className) {
        // An explicit class name wins over the context's own component and is resolved in the
        // context's package.
        if (className != null)
            return resolveLabel(context, new ComponentName(context, className));
        if (context instanceof Activity) {
            final ComponentName cn = ((Activity) context).getComponentName();
            return resolveLabel(context, cn);
        }
        return null;
    }

    /* Falls back to the "AppLabel" meta-data or the class name when the label resource is missing. */
    private static String resolveLabel(Context context, ComponentName cn) {
        final PackageManager pm = context.getPackageManager();
        ActivityInfo activityInfo = null;
        // This text stays when getActivityInfo itself throws, because activityInfo is then still
        // null and the fallbacks are skipped.
        String label = "No Label";

        try {
            activityInfo = pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
            // An activity with no label resource has labelRes 0, so getString throws
            // Resources.NotFoundException and control goes to the fallbacks.
            label = context.getResources().getString(activityInfo.labelRes);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException nnfe) {
            if (activityInfo != null) {
                // metaData is only filled because GET_META_DATA was passed on the getActivityInfo
                // call above.
                if (activityInfo.metaData != null && activityInfo.metaData.containsKey("AppLabel"))
                    label = activityInfo.metaData.getString("AppLabel");
                else
                    label = StreamUtils.getSimpleName(activityInfo.name);
            }
        }

        return label;
    }

    public static ActivityInfo getActivityInfo(Context context, ComponentName componentName) {
        ActivityInfo activityInfo = null;
        try {
            activityInfo = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return activityInfo;
    }

    public static ProviderInfo getProviderInfo(Context context, ComponentName componentName) {
        ProviderInfo providerInfo = null;
        try {
            providerInfo = context.getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return providerInfo;
    }

    public static ActivityInfo[] getActivities(Context context) {

        final PackageManager pm = context.getPackageManager();
        ActivityInfo[] activities = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // This stays null if the lookup throws, and hasActivity checks for that.
            activities = packageInfo.activities;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return activities;
    }

    public static boolean hasActivity(Context context, String classNameSuffix) {
        final ActivityInfo[] activities = getActivities(context);
        if (activities != null) {
            for (ActivityInfo activity : activities) {
                // The match is a substring test anywhere in the full class name, not only at the
                // end. For example, "Main" matches "com.x.MainActivity". The loop stops at the
                // first match.
                if (activity.name.contains(classNameSuffix)) {
                    return true;
                }
            }
        }
        return false;
    }

}
