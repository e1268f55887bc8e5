package com.zenvaria.dal.http.response;

import java.io.Serializable;

/**
 * Transfer code answer: the code and its timestamp, put into the transfer QR code.
 */
public class ChangeCodeResponse extends BaseHttpResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String changeCode;
        private String ts;

        public String getChangeCode() {
            return changeCode;
        }

        public String getTs() {
            return ts;
        }
    }

    @Override
    public String toString() {
        return "ChangeCodeResponse{changeCode='" + (data == null ? null : data.changeCode) + "', ts='"
                + (data == null ? null : data.ts) + "', code=" + code + ", msg='" + msg + "'}";
    }
}
