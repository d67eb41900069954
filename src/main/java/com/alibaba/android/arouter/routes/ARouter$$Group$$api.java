/*
 * Adds the two network provider routes of the api group to the routing map, so a lookup by path
 * such as /api/APIService finds the implementation class recorded here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.comment.app.net.http.provider.impl.APIServiceImpl;
import com.lanvalio.comment.app.net.http.provider.impl.StatisticServiceImpl;

import java.util.Map;

public class ARouter$$Group$$api implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Provider entries carry no parameter map; the same two implementation classes are also
    // indexed by interface name in the net providers index.
    atlas.put("/api/APIService", RouteMeta.build(RouteType.PROVIDER, APIServiceImpl.class, "/api/apiservice", "api", null, -1, -2147483648));
    atlas.put("/api/StatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticServiceImpl.class, "/api/statisticsservice", "api", null, -1, -2147483648));
  }
}
