package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.content.Intent;

import com.elravo.liaoliao.broadcast.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.realface.mjzy.AppTest;

public class ZzDetailsDebugTest extends AppTest {
    @Test
    public void debug() {
        login("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", "1");
        TopicDetailActivity a = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        SmartRefreshLayout srl = a.findViewById(R.id.swipeRefreshLayout);
        for (int i = 0; i < 30; i++) {
            System.out.println("DBG " + i + " state=" + srl.getState() + " header=" + srl.getRefreshHeader() + " h=" + srl.getHeight() + " data=" + a.getAdapter().getData().size());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
    }
}
