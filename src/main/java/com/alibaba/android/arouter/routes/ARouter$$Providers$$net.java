/*
 * Indexes the two network service implementations by fully qualified interface name, so a lookup
 * by service type rather than by path finds them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lanvalio.comment.app.net.http.provider.impl.APIServiceImpl;
import com.lanvalio.comment.app.net.http.provider.impl.StatisticServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$net implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path /api/APIService keeps its case here, while the api group passes the lower-cased
    // /api/apiservice; both entries point at APIServiceImpl.
    providers.put("com.lanvalio.comment.app.net.http.provider.APIService", RouteMeta.build(RouteType.PROVIDER, APIServiceImpl.class, "/api/APIService", "api", null, -1, -2147483648));
    // Same pattern for the statistics service, whose implementation class is StatisticServiceImpl.
    providers.put("com.lanvalio.comment.app.net.http.provider.StatisticsService", RouteMeta.build(RouteType.PROVIDER, StatisticServiceImpl.class, "/api/StatisticsService", "api", null, -1, -2147483648));
  }
}
