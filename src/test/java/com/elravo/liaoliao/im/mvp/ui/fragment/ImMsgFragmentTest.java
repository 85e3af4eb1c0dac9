/*
 * Tests ImMsgFragment, the message tab, hosted alone after a sign-in. open waits for
 * mProviderData, and conversations reads the conversation list from its data source. send shows a
 * SetServicePop bound to a TIMChatView for a peer and taps payBeans. receive switches the TUIKit
 * login to another user, sends a text to the signed-in user and switches back, so the tab gets an
 * incoming conversation. Row lookups wait for the holder in tim_conversation_list. The tests cover
 * the header notices, service cards, deleting and clearing, refused chats, the empty tip and the
 * chat screen.
 */
package com.elravo.liaoliao.im.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity;
import com.elravo.liaoliao.im.tim.TIMChatView;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgService;
import com.elravo.liaoliao.im.views.IMAttachPop;
import com.elravo.liaoliao.im.views.SetServicePop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.realface.mjzy.AppTest;

/**
 * The message tab (J33–J38): header overview, conversation list, opening a chat, deleting, the service card;
 * its menu and empty tip, and the chat screen a conversation opens.
 */
public class ImMsgFragmentTest extends AppTest {
    /**
     * This is the empty-list tip, which find locates by its text in the window.
     */
    private static final String TIP = "暂无消息，你可以在对方的个人主页发起私聊";
    private FragmentActivity activity;
    private ImMsgFragment fragment;
    /** What the IM stand-in (which answers at once) handed keep. */
    private Object data;
    /**
     * Stores the result of each success, so a test can read an answer given during the call right
     * after it returns. Errors are ignored.
     */
    private final IUIKitCallBack keep = new IUIKitCallBack() {
        @Override
        public void onSuccess(Object result) {
            data = result;
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
        }
    };

    /** The tab of a signed-in user, once its IM login has loaded the conversations. */
    private void open(String account) {
        login(account);
        activity = host(fragment = ImMsgFragment.newInstance());
        // mProviderData is what conversations() reads, so it must be in place before any test
        // touches the list.
        waitFor(() -> fragment.mProviderData != null);
    }

    private List<ConversationInfo> conversations() {
        return fragment.mProviderData.getDataSource();
    }

    /** A service card sent to peer through SetServicePop (payBeans). */
    private SetServicePop send(String peer, String title) {
        // The chat view is built for peer, so the card goes into that peer's conversation.
        SetServicePop pop = new SetServicePop(activity, new TIMChatView(activity, peer));
        new XPopup.Builder(activity).asCustom(pop).show();
        ((EditText) pop.findViewById(R.id.service_title)).setText(title);
        // payBeans sends the card. With an empty title it is refused with a toast and no
        // conversation is created.
        pop.findViewById(R.id.payBeans).performClick();
        return pop;
    }

    /** Text that another user (id, nick) sends to the signed-in user, from their own IM session. */
    private void receive(String id, String nick, String text) {
        // The current account is kept so that the session can be restored. The text goes out as id
        // to me, and logging back in as me leaves the tab with a conversation from id.
        String me = TUIKit.getLoginUser();
        TUIKit.login(id, "sig", keep);
        TUIKit.setSelfNick(nick);
        new TIMChatView(activity, me).sendMessage(MessageInfoUtil.buildTextMessage(text));
        TUIKit.login(me, "sig", keep);
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.tim_conversation_list);
        // The row may not be laid out yet, so the test waits for the holder. The tests reach the
        // newest conversation at position 1.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapRow(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    @Test
    public void theHeaderShowsTheNewestNoticeAndTheUnreadCountOfEachKind() throws Exception {
        // Notices for wangfang are created on the server before she opens the tab: an invitation,
        // a favourite, a like and an unlock.
        call("zhangwei", "inviteUserPhotoNews", "{\"toUserId\":10005,\"type\":\"InvitePublishNews\"}");
        call("zhangwei", "OperUponUser", "{\"uponUserId\":10005,\"operType\":\"Fav\",\"direction\":\"Do\"}");
        call("zhoujie", "likeUserNews", "{\"newsId\":1,\"operation\":\"Like\"}");
        call("zhangwei", "UnlockMedia", "{\"uponMediaId\":503}");
        open("wangfang");
        // the newest notice of each kind, with the count of all (the welcome notice, the invitation)
        waitFor(() -> "张伟邀请你发布动态".equals(text(activity, R.id.systematic_content)));
        assertEquals("2", text(activity, R.id.systematic_num));
        // community: the newest of its kinds (a praise after a like), counted together
        assertEquals("周杰赞了你的动态", text(activity, R.id.community_content));
        assertEquals("2", text(activity, R.id.community_num));
        assertEquals("张伟解锁了你的照片，获得20颜豆", text(activity, R.id.wallet_content));
        // Only the wallet count's visibility is checked, not its value.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_num).getVisibility());
    }

