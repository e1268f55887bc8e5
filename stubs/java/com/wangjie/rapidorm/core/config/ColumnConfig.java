/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.config;

public class ColumnConfig {
    private final String columnName;

    public ColumnConfig(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }
}
