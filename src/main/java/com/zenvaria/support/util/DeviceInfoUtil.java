/*
 * Reports device facts: model, brand and OS version from Build, the CPU model from /proc/cpuinfo,
 * total memory, storage sizes in bytes and the active network type. Memory comes from a background
 * thread that runs a command, filters its lines into a map and hands that map to a callback.
 * loadMemTotal uses this path to fill memTotal. That field keeps its initial value until the
 * thread finishes, so getMemTotal read right after loadMemTotal may not yet hold the result.
 */
package com.zenvaria.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import com.zenvaria.support.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    private static final String TAG = DeviceInfoUtil.class.getSimpleName();

    /**
     * Receives the parsed map from readCommandOutput, or null when the command cannot run or the
     * wait is interrupted.
     */
    public interface MapCallback {
        void onResult(Map<String, String> map);
    }

    /**
     * Chooses which output lines readCommandOutput keeps: cpu keeps lines containing Processor or
     * processor, mem keeps lines with MemTotal or MemFree.
     */
    public enum DeviceType {cpu, mem}

    /**
     * volatile because the background thread in loadMemTotal writes it while other threads read it
     * through getMemTotal.
     */
    private static volatile String memTotal = "";


    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getMemTotal() {
        return memTotal;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * Multiplies free blocks by the block size already converted to gigabytes, so the product
     * stays in float. For example, 1000 blocks of 4096 bytes give about 0.0038. A null storage
     * gives 0.
     */
    private static float availableGb(StatFs storage) {
        if (storage != null) {
            return (storage.getAvailableBlocks() * (storage.getBlockSize() / 1073741824f));
        }
        return 0f;
    }


    /**
     * Returns at once and does the work on a new thread, so the callback also runs on that thread,
     * not the caller's.
     */
    public static void readCommandOutput(final String command, final MapCallback callback, final DeviceType deviceType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                BufferedReader reader = null;
                try {
                    // Runtime.exec splits the command on whitespace and runs it without a shell,
                    // so a plain command such as "cat /proc/meminfo" works.
                    process = Runtime.getRuntime().exec(command);
                    process.waitFor();
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                    String line;
                    Map<String, String> map = new HashMap<>();
                    while ((line = reader.readLine()) != null) {
                        if (deviceType == DeviceType.cpu) {
                            if (line.contains("Processor") || line.contains("processor")) {
                                // The key is the trimmed text before the first colon, while the
                                // value keeps its leading whitespace. For example, "processor : 0"
                                // gives key "processor" and value " 0".
                                String[] split = line.split(":");
                                map.put(split[0].trim(), split[1]);
                            }
                        } else if (deviceType == DeviceType.mem) {

                            if (line.contains("MemTotal") || line.contains("MemFree")) {
                                String[] split = line.split(":");
                                String memInfo = split[1];
                                // If the number cannot be parsed, total keeps this initial text
                                // and that text goes into the map.
                                String total = "\u03b4\u05aa";
                                try {
                                    // Lowercasing lets the search below find the kB unit as kb.
                                    memInfo = memInfo.toLowerCase(Locale.CHINA);
                                    // Cuts the text just before the space preceding kb, trims it,
                                    // parses kilobytes and divides by 1024 to get whole megabytes.
                                    // For example, "        3861240 kb" becomes "3861240", and
                                    // 3861240 / 1024 gives 3770.
                                    total = String.valueOf(Integer.parseInt(memInfo.substring(0, memInfo.lastIndexOf("kb") - 1).trim()) / 1024);
                                } catch (NumberFormatException e) {
                                    Logger.error(TAG, e);
                                }
                                split[1] = total;
                                // The stored value is the megabyte count as text without a unit;
                                // loadMemTotal appends MB.
                                map.put(split[0].trim(), split[1]);
                            }
                        }
                    }
                    // The callback runs with the map even when no line matched, in which case the
                    // map has no entries.
                    if (callback != null) callback.onResult(map);
                } catch (IOException | InterruptedException e) {
                    Logger.error(TAG, e);
                    // An IO failure or an interrupted wait reports null to the callback instead of
                    // a map.
                    if (callback != null) callback.onResult(null);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Logger.error(TAG, e);
                        }
                    }
                    if (process != null) {
                        try {
                            // exitValue throws IllegalThreadStateException only while the process
                            // is still running, and only in that case is it destroyed.
                            process.exitValue();
                        } catch (IllegalThreadStateException e) {
                            Logger.error(TAG, e);
                            process.destroy();
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * 获取CPU型号
     */
    public static String getCpuModel() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/cpuinfo");
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            // Returns the text after the first colon and its following whitespace on the first
            // line of /proc/cpuinfo. The limit of 2 keeps any later colons in the result. An empty
            // file or a line without a colon followed by whitespace fails, and the failure is
            // logged and gives null.
            return reader.readLine().split(":\\s+", 2)[1];
        } catch (Throwable e) {
            Logger.error(TAG, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }


    /**
     * 读取手机内存 MB
     */
    public static void loadMemTotal() {
        readCommandOutput("cat /proc/meminfo", new MapCallback() {
            @Override
            public void onResult(Map<String, String> map) {
                try {
                    // A null map, from a failed command, leaves memTotal unchanged.
                    if (map != null) memTotal = map.get("MemTotal") + "MB";
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
            }
        }, DeviceType.mem);
    }


    /**
     * 格式化存储空间
     *
     * @param size bytes
     */
    public static String formatSize(long size) {
        // Uses 1024-based units with two decimals and stops at MB, so larger sizes stay in MB. For
        // example, 1536 gives 1.50KB and 5368709120 gives 5120.00MB. The decimal separator follows
        // the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            double d = (double) size / 1024;
            return df.format(d) + "KB";
        } else {
            double d = (double) size / 1024 / 1024;
            return df.format(d) + "MB";
        }
    }

    /**
     * 获取机身总存储空间 Bytes
     */
    public static long getTotalRomSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockCount = statFs.getBlockCount();
        long blockSize = statFs.getBlockSize();
        // Block count and block size are held as long before multiplying, so large partitions do
        // not overflow int.
        return blockCount * blockSize;
    }

    /**
     * sd卡总空间大小 Bytes
     */
    public static long getTotalSdSize() {
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();// 取得sdcard文件路径
                StatFs statFs = new StatFs(path.getPath());
                long blockCount = statFs.getBlockCount();
                long blockSize = statFs.getBlockSize();
                return blockCount * blockSize;
            } else {
                // -1 signals that external storage is not mounted, and any exception below also
                // gives -1.
                return -1;
            }

        } catch (Throwable e) {
            Logger.error(TAG, e);
            return -1;
        }
    }


    /**
     * 判断sdcard是否存在
     */
    public static boolean isExternalStorageMounted() {
        // True only when the state is exactly MEDIA_MOUNTED; a read-only mount reports a different
        // state and counts as not mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取网络类型 1:wifi 2:手机网络 0:无网络
     *
     * @return String
     */

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // Any active network other than Wi-Fi reports "2", and no active network reports "0".
            return info != null ?
                    (info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2") : "0";
        } catch (Throwable e) {
            Logger.error(TAG, e);
            // Any failure, such as a missing network-state permission, reports "0", the same as
            // having no network.
            return "0";
        }
    }

}
