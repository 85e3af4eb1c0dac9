package com.elravo.liaoliao.im.tim;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The chat with one user; chatId is that user's id, which is also the conversation's id.
 */
public class TIMChatView extends FrameLayout {
    private final String chatId;

    public TIMChatView(Context context, String chatId) {
        super(context);
        this.chatId = chatId;
    }

    /**
     * Sends the message from the IM user into this chat; a failure is toasted.
     */
    public void sendMessage(MessageInfo info) {
        ConversationManagerKit.getInstance().sendMessage(chatId, info, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("发送失败：" + errMsg);
            }
        });
    }
}
