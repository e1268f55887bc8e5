/*
 * Response wrapper holding a list of VideoSourceEntity in data; a null or empty list is stored as
 * given, and toString prints it with the code and msg from BaseHttpResponse.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.VideoSourceEntity;

import java.util.List;

public class VideoSourceListResponse extends BaseHttpResponse {

    private List<VideoSourceEntity> data;

    public List<VideoSourceEntity> getData() {
        return data;
    }

    public void setData(List<VideoSourceEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VideoSourceListResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
