package com.elravo.liaoliao.im.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.tim.TIMChatView;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgService;
import com.elravo.liaoliao.im.views.IMAttachPop;
import com.elravo.liaoliao.im.views.SetServicePop;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.realface.mjzy.AppTest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The message tab (J33–J38): header overview, conversation list, opening a chat, deleting, the service card.
 */
public class ImMsgFragmentTest extends AppTest {
    private FragmentActivity activity;
    private ImMsgFragment fragment;

    /** The tab of a signed-in user, once its IM login has loaded the conversations. */
    private void open(String account) {
        login(account);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ImMsgFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.mProviderData != null);
    }

    private List<ConversationInfo> conversations() {
        return fragment.mProviderData.getDataSource();
    }

    /** A service card sent to peer through SetServicePop (payBeans). */
    private SetServicePop send(String peer, String title) {
        SetServicePop pop = new SetServicePop(activity, new TIMChatView(activity, peer));
        new XPopup.Builder(activity).asCustom(pop).show();
        ((EditText) pop.findViewById(R.id.service_title)).setText(title);
        pop.findViewById(R.id.payBeans).performClick();
        return pop;
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.tim_conversation_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapRow(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheNewestNoticeAndTheUnreadCountOfEachKind() throws Exception {
        String token = token("zhangwei");
        post("inviteUserPhotoNews", "{\"toUserId\":10005,\"type\":\"InvitePublishNews\"}", token);
        post("OperUponUser", "{\"uponUserId\":10005,\"operType\":\"Fav\",\"direction\":\"Do\"}", token);
        post("likeUserNews", "{\"newsId\":1,\"operation\":\"Like\"}", token("zhoujie"));
        post("UnlockMedia", "{\"uponMediaId\":503}", token);
        open("wangfang");
        // the newest notice of each kind, with the count of all (the welcome notice, the invitation)
        waitFor(() -> "张伟邀请你发布动态".equals(text(R.id.systematic_content)));
        assertEquals("2", text(R.id.systematic_num));
        // community: the newest of its kinds (a praise after a like), counted together
        assertEquals("周杰赞了你的动态", text(R.id.community_content));
        assertEquals("2", text(R.id.community_num));
        assertEquals("张伟解锁了你的照片，获得20颜豆", text(R.id.wallet_content));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_num).getVisibility());
    }

    @Test
    public void aServiceCardSentIntoAChatBecomesTheConversationsLastMessage() {
        open("zhangwei");
        waitFor(() -> find(activity.getWindow().getDecorView(), "暂无消息，你可以在对方的个人主页发起私聊") != null);
        SetServicePop pop = send("10005", "");
        assertEquals("必须要输入标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, conversations().size());

        ((EditText) pop.findViewById(R.id.service_title)).setText("充值送好礼");
        pop.findViewById(R.id.payVip).performClick();
        ConversationInfo chat = conversations().get(0);
        assertEquals("10005", chat.getId());
        TIMCustomMsgService card = new Gson().fromJson(chat.getLastMessage().getCustomData(), TIMCustomMsgService.class);
        assertEquals(31, card.getType());
        assertEquals("充值送好礼", card.getText());
        assertEquals("VIP充值", card.getLink());
        assertEquals("[自定义消息]", ((TextView) row(1).findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void deletingOneConversationAndClearingAllEmptyTheList() {
        open("zhangwei");
        send("10005", "a");
        send("10007", "b");
        tapRow(1, R.id.tv_del);
        assertEquals("10005", conversations().get(0).getId());
        assertEquals(1, conversations().size());

        IMAttachPop menu = new IMAttachPop(activity);
        new XPopup.Builder(activity).asCustom(menu).show();
        menu.findViewById(R.id.clear_history_but).performClick();
        find(activity.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, conversations().size());
        waitFor(() -> find(activity.getWindow().getDecorView(), "暂无消息，你可以在对方的个人主页发起私聊") != null);
    }

    @Test
    public void aChatTheServerRefusesOffersThePrivateChatPromptAndAFrozenUsersChatIsRemoved() {
        open("liqiang");
        send("10005", "a");
        send("10009", "b");
        tapRow(1, R.id.main);
        waitFor(() -> conversations().size() == 1);
        assertEquals("10005", conversations().get(0).getId());

        tapRow(1, R.id.main);
        waitFor(() -> find(activity.getWindow().getDecorView(), "开通会员后才能进行此操作") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the main thread until the condition holds; 10 s at most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown text view under root that reads text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String token(String account) throws Exception {
        String reply = post("Login", "{\"scene\":\"ThirdLogin\",\"thirdLogin\":{\"third\":\"WX\",\"wxLoginParam\":{\"code\":\"acct:"
                + account + "\"}}}", "");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    private static String post(String path, String json, String token) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
    }
}
