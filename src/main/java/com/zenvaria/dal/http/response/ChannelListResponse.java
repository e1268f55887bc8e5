/*
 * Response wrapper for a paged channel list: the code and msg fields it prints come from
 * BaseHttpResponse, and the payload is a single ChannelPageInfoEntity held in data.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.ChannelPageInfoEntity;

public class ChannelListResponse extends BaseHttpResponse {

    private ChannelPageInfoEntity data;

    public ChannelPageInfoEntity getData() {
        return data;
    }

    public void setData(ChannelPageInfoEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChannelListResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
