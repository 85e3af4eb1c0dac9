package com.elravo.index.mvp.entity;

/**
 * A ranking tab: its title and the board type ("M" charm, "H" wealth).
 */
public class HotRankTabBean {
    private String name;
    private String type;

    public HotRankTabBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
