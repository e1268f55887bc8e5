/*
 * Maps ChannelEntity objects to and from rows of the ChannelEntity SQLite table for the RapidORM
 * base class TableConfig. parseAllConfigs registers thirteen columns with sort as the only key,
 * and createTable issues matching DDL in the same column order. The overridden bind methods cast
 * the row object and forward to typed helpers. Each helper fills a statement's parameters by
 * position from startIndex + 1 and returns the last index used, so calls can be chained.
 * parseFromCursor rebuilds an entity by looking up each column by name, so the name constants, the
 * registered configs and the DDL must all agree.
 */
package com.zenvaria.dal.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

public class ChannelEntityDao extends TableConfig {

    /**
     * These column names are looked up in the cursor by name. Each must equal the name registered
     * in parseAllConfigs() and in the CREATE TABLE text, or cursorToEntity silently skips that field.
     */
    public static final String ID = "id";

    public static final String SORT = "sort";

    public static final String CN_NAME = "cnName";

    public static final String TW_NAME = "twName";

    public static final String EN_NAME = "enName";

    public static final String HAS_PREVIEW = "hasPreview";

    /**
     * PWD and PASSWORD are separate columns: pwd is registered as INTEGER and password as TEXT.
     */
    public static final String PWD = "pwd";

    public static final String PASSWORD = "password";

    public static final String LOGO_URL = "logoUrl";

    public static final String PREVIEW_URL = "previewUrl";

    public static final String PROTECT = "protect";

    public static final String SOURCE_URL = "sourceUrl";

    public static final String IS_SELECT = "isSelect";


    /**
     * Binds only the key column sort. A row object that is not a ChannelEntity fails the cast with
     * ClassCastException, as in the other bind overrides.
     */
    @Override
    public int bindPkArgs(Object rowEntity, RapidORMSQLiteStatementDelegate sqLiteStatement, int startIndex) {
        return bindSortValue((ChannelEntity) rowEntity, sqLiteStatement, startIndex);
    }

    /**
     * Binds the twelve non-key columns and leaves sort out, since sort is covered by bindPkArgs.
     */
    @Override
    public int bindUpdateArgs(Object rowEntity, RapidORMSQLiteStatementDelegate sqLiteStatement, int startIndex) {
        return bindUpdateValues((ChannelEntity) rowEntity, sqLiteStatement, startIndex);
    }

    /**
     * Reads only the cursor's current row. The caller must position the cursor, because
     * cursorToEntity never moves it.
     */
    @Override
    public Object parseFromCursor(Cursor cursor) {
        return cursorToEntity(cursor);
    }

    /**
     * Binds every column, sort included, for thirteen parameters in all.
     */
    @Override
    public int bindInsertArgs(Object rowEntity, RapidORMSQLiteStatementDelegate sqLiteStatement, int startIndex) {
        return bindInsertValues((ChannelEntity) rowEntity, sqLiteStatement, startIndex);
    }

    /**
     * Passes the entity class to TableConfig; the table layout itself is built in parseAllConfigs.
     */
    public ChannelEntityDao() {
        super(ChannelEntity.class);
    }

