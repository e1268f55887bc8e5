package com.zenvaria.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

/**
 * 重新创建 用与对接 RapidORM Database
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper rejects versions below 1. Raising this makes existing databases go through
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private RapidORMSQLiteDatabaseDelegate rapidDb;

    public DatabaseHelper(Context context, String name) {
        this(context, name, DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    /**
     * A null factory makes SQLite use its default cursor factory.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * The DatabaseErrorHandler constructor of SQLiteOpenHelper only exists from API 11.
     */
    @TargetApi(11)
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version,
                          DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the file has no schema yet. The raw db is wrapped
        // before the initializeDatabase and createAllTable calls.
        rapidDb = new RapidORMDefaultSQLiteDatabaseDelegate(db);
        DatabaseProcessor.getInstance().initializeDatabase(rapidDb);
        DatabaseProcessor.getInstance().createAllTable(rapidDb, true);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate below builds its own wrapper and repeats the initializeDatabase call, replacing
        // the one made here.
        rapidDb = new RapidORMDefaultSQLiteDatabaseDelegate(db);
        DatabaseProcessor.getInstance().initializeDatabase(rapidDb);
        // 添加新版本的数据库
        onCreate(db);
    }


}
