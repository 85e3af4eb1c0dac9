/*
 * The test logs in and waits for the recommend grid inside HomeFragment to hold 4 users. It then
 * starts a new StubServer on port 0 in the server field, stops the old one, and starts
 * IndexActivity again, expecting the grid to hold 4 users once more.
 */
package com.elravo.index.mvp.ui.fragment;

import androidx.fragment.app.Fragment;

import com.elravo.index.mvp.entity.HomeScene;
import com.elravo.index.mvp.ui.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.realface.mjzy.AppTest;

import server.StubServer;

/**
 * Without the server the home grid falls back to the list it last loaded (J8).
 */
public class HomeCacheTest extends AppTest {

    /**
     * Finds the child fragment whose scene argument is HomeScene.recommend, and fails the test
     * with an AssertionError if none matches.
     */
    private HomeGirlFragment recommend() {
        HomeFragment home = (HomeFragment) start(Robolectric.buildActivity(IndexActivity.class)).getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (HomeScene.recommend == f.requireArguments().getSerializable("scene")) return (HomeGirlFragment) f;
        }
        throw new AssertionError();
    }

    @Test
    public void offlineTheGridShowsTheListItLastLoaded() {
        login("zhangwei");
        HomeGirlFragment online = recommend();
        waitFor(() -> online.getAdapter().getData().size() == 4);
        StubServer gone = server;
        server = StubServer.start(0);
        gone.stop();
        HomeGirlFragment offline = recommend();
        waitFor(() -> offline.getAdapter().getData().size() == 4);
    }
}
