/*
 * Gives group "trend" its five routes: four screens and one list fragment.
 * ARouter$$Root$$broadcast registers this table together with the topic group's table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionDetailSysActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionReleaseActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.CanSeeCityListActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.UserPlayActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.PlayFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of group "trend", by path.
 */
public class ARouter$$Group$$trend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/trend/action_release", RouteMeta.build(RouteType.ACTIVITY, ActionReleaseActivity.class, "/trend/action_release", "trend", null, -1, -2147483648));
    atlas.put("/trend/cityChoose", RouteMeta.build(RouteType.ACTIVITY, CanSeeCityListActivity.class, "/trend/cityChoose", "trend", null, -1, -2147483648));
    // The declared parameter name is newId, and callers must pass their extra under that same key.
    atlas.put("/trend/playDetail", RouteMeta.build(RouteType.ACTIVITY, ActionDetailSysActivity.class, "/trend/playDetail", "trend", new HashMap<String, Integer>(){{put("newId", 3); }}, -1, -2147483648));
    // Declares userId and userDetailBean as this route's parameters, each with its own type code.
    atlas.put("/trend/userPlay", RouteMeta.build(RouteType.ACTIVITY, UserPlayActivity.class, "/trend/userPlay", "trend", new HashMap<String, Integer>(){{put("userId", 3); put("userDetailBean", 9); }}, -1, -2147483648));
    // A fragment route: navigation returns a new PlayFragment rather than opening a screen.
    atlas.put("/trend/userPlayList", RouteMeta.build(RouteType.FRAGMENT, PlayFragment.class, "/trend/userPlayList", "trend", null, -1, -2147483648));
  }
}
