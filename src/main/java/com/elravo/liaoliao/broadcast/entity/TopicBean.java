package com.elravo.liaoliao.broadcast.entity;

import java.io.Serializable;

/**
 * A topic attached to a post, or a topic suggestion; topic is the name without "#".
 */
public class TopicBean implements Serializable {
    private int id;
    private String topic;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }
}
