package com.zenvaria.dal.http.response;

/**
 * Heartbeat answer; data tells whether playing may go on.
 */
public class VideoHeartBeatResponse extends BaseHttpResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    @Override
    public String toString() {
        return "VideoHeartBeatResponse{data=" + data + ", code=" + code + ", msg='" + msg + "'}";
    }
}
