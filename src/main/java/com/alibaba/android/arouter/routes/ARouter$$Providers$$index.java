package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elravo.index.service.LocationServiceImpl;

import java.util.Map;

/**
 * Index of provider implementations of module "index", keyed by fully qualified service interface name.
 */
public class ARouter$$Providers$$index implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.elravo.base.router.provider.LocationService", RouteMeta.build(RouteType.PROVIDER, LocationServiceImpl.class, "/index/locationManager", "index", null, -1, -2147483648));
  }
}
