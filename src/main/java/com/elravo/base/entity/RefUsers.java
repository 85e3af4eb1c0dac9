/*
 * Holds a list of integer user ids in favs, which is null when not filled in.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class RefUsers implements Serializable {
    private List<Integer> favs;

    public List<Integer> getFavs() {
        return favs;
    }
}
