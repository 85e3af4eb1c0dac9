package com.elravo.index.mvp.entity;

/**
 * The home tabs. The value is the tab title and the prefix of the list cache key.
 */
public enum HomeScene {
    recommend("推荐"), nearby("附近"), goddess("女神"), VIP("VIP"), Newcomer("新人");

    private final String value;

    HomeScene(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
