/*
 * Describes a page request by index and size, both fixed by the constructor. sortValues is
 * optional and stays null until setSortValues is called.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {
    private int index;
    private int size;
    private List<Object> sortValues;

    public Page(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public void setSortValues(List<Object> sortValues) {
        this.sortValues = sortValues;
    }
}
