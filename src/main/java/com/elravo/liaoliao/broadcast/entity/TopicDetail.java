/*
 * Read-only holder for a topic page's header values; with no setters, fields keep 0 or null unless
 * a parser fills them.
 */
package com.elravo.liaoliao.broadcast.entity;

/**
 * The header of a topic page.
 */
public class TopicDetail {
    private int id;
    private String topic;
    private int particNum;
    private String topicDesc;
    private String bigImg;

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public int getParticNum() {
        return particNum;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public String getBigImg() {
        return bigImg;
    }
}
