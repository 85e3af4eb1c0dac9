package com.elravo.base.entity;

import java.io.Serializable;

/**
 * A kind of rights card: what it grants (rights), how many the user holds (num) and its price in
 * beans (coins).
 */
public class RightsCardBean implements Serializable {
    private String rights;
    private String name;
    private String desc;
    private int num;
    private int coins;

    public String getRights() {
        return rights;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getNum() {
        return num;
    }

    public int getCoins() {
        return coins;
    }
}
