// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** One user's conversations, newest first; each change refreshes the adapter showing them. */
public class ConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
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
        changed();
    }

    void remove(String peer) {
        if (mDataSource.remove(find(peer))) changed();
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
