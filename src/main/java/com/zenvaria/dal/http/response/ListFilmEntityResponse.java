/*
 * Wraps one PageListMovieInfoEntity as the payload of a response, alongside the code and msg
 * inherited from BaseHttpResponse; getData and setData read and replace that single reference.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.PageListMovieInfoEntity;

public class ListFilmEntityResponse extends BaseHttpResponse {

    private PageListMovieInfoEntity data;

    public PageListMovieInfoEntity getData() {
        return data;
    }

    public void setData(PageListMovieInfoEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ListFilmEntityResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
