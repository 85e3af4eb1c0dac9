/*
 * Holds price settings: two int values and a list of Consume entries. Each entry is a priced
 * option with a scene id, a category, a name and display flags.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class ConfigsPrice implements Serializable {
    private int barPersist;
    private int openDialog;
    /**
     * Stays null when not filled in, so check it before iterating.
     */
    private List<Consume> prices;

    public int getBarPersist() {
        return barPersist;
    }

    public int getOpenDialog() {
        return openDialog;
    }

    public List<Consume> getPrices() {
        return prices;
    }

    public static class Consume implements Serializable {
        private boolean pick;
        private int priceFen;
        private String sceneCate;
        private String name;
        private int sceneId;
        private boolean showTag;

        public boolean isPick() {
            return pick;
        }

        /**
         * pick is the only Consume field with a setter, so it is the one value that can change
         * after the entry is filled.
         */
        public void setPick(boolean pick) {
            this.pick = pick;
        }

        public int getPriceFen() {
            return priceFen;
        }

        public String getSceneCate() {
            return sceneCate;
        }

        public String getName() {
            return name;
        }

        public int getSceneId() {
            return sceneId;
        }

        /**
         * Uses the get prefix instead of is, unlike isPick.
         */
        public boolean getShowTag() {
            return showTag;
        }
    }
}
