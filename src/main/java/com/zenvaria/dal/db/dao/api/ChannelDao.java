/*
 * DAO contract for ChannelEntity rows, adding a lookup by integer id.
 */
package com.zenvaria.dal.db.dao.api;

import com.zenvaria.dal.db.dao.EntityDao;
import com.zenvaria.dal.entity.ChannelEntity;

public interface ChannelDao extends EntityDao<ChannelEntity> {

  ChannelEntity findById(int id) throws Exception;
}
