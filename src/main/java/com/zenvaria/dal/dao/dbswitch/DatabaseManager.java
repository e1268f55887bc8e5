/*
 * Process-wide access point for choosing the app database: callers reach the single instance
 * through instance(), and both operations forward to one shared AppDatabaseManager that remembers
 * the current database name.
 */
package com.zenvaria.dal.dao.dbswitch;

import android.support.annotation.NonNull;

import com.zenvaria.dal.db.helper.AppDatabaseManager;

public class DatabaseManager
        implements DatabaseManagerApi {
    private static DatabaseManagerApi instance = new DatabaseManager();
    private AppDatabaseManager database = new AppDatabaseManager();

    private DatabaseManager() {

    }

    public static DatabaseManagerApi instance() {
        return instance;
    }


    @Override
    public boolean switchDatabase(@NonNull String name) {
        return database.resetDatabase(name);
    }

    @Override
    public boolean isDatabaseOpen() {
        // Rebuilds and reopens the database under the remembered name, and returns false when no
        // switch has happened yet.
        return database.resetDatabaseIfCrash();
    }
}
