package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.elravo.liaoliao.im.service.ImServiceImpl;

import java.util.Map;

/**
 * Index of provider implementations of module "im", keyed by fully qualified service interface name.
 */
public class ARouter$$Providers$$im implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.elravo.base.router.provider.ImService", RouteMeta.build(RouteType.PROVIDER, ImServiceImpl.class, "/im/imService", "im", null, -1, -2147483648));
  }
}
