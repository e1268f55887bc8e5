/*
 * Response wrapper whose data is a list of PreviewEntity; the list is stored and returned as
 * given, so changes made through getData affect this response object.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.PreviewEntity;

import java.util.List;

public class LivePreviewResponse extends BaseHttpResponse {

    private List<PreviewEntity> data;

    public List<PreviewEntity> getData() {
        return data;
    }

    public void setData(List<PreviewEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LivePreviewResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
