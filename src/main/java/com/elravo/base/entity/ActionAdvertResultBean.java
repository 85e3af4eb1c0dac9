/*
 * Carries a list of advert entries, each with a URL, a name, a jump type id, a jump target and a
 * flag about hiding the system title. Every value is read through getters only.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class ActionAdvertResultBean implements Serializable {
    /**
     * Stays null when no list was filled in, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;
        private String jumpTypeId;
        private boolean hideSysTitle;
        private String jumpTarget;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getJumpTypeId() {
            return jumpTypeId;
        }

        public boolean isHideSysTitle() {
            return hideSysTitle;
        }

        public String getJumpTarget() {
            return jumpTarget;
        }

        public String getName() {
            return name;
        }
    }
}
