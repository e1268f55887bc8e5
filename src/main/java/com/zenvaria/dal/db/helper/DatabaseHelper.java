package com.zenvaria.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 重新创建 用与对接 RapidORM Database
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper rejects versions below 1. Raising this makes existing databases go through
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private com.wangjie.rapidorm.c.d.a.b rapidDb;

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
        // before the b and a calls.
        rapidDb = new com.wangjie.rapidorm.c.d.a.a(db);
        com.wangjie.rapidorm.c.b.a.a().b(rapidDb);
        com.wangjie.rapidorm.c.b.a.a().a(rapidDb, true);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate below builds its own wrapper and repeats the b call, replacing the one made
        // here.
        rapidDb = new com.wangjie.rapidorm.c.d.a.a(db);
        com.wangjie.rapidorm.c.b.a.a().b(rapidDb);
        // 添加新版本的数据库
        onCreate(db);
    }


}
