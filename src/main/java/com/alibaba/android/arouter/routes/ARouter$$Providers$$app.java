/*
 * Registers six ARouter provider entries so the router can look up a service implementation by the
 * fully qualified name of its interface. The router passes in a shared map, and loadInto adds one
 * RouteMeta per provider, each with its implementation class, route path and the "app" group.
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
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Each key must match the interface name exactly, because lookups fail on any mismatch.
    // Arguments follow the build order: type, class, path, group, no parameter map, priority -1,
    // and extra Integer.MIN_VALUE.
    providers.put("com.elravo.base.router.provider.CdtService", RouteMeta.build(RouteType.PROVIDER, CdtServiceImpl.class, "/app/cdt", "app", null, -1, -2147483648));
    providers.put("com.elravo.base.router.provider.JumpService", RouteMeta.build(RouteType.PROVIDER, JumServiceImpl.class, "/app/jump_service", "app", null, -1, -2147483648));
    providers.put("com.elravo.base.router.provider.RefUsersService", RouteMeta.build(RouteType.PROVIDER, RefUserServiceImpl.class, "/app/refuser", "app", null, -1, -2147483648));
    providers.put("com.elravo.base.router.provider.ShareService", RouteMeta.build(RouteType.PROVIDER, ShareImpl.class, "/app/share", "app", null, -1, -2147483648));
    providers.put("com.elravo.base.router.provider.TryRightService", RouteMeta.build(RouteType.PROVIDER, TryRightServiceImpl.class, "/app/try_right_service", "app", null, -1, -2147483648));
    // Map.put replaces any existing entry with the same key. All six keys here are distinct.
    providers.put("com.elravo.base.router.provider.TryRightChatService", RouteMeta.build(RouteType.PROVIDER, TryRightChatServiceImpl.class, "/app/try_right_service_chat", "app", null, -1, -2147483648));
  }
}
