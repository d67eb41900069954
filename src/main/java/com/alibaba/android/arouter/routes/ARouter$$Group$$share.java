/*
 * Registers the share activity with two extras, shareData and optionData, that share one type
 * code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.share.ShareActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Code 9 appears only on these two extras in this document.
    atlas.put("/share/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/share/share", "share", new HashMap<String, Integer>() {{put("shareData", 9); put("optionData", 9); }}, -1, -2147483648));
  }
}
