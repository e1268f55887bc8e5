/*
 * Shared integer constants for this package: a server port number and an error code.
 */
package com.zenvaria.dal.http;

public class HttpConstants {

    /**
     * 服务端口地址
     */
    public static final int ServerPort = 6214;

    /**
     * 错误码
     */
    public final static int ErrorCode = 104;

}
