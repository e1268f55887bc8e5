/*
 * Response wrapper whose payload is a list of ListMovieInfoEntity, stored in data next to the
 * inherited code and msg; setData replaces the reference and getData returns it unchanged.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.ListMovieInfoEntity;

import java.util.List;

public class RecommendResponse extends BaseHttpResponse {

    private List<ListMovieInfoEntity> data;

    public List<ListMovieInfoEntity> getData() {
        return data;
    }

    public void setData(List<ListMovieInfoEntity> data) {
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