    // Registers the column configs; "sort" is the primary key column.
    @Override
    protected void parseAllConfigs() {
        // Table name. It has to match the name in the CREATE TABLE statement in createTable(database,
        // ifNotExists).
        tableName = "ChannelEntity";

        // Each column goes into allColumnConfigs, into the field-name map, and into either the key
        // list or the non-key list. The type string given here must match the one used for that
        // column in createTable.
        ColumnConfig column_id = buildColumnConfig("id", false,
                false, "",
                false, false, false,
                false, "INTEGER");
        allColumnConfigs.add(column_id);
        allFieldColumnConfigMapper.put("id", column_id);
        // id is an ordinary column, not the key. It goes into noPkColumnConfigs with the other
        // non-key columns, while sort alone goes into pkColumnConfigs.
        noPkColumnConfigs.add(column_id);

        // The eighth argument is true only for sort, the one column added to pkColumnConfigs.
        ColumnConfig column_sort = buildColumnConfig("sort", false,
                false, "",
                false, false, false,
                true, "INTEGER");
        allColumnConfigs.add(column_sort);
        allFieldColumnConfigMapper.put("sort", column_sort);
        pkColumnConfigs.add(column_sort);

        ColumnConfig column_cnName = buildColumnConfig("cnName", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_cnName);
        allFieldColumnConfigMapper.put("cnName", column_cnName);
        noPkColumnConfigs.add(column_cnName);

        ColumnConfig column_twName = buildColumnConfig("twName", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_twName);
        allFieldColumnConfigMapper.put("twName", column_twName);
        noPkColumnConfigs.add(column_twName);

        ColumnConfig column_enName = buildColumnConfig("enName", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_enName);
        allFieldColumnConfigMapper.put("enName", column_enName);
        noPkColumnConfigs.add(column_enName);

        // Booleans are registered as INTEGER. The bind helpers write 1 or 0, and cursorToEntity
        // reads the value back.
        ColumnConfig column_hasPreview = buildColumnConfig("hasPreview", false,
                false, "",
                false, false, false,
                false, "INTEGER");
        allColumnConfigs.add(column_hasPreview);
        allFieldColumnConfigMapper.put("hasPreview", column_hasPreview);
        noPkColumnConfigs.add(column_hasPreview);

        ColumnConfig column_pwd = buildColumnConfig("pwd", false,
                false, "",
                false, false, false,
                false, "INTEGER");
        allColumnConfigs.add(column_pwd);
        allFieldColumnConfigMapper.put("pwd", column_pwd);
        noPkColumnConfigs.add(column_pwd);

        ColumnConfig column_password = buildColumnConfig("password", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_password);
        allFieldColumnConfigMapper.put("password", column_password);
        noPkColumnConfigs.add(column_password);

        ColumnConfig column_logoUrl = buildColumnConfig("logoUrl", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_logoUrl);
        allFieldColumnConfigMapper.put("logoUrl", column_logoUrl);
        noPkColumnConfigs.add(column_logoUrl);

        ColumnConfig column_previewUrl = buildColumnConfig("previewUrl", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_previewUrl);
        allFieldColumnConfigMapper.put("previewUrl", column_previewUrl);
        noPkColumnConfigs.add(column_previewUrl);

        ColumnConfig column_protect = buildColumnConfig("protect", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_protect);
        allFieldColumnConfigMapper.put("protect", column_protect);
        noPkColumnConfigs.add(column_protect);

        ColumnConfig column_sourceUrl = buildColumnConfig("sourceUrl", false,
                false, "",
                false, false, false,
                false, "TEXT");
        allColumnConfigs.add(column_sourceUrl);
        allFieldColumnConfigMapper.put("sourceUrl", column_sourceUrl);
        noPkColumnConfigs.add(column_sourceUrl);

        ColumnConfig column_isSelect = buildColumnConfig("isSelect", false,
                false, "",
                false, false, false,
                false, "INTEGER");
        allColumnConfigs.add(column_isSelect);
        allFieldColumnConfigMapper.put("isSelect", column_isSelect);
        // isSelect is the last column, and it must also stay last in both bind helpers and in the
        // DDL.
        noPkColumnConfigs.add(column_isSelect);

    }

    /**
     * Binds all 13 columns in the same order they are registered in parseAllConfigs(), starting at startIndex +
     * 1, and returns the last index used. For example, startIndex 0 binds 1 to 13 and returns 13.
     */
    public int bindInsertValues(ChannelEntity entity, RapidORMSQLiteStatementDelegate sqLiteStatement,
                                int startIndex) {
        // The order is id and then sort, matching allColumnConfigs and the column list in
        // createTable. Swapping two binds would store each value in the other's column.
        sqLiteStatement.bindLong(++startIndex, entity.id);

        sqLiteStatement.bindLong(++startIndex, entity.sort);

        String cnName = entity.cnName;
        if (cnName == null) {
            // A null string still consumes its index through bindNull, so later
            // columns keep their positions.
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, cnName);
        }

