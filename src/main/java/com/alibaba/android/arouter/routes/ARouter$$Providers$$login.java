package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elravo.liaoliao.login.service.UserServiceImpl;

import java.util.Map;

/**
 * Index of provider implementations of module "login", keyed by fully qualified service interface name.
 */
public class ARouter$$Providers$$login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.elravo.base.router.provider.UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/login/UserService", "login", null, -1, -2147483648));
  }
}
