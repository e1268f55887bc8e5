/*
 * Wraps a single RecommendDataList object as the payload, unlike RecommendResponse, whose data is
 * a list of ListMovieInfoEntity; code and msg come from BaseHttpResponse.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.RecommendDataList;

public class RecommendListResponse extends BaseHttpResponse {

    private RecommendDataList data;

    public RecommendDataList getData() {
        return data;
    }

    public void setData(RecommendDataList data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecommendResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

}