        String twName = entity.twName;
        if (twName == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, twName);
        }

        String enName = entity.enName;
        if (enName == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, enName);
        }

        boolean hasPreview = entity.hasPreview;
        // true becomes 1 and false becomes 0, matching the == 1 test in cursorToEntity.
        sqLiteStatement.bindLong(++startIndex, hasPreview ? 1L : 0L);

        // pwd is numeric, so it is bound with bindLong rather than as a string.
        sqLiteStatement.bindLong(++startIndex, entity.pwd);

        String password = entity.password;
        if (password == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, password);
        }

        String logoUrl = entity.logoUrl;
        if (logoUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, logoUrl);
        }

        String previewUrl = entity.previewUrl;
        if (previewUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, previewUrl);
        }

        String protect = entity.protect;
        if (protect == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, protect);
        }

        String sourceUrl = entity.sourceUrl;
        if (sourceUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, sourceUrl);
        }

        boolean isSelect = entity.isSelect;
        sqLiteStatement.bindLong(++startIndex, isSelect ? 1L : 0L);
        return startIndex;
    }

    /**
     * Binds the twelve non-key columns in noPkColumnConfigs order, skips sort, and returns the
     * last index used. From startIndex 0 it binds 1 to 12 and returns 12. A following
     * bindSortValue call started at 12 would then put sort at 13.
     */
    public int bindUpdateValues(ChannelEntity entity, RapidORMSQLiteStatementDelegate sqLiteStatement,
                                int startIndex) {
        // id comes first here, and cnName follows it directly, because sort is not bound in this
        // method.
        sqLiteStatement.bindLong(++startIndex, entity.id);

        String cnName = entity.cnName;
        if (cnName == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, cnName);
        }

        String twName = entity.twName;
        if (twName == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, twName);
        }

        String enName = entity.enName;
        if (enName == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, enName);
        }

        boolean hasPreview = entity.hasPreview;
        sqLiteStatement.bindLong(++startIndex, hasPreview ? 1L : 0L);

        sqLiteStatement.bindLong(++startIndex, entity.pwd);

        String password = entity.password;
        if (password == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, password);
        }

        String logoUrl = entity.logoUrl;
        if (logoUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, logoUrl);
        }

        String previewUrl = entity.previewUrl;
        if (previewUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, previewUrl);
        }

        String protect = entity.protect;
        if (protect == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, protect);
        }

        String sourceUrl = entity.sourceUrl;
        if (sourceUrl == null) {
            sqLiteStatement.bindNull(++startIndex);
        } else {
            sqLiteStatement.bindString(++startIndex, sourceUrl);
        }

        boolean isSelect = entity.isSelect;
        // isSelect takes the last slot, so the returned value is startIndex + 12.
        sqLiteStatement.bindLong(++startIndex, isSelect ? 1L : 0L);
        return startIndex;
    }

    /**
     * Binds sort alone at startIndex + 1 and returns that index; from 12 it binds 13 and returns
     * 13.
     */
    public int bindSortValue(ChannelEntity entity, RapidORMSQLiteStatementDelegate sqLiteStatement,
                             int startIndex) {
        sqLiteStatement.bindLong(++startIndex, entity.sort);
        return startIndex;
    }

    /**
     * Builds a new entity from the cursor's current row. A column missing from the cursor is
     * skipped, so a query that selects only some columns leaves the other fields as the
     * ChannelEntity constructor set them. A SQL NULL is assigned as null.
     */
    public ChannelEntity cursorToEntity(Cursor cursor) {
        ChannelEntity entity = new ChannelEntity();

        // Each lookup is by name, so the order of columns in the cursor does not matter.
        int index_id = cursor.getColumnIndex(ID);
        // getColumnIndex returns -1 when the cursor has no column of that name.
        if (-1 != index_id) {
            entity.id = cursor.isNull(index_id) ?
                    null : cursor.getInt(index_id);
        }

        int index_sort = cursor.getColumnIndex(SORT);
        if (-1 != index_sort) {
            entity.sort = cursor.isNull(index_sort) ?
                    null : cursor.getInt(index_sort);
        }

        int index_cnName = cursor.getColumnIndex(CN_NAME);
        if (-1 != index_cnName) {
            entity.cnName = cursor.isNull(index_cnName) ?
                    null : cursor.getString(index_cnName);
        }

        int index_twName = cursor.getColumnIndex(TW_NAME);
        if (-1 != index_twName) {
            entity.twName = cursor.isNull(index_twName) ?
                    null : cursor.getString(index_twName);
        }

        int index_enName = cursor.getColumnIndex(EN_NAME);
        if (-1 != index_enName) {
            entity.enName = cursor.isNull(index_enName) ?
                    null : cursor.getString(index_enName);
        }

        int index_hasPreview = cursor.getColumnIndex(HAS_PREVIEW);
        if (-1 != index_hasPreview) {
            // Only a stored 1 reads as true; 0 or any other value, such as 2, reads as false.
            entity.hasPreview = cursor.isNull(index_hasPreview) ?
                    null : cursor.getInt(index_hasPreview) == 1;
        }

        int index_pwd = cursor.getColumnIndex(PWD);
        if (-1 != index_pwd) {
            entity.pwd = cursor.isNull(index_pwd) ?
                    null : cursor.getInt(index_pwd);
        }

        int index_password = cursor.getColumnIndex(PASSWORD);
        if (-1 != index_password) {
            entity.password = cursor.isNull(index_password) ?
                    null : cursor.getString(index_password);
        }

        int index_logoUrl = cursor.getColumnIndex(LOGO_URL);
        if (-1 != index_logoUrl) {
            entity.logoUrl = cursor.isNull(index_logoUrl) ?
                    null : cursor.getString(index_logoUrl);
        }

        int index_previewUrl = cursor.getColumnIndex(PREVIEW_URL);
        if (-1 != index_previewUrl) {
            entity.previewUrl = cursor.isNull(index_previewUrl) ?
                    null : cursor.getString(index_previewUrl);
        }

        int index_protect = cursor.getColumnIndex(PROTECT);
        if (-1 != index_protect) {
            entity.protect = cursor.isNull(index_protect) ?
                    null : cursor.getString(index_protect);
        }

        int index_sourceUrl = cursor.getColumnIndex(SOURCE_URL);
        if (-1 != index_sourceUrl) {
            entity.sourceUrl = cursor.isNull(index_sourceUrl) ?
                    null : cursor.getString(index_sourceUrl);
        }

        int index_isSelect = cursor.getColumnIndex(IS_SELECT);
        if (-1 != index_isSelect) {
            // The same rule as hasPreview applies: only 1 counts as true.
            entity.isSelect = cursor.isNull(index_isSelect) ?
                    null : cursor.getInt(index_isSelect) == 1;
        }

        return entity;
    }

    @Override
    public void createTable(RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) throws Exception {
        // With ifNotExists set, the IF NOT EXISTS clause leaves an existing table alone; without
        // it, SQLite reports an error if the table exists. sort is declared INTEGER PRIMARY KEY,
        // which in SQLite makes it the rowid alias, so inserting a sort value already present
        // fails. id has no constraint.
        database.execSQL("CREATE TABLE " +
                (ifNotExists ? "IF NOT EXISTS " : "")
                + "`ChannelEntity` ( \n" +
                "`id` INTEGER,\n" +
                "`sort` INTEGER PRIMARY KEY ,\n" +
                "`cnName` TEXT,\n" +
                "`twName` TEXT,\n" +
                "`enName` TEXT,\n" +
                "`hasPreview` INTEGER,\n" +
                "`pwd` INTEGER,\n" +
                "`password` TEXT,\n" +
                "`logoUrl` TEXT,\n" +
                "`previewUrl` TEXT,\n" +
                "`protect` TEXT,\n" +
                "`sourceUrl` TEXT,\n" +
                "`isSelect` INTEGER);" +
                "");

    }

}
