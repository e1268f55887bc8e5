/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;

import java.util.HashMap;

/**
 * Holds the table configs and the open database; getDb() opens it through the current helper.
 */
public class DatabaseProcessor {
    private static final DatabaseProcessor instance = new DatabaseProcessor();

    private HashMap<Class, TableConfig> tableConfigMapper = new HashMap<>();
    private RapidORMDatabaseOpenHelperDelegate openHelper;
    private RapidORMSQLiteDatabaseDelegate db;

    public static DatabaseProcessor getInstance() {
        return instance;
    }

    public void initializeConnection(HashMap<Class, TableConfig> tableConfigMapper) {
        this.tableConfigMapper = tableConfigMapper;
    }

    public synchronized void resetRapidORMDatabaseOpenHelper(RapidORMDatabaseOpenHelperDelegate openHelper) {
        this.openHelper = openHelper;
        db = null;
    }

    /**
     * Used while the helper creates the database, before getWritableDatabase has returned.
     */
    public synchronized void initializeDatabase(RapidORMSQLiteDatabaseDelegate db) {
        this.db = db;
    }

    public synchronized RapidORMSQLiteDatabaseDelegate getDb() {
        if (db == null) {
            db = openHelper.getWritableDatabase();
        }
        return db;
    }

    public void createAllTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) {
        try {
            for (TableConfig tableConfig : tableConfigMapper.values()) {
                tableConfig.createTable(db, ifNotExists);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> TableConfig<T> getTableConfig(Class<T> tableClazz) {
        return tableConfigMapper.get(tableClazz);
    }
}
