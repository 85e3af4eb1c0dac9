/*
 * Fills the index group's table with three fragments, four activities and the location provider.
 * ARouter$$Root$$index names this class for group "index". A route that takes extras carries a map
 * from each parameter name to a type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.index.mvp.ui.activity.PersonIndexActivity;
import com.elravo.index.mvp.ui.activity.PersonInvisibleActivity;
import com.elravo.index.mvp.ui.activity.RedPavilionActivity;
import com.elravo.index.mvp.ui.fragment.ExchangeRightsFragment;
import com.elravo.index.mvp.ui.fragment.PayFragment;
import com.elravo.index.mvp.ui.fragment.RightsFragment;
import com.elravo.index.service.LocationServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of group "index", by path.
 */
public class ARouter$$Group$$index implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Fragment routes are not started: ARouter's navigation builds and returns a new instance, and
    // the caller shows it.
    atlas.put("/index/ExchangeRightsFragment", RouteMeta.build(RouteType.FRAGMENT, ExchangeRightsFragment.class, "/index/ExchangeRightsFragment", "index", null, -1, -2147483648));
    atlas.put("/index/PayFragment", RouteMeta.build(RouteType.FRAGMENT, PayFragment.class, "/index/PayFragment", "index", null, -1, -2147483648));
    atlas.put("/index/RightsFragment", RouteMeta.build(RouteType.FRAGMENT, RightsFragment.class, "/index/RightsFragment", "index", null, -1, -2147483648));
    atlas.put("/index/activity", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/index/activity", "index", null, -1, -2147483648));
    // ARouter$$Providers$$index also indexes this class under the LocationService interface name,
    // with the same path.
    atlas.put("/index/locationManager", RouteMeta.build(RouteType.PROVIDER, LocationServiceImpl.class, "/index/locationManager", "index", null, -1, -2147483648));
    // JumServiceImpl.enterPersonIndex opens this route with withInt("userId"), so that key must
    // stay equal to the name declared here. useRightsCard is declared too, but that caller does
    // not set it.
    atlas.put("/index/personActivity", RouteMeta.build(RouteType.ACTIVITY, PersonIndexActivity.class, "/index/personActivity", "index", new HashMap<String, Integer>(){{put("userId", 3); put("useRightsCard", 0); }}, -1, -2147483648));
    atlas.put("/index/personInvisible", RouteMeta.build(RouteType.ACTIVITY, PersonInvisibleActivity.class, "/index/personInvisible", "index", new HashMap<String, Integer>(){{put("userId", 3); }}, -1, -2147483648));
    atlas.put("/index/redPavilion", RouteMeta.build(RouteType.ACTIVITY, RedPavilionActivity.class, "/index/redPavilion", "index", new HashMap<String, Integer>(){{put("Sex", 8); }}, -1, -2147483648));
  }
}
