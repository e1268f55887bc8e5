/*
 * Maps User to the SQLite table User for RapidORM. parseAllConfigs registers the column metadata
 * and createTable issues the DDL. The bind methods copy User fields into statement parameters, and
 * readUser builds a User back from a Cursor row. Insert binds all ten columns, update binds the
 * nine non-key columns, and the key bind covers only token. Each bind method returns the last
 * parameter index it used, so a caller can keep binding after it.
 */
package com.zenvaria.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

/**
 * DAO for table "User".
 */
public class UserDao extends TableConfig {
    /**
     * The column-name constants are shared by the DDL, the column configs and the cursor lookups,
     * so renaming one here keeps all three consistent.
     */
    public static final String logoColumn = "logo";
    public static final String vtypeColumn = "vtype";
    public static final String descColumn = "desc";
    public static final String vetimeColumn = "vetime";
    public static final String bgpicColumn = "bgpic";
    public static final String userTokenColumn = "user_token";
    public static final String nicknameColumn = "nickname";
    public static final String trainedColumn = "trained";
    public static final String expiredTipCountColumn = "expiredTipCount";
    public static final String tipspicColumn = "tipspic";

    /**
     * Hands User.class to TableConfig, which ties this configuration to the User type.
     */
    public UserDao() {
        super(User.class);
    }

