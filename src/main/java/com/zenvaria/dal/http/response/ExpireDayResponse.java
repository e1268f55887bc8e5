package com.zenvaria.dal.http.response;

/**
 * Days left on the device's licence.
 */
public class ExpireDayResponse extends BaseHttpResponse {
    private long data;

    public long getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ExpireDayResponse{data=" + data + ", code=" + code + ", msg='" + msg + "'}";
    }
}
