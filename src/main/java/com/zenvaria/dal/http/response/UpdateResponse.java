package com.zenvaria.dal.http.response;

import java.io.Serializable;

/**
 * Latest release: version code, notes, APK URL and update type (0 = forced).
 */
public class UpdateResponse extends BaseHttpResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int versionCode;
        private String detailInfo;
        private String updateUrl;
        private int updateType;

        public int getVersionCode() {
            return versionCode;
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public int getUpdateType() {
            return updateType;
        }
    }

    @Override
    public String toString() {
        return "UpdateResponse{versionCode=" + (data == null ? null : data.versionCode) + ", updateUrl='"
                + (data == null ? null : data.updateUrl) + "', code=" + code + ", msg='" + msg + "'}";
    }
}
