package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.realface.mjzy.AppTest;

public class TopicDetailActivityTest extends AppTest {

    /** Opened as a hot topic or a #topic link opens it (/topic/topic_detail). */
    private static TopicDetailActivity open(String topicId) {
        Intent intent = intent(TopicDetailActivity.class)
                .putExtra("topicId", topicId).putExtra("userId", "0");
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    private static List<Integer> ids(TopicDetailActivity a) {
        List<Integer> ids = new ArrayList<>();
        for (BroadCastDataBean bean : a.getAdapter().getData()) {
            ids.add(bean.getUserNewsesBean().getId());
        }
        return ids;
    }

    @Test
    public void listsOnlyTheTopicsPostsUnderItsHeader() {
        login("zhangwei");
        TopicDetailActivity a = open("1");
        waitFor(() -> !a.getAdapter().getData().isEmpty());
        assertEquals(List.of(1, 4), ids(a));
        View header = row(a.findViewById(R.id.recyclerView), 0);
        assertEquals("#周末去哪儿", text(header, R.id.tvTopicName));
        assertEquals("2人参与讨论", text(header, R.id.tvPeople));
        assertEquals("周末去哪儿", text(a, R.id.title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_topic).getVisibility());
    }

    /** The like's answer comes after the screen has closed: no crash (the like request goes with the screen). */
    @Test
    public void aLikeAnsweredAfterTheScreenClosedIsDropped() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        login("zhangwei");
        ActivityController<TopicDetailActivity> c = Robolectric.buildActivity(TopicDetailActivity.class,
                intent(TopicDetailActivity.class).putExtra("topicId", "1").putExtra("userId", "0")).setup();
        waitFor(() -> ids(c.get()).contains(4));
        row(c.get().findViewById(R.id.recyclerView), 1 + ids(c.get()).indexOf(4)).findViewById(R.id.iv_play_like).performClick();
        for (int i = 0; i < 500 && call("zhangwei", "getUserNewsAndPlay", "{\"id\":4}").getAsJsonObject()
                .getAsJsonObject("userNewses").get("likeNum").getAsInt() == 1; i++) Thread.sleep(10);
        Thread.sleep(300);
        c.pause().stop().destroy();
        idle(0);
        RxJavaPlugins.reset();
        assertEquals(List.of(), crashes);
    }
}
