/*
 * Implements the generic Dao contract for one entity class by forwarding every call to a RapidORM
 * BaseDaoImpl built in the constructor. Single objects map to insert, update and delete. Arrays
 * and iterables map to the delegate's InTx methods. Raw SQL, callbacks and query, update and
 * delete builders pass straight through. The entity class is handed to the delegate once, and the
 * delegate is the object's only state.
 */
package com.zenvaria.dal.dao.generic;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;
import com.wangjie.rapidorm.core.generate.builder.UpdateBuilder;
import com.wangjie.rapidorm.util.func.RapidOrmFunc1;

import java.util.Collection;
import java.util.List;

/**
 * 针对Android 平台上的sqlite orm封装
 */

public class RapidDao<T> implements Dao<T> {

    /**
     * Assigned once in the constructor and never replaced, so every instance talks to exactly one
     * entity type.
     */
    private BaseDaoImpl<T> delegate;

    public RapidDao(Class<T> entity) {
        this.delegate = new BaseDaoImpl<T>(entity);
    }

    @Override
    public void save(T obj) throws Exception {
        delegate.insert(obj);
    }

    @Override
    public void update(T obj) throws Exception {
        delegate.update(obj);
    }

    @Override
    public void delete(T obj) throws Exception {
        delegate.delete(obj);
    }

    @Override
    public void deleteAll() throws Exception {
        delegate.deleteAll();
    }


    @Override
    public List<T> findAll() throws Exception {
        return delegate.queryAll();
    }


    @Override
    public List<T> queryRaw(String sql, String[] params) throws Exception {
        return delegate.rawQuery(sql, params);
    }

    @Override
    public void execSql(String sql, Object[] bindArguments) throws Exception {
        delegate.rawExecute(sql, bindArguments);
    }

    @Override
    public void saveAll(T... objects) throws Exception {
        // Varargs arrive as an array, so a call with no arguments hands an empty array to
        // insertInTx.
        delegate.insertInTx(objects);
    }

    @Override
    public void saveIterable(Iterable<T> iterable) throws Exception {
        delegate.insertInTx(iterable);
    }

    @Override
    public void updateAll(T... obj) throws Exception {
        delegate.updateInTx(obj);
    }

    @Override
    public void updateIterable(Iterable<T> iterable) throws Exception {
        delegate.updateInTx(iterable);
    }

    @Override
    public void deleteArray(T... objs) throws Exception {
        delegate.deleteInTx(objs);
    }

    @Override
    public void deleteIterable(Iterable<T> objs) throws Exception {
        delegate.deleteInTx(objs);
    }

    @Override
    public void findByCondition(RapidORMSQLiteDatabaseDelegate order, RapidOrmFunc1 condition) throws Exception {
        // The order argument is a database delegate, and it is passed to executeInTx together with
        // the condition callback. The callback alone decides what runs, and nothing comes back to
        // the caller.
        delegate.executeInTx(order, condition);
    }

    @Override
    public void deleteWhere(RapidOrmFunc1 where) throws Exception {
        // Only the callback decides which rows are affected; it goes unchanged to executeInTx.
        delegate.executeInTx(where);
    }

    @Override
    public void updateWhere(RapidOrmFunc1 where) throws Exception {
        // Unlike deleteWhere, this goes through executeInTxSync.
        delegate.executeInTxSync(where);
    }

    @Override
    public boolean exists(T d) throws Exception {
        return delegate.isExist(d);
    }

    @Override
    public void saveOrUpdate(T domain) throws Exception {
        // Single-object form of the insert-or-update path that saveCollection uses for whole
        // collections.
        delegate.insertOrUpdate(domain);
    }

    @Override
    public void removeAll(T... obj) throws Exception {
        // removeAll and removeAllArray end in the same deleteInTx call with the same array.
        delegate.deleteInTx(obj);
    }

    @Override
    public void saveCollection(Collection<T> collection) throws Exception {
        // Goes to insertOrUpdateInTx, whereas saveIterable goes to plain insertInTx, so the two
        // save methods do not behave alike for rows that already exist.
        delegate.insertOrUpdateInTx(collection);
    }

    @Override
    public void removeAllArray(T[] objs) throws Exception {
        delegate.deleteInTx(objs);
         }

    @Override
    public void updateCollection(Collection<T> collection) throws Exception {
        delegate.updateInTx(collection);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        return delegate.queryBuilder();
    }

    @Override
    public UpdateBuilder<T> getSchema() {
        // Returns the delegate's update builder for this entity.
        return delegate.updateBuilder();
    }

    @Override
    public DeleteBuilder<T> getTableInfo() {
        // Returns the delegate's delete builder for this entity.
        return delegate.deleteBuilder();
    }



}
