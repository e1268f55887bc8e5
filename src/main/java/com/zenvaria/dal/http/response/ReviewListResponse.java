package com.zenvaria.dal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * Catch-up columns.
 */
public class ReviewListResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int videoColumnId;
        private String name;

        public int getVideoColumnId() {
            return videoColumnId;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "DataBean{videoColumnId=" + videoColumnId + ", name='" + name + "'}";
        }
    }

    @Override
    public String toString() {
        return "ReviewListResponse{data=" + data + ", code=" + code + ", msg='" + msg + "'}";
    }
}
