/*
 * Contract for switching to a named database and for reopening the current one, each reporting
 * success as a boolean.
 */
package com.zenvaria.dal.dao.dbswitch;

import android.support.annotation.NonNull;

public interface DatabaseManagerApi {

  	/**
  	 * 对应变换数据库
    * @param name
    */
  	boolean switchDatabase(@NonNull String name); // 变换数据库

    /**
     * 以当前数据库名称再次切换
     */
    boolean isDatabaseOpen();

}
