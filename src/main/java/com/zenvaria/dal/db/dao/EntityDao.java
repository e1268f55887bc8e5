package com.zenvaria.dal.db.dao;

import com.zenvaria.dal.dao.generic.Dao;

/**
 * 定义相应的Entity 接口
  */
public interface EntityDao<T> extends Dao<T> {

}
