// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Base of the app's conversation adapter, which draws the rows and reports taps to mOnItemClickListener. */
public abstract class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<ConversationInfo> mDataSource = new ArrayList<>();
    protected ConversationListLayout.OnItemClickListener mOnItemClickListener;

    public void setDataProvider(ConversationProvider provider) {
        provider.attachAdapter(this);
        mDataSource = provider.getDataSource();
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
