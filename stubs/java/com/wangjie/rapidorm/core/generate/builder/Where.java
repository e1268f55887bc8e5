/* Stand-in for RapidORM 2.2.0 (com.wangjie:rapidorm, not served): only the members the app calls; the SQLite work is done through android.database.sqlite. */
package com.wangjie.rapidorm.core.generate.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE condition: SQL with '?' placeholders and the values bound to them.
 */
public class Where {
    final String sql;
    final List<Object> values = new ArrayList<>();

    private Where(String sql) {
        this.sql = sql;
    }

    public static Where eq(String column, Object value) {
        Where where = new Where("`" + column + "`=?");
        where.values.add(value);
        return where;
    }
}
