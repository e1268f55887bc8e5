/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;

import java.util.HashMap;

/**
 * Registers the app's table configs with DatabaseProcessor and names the database to open.
 */
public abstract class RapidORMConnection {

    public RapidORMConnection() {
        HashMap<Class, TableConfig> tableConfigMapper = new HashMap<>();
        registerTableConfigMapper(tableConfigMapper);
        DatabaseProcessor.getInstance().initializeConnection(tableConfigMapper);
    }

    protected abstract RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String databaseName);

    public abstract boolean resetDatabase(String databaseName);

    public abstract boolean resetDatabaseIfCrash();

    protected abstract void registerTableConfigMapper(HashMap<Class, TableConfig> tableConfigMapper);
}
