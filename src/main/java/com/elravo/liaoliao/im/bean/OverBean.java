/*
 * Holds the messageOverview reply. It has one MessageBean per notice kind, each giving the newest
 * notice's text, the unread count and a time. The classes are Serializable, so a whole overview
 * can be written with Java serialization, for example into an Intent extra.
 */
package com.elravo.liaoliao.im.bean;

import java.io.Serializable;

/**
 * The reply of messageOverview: the newest entry and the unread count of each kind of notice.
 */
public class OverBean implements Serializable {
    /**
     * Has a getter only. No shown method sets it, so its value comes from outside these classes.
     */
    private OverviewBean overview;

    public OverviewBean getOverview() {
        return overview;
    }

    /**
     * Each of the seven getters returns its MessageBean as stored. None of them supplies a
     * default.
     */
    public static class OverviewBean implements Serializable {
        private MessageBean systemNotify;
        private MessageBean newsComment;
        private MessageBean praise;
        private MessageBean like;
        private MessageBean userNews;
        private MessageBean sign;
        private MessageBean unlockAlbum;

        public MessageBean getSystemNotify() {
            return systemNotify;
        }

        public MessageBean getNewsComment() {
            return newsComment;
        }

        public MessageBean getPraise() {
            return praise;
        }

        public MessageBean getLike() {
            return like;
        }

        public MessageBean getUserNews() {
            return userNews;
        }

        public MessageBean getSign() {
            return sign;
        }

        public MessageBean getUnlockAlbum() {
            return unlockAlbum;
        }

        /**
         * content of the newest notice, num unread, createTime in ms (0 when there is none).
         */
        public static class MessageBean implements Serializable {
            /**
             * num is an int, and adding several kinds' counts for a badge sums their num values.
             */
            private String content;
            private int num;
            private long createTime;

            public String getContent() {
                return content;
            }

            public int getNum() {
                return num;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
