// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.message;

/** One message; msgTime is in seconds, extra is its text for the conversation list. */
public class MessageInfo {
    public static final int MSG_TYPE_CUSTOM = 128;
    private String fromUser;
    private boolean self;
    private long msgTime;
    private int msgType;
    private Object extra;
    private String customData;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
