/*
 * Holds a review outcome: a list of items that must be modified, two failure flags, a banner
 * string and an overall status string, all read-only.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class ReViewProcessingResult implements Serializable {
    /**
     * Stays null when not filled in, so check it before iterating.
     */
    private List<String> mustModifyItems;
    private boolean sexError;
    private boolean portraitNoPass;
    private String banner;
    private String overallStatus;

    public List<String> getMustModifyItems() {
        return mustModifyItems;
    }

    public boolean isSexError() {
        return sexError;
    }

    public boolean isPortraitNoPass() {
        return portraitNoPass;
    }

    public String getBanner() {
        return banner;
    }

    public String getOverallStatus() {
        return overallStatus;
    }
}
