// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashMap;
import java.util.Map;

/** The conversations of every user (by user id), and message sending between them. */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final Map<String, ConversationProvider> providers = new HashMap<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private synchronized ConversationProvider of(String userId) {
        return providers.computeIfAbsent(userId, id -> new ConversationProvider());
    }

    /** Forgets every conversation (TUIKit.init). */
    public synchronized void destroyConversation() {
        providers.clear();
    }

    /** The user's conversations (a ConversationProvider), from the IM session: fails unless logged in as that user. */
    public void loadConversation(String userId, IUIKitCallBack callBack) {
        if (userId == null || !userId.equals(TUIKit.getLoginUser())) {
            callBack.onError("ConversationManagerKit", 6014, "not logged in as " + userId);
        } else {
            callBack.onSuccess(of(userId));
        }
    }

    /** The user's conversations kept on this device, logged in or not. */
    public void getLocalConversation(String userId, IUIKitCallBack callBack) {
        callBack.onSuccess(of(userId));
    }

    /** Removes the logged-in user's conversation with that id (isGroup: only one-to-one chats exist here). */
    public void deleteConversation(String id, boolean isGroup) {
        String me = TUIKit.getLoginUser();
        if (me == null) return;
        of(me).remove(id);
    }

    /** The messages of the logged-in user's conversation with peerId (a List of MessageInfo, oldest first). */
    public void loadChatMessages(String peerId, IUIKitCallBack callBack) {
        String me = TUIKit.getLoginUser();
        if (me == null) {
            callBack.onError("ChatManagerKit", 6014, "not logged in");
        } else {
            callBack.onSuccess(of(me).messages(peerId));
        }
    }

    /** Sends from the logged-in user to peerId: the message tops both users' conversation lists, unread at the peer's. */
    public void sendMessage(String peerId, MessageInfo message, IUIKitCallBack callBack) {
        String me = TUIKit.getLoginUser();
        if (me == null) {
            if (callBack != null) callBack.onError("ChatManagerKit", 6014, "not logged in");
            return;
        }
        message.setFromUser(me);
        message.setSelf(true);
        message.setMsgTime(System.currentTimeMillis() / 1000);
        MessageInfo received = new MessageInfo();
        received.setFromUser(me);
        received.setMsgTime(message.getMsgTime());
        received.setMsgType(message.getMsgType());
        received.setExtra(message.getExtra());
        received.setCustomData(message.getCustomData());
        of(me).add(peerId, TUIKit.getNick(peerId), message, false);
        of(peerId).add(me, TUIKit.getNick(me), received, true);
        if (callBack != null) callBack.onSuccess(message);
    }
}
