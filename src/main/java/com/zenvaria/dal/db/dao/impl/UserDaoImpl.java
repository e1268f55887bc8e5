/*
 * DAO for User built on BaseEntityDao; its single added query finds a user by token.
 */
package com.zenvaria.dal.db.dao.impl;

import com.zenvaria.dal.db.dao.BaseEntityDao;
import com.zenvaria.dal.db.dao.api.UserDao;
import com.zenvaria.dal.db.pojo.User;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class UserDaoImpl extends BaseEntityDao<User> implements UserDao {

	public UserDaoImpl() {
		super(User.class);
	}

  @Override
  public User findByToken(String token) throws Exception {
    // Compares the user_token column with the given token, limits the result to one row and
    // returns the first match.
    return queryBuilder().setWhere(Where.eq("user_token", token)).setLimit(1).queryFirst();
  }

}
