package com.elravo.index.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking: its entries by value, and isCut when the chosen city had too few and the whole
 * country was ranked instead.
 */
public class HotRankBean implements Serializable {
    private boolean isCut;
    private List<ListBean> list;

    public boolean getIsCut() {
        return isCut;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int userId;
        private String nick;
        private String icon;
        private int val;

        public int getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getIcon() {
            return icon;
        }

        public int getVal() {
            return val;
        }
    }
}
