package com.zenvaria.dal.http.response;

/**
 * Device check answer; data is the access token on success.
 */
public class CheckResponse extends BaseHttpResponse {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CheckResponse{data='" + data + "', code=" + code + ", msg='" + msg + "'}";
    }
}
