package com.elravo.liaoliao.broadcast.entity;

/**
 * The feed tabs; getName() tags a list (the "Pkg" of the full-screen feed).
 */
public enum ActionScene {
    Featured("精选"), News("最新"), Like("喜欢"), City("同城"), Play("活动");

    private final String name;

    ActionScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
