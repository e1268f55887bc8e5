package com.zenvaria.dal.dao.generic;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;
import com.wangjie.rapidorm.core.generate.builder.UpdateBuilder;
import com.wangjie.rapidorm.util.func.RapidOrmFunc1;

import java.util.Collection;
import java.util.List;

/**
 * Every operation except queryBuilder, getSchema and getTableInfo declares throws Exception, so
 * callers must catch or rethrow even for single-row work.
 */
public interface Dao<T> {

    /**
     * 保存对象
     *
     * @param domain
     */
    void save(T domain) throws Exception;

    /**
     * @param objs 以多个对象的方式进行保存到ORM中
     */
    void saveAll(T... objs) throws Exception;

    /**
     * 以迭代器的方式保存对象
     */
    void saveIterable(Iterable<T> collection) throws Exception;

    /**
     * 更新对应的对象
     *
     * @param domain
     */
    void update(T domain) throws Exception;

    /**
     * @param objs 同上,这不过更新的如下
     */
    void updateAll(T... objs) throws Exception;

    /**
     * @param collection 更新的集合
     */
    void updateIterable(Iterable<T> collection) throws Exception;

    /**
     * 删除对应的对象
     *
     * @param domain
     */
    void delete(T domain) throws Exception;

    /**
     * 删除多个对象
     */
    void deleteArray(T... objs) throws Exception;

    /**
     * @param collection 删除指定的集合
     */
    void deleteIterable(Iterable<T> collection) throws Exception;

    /**
     * 删除所有
     */
    void deleteAll() throws Exception;

    /**
     * @return 返回所有
     */
    List<T> findAll() throws Exception;

    /**
     * result is the current cursor result;
     *
     * @param sql
     * @param params
     * @throws Exception
     */
    List<T> queryRaw(String sql, String params[]) throws Exception;

    /**
     * @param sql
     * @param bindArgs
     * @throws Exception 执行一些简单的SQL语句
     */
    void execSql(String sql, Object[] bindArgs) throws Exception;

    /**
     * 保存或更新对象
     *
     * @param domain
     */
    void saveOrUpdate(T domain) throws Exception;

    /**
     * @param d 判断是否存在
     */
    boolean exists(T d) throws Exception;

    /**
     * @param objs 删除多个对象 多个
     */
    void removeAll(T... objs) throws Exception;

    /**
     * 批量删除 多个
     *
     * @param objArray
     */
    void removeAllArray(T... objArray) throws Exception;

    /**
     * 批量保存 多个
     *
     * @param collections
     */
    void saveCollection(Collection<T> collections) throws Exception;

    /**
     * 批量更新 多个
     *
     * @param collections
     */
    void updateCollection(Collection<T> collections) throws Exception;

    /**
     * Does not throw, unlike the other queries; errors only surface when the built query runs.
     */
    QueryBuilder<T> queryBuilder();

    /**
     * @param order
     * @param condition 条件
     */
    void findByCondition(RapidORMSQLiteDatabaseDelegate order, RapidOrmFunc1 condition) throws Exception;

    /**
     * @param where 删除指定的条件
     */
    public void deleteWhere(RapidOrmFunc1 where) throws Exception;

    /**
     * 更新指定的对象
     *
     * @param where
     */
    public void updateWhere(RapidOrmFunc1 where) throws Exception;

    /**
     * @return 返回Schema
     */
    UpdateBuilder<T> getSchema();

    /**
     * @return 返回表的信息
     */
    DeleteBuilder<T> getTableInfo();


}
