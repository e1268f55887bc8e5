/*
 * Holds a list of LiveSourceEntity as the response payload, plus the inherited code and msg;
 * toString labels its output LiveSourceListResponse and prints all three values.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.LiveSourceEntity;

import java.util.List;

public class LiveSourceListResponse extends BaseHttpResponse {

    private List<LiveSourceEntity> data;

    public List<LiveSourceEntity> getData() {
        return data;
    }

    public void setData(List<LiveSourceEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveSourceListResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
