/*
 * Opens a chat with the user from the "userDetailBean" extra. It sets the bar title and back
 * button, and places a TIMChatView for that user's id into fl_content. The 客服 button opens
 * SetServicePop with that chat view, so the card it sends goes into this conversation.
 */
package com.elravo.liaoliao.im.mvp.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.tim.TIMChatView;
import com.elravo.liaoliao.im.views.SetServicePop;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.lxj.xpopup.XPopup;

/**
 * The chat with the user of extra "userDetailBean" (id, nick), titled with their nick. The bar's
 * 客服 button sends a service card into the chat through SetServicePop.
 */
@Route(path = "/im/chatActivity")
public class ChatActivity extends AppBaseActivity<IPresenter> {

    /**
     * Left empty: this screen uses no Dagger component and, typed with IPresenter, no presenter of
     * its own.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.im_activity_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra must be present, because the next lines read the user at once.
        UserDetailBean user = (UserDetailBean) getIntent().getSerializableExtra("userDetailBean");
        ((TextView) findViewById(R.id.tv_title)).setText(user.getNick());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The numeric id is turned into text with + "" before it is passed as the chat's id.
        TIMChatView chatView = new TIMChatView(this, user.getId() + "");
        ((FrameLayout) findViewById(R.id.fl_content)).addView(chatView);
        // Each tap builds a new popup around the same chat view.
        findViewById(R.id.tv_service).setOnClickListener(v -> new XPopup.Builder(this).asCustom(new SetServicePop(this, chatView)).show());
    }
}
