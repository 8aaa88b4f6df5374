package com.melteto.ods.domain;

import com.melteto.ods.datasource.net.adapter.Handler;

/**
 * Server envelope: code 1 is success, -1 an expired session, anything else an error with msg.
 * handler names the screen method that receives data.
 */
public class Result<T> implements Handler {
    private int code;
    private String msg;
    private T data;
    private String handler;

    public Result() {
    }

    public Result(T data, int code, String handler) {
        this.data = data;
        this.code = code;
        this.handler = handler;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getHandler() {
        return handler;
    }

    @Override
    public void setHandler(String handler) {
        this.handler = handler;
    }
}
