package com.zenvaria.dal.http.response;

import com.zenvaria.support.compat.subscriber.RxCompatException;

import java.io.Serializable;

/**
 * The envelope of every API answer: {code, msg, data}. Code 0 is business success.
 */
public class BaseHttpResponse implements Serializable {
    protected int code;
    protected String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBizSucceed(boolean showError) {
        return code == 0;
    }

    public RxCompatException toCompatException() {
        return new RxCompatException(code, msg);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "'}";
    }
}