    // Defines the table name and its columns; the token column is the primary key.
    @Override
    protected void parseAllConfigs() {
        tableName = "User";
        ColumnConfig column = null;
        // Only the token column goes into pkColumnConfigs, and every other column goes into
        // noPkColumnConfigs. writeKeyValues binds just the token, and writeUpdateValues binds the
        // other nine in this same order, so any change must be made in all three places.
        column = buildColumnConfig(userTokenColumn, false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(column);
        // The allFieldColumnConfigMapper keys are User field names, not column names. Only token
        // differs, mapping to the column user_token.
        allFieldColumnConfigMapper.put("token", column);
        pkColumnConfigs.add(column);
        // Each remaining column follows the same three steps: add to allColumnConfigs, map by User
        // field name, and add to noPkColumnConfigs. INTEGER is used for the three Integer fields
        // and TEXT for the rest, including vetime, which User parses as a long.
        column = buildColumnConfig(nicknameColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("nickname", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(logoColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("logo", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(vtypeColumn, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vtype", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(descColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("desc", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(vetimeColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("vetime", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(trainedColumn, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("trained", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(bgpicColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("bgpic", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(expiredTipCountColumn, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("expiredTipCount", column);
        noPkColumnConfigs.add(column);
        column = buildColumnConfig(tipspicColumn, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column);
        allFieldColumnConfigMapper.put("tipspic", column);
        noPkColumnConfigs.add(column);
    }

    /**
     * No column is declared NOT NULL, so the bindNull branches can store null in every non-key
     * column, and readUser turns such nulls back into null fields.
     */
    @Override
    public void createTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception {
        // The column order here must match the order in parseAllConfigs() and the binding order of
        // writeInsertValues, so that insert positions line up. The backticks are needed because
        // desc is an SQL keyword. With ifNotExists set, running this against an existing table
        // does not fail.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`User` ( \n" +
                        "`" + userTokenColumn + "` TEXT PRIMARY KEY ,\n" +
                        "`" + nicknameColumn + "` TEXT,\n" +
                        "`" + logoColumn + "` TEXT,\n" +
                        "`" + vtypeColumn + "` INTEGER,\n" +
                        "`" + descColumn + "` TEXT,\n" +
                        "`" + vetimeColumn + "` TEXT,\n" +
                        "`" + trainedColumn + "` INTEGER,\n" +
                        "`" + bgpicColumn + "` TEXT,\n" +
                        "`" + expiredTipCountColumn + "` INTEGER,\n" +
                        "`" + tipspicColumn + "` TEXT);");
    }

    /**
     * Returns Object because TableConfig handles rows generically; the result is always a User.
     */
    @Override
    public Object parseFromCursor(Cursor cursor) {
        return readUser(cursor);
    }

    /**
     * The cast throws ClassCastException for anything other than a User. With from_index 0, the
     * token is bound at parameter 1 and 1 is returned.
     */
    @Override
    public int bindPkArgs(Object object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        return writeKeyValues((User) object, statement, from_index);
    }

    @Override
    public int bindInsertArgs(Object object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        return writeInsertValues((User) object, statement, from_index);
    }

    /**
     * Binds the ten columns in the createTable order, from token to tipspic, at positions
     * from_index+1 to from_index+10. SQLite parameters are 1-based, which is why a pre-increment
     * is used. With from_index 0, token goes to 1, tipspic goes to 10 and the method returns 10.
     */
    public int writeInsertValues(User object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        int index = from_index;
        String _token = object.token;
        if (_token == null) {
            // The index advances on the null branch as well, so a null field never shifts the
            // later columns into the wrong positions.
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _token);
        }
        String _nickname = object.nickname;
        if (_nickname == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _nickname);
        }
        String _logo = object.logo;
        if (_logo == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _logo);
        }
        Integer _vtype = object.vtype;
        if (_vtype == null) {
            statement.bindNull(++index);
        } else {
            // The Integer is unboxed and widened to long, since the statement binds integers only
            // as long values.
            statement.bindLong(++index, _vtype);
        }
        String _desc = object.desc;
        if (_desc == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _desc);
        }
        String _vetime = object.vetime;
        if (_vetime == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _vetime);
        }
        Integer _trained = object.trained;
        if (_trained == null) {
            statement.bindNull(++index);
        } else {
            statement.bindLong(++index, _trained);
        }
        String _bgpic = object.bgpic;
        if (_bgpic == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _bgpic);
        }
        Integer _expiredTipCount = object.expiredTipCount;
        if (_expiredTipCount == null) {
            statement.bindNull(++index);
        } else {
            statement.bindLong(++index, _expiredTipCount);
        }
        String _tipspic = object.tipspic;
        if (_tipspic == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _tipspic);
        }
        // Returning the last index used lets the caller bind further parameters starting at the
        // next position.
        return index;
    }


    @Override
    public int bindUpdateArgs(Object object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        return writeUpdateValues((User) object, statement, from_index);
    }

    /**
     * Same scheme as writeInsertValues but without token, so it binds nine values. With from_index
     * 0 it returns 9, and passing that as from_index to writeKeyValues would put token at 10.
     */
    public int writeUpdateValues(User object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        int index = from_index;
        String _nickname = object.nickname;
        if (_nickname == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _nickname);
        }
        String _logo = object.logo;
        if (_logo == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _logo);
        }
        Integer _vtype = object.vtype;
        if (_vtype == null) {
            statement.bindNull(++index);
        } else {
            statement.bindLong(++index, _vtype);
        }
        String _desc = object.desc;
        if (_desc == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _desc);
        }
        String _vetime = object.vetime;
        if (_vetime == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _vetime);
        }
        Integer _trained = object.trained;
        if (_trained == null) {
            statement.bindNull(++index);
        } else {
            statement.bindLong(++index, _trained);
        }
        String _bgpic = object.bgpic;
        if (_bgpic == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _bgpic);
        }
        Integer _expiredTipCount = object.expiredTipCount;
        if (_expiredTipCount == null) {
            statement.bindNull(++index);
        } else {
            statement.bindLong(++index, _expiredTipCount);
        }
        String _tipspic = object.tipspic;
        if (_tipspic == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _tipspic);
        }
        return index;
    }


    /**
     * Binds only the primary key token, one position after from_index, and returns from_index+1.
     */
    public int writeKeyValues(User object, RapidORMSQLiteStatementDelegate statement, int from_index) {
        int index = from_index;
        String _token = object.token;
        if (_token == null) {
            statement.bindNull(++index);
        } else {
            statement.bindString(++index, _token);
        }
        return index;
    }

    /**
     * Finds each column by name rather than by position, so the cursor's column order does not
     * matter. A column missing from the projection (getColumnIndex returns -1) leaves that field
     * null. For example, a cursor with only user_token and vtype yields a User with the other
     * eight fields null.
     */
    public User readUser(Cursor cursor) {
        User object = new User();
        int index = -1;
        index = cursor.getColumnIndex(userTokenColumn);
        if (-1 != index) {
            object.token = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(nicknameColumn);
        if (-1 != index) {
            object.nickname = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(logoColumn);
        if (-1 != index) {
            object.logo = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(vtypeColumn);
        if (-1 != index) {
            // The isNull check matters because getInt would read a stored NULL as 0, making
            // "unknown" look like an actual level of 0 to code that reads the field directly.
            object.vtype = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(descColumn);
        if (-1 != index) {
            object.desc = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(vetimeColumn);
        if (-1 != index) {
            object.vetime = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(trainedColumn);
        if (-1 != index) {
            object.trained = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(bgpicColumn);
        if (-1 != index) {
            object.bgpic = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(expiredTipCountColumn);
        if (-1 != index) {
            object.expiredTipCount = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(tipspicColumn);
        if (-1 != index) {
            object.tipspic = cursor.isNull(index) ? null : cursor.getString(index);
        }
        return object;
    }


}
