package com.zenvaria.fairy.util2;

import com.zenvaria.fairy.AppConfig;

/**
 * The distribution channel sent with every request.
 */
public class ChannelUtil {

    public static String getChannel() {
        return AppConfig.CHANNEL;
    }
}
