package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Groups of module "broadcast": group name -> its route table, loaded on the first path of the group.
 */
public class ARouter$$Root$$broadcast implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("trend", ARouter$$Group$$trend.class);
    routes.put("topic", ARouter$$Group$$topic.class);
  }
}
