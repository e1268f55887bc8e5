/*
 * Carries a list of MovieTypeInfoEntity as the response data; the class adds only this field, its
 * accessors and a toString that also prints the inherited code and msg.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.dal.entity.MovieTypeInfoEntity;

import java.util.List;

public class TypeListResponse extends BaseHttpResponse {

    private List<MovieTypeInfoEntity> data;

    public List<MovieTypeInfoEntity> getData() {
        return data;
    }

    public void setData(List<MovieTypeInfoEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TypeListResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
