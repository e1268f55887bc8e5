package com.zenvaria.dal.db.pojo;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.b;

/**
 * DAO for table "User".
 */
public class UserDao extends b {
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

    public UserDao() {
        super(User.class);
    }

    // Defines the table name and its columns; the token column is the primary key.
    @Override
    protected void a() {
        n = "User";
        com.wangjie.rapidorm.c.a.a column = null;
        // Only the token column goes into r, and every other column goes into s. writeKeyValues
        // binds just the token, and writeUpdateValues binds the other nine in this same order, so
        // any change must be made in all three places.
        column = a(userTokenColumn, false, false, "", false, false, false, true, "TEXT");
        p.add(column);
        // The q keys are User field names, not column names. Only token differs, mapping to the
        // column user_token.
        q.put("token", column);
        r.add(column);
        column = a(nicknameColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("nickname", column);
        s.add(column);
        column = a(logoColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("logo", column);
        s.add(column);
        column = a(vtypeColumn, false, false, "", false, false, false, false, "INTEGER");
        p.add(column);
        q.put("vtype", column);
        s.add(column);
        column = a(descColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("desc", column);
        s.add(column);
        // vetime holds milliseconds but is kept as TEXT, matching the String field;
        // User.getVetime(long) parses it.
        column = a(vetimeColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("vetime", column);
        s.add(column);
        column = a(trainedColumn, false, false, "", false, false, false, false, "INTEGER");
        p.add(column);
        q.put("trained", column);
        s.add(column);
        column = a(bgpicColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("bgpic", column);
        s.add(column);
        column = a(expiredTipCountColumn, false, false, "", false, false, false, false, "INTEGER");
        p.add(column);
        q.put("expiredTipCount", column);
        s.add(column);
        column = a(tipspicColumn, false, false, "", false, false, false, false, "TEXT");
        p.add(column);
        q.put("tipspic", column);
        s.add(column);
    }

    @Override
    public void a(com.wangjie.rapidorm.c.d.a.b db, boolean ifNotExists) throws Exception {
        // The column order here must match the order in a() and the binding order of
        // writeInsertValues, so that insert positions line up. The backticks are needed because
        // desc is an SQL keyword. With ifNotExists set, running this against an existing table
        // does not fail.
        db.a("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`User` ( \n" +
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

    @Override
    public Object b(Cursor cursor) {
        return readUser(cursor);
    }

    @Override
    public int a(Object object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        return writeKeyValues((User) object, statement, from_index);
    }

    @Override
    public int c(Object object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        return writeInsertValues((User) object, statement, from_index);
    }

    /**
     * This binds all ten columns in table order, starting right after from_index. Each field
     * advances index by one even when it is null, so later positions never shift. It returns the
     * last position used; from_index 0 fills 1 to 10 and returns 10.
     */
    public int writeInsertValues(User object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        int index = from_index;
        String _token = object.token;
        if (_token == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _token);
        }
        String _nickname = object.nickname;
        if (_nickname == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _nickname);
        }
        String _logo = object.logo;
        if (_logo == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _logo);
        }
        Integer _vtype = object.vtype;
        if (_vtype == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _vtype);
        }
        String _desc = object.desc;
        if (_desc == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _desc);
        }
        String _vetime = object.vetime;
        if (_vetime == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _vetime);
        }
        Integer _trained = object.trained;
        if (_trained == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _trained);
        }
        String _bgpic = object.bgpic;
        if (_bgpic == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _bgpic);
        }
        Integer _expiredTipCount = object.expiredTipCount;
        if (_expiredTipCount == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _expiredTipCount);
        }
        String _tipspic = object.tipspic;
        if (_tipspic == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _tipspic);
        }
        return index;
    }


    @Override
    public int b(Object object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        return writeUpdateValues((User) object, statement, from_index);
    }

    /**
     * This binds the nine non-token columns in table order, with the token left to writeKeyValues.
     * from_index 0 fills 1 to 9 and returns 9.
     */
    public int writeUpdateValues(User object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        int index = from_index;
        String _nickname = object.nickname;
        if (_nickname == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _nickname);
        }
        String _logo = object.logo;
        if (_logo == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _logo);
        }
        Integer _vtype = object.vtype;
        if (_vtype == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _vtype);
        }
        String _desc = object.desc;
        if (_desc == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _desc);
        }
        String _vetime = object.vetime;
        if (_vetime == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _vetime);
        }
        Integer _trained = object.trained;
        if (_trained == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _trained);
        }
        String _bgpic = object.bgpic;
        if (_bgpic == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _bgpic);
        }
        Integer _expiredTipCount = object.expiredTipCount;
        if (_expiredTipCount == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _expiredTipCount);
        }
        String _tipspic = object.tipspic;
        if (_tipspic == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _tipspic);
        }
        return index;
    }


    /**
     * This binds the single key column and returns from_index + 1; for example, from_index 9
     * returns 10.
     */
    public int writeKeyValues(User object, com.wangjie.rapidorm.c.d.c.b statement, int from_index) {
        int index = from_index;
        String _token = object.token;
        if (_token == null) {
            statement.a(++index);
        } else {
            statement.a(++index, _token);
        }
        return index;
    }

    /**
     * A column missing from the cursor gives getColumnIndex -1, so that field keeps its default of
     * null. This lets a projection with fewer columns still produce a User.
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
            // The isNull check keeps an SQL NULL as a null Integer rather than whatever getInt
            // returns for it. getVtype() then reports that null as 0.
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
