package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * Envelope of every backend answer: {code, msg, data}. Code "000000" means success; any other
 * six-digit code is a failure ("000009" at login asks for the forced update and still has data).
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "000000";

    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
