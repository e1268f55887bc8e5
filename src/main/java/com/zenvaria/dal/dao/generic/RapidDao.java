package com.zenvaria.dal.dao.generic;

import com.wangjie.rapidorm.c.e.a.d;

import java.util.Collection;
import java.util.List;

/**
 * 针对Android 平台上的sqlite orm封装
 */

public class RapidDao<T> implements Dao<T> {

    /**
     * Every operation forwards to this one delegate, built once from the entity class; RapidDao
     * keeps no other state.
     */
    private com.wangjie.rapidorm.c.c.b<T> delegate;

    public RapidDao(Class<T> entity) {
        this.delegate = new com.wangjie.rapidorm.c.c.b<T>(entity);
    }

    @Override
    public void save(T obj) throws Exception {
        delegate.a(obj);
    }

    @Override
    public void update(T obj) throws Exception {
        delegate.b(obj);
    }

    @Override
    public void delete(T obj) throws Exception {
        delegate.c(obj);
    }

    @Override
    public void deleteAll() throws Exception {
        delegate.a();
    }


    @Override
    public List<T> findAll() throws Exception {
        return delegate.b();
    }


    @Override
    public List<T> queryRaw(String sql, String[] params) throws Exception {
        // queryRaw and execSql both call a(sql, ...); the String[] versus Object[] argument type
        // decides which overload runs.
        return delegate.a(sql, params);
    }

    @Override
    public void execSql(String sql, Object[] bindArguments) throws Exception {
        // Changing bindArguments to String[] would silently route this call to the same overload
        // queryRaw uses.
        delegate.a(sql, bindArguments);
    }

    @Override
    public void saveAll(T... objects) throws Exception {
        delegate.a(objects);
    }

    @Override
    public void saveIterable(Iterable<T> iterable) throws Exception {
        // The static type Iterable here, versus Collection in saveCollection, selects a different
        // overload of a.
        delegate.a(iterable);
    }

    @Override
    public void updateAll(T... obj) throws Exception {
        delegate.b(obj);
    }

    @Override
    public void updateIterable(Iterable<T> iterable) throws Exception {
        delegate.b(iterable);
    }

    @Override
    public void deleteArray(T... objs) throws Exception {
        delegate.c(objs);
    }

    @Override
    public void deleteIterable(Iterable<T> objs) throws Exception {
        delegate.c(objs);
    }

    @Override
    public void findByCondition(com.wangjie.rapidorm.c.d.a.b order, com.wangjie.rapidorm.d.b.a condition) throws Exception {
        delegate.a(order, condition);
    }

    @Override
    public void deleteWhere(com.wangjie.rapidorm.d.b.a where) throws Exception {
        delegate.a(where);
    }

    @Override
    public void updateWhere(com.wangjie.rapidorm.d.b.a where) throws Exception {
        delegate.b(where);
    }

    @Override
    public boolean exists(T d) throws Exception {
        return delegate.d(d);
    }

    @Override
    public void saveOrUpdate(T domain) throws Exception {
        delegate.e(domain);
    }

    @Override
    public void removeAll(T... obj) throws Exception {
        // removeAll and removeAllArray end in the same d(...) call with the same array.
        delegate.d(obj);
    }

    @Override
    public void saveCollection(Collection<T> collection) throws Exception {
        delegate.a(collection);
    }

    @Override
    public void removeAllArray(T[] objs) throws Exception {
        delegate.d(objs);
         }

    @Override
    public void updateCollection(Collection<T> collection) throws Exception {
        delegate.b(collection);
    }

    @Override
    public com.wangjie.rapidorm.c.e.a.b<T> queryBuilder() {
        return delegate.d();
    }

    @Override
    public d<T> getSchema() {
        return delegate.e();
    }

    @Override
    public com.wangjie.rapidorm.c.e.a.a<T> getTableInfo() {
        return delegate.f();
    }



}
