// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One user's conversations, newest first, with each one's messages; each change refreshes the adapter showing them. */
public class ConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private ConversationListAdapter adapter;

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    void attachAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** The message becomes the conversation's last one and moves it to the top; an incoming one counts as unread. */
    void add(String peer, String title, MessageInfo message, boolean incoming) {
        ConversationInfo info = find(peer);
        if (info == null) {
            info = new ConversationInfo(peer);
        } else {
            mDataSource.remove(info);
        }
        info.setTitle(title);
        info.setLastMessage(message);
        info.setUnRead(incoming ? info.getUnRead() + 1 : 0);
        mDataSource.add(0, info);
        messages.computeIfAbsent(peer, id -> new ArrayList<>()).add(message);
        changed();
    }

    void remove(String peer) {
        messages.remove(peer);
        if (mDataSource.remove(find(peer))) changed();
    }

    /** The conversation's messages, oldest first. */
    List<MessageInfo> messages(String peer) {
        return new ArrayList<>(messages.getOrDefault(peer, new ArrayList<>()));
    }

    private ConversationInfo find(String peer) {
        for (ConversationInfo info : mDataSource) {
            if (info.getId().equals(peer)) return info;
        }
        return null;
    }

    private void changed() {
        ConversationListAdapter shown = adapter;
        if (shown == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) shown.notifyDataSetChanged();
        else new Handler(Looper.getMainLooper()).post(shown::notifyDataSetChanged);
    }
}
