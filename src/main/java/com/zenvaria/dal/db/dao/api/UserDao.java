/*
 * DAO contract for User rows, adding a lookup by token.
 */
package com.zenvaria.dal.db.dao.api;

import com.zenvaria.dal.db.dao.EntityDao;
import com.zenvaria.dal.db.pojo.User;

public interface UserDao extends EntityDao<User> {

  User findByToken(String token) throws Exception;


}
