/*
 * Fills the reading group with two activities, the last-page screen and the online reader; both
 * take bookId and the reader also takes a chapter number.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.reading.BookLastPageActivity;
import com.lanvalio.alpaca.app.module.reading.BookReadingOnLineActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$reading implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only bookId, with code 4 as on the book group routes.
    atlas.put("/reading/bookLastPage", RouteMeta.build(RouteType.ACTIVITY, BookLastPageActivity.class, "/reading/booklastpage", "reading", new HashMap<String, Integer>() {{put("bookId", 4); }}, -1, -2147483648));
    // chapterNumber uses code 3 and bookId code 4; put order is irrelevant since HashMap keeps no
    // order.
    atlas.put("/reading/bookReadingOnLine", RouteMeta.build(RouteType.ACTIVITY, BookReadingOnLineActivity.class, "/reading/bookreadingonline", "reading", new HashMap<String, Integer>() {{put("chapterNumber", 3); put("bookId", 4); }}, -1, -2147483648));
  }
}
