package com.zenvaria.bll.interactor.comb;

/**
 * What the login QR code carries: its size, the login id, the device id, the common query
 * parameters (a ready "a=1&b=2" fragment) and the push token.
 */
public class LoginQrCodeParam {
    private final int width;
    private final int height;
    private final String uuId;
    private final String deviceId;
    private final String commonParams;
    private final String pushDeviceToken;

    public LoginQrCodeParam(int width, int height, String uuId, String deviceId, String commonParams, String pushDeviceToken) {
        this.width = width;
        this.height = height;
        this.uuId = uuId;
        this.deviceId = deviceId;
        this.commonParams = commonParams;
        this.pushDeviceToken = pushDeviceToken;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUuId() {
        return uuId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCommonParams() {
        return commonParams;
    }

    public String getPushDeviceToken() {
        return pushDeviceToken;
    }
}
