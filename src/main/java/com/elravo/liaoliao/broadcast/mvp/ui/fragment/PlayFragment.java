package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 活动: the feed's play tab, the list of plays (BroadcastFragment opens it on the Play scene).
 */
@Route(path = "/trend/userPlayList")
public class PlayFragment extends ActionFragment {
}
