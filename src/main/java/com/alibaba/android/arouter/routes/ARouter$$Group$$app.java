/*
 * Fills ARouter's table for group "app" with six provider routes, one for each service class in
 * this module. ARouter loads the table through ARouter$$Root$$app the first time a path of this
 * group is requested. Each key repeats the path argument, and every path starts with /app/, the
 * segment ARouter reads as the group.
 */
package com.alibaba.android.arouter.routes;

import cn.realface.mjzy.manager.CdtServiceImpl;
import cn.realface.mjzy.manager.JumServiceImpl;
import cn.realface.mjzy.manager.RefUserServiceImpl;
import cn.realface.mjzy.manager.TryRightChatServiceImpl;
import cn.realface.mjzy.manager.TryRightServiceImpl;
import cn.realface.mjzy.share.ShareImpl;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of group "app", by path.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments are the same for every route here, and no route declares parameters,
    // so the map is null.
    atlas.put("/app/cdt", RouteMeta.build(RouteType.PROVIDER, CdtServiceImpl.class, "/app/cdt", "app", null, -1, -2147483648));
    atlas.put("/app/jump_service", RouteMeta.build(RouteType.PROVIDER, JumServiceImpl.class, "/app/jump_service", "app", null, -1, -2147483648));
    atlas.put("/app/refuser", RouteMeta.build(RouteType.PROVIDER, RefUserServiceImpl.class, "/app/refuser", "app", null, -1, -2147483648));
    atlas.put("/app/share", RouteMeta.build(RouteType.PROVIDER, ShareImpl.class, "/app/share", "app", null, -1, -2147483648));
    atlas.put("/app/try_right_service", RouteMeta.build(RouteType.PROVIDER, TryRightServiceImpl.class, "/app/try_right_service", "app", null, -1, -2147483648));
    atlas.put("/app/try_right_service_chat", RouteMeta.build(RouteType.PROVIDER, TryRightChatServiceImpl.class, "/app/try_right_service_chat", "app", null, -1, -2147483648));
  }
}
