/*
 * Response wrapper whose payload is a list of ColumnsEntity; getData hands back the stored list
 * reference itself, and toString prints it together with the inherited code and msg.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.ColumnsEntity;

import java.util.List;

public class ChannelLiveTreeResponse extends BaseHttpResponse {

    private List<ColumnsEntity> data;

    public List<ColumnsEntity> getData() {
        return data;
    }

    public void setData(List<ColumnsEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChannelLiveTreeResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
