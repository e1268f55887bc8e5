/*
 * Carries a list of ColumnsEntity as data next to the inherited code and msg; this is the same
 * payload type as ChannelLiveTreeResponse, under a separate response class.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.ColumnsEntity;

import java.util.List;

public class ColumnsResponse extends BaseHttpResponse {
    private List<ColumnsEntity> data;

    public List<ColumnsEntity> getData() {
        return data;
    }

    public void setData(List<ColumnsEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ColumnsResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
