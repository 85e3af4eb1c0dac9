package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static com.elravo.liaoliao.broadcast.mvp.ui.activity.DetailsKit.row;
import static com.elravo.liaoliao.broadcast.mvp.ui.activity.DetailsKit.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.realface.mjzy.AppTest;

public class TopicDetailActivityTest extends AppTest {

    /** Opened as a hot topic or a #topic link opens it (/topic/topic_detail). */
    private static TopicDetailActivity open(String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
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
        assertEquals("#周末去哪儿", ((TextView) header.findViewById(R.id.tvTopicName)).getText().toString());
        assertEquals("2人参与讨论", ((TextView) header.findViewById(R.id.tvPeople)).getText().toString());
        assertEquals("周末去哪儿", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_topic).getVisibility());
    }
}
