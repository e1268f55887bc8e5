/*
 * Response wrapper holding a list of FilterDataEntity in data; data stays null until setData is
 * called, and toString then prints data=null along with code and msg.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.FilterDataEntity;

import java.util.List;

public class FilterInfoResponse extends BaseHttpResponse {
    private List<FilterDataEntity> data;

    public List<FilterDataEntity> getData() {
        return data;
    }

    public void setData(List<FilterDataEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "FilterInfoResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
