/*
 * Extends TUIKit's ConversationListAdapter with one optional header view at position 0. Every
 * position-based member shifts by headerCount() so conversation rows keep their own indexes. Rows
 * are inflated from im_item_conversation. The main area and the delete button both report the
 * tapped row to the inherited mOnItemClickListener, and the listener can tell them apart by the
 * view it receives.
 */
package com.elravo.liaoliao.im.mvp.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.base.widget.SwipeItemLayout;
import com.elravo.liaoliao.im.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The conversation rows (a swipe row: content "main", delete button "tv_del"), under an optional
 * header view. A tap on either is reported with the row's conversation.
 */
public class TIMConversationListAdapter extends ConversationListAdapter {
    /**
     * Rows use view type 0, so only the header uses 1.
     */
    private static final int TYPE_HEADER = 1;
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because adding or removing the header shifts every row's
        // position.
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 5 conversations with a header give 6 items.
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public ConversationInfo getItem(int position) {
        // Maps adapter positions to conversation indexes. With a header, adapter position 1 is
        // conversation 0.
        return super.getItem(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the given header view itself, so it must not already have a parent.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_conversation, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        View.OnClickListener click = v -> {
            // The position is read when the tap happens, so a row that has moved still reports the
            // right conversation. A holder that has been removed reports NO_POSITION and is
            // skipped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, getItem(position));
            }
        };
        view.findViewById(R.id.main).setOnClickListener(click);
        view.findViewById(R.id.tv_del).setOnClickListener(click);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // getItem already removes the header offset from position.
        ConversationInfo info = getItem(position);
        ((SwipeItemLayout) holder.itemView).close();
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_msg)).setText(info.getLastMessage() == null
                ? "" : String.valueOf(info.getLastMessage().getExtra()));
        // The count is hidden at zero and shown as "99+" above 99. For example, 150 unread shows
        // "99+".
        TextView unread = holder.itemView.findViewById(R.id.tv_unread);
        unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
    }
}
