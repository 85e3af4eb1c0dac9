/*
 * Holds a page of UsersBean entries with sortValues and filterIds lists of untyped objects.
 * sortValues has the same type that Page.setSortValues accepts.
 */
package com.elravo.base.entity;

import java.io.Serializable;
import java.util.List;

public class IndexUser implements Serializable {
    private List<UsersBean> users;
    private List<Object> sortValues;
    private List<Object> filterIds;

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<Object> getSortValues() {
        return sortValues;
    }

    public List<Object> getFilterIds() {
        return filterIds;
    }
}
