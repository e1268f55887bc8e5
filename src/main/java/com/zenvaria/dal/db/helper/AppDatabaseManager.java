package com.zenvaria.dal.db.helper;

import android.support.annotation.NonNull;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate;
import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.db.pojo.User;
import com.zenvaria.dal.entity.ChannelEntity;

import java.util.HashMap;

public class AppDatabaseManager extends RapidORMConnection {
    private String currentDbName;

	// 可以重写 该方法  自定义数据库的创建规则
    @Override
    protected RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(@NonNull String name) {
        return buildDatabase(name);
    }

    /**
     * 切换到指定名称的数据库, 名称未变时不做处理
     */
    @Override
    public boolean resetDatabase(@NonNull String name) {
        // Same name returns false without rebuilding. The name is stored only after the database
        // is built and opened, so if building throws, a retry with this name rebuilds it.
        if (name.equals(currentDbName)) {
            return false;
        }

        DatabaseProcessor.getInstance().resetRapidORMDatabaseOpenHelper(buildDatabase(name));
        DatabaseProcessor.getInstance().getDb();
        currentDbName = name;
        return true;
    }

    /**
     * 以当前数据库名称再次切换
     */
    @Override
    public boolean resetDatabaseIfCrash() {
        // Rebuilds and reopens the database with the current name; returns false if none was opened yet.
        if (currentDbName == null) {
            return false;
        }
        DatabaseProcessor.getInstance().resetRapidORMDatabaseOpenHelper(buildDatabase(currentDbName));
        DatabaseProcessor.getInstance().getDb();
        return true;
    }

    /**
     * 可以重写为其它类型 修改版本 创建对应的数据库
     *
     * @param name 数据库名称
     */
    protected RapidORMDefaultSQLiteOpenHelperDelegate buildDatabase(@NonNull String name) {
        return new RapidORMDefaultSQLiteOpenHelperDelegate(new DatabaseHelper(AppManager.getInstance().getApplication(), name));
    }

    /**
     * 对应的RapidORM 进行映射关系
     * @param entityMap key 实体
     */
    @Override
    protected void registerTableConfigMapper(HashMap entityMap) {
        // Only these two entity classes are registered here.
        entityMap.put(User.class, new com.zenvaria.dal.db.pojo.UserDao());
        entityMap.put(ChannelEntity.class, new com.zenvaria.dal.entity.ChannelEntityDao());
    }


}
