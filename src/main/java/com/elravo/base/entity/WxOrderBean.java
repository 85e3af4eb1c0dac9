/*
 * Holds the fields of a WeChat Pay order plus an outTradeNo. All of them are strings read through
 * getters, and Gson fills them from JSON.
 */
package com.elravo.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order WeChat Pay needs (the fields of its PayReq).
 */
public class WxOrderBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key package onto packageValue because package is a reserved word in Java
     * and cannot be used as a field name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String outTradeNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
