/*
 * Registers the reading preferences activity in the preferences group with one declared extra,
 * isFromSplash.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.interest.ReadingPreferencesSettingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$preferences implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // isFromSplash carries type code 0, the code this document gives every extra whose name starts
    // with is or from.
    atlas.put("/preferences/readingPreferences", RouteMeta.build(RouteType.ACTIVITY, ReadingPreferencesSettingActivity.class, "/preferences/readingpreferences", "preferences", new HashMap<String, Integer>() {{put("isFromSplash", 0); }}, -1, -2147483648));
  }
}
