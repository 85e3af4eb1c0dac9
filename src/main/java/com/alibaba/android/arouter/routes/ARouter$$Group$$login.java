/*
 * Holds the login group's routes, the user service provider and three screens, which ARouter
 * reaches through ARouter$$Root$$login.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.liaoliao.login.mvp.ui.activity.BaseWebActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.BaseWebMoreActivity;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginFirstActivity;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import java.util.Map;

/**
 * Routes of group "login", by path.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MjzyApplication.addToken casts what this path yields to UserService, and JumServiceImpl
    // casts it to UserServiceImpl. Both casts rely on this class, which ARouter$$Providers$$login
    // also registers under the UserService interface name.
    atlas.put("/login/UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/login/UserService", "login", null, -1, -2147483648));
    atlas.put("/login/base_web", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/login/base_web", "login", null, -1, -2147483648));
    atlas.put("/login/base_web_more", RouteMeta.build(RouteType.ACTIVITY, BaseWebMoreActivity.class, "/login/base_web_more", "login", null, -1, -2147483648));
    atlas.put("/login/loginFirstActivity", RouteMeta.build(RouteType.ACTIVITY, LoginFirstActivity.class, "/login/loginFirstActivity", "login", null, -1, -2147483648));
  }
}
