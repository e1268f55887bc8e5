package com.zenvaria.dal.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of live channels: the total count and the channels of this page.
 */
public class ChannelPageInfoEntity implements Serializable {
    private int totalCount;
    private List<ChannelEntity> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ChannelEntity> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ChannelPageInfoEntity{totalCount=" + totalCount + ", list=" + list + '}';
    }
}
