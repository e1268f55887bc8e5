/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.dao;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;
import com.wangjie.rapidorm.core.generate.builder.UpdateBuilder;
import com.wangjie.rapidorm.util.func.RapidOrmFunc1;

import java.util.ArrayList;
import java.util.List;

/**
 * Row operations on one table, by its TableConfig, on DatabaseProcessor's open database. Rows are
 * matched by primary key.
 */
public class BaseDaoImpl<T> {
    private final Class<T> clazz;

    public BaseDaoImpl(Class<T> clazz) {
        this.clazz = clazz;
    }

    public TableConfig<T> getTableConfig() {
        return DatabaseProcessor.getInstance().getTableConfig(clazz);
    }

    private RapidORMSQLiteDatabaseDelegate db() {
        return DatabaseProcessor.getInstance().getDb();
    }

    private String table() {
        return "`" + getTableConfig().getTableName() + "`";
    }

    private static String join(List<ColumnConfig> columns, String suffix, String separator) {
        StringBuilder sb = new StringBuilder();
        for (ColumnConfig column : columns) {
            if (sb.length() > 0) sb.append(separator);
            sb.append('`').append(column.getColumnName()).append('`').append(suffix);
        }
        return sb.toString();
    }

    private String pkWhere() {
        return " WHERE " + join(getTableConfig().getPkColumnConfigs(), "=?", " AND ");
    }

    private void execute(String sql, T model, boolean insertArgs, boolean updateArgs, boolean pkArgs) {
        RapidORMSQLiteStatementDelegate statement = db().compileStatement(sql);
        try {
            int index = 0;
            if (insertArgs) index = getTableConfig().bindInsertArgs(model, statement, index);
            if (updateArgs) index = getTableConfig().bindUpdateArgs(model, statement, index);
            if (pkArgs) getTableConfig().bindPkArgs(model, statement, index);
            statement.execute();
        } finally {
            statement.close();
        }
    }

    public void insert(T model) throws Exception {
        List<ColumnConfig> columns = getTableConfig().getAllColumnConfigs();
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) values.append(i == 0 ? "?" : ",?");
        execute("INSERT INTO " + table() + " (" + join(columns, "", ",") + ") VALUES (" + values + ")", model, true, false, false);
    }

    public void update(T model) throws Exception {
        execute("UPDATE " + table() + " SET " + join(getTableConfig().getNoPkColumnConfigs(), "=?", ",") + pkWhere(), model, false, true, true);
    }

    public void delete(T model) throws Exception {
        execute("DELETE FROM " + table() + pkWhere(), model, false, false, true);
    }

    public void deleteAll() throws Exception {
        db().execSQL("DELETE FROM " + table());
    }

    public boolean isExist(T model) throws Exception {
        RapidORMSQLiteStatementDelegate statement = db().compileStatement("SELECT COUNT(*) FROM " + table() + pkWhere());
        try {
            getTableConfig().bindPkArgs(model, statement, 0);
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }

    public void insertOrUpdate(T model) throws Exception {
        if (isExist(model)) update(model);
        else insert(model);
    }

    public List<T> queryAll() throws Exception {
        return rawQuery("SELECT * FROM " + table(), null);
    }

    public List<T> rawQuery(String sql, String[] selectionArgs) throws Exception {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, selectionArgs)) {
            while (cursor.moveToNext()) list.add(getTableConfig().parseFromCursor(cursor));
        }
        return list;
    }

    public void rawExecute(String sql, Object[] bindArgs) throws Exception {
        db().execSQL(sql, bindArgs);
    }

    @SafeVarargs
    public final void insertInTx(T... models) throws Exception {
        insertInTx(java.util.Arrays.asList(models));
    }

    public void insertInTx(Iterable<T> models) throws Exception {
        executeInTx(() -> { for (T model : models) insert(model); });
    }

    @SafeVarargs
    public final void updateInTx(T... models) throws Exception {
        updateInTx(java.util.Arrays.asList(models));
    }

    public void updateInTx(Iterable<T> models) throws Exception {
        executeInTx(() -> { for (T model : models) update(model); });
    }

    @SafeVarargs
    public final void deleteInTx(T... models) throws Exception {
        deleteInTx(java.util.Arrays.asList(models));
    }

    public void deleteInTx(Iterable<T> models) throws Exception {
        executeInTx(() -> { for (T model : models) delete(model); });
    }

    public void insertOrUpdateInTx(Iterable<T> models) throws Exception {
        executeInTx(() -> { for (T model : models) insertOrUpdate(model); });
    }

    public void executeInTx(RapidORMSQLiteDatabaseDelegate db, RapidOrmFunc1 func1) throws Exception {
        db.beginTransaction();
        try {
            func1.call();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void executeInTx(RapidOrmFunc1 func1) throws Exception {
        executeInTx(db(), func1);
    }

    public void executeInTxSync(RapidOrmFunc1 func1) throws Exception {
        synchronized (DatabaseProcessor.getInstance()) {
            executeInTx(func1);
        }
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    public UpdateBuilder<T> updateBuilder() {
        return new UpdateBuilder<>();
    }

    public DeleteBuilder<T> deleteBuilder() {
        return new DeleteBuilder<>();
    }
}
