/*
 * Holds code, msg and a typed data payload, filled only by deserialization since there are no
 * setters.
 */
package com.ft.net.base;

/**
 * Envelope of every API answer: {"code":200,"msg":"ok","data":...}. Only code 200 is a success;
 * code 401 means the token expired or is invalid.
 */
public class BaseResponse<T> {
    /**
     * Compare getCode with these before trusting getData, which may be null.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_EXPIRED = 401;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
