/*
 * Joins the RapidDao forwarding code with the EntityDao interface, so each entity DAO inherits
 * both from one base.
 */
package com.zenvaria.dal.db.dao;

import com.zenvaria.dal.dao.generic.RapidDao;

public class BaseEntityDao<T> extends RapidDao<T> implements EntityDao<T> {
  private static final String TAG = "b";

  public BaseEntityDao(Class<T> entity) {
    super(entity);
  }

}
