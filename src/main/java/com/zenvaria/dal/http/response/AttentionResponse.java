package com.zenvaria.dal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * System messages.
 */
public class AttentionResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
