/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.delegate.openhelper;

import android.database.sqlite.SQLiteOpenHelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public class RapidORMDefaultSQLiteOpenHelperDelegate extends RapidORMDatabaseOpenHelperDelegate {
    private final SQLiteOpenHelper openHelper;

    public RapidORMDefaultSQLiteOpenHelperDelegate(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    @Override
    public RapidORMSQLiteDatabaseDelegate getWritableDatabase() {
        return new RapidORMDefaultSQLiteDatabaseDelegate(openHelper.getWritableDatabase());
    }
}
