/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A table's name and columns (filled by parseAllConfigs) and how a row binds to statements and
 * reads from cursors. Insert binds allColumnConfigs in order; update binds noPkColumnConfigs then
 * pkColumnConfigs.
 */
public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    protected String tableName;
    protected List<ColumnConfig> allColumnConfigs = new ArrayList<>();
    protected HashMap<String, ColumnConfig> allFieldColumnConfigMapper = new HashMap<>();
    protected List<ColumnConfig> pkColumnConfigs = new ArrayList<>();
    protected List<ColumnConfig> noPkColumnConfigs = new ArrayList<>();

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    protected ColumnConfig buildColumnConfig(String name, boolean autoincrement, boolean notNull, String defaultValue,
                                             boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new ColumnConfig(name);
    }

    public abstract int bindInsertArgs(T model, RapidORMSQLiteStatementDelegate statement, int indexOffset);

    public abstract int bindUpdateArgs(T model, RapidORMSQLiteStatementDelegate statement, int indexOffset);

    public abstract int bindPkArgs(T model, RapidORMSQLiteStatementDelegate statement, int indexOffset);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception;

    public String getTableName() {
        return tableName;
    }

    public List<ColumnConfig> getAllColumnConfigs() {
        return allColumnConfigs;
    }

    public List<ColumnConfig> getPkColumnConfigs() {
        return pkColumnConfigs;
    }

    public List<ColumnConfig> getNoPkColumnConfigs() {
        return noPkColumnConfigs;
    }
}
