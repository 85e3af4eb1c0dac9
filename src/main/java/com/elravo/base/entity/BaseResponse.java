package com.elravo.base.entity;

import java.io.Serializable;

/**
 * The reply envelope of every request: {status, data}. status is "Succ" when the call went through.
 */
public class BaseResponse<T> implements Serializable {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
