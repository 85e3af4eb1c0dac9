package com.elravo.liaoliao.im.tim;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgBase;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgService;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * The chat with one user; chatId is that user's id, which is also the conversation's id. It lists
 * the conversation's messages (own ones at the end side; a service card as its text and link) and
 * sends the text typed below them.
 */
public class TIMChatView extends FrameLayout {
    private final String chatId;
    private final BaseQuickAdapter<MessageInfo, BaseViewHolder> adapter = new BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.im_item_message) {
        @Override
        protected void convert(BaseViewHolder helper, MessageInfo item) {
            TIMCustomMsgService card = service(item);
            helper.setText(R.id.tv_msg, card != null ? card.getText() : String.valueOf(item.getExtra()))
                    .setText(R.id.tv_link, card != null ? card.getLink() : null)
                    .setGone(R.id.tv_link, card != null);
            ((LinearLayout) helper.itemView).setGravity(item.isSelf() ? Gravity.END : Gravity.START);
        }
    };

    public TIMChatView(Context context, String chatId) {
        super(context);
        this.chatId = chatId;
        inflate(context, R.layout.im_view_chat, this);
        RecyclerView list = findViewById(R.id.rv_messages);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        EditText input = findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (input.length() > 0) {
                sendMessage(MessageInfoUtil.buildTextMessage(input.getText().toString()));
                input.setText("");
            }
        });
        loadMessages();
    }

    /**
     * The service card a custom message carries, or null: its type tells which payload it is.
     */
    private static TIMCustomMsgService service(MessageInfo info) {
        if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(info.getCustomData(), TIMCustomMsgBase.class).getType() == TIMCustomMsgBase.TIM_CUSTOM_MSG_SERVICE
                ? gson.fromJson(info.getCustomData(), TIMCustomMsgService.class) : null;
    }

    private void loadMessages() {
        ConversationManagerKit.getInstance().loadChatMessages(chatId, new IUIKitCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                adapter.setNewData((List<MessageInfo>) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("加载消息失败：" + errMsg);
            }
        });
    }

    /**
     * Sends the message from the IM user into this chat, which then shows it; a failure is toasted.
     */
    public void sendMessage(MessageInfo info) {
        ConversationManagerKit.getInstance().sendMessage(chatId, info, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loadMessages();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败：" + errMsg);
            }
        });
    }
}
