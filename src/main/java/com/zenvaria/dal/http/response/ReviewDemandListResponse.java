package com.zenvaria.dal.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * Catch-up programmes of one column; beginTime is parsed by DateUtils.parseTime.
 */
public class ReviewDemandListResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int videoId;
        private String name;
        private String beginTime;
        private String sourceUrl;

        public int getId() {
            return id;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getName() {
            return name;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        @Override
        public String toString() {
            return "DataBean{id=" + id + ", videoId=" + videoId + ", name='" + name + "', beginTime='" + beginTime
                    + "', sourceUrl='" + sourceUrl + "'}";
        }
    }

    @Override
    public String toString() {
        return "ReviewDemandListResponse{data=" + data + ", code=" + code + ", msg='" + msg + "'}";
    }
}