    @Test
    public void aServiceCardSentIntoAChatBecomesTheConversationsLastMessage() {
        open("zhangwei");
        waitFor(() -> find(activity.getWindow().getDecorView(), "暂无消息，你可以在对方的个人主页发起私聊") != null);
        // The empty title is refused with a toast and no conversation appears.
        SetServicePop pop = send("10005", "");
        assertEquals("必须要输入标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, conversations().size());

        ((EditText) pop.findViewById(R.id.service_title)).setText("充值送好礼");
        pop.findViewById(R.id.payVip).performClick();
        // Once titled, payVip sends the card, and the conversation with 10005 becomes the only
        // one. Its last message's custom data is JSON that Gson parses into TIMCustomMsgService.
        ConversationInfo chat = conversations().get(0);
        assertEquals("10005", chat.getId());
        TIMCustomMsgService card = new Gson().fromJson(chat.getLastMessage().getCustomData(), TIMCustomMsgService.class);
        assertEquals(31, card.getType());
        assertEquals("充值送好礼", card.getText());
        assertEquals("VIP充值", card.getLink());
        // In the list row, a custom message shows as placeholder text rather than the card's
        // title.
        assertEquals("[自定义消息]", text(row(1), R.id.tv_msg));
    }

    @Test
    public void deletingOneConversationAndClearingAllFromTheMenuEmptyTheList() {
        open("zhangwei");
        send("10005", "a");
        send("10007", "b");
        // The newer conversation, with 10007, sits at position 1, so deleting that row leaves only
        // 10005.
        tapRow(1, R.id.tv_del);
        assertEquals("10005", conversations().get(0).getId());
        assertEquals(1, conversations().size());

        // Clear history asks for confirmation. The confirm button is found by its text, and
        // idle(0) runs the queued work before the count is read.
        click(fragment.getView(), R.id.iv_menu);
        IMAttachPop menu = popup(activity, IMAttachPop.class);
        menu.findViewById(R.id.clear_history_but).performClick();
        find(activity.getWindow().getDecorView(), "确定").performClick();
        idle(0);
        assertEquals(0, conversations().size());
        waitFor(() -> find(activity.getWindow().getDecorView(), "暂无消息，你可以在对方的个人主页发起私聊") != null);
    }

    @Test
    public void aChatTheServerRefusesOffersThePrivateChatPromptAndAFrozenUsersChatIsRemoved() {
        open("liqiang");
        // Tapping the newer row, the chat with 10009, removes that conversation and leaves 10005.
        send("10005", "a");
        send("10009", "b");
        tapRow(1, R.id.main);
        waitFor(() -> conversations().size() == 1);
        assertEquals("10005", conversations().get(0).getId());

        // Tapping the 10005 chat brings up the membership prompt and starts no activity.
        tapRow(1, R.id.main);
        waitFor(() -> find(activity.getWindow().getDecorView(), "开通会员后才能进行此操作") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theEmptyTipShowsUnderTheHeaderUntilAConversationArrives() {
        open("wangfang");
        View decor = activity.getWindow().getDecorView(), wechat = activity.findViewById(R.id.add_wechat);
        waitFor(() -> find(decor, TIP) != null);
        // getLocationInWindow fills in x and y. The tip's top must be at or below the bottom of
        // add_wechat.
        int[] tip = new int[2], header = new int[2];
        find(decor, TIP).getLocationInWindow(tip);
        wechat.getLocationInWindow(header);
        assertTrue(tip[1] >= header[1] + wechat.getHeight());

        // An incoming text from 10001 creates a conversation, and the tip disappears.
        receive("10001", "张伟", "你好");
        waitFor(() -> find(decor, TIP) == null);
    }

    @Test
    public void aConversationTapOpensItsChatWhichShowsItsMessagesAndSendsTextAndServiceCards() {
        open("zhangwei");
        receive("10005", "王芳", "你好呀");
        tapRow(1, R.id.main);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Under Robolectric a started activity is only recorded, so the recorded intent is used to
        // build ChatActivity directly.
        ChatActivity chat = start(Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()));
        assertEquals("王芳", text(chat, R.id.tv_title));
        RecyclerView list = chat.findViewById(R.id.rv_messages);
        assertEquals("你好呀", text(row(list, 0), R.id.tv_msg));

        ((EditText) chat.findViewById(R.id.et_input)).setText("晚上好");
        click(chat.getWindow().getDecorView(), R.id.tv_send);
        // The local conversation lookup answers into keep. Its first entry's last message carries
        // the text just sent.
        ConversationManagerKit.getInstance().getLocalConversation("10005", keep);
        assertEquals("晚上好", ((ConversationProvider) data).getDataSource().get(0).getLastMessage().getExtra());

        click(chat.getWindow().getDecorView(), R.id.tv_service);
        SetServicePop pop = popup(chat, SetServicePop.class);
        ((EditText) pop.findViewById(R.id.service_title)).setText("充值送好礼");
        pop.findViewById(R.id.payBeans).performClick();
        // The card is at position 2, after the received 你好呀 and the sent 晚上好. It shows the title
        // and 颜豆充值 as its link text.
        assertEquals("充值送好礼", text(row(list, 2), R.id.tv_msg));
        assertEquals("颜豆充值", text(row(list, 2), R.id.tv_link));
    }
}
