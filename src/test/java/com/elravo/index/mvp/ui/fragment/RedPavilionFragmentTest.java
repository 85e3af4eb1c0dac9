/*
 * Checks the ranking screen's two boards, which are found by their type field "M" and "H" among
 * the activity's fragments. The top three users fill dedicated header views and the rest go to the
 * adapter, so a board with four ranked users shows one adapter row. A city choice arrives as a
 * JSON string on the EventBus tag "hot_rank_select_city". The second test checks that a board
 * keeps its type across activity recreation and that each refresh replaces the old entries.
 */
package com.elravo.index.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elravo.index.R;
import com.elravo.index.mvp.entity.HotRankBean;
import com.elravo.index.mvp.ui.activity.RedPavilionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import cn.realface.mjzy.AppTest;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The charm and wealth boards (J13).
 */
public class RedPavilionFragmentTest extends AppTest {

    /**
     * Searches the fragments currently attached, so after recreate it finds the restored
     * instances. It throws an AssertionError carrying the type when none matches, which fails the
     * test with a readable message.
     */
    private static RedPavilionFragment board(Activity activity, String type) {
        for (Fragment f : ((RedPavilionActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPavilionFragment && type.equals(((RedPavilionFragment) f).type)) return (RedPavilionFragment) f;
        }
        throw new AssertionError(type);
    }

    @Test
    public void theBoardsRankUsersByValueAndASmallCityFallsBackToTheCountry() {
        login("zhangwei");
        RedPavilionActivity activity = start(Robolectric.buildActivity(RedPavilionActivity.class,
                intent(RedPavilionActivity.class).putExtra("Sex", "Male")));
        RedPavilionFragment charm = board(activity, "M");
        waitFor(() -> "王芳".equals(text(charm.requireView(), R.id.first_name)));
        assertEquals("120", text(charm.requireView(), R.id.first_gift_num));
        assertEquals("陈静", text(charm.requireView(), R.id.second_name));
        assertEquals("孙丽", text(charm.requireView(), R.id.third_name));
        // Adapter item 0 is the fourth-ranked user, because the first three are shown in the
        // header views.
        HotRankBean.ListBean fourth = charm.getAdapter().getItem(0);
        assertEquals(1, charm.getAdapter().getData().size());
        assertEquals("刘娜", fourth.getNick());
        assertEquals(30, fourth.getVal());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The wealth board's data is awaited only after paging to it.
        RedPavilionFragment wealth = board(activity, "H");
        waitFor(() -> "张伟".equals(text(wealth.requireView(), R.id.first_name)));
        assertEquals("周杰", wealth.getAdapter().getItem(0).getNick());

        // only one woman is ranked in Shanghai: the board falls back to the whole country
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Posting the city JSON with the picker's tag triggers the same reload that choosing a
        // city would.
        EventBus.getDefault().post("{\"code\":\"310100\",\"name\":\"上海市\",\"isProvince\":false}", "hot_rank_select_city");
        // The city label switching to the country-wide name shows that the fallback happened; the
        // charm board's first place is then the same as before.
        waitFor(() -> "全国".contentEquals(((TextView) activity.findViewById(R.id.tv_city_more)).getText()));
        assertEquals("王芳", text(charm.requireView(), R.id.first_name));
    }

    @Test
    public void aRecreatedBoardKeepsItsTypeAndAReloadOfThreeOrNoneLeavesNoStaleEntry() {
        login("zhangwei");
        ActivityController<RedPavilionActivity> boards = Robolectric.buildActivity(RedPavilionActivity.class,
                intent(RedPavilionActivity.class).putExtra("Sex", "Male"));
        start(boards);
        // recreate destroys and restores the activity; board() then finds the restored fragment,
        // showing that its type survived through saved state.
        boards.recreate();
        RedPavilionFragment charm = board(boards.get(), "M");
        waitFor(() -> "王芳".equals(text(charm.requireView(), R.id.first_name)));
        // A reload of exactly three users puts all of them in the header: first place is replaced
        // and the adapter must end up empty.
        charm.refreshSuccess(Arrays.asList(new Gson().fromJson("[{\"nick\":\"刘娜\"},{\"nick\":\"孙丽\"},{\"nick\":\"陈静\"}]", HotRankBean.ListBean[].class)), true);
        assertEquals("刘娜", text(charm.requireView(), R.id.first_name));
        assertEquals(0, charm.getAdapter().getData().size());
        // After an empty reload with false, the header row's parent is hidden, so no stale first
        // place stays visible.
        charm.refreshSuccess(new ArrayList<>(), false);
        assertEquals(View.GONE, ((View) charm.requireView().findViewById(R.id.first_layout).getParent()).getVisibility());
    }
}
