/*
 * Holds two read-only strings, the order info and an out trade number, through getters only.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class AliOrderBean implements Serializable {
    private String orderInfo;
    private String outTradeNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
