package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import org.robolectric.Robolectric;

import java.util.Map;

import cn.realface.mjzy.AppTest;

/**
 * The feed tab of the main screen against the stub server.
 */
abstract class FeedCase extends AppTest {
    IndexActivity index;

    /**
     * Publishes a text post as the signed-in user, through the app's service.
     */
    static void publish(String content) {
        assertTrue(service(BroadcastService.class).publishUserNews(RequestBodyUtil.getRequestBody(Map.of("content", content, "funType", "News")))
                .blockingFirst().getData().isSucc());
    }

    /**
     * The main screen on its feed tab, showing the feed page tab (0 精选 … 4 同城) once loaded.
     */
    ActionFragment feed(int tab) {
        index = start(Robolectric.buildActivity(IndexActivity.class));
        index.findViewById(com.elravo.index.R.id.tv_tab_news).performClick();
        idle(100);
        BroadcastFragment broadcast = (BroadcastFragment) index.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BroadcastFragment).findFirst().get();
        ((ViewPager2) broadcast.getView().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        idle(100);
        ActionFragment page = (ActionFragment) broadcast.getChildFragmentManager().findFragmentByTag("f" + tab);
        waitFor(() -> !page.getAdapter().getData().isEmpty());
        return page;
    }

    static int row(ActionFragment page, String content) {
        for (int i = 0; i < page.getAdapter().getData().size(); i++) {
            if (content.equals(page.getAdapter().getData().get(i).getUserNewsesBean().getContent())) return i;
        }
        throw new AssertionError("no post " + content);
    }

    static BroadCastDataBean post(ActionFragment page, String content) {
        return page.getAdapter().getData().get(row(page, content));
    }

    /**
     * The view id of the post's row (0: the row), scrolled into sight.
     */
    static View view(ActionFragment page, String content, int id) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        int position = row(page, content) + page.getAdapter().getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle(10);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Taps the view of the post's row; a tap after the last by more than the double-tap time.
     */
    static void tap(ActionFragment page, String content, int id) {
        idle(600);
        view(page, content, id).performClick();
    }
}
