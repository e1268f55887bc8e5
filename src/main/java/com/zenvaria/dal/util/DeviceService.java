package com.zenvaria.dal.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's network address, as the splash logs it. Read from this device's network
 * interfaces: no outside service is asked.
 */
public class DeviceService {
    private static List<String> addresses;

    public interface Callback {
        void onMessage(String message);
    }

    public static synchronized void init() {
        if (addresses == null) {
            addresses = new ArrayList<>();
            try {
                for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(face.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                            addresses.add(address.getHostAddress());
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                addresses = null;
            }
        }
    }

    /**
     * Tells the callback the index-th address found and returns it; throws when there is none.
     */
    public static String getOutNetIp(int index, Callback callback) throws IOException {
        init();
        if (addresses == null || index >= addresses.size()) {
            throw new IOException("no network address");
        }
        callback.onMessage(addresses.get(index));
        return addresses.get(index);
    }
}
