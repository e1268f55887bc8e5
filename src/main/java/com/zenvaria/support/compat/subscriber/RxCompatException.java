package com.zenvaria.support.compat.subscriber;

/**
 * An error that reaches an observer: a business code of the server with its message, or a
 * failure of the request itself (code -1).
 */
public class RxCompatException extends Exception {
    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "RxCompatException{code=" + code + ", message=" + getMessage() + "}";
    }
}
