/*
 * Tests ActionFragment, the feed pages of the main screen, through FeedCase. feed(tab) starts
 * IndexActivity, opens the news tab, selects a ViewPager2 page and returns the ActionFragment
 * tagged "f" plus that index. The tests read the adapter's rows, tap rows and the host activity's
 * buttons, and check started intents with shadowOf. They cover newest-first paging until no data
 * is left, the plays tab, the gender filter, the rights check before publishing, a like answered
 * after the feed is removed, a single user's list, and EventBus tab events.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionReleaseActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.TopicDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.stream.Collectors;

public class ActionFragmentTest extends FeedCase {

    @Test
    public void newestShowsThePostsWithTheirAuthorsNewestFirstAndPagesToTheEnd() {
        login("wangfang");
        // Twenty-one posts overflow one page of twenty. The first page runs from 第21条 down to 第2条,
        // and 第1条 moves to the next page together with the older posts.
        for (int i = 1; i <= 21; i++) publish("第" + i + "条");
        login("liqiang");
        ActionFragment news = feed(1);
        RecyclerView hot = news.getView().findViewById(R.id.hot_list_rv);
        // The hot topics and the banner arrive apart from the posts, so the test waits for both
        // the adapter and the banner's visibility before reading the first topic.
        waitFor(() -> hot.getAdapter() != null && news.getView().findViewById(R.id.bn_action_banner).getVisibility() == View.VISIBLE);
        assertEquals("#周末去哪儿", text(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_list_title)));
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity consumes the intent, so later checks in this test see only
        // activities started after this one.
        Intent topic = shadowOf(index).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("topicId"));

        // rows is the adapter's own list, so the waits below see the next page appended to it.
        List<BroadCastDataBean> rows = news.getAdapter().getData();
        assertEquals(20, rows.size());
        assertEquals("第21条", rows.get(0).getUserNewsesBean().getContent());
        assertEquals("王芳", text(view(news, "第21条", R.id.nick_name)));

        SmartRefreshLayout srl = news.getView().findViewById(R.id.swipeRefreshLayout);
        // The second page adds only five rows, 第1条 followed by four older posts, for 25 in total.
        news.loadMore();
        waitFor(() -> rows.size() == 25);
        assertEquals(List.of("第1条", "周末去爬香山，天气太好了", "今天的穿搭，大家觉得怎么样？", "新入手的相机，求推荐北京的拍摄地点", "海边的日落"),
                rows.subList(20, 25).stream().map(r -> r.getUserNewsesBean().getContent()).collect(Collectors.toList()));
        assertEquals(List.of("王芳", "王芳", "陈静", "张伟", "孙丽"),
                rows.subList(20, 25).stream().map(r -> r.getSlimUsersBean().getNick()).collect(Collectors.toList()));

        // A third load brings nothing new. The wait ends once noMore reports the refresh layout
        // out of data, and the count stays at 25.
        news.loadMore();
        waitFor(() -> noMore(srl));
        assertEquals(25, rows.size());
    }

    @Test
    public void playsTabListsThePlaysOnTheirCards() {
        login("liqiang");
        // feed already waited for data, so the plays tab's rows can be read at once.
        ActionFragment plays = feed(2);
        assertEquals(List.of("周六下午，三里屯喝咖啡", "周日早上，奥森公园跑步"),
                plays.getAdapter().getData().stream().map(r -> r.getUserNewsesBean().getContent()).collect(Collectors.toList()));
        // The card title shows the content split at the comma onto two lines.
        assertEquals("周六下午\n三里屯喝咖啡", text(view(plays, "周六下午，三里屯喝咖啡", R.id.topic_title)));
    }

    @Test
    public void genderFilterNarrowsTheListAndPublishingAsksForTheRights() {
        login("liqiang");
        ActionFragment news = feed(1);
        // Before filtering, the list holds at least one Famale author, so the filter's effect can
        // be seen.
        assertTrue(news.getAdapter().getData().stream().anyMatch(r -> "Famale".equals(r.getSlimUsersBean().getSex())));
        // The first tap of iv_screen narrows the list to Famale authors and the second to Male.
        // Waiting for RefreshState.None lets the first filter's refresh finish before the second
        // tap.
        index.findViewById(R.id.iv_screen).performClick();
        waitFor(() -> news.getAdapter().getData().stream().allMatch(r -> "Famale".equals(r.getSlimUsersBean().getSex())));
        SmartRefreshLayout srl = news.getView().findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> srl.getState() == RefreshState.None);
        index.findViewById(R.id.iv_screen).performClick();
        waitFor(() -> news.getAdapter().getData().stream().allMatch(r -> "Male".equals(r.getSlimUsersBean().getSex())));
        assertFalse(news.getAdapter().getData().isEmpty());

        // liqiang's publish tap shows VipOrAuthPopup and starts no activity. zhangwei's tap starts
        // ActionReleaseActivity.
        index.findViewById(R.id.tv_action).performClick();
        waitFor(() -> popup(index, VipOrAuthPopup.class) != null);
        assertNull(shadowOf(index).getNextStartedActivity());

        login("zhangwei");
        index.findViewById(R.id.tv_action).performClick();
        // peek leaves the intent in place, so the following get can read it.
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        assertEquals(ActionReleaseActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** The like's answer comes after the feed has closed: no crash (the like request goes with the list). */
    @Test
    public void aLikeAnsweredAfterTheFeedClosedIsDropped() throws InterruptedException {
        // The post is created on the server as wangfang. Its id is read from the userNews object
        // of the JSON reply and handed to the like helper.
        int id = call("wangfang", "publishUserNews", "{\"content\":\"等风来\"}").getAsJsonObject().getAsJsonObject("userNews").get("id").getAsInt();
        login("zhangwei");
        ActionFragment news = feed(1);
        // Removing the parent fragment, the BroadcastFragment that holds the page, with commitNow
        // takes the page away synchronously before the like answer is awaited.
        assertEquals(List.of(), thrownByALateLikeAnswer(id, () -> tap(news, "等风来", R.id.iv_play_like),
                () -> index.getSupportFragmentManager().beginTransaction().remove(news.getParentFragment()).commitNow()));
    }

    @Test
    public void aUsersListShowsTheirPostsAlone() {
        login("liqiang");
        // newInstance with a user id builds a list for that user alone, hosted outside the main
        // screen.
        ActionFragment wangfang = ActionFragment.newInstance(10005);
        host(wangfang);
        waitFor(() -> !wangfang.getAdapter().getData().isEmpty());
        assertTrue(wangfang.getAdapter().getData().stream().allMatch(r -> r.getSlimUsersBean().getId() == 10005));
    }

    @Test
    public void tabEventsKeepOneCityHeaderAndMoveThePages() {
        login("liqiang");
        ActionFragment city = feed(4);
        ViewPager2 pages = city.getParentFragment().getView().findViewById(R.id.viewPager);
        // without location the list waits behind the prompt, and the gender filter refreshes it there
        index.findViewById(R.id.iv_screen).performClick();
        // The pause lets the filter's refresh run. Without a location, the prompt view stays
        // visible.
        idle(600);
        assertEquals(View.VISIBLE, city.getView().findViewById(R.id.locationView).getVisibility());
        // city_change with true installs the city header. A single child in frame_header shows
        // that the header is not stacked a second time.
        EventBus.getDefault().post(true, "city_change");
        idle(600);
        assertEquals(1, ((ViewGroup) city.getView().findViewById(R.id.frame_header)).getChildCount());
        // msg_to_news_play with false moves the pager to page 1.
        EventBus.getDefault().post(false, "msg_to_news_play");
        idle(100);
        assertEquals(1, pages.getCurrentItem());
    }
}
