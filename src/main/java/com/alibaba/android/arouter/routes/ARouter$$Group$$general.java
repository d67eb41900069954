/*
 * Maps the generic web page route to its activity, declaring three extras: one flag and two values
 * that share a type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.webh5.GeneralWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$general implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // isUrlComplete shares code 0 with the login and preferences flags; title and url both use
    // code 8.
    atlas.put("/general/generalWeb", RouteMeta.build(RouteType.ACTIVITY, GeneralWebActivity.class, "/general/generalweb", "general", new HashMap<String, Integer>() {{put("isUrlComplete", 0); put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
