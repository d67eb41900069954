/*
 * Registers one activity, the reading history screen, under the history group with no extras
 * declared.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.history.ReadHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$history implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter map; priority -1 and the final Integer.MIN_VALUE argument match every entry
    // in this document.
    atlas.put("/history/readHistory", RouteMeta.build(RouteType.ACTIVITY, ReadHistoryActivity.class, "/history/readhistory", "history", null, -1, -2147483648));
  }
}
