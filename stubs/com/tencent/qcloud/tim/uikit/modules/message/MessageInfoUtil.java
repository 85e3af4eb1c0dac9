// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.message;

public final class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    /** A text message (type 0); the text is its extra. */
    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = new MessageInfo();
        info.setExtra(message);
        return info;
    }

    /** A custom message carrying data (the app's JSON payload). */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setCustomData(data);
        info.setExtra("[自定义消息]");
        return info;
    }
}
