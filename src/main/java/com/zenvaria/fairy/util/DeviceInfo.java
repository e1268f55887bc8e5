package com.zenvaria.fairy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device identity shown on the screens and sent to the server: the Ethernet and Wi-Fi MAC
 * addresses and the Android id. requestJson holds the last device request built by
 * util2.DeviceIdUtil (for the error reports).
 */
public class DeviceInfo {
    public static String requestJson;

    /**
     * The Ethernet MAC address (eth0), or the Wi-Fi one on devices without Ethernet.
     */
    public static String getMacAddress2(Context context) {
        String mac = readMac("eth0");
        return mac != null ? mac : getWifiMacAddress(context);
    }

    @SuppressLint("HardwareIds")
    public static String getWifiMacAddress(Context context) {
        String mac = readMac("wlan0");
        if (mac == null) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mac = wifi != null && wifi.getConnectionInfo() != null ? wifi.getConnectionInfo().getMacAddress() : null;
        }
        return mac != null ? mac.toUpperCase() : "";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId2(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    private static String readMac(String iface) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + iface + "/address"))) {
            String line = reader.readLine();
            return line != null && !line.trim().isEmpty() ? line.trim().toUpperCase() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
