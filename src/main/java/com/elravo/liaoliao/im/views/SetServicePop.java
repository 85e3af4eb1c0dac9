/*
 * Popup for sending a customer-service message into the current chat. The user enters a title, and
 * then either pay button builds a TIMCustomMsgService. The message is serialized with Gson,
 * wrapped as a custom MessageInfo, and passed to the TIMChatView given at construction. Views are
 * looked up in onCreate, and the listeners attached in init assume those fields are already set.
 */
package com.elravo.liaoliao.im.views;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.tim.TIMChatView;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgBase;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgService;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class SetServicePop extends CenterPopupView {
    private TIMChatView timChatView;
    private EditText service_title;
    private Button payBeans, payVip, closeBut;
    private Context mContext;

    public SetServicePop(Context context, TIMChatView chatView) {
        super(context);
        mContext = context;
        timChatView = chatView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.im_popup_send_service;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        service_title = findViewById(R.id.service_title);
        payBeans = findViewById(R.id.payBeans);
        payVip = findViewById(R.id.payVip);
        closeBut = findViewById(R.id.closeBut);
    }

    @Override
    protected void init() {
        super.init();
        // Closing only dismisses the popup; nothing is sent.
        closeBut.setOnClickListener(view -> dismiss());
        payBeans.setOnClickListener(view -> {
            // An empty title blocks sending, but a title made only of spaces is not empty and gets
            // through.
            if (service_title.getText().toString().isEmpty()) {
                Toast.makeText(mContext,"必须要输入标题！",Toast.LENGTH_SHORT).show();
            } else {
                //发送消息
                TIMCustomMsgService customMsg = new TIMCustomMsgService();
                customMsg.setType(TIMCustomMsgBase.TIM_CUSTOM_MSG_SERVICE);
                customMsg.text = service_title.getText().toString();
                // The link field holds a fixed label for the recharge option; the payVip handler
                // differs only in this label.
                customMsg.link = "颜豆充值";
                String json = new Gson().toJson(customMsg);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                // The same JSON is stored as the MessageInfo's custom data in addition to being
                // passed to buildCustomMessage.
                info.setCustomData(json);
                timChatView.sendMessage(info);
            }
        });
        payVip.setOnClickListener(view -> {
            if (service_title.getText().toString().isEmpty()) {
                Toast.makeText(mContext,"必须要输入标题！",Toast.LENGTH_SHORT).show();
            } else {
                //发送消息
                TIMCustomMsgService customMsg = new TIMCustomMsgService();
                customMsg.setType(TIMCustomMsgBase.TIM_CUSTOM_MSG_SERVICE);
                customMsg.text = service_title.getText().toString();
                customMsg.link = "VIP充值";
                String json = new Gson().toJson(customMsg);
                MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                info.setCustomData(json);
                timChatView.sendMessage(info);
            }
        });
    }
}
