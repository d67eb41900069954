/*
 * Registers two quick-login activities in the login group, each declaring the same single flag
 * extra, isGetRedPack.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyPhoneActivity;
import com.lanvalio.alpaca.app.module.login.LoginSpeedyWxActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // isGetRedPack uses type code 0, matching isUrlComplete, fromReading and isFromSplash
    // elsewhere in this document.
    atlas.put("/login/loginSpeedyPhone", RouteMeta.build(RouteType.ACTIVITY, LoginSpeedyPhoneActivity.class, "/login/loginspeedyphone", "login", new HashMap<String, Integer>() {{put("isGetRedPack", 0); }}, -1, -2147483648));
    // Same extras as the phone route, but each route builds its own map instance.
    atlas.put("/login/loginSpeedyWx", RouteMeta.build(RouteType.ACTIVITY, LoginSpeedyWxActivity.class, "/login/loginspeedywx", "login", new HashMap<String, Integer>() {{put("isGetRedPack", 0); }}, -1, -2147483648));
  }
}
