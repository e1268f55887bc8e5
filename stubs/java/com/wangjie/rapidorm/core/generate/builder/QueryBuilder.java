/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.generate.builder;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

import java.util.List;

public class QueryBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private Where where;
    private Integer limit;

    public QueryBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> setWhere(Where where) {
        this.where = where;
        return this;
    }

    public QueryBuilder<T> setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public List<T> query() throws Exception {
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(dao.getTableConfig().getTableName()).append('`');
        String[] args = null;
        if (where != null) {
            sql.append(" WHERE ").append(where.sql);
            args = new String[where.values.size()];
            for (int i = 0; i < args.length; i++) args[i] = String.valueOf(where.values.get(i));
        }
        if (limit != null) sql.append(" LIMIT ").append(limit.intValue());
        return dao.rawQuery(sql.toString(), args);
    }

    /**
     * The first row found, or null.
     */
    public T queryFirst() throws Exception {
        List<T> list = query();
        return list.isEmpty() ? null : list.get(0);
    }
}
