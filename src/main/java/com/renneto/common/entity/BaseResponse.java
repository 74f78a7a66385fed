package com.renneto.common.entity;

/**
 * The envelope of every server answer: a code (0 for success), a message and the data.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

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
