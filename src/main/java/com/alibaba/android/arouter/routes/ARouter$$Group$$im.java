/*
 * Lists the im group's two routes, the chat screen and the IM provider. ARouter$$Root$$im points
 * group "im" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.liaoliao.im.mvp.ui.activity.ChatActivity;
import com.elravo.liaoliao.im.service.ImServiceImpl;

import java.util.Map;

/**
 * Routes of group "im", by path.
 */
public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/im/chatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/im/chatActivity", "im", null, -1, -2147483648));
    // ARouter$$Providers$$im registers the same class and path under the ImService interface name,
    // so a lookup by path or by interface reaches ImServiceImpl.
    atlas.put("/im/imService", RouteMeta.build(RouteType.PROVIDER, ImServiceImpl.class, "/im/imService", "im", null, -1, -2147483648));
  }
}
