/*
 * Maps the single path /topic/topic_detail to TopicDetailActivity. Group "topic" is registered by
 * ARouter$$Root$$broadcast, not by a root that shares the group's name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.TopicDetailActivity;

import java.util.Map;

/**
 * Routes of group "topic", by path.
 */
public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/topic/topic_detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/topic/topic_detail", "topic", null, -1, -2147483648));
  }
}
