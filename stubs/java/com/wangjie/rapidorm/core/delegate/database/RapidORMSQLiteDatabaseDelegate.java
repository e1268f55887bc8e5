/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.delegate.database;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

public abstract class RapidORMSQLiteDatabaseDelegate {
    public abstract void execSQL(String sql) throws Exception;

    public abstract void execSQL(String sql, Object[] bindArgs) throws Exception;

    public abstract Cursor rawQuery(String sql, String[] selectionArgs);

    public abstract RapidORMSQLiteStatementDelegate compileStatement(String sql);

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
