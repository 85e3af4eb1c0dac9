/*
 * Holds an id, a topic and a small image string for one list entry, exposed through getters only.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class ActionHotListBean implements Serializable {
    private int id;
    private String topic;
    private String smallImg;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getSmallImg() {
        return smallImg;
    }
}
