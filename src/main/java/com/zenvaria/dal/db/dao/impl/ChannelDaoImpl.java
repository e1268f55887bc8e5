/*
 * DAO for ChannelEntity built on BaseEntityDao; the constructor fixes the entity class and one id
 * lookup is added.
 */
package com.zenvaria.dal.db.dao.impl;

import com.zenvaria.dal.db.dao.BaseEntityDao;
import com.zenvaria.dal.db.dao.api.ChannelDao;
import com.zenvaria.dal.entity.ChannelEntity;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class ChannelDaoImpl extends BaseEntityDao<ChannelEntity> implements ChannelDao {

  public ChannelDaoImpl() {
    super(ChannelEntity.class);
  }

  @Override
  public ChannelEntity findById(int id) throws Exception {
    // Filters on the id column, asks for at most one row and returns the first match.
    return queryBuilder().setWhere(Where.eq("id", id)).setLimit(1).queryFirst();
  }

}
