/*
 * Fills the book group's routing map with two activity routes, each with a map from extra name to
 * the library's type code used when injecting arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.bookdetail.BookDetailActivity;
import com.lanvalio.alpaca.app.module.catalogue.BookCatalogueActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three extras; bookId has code 4 here and on every other route in this document that declares
    // it, so one bookId argument suits all of them.
    atlas.put("/book/bookCatalogue", RouteMeta.build(RouteType.ACTIVITY, BookCatalogueActivity.class, "/book/bookcatalogue", "book", new HashMap<String, Integer>() {{put("bookTotal", 3); put("fromReading", 0); put("bookId", 4); }}, -1, -2147483648));
    // The detail screen declares only bookId.
    atlas.put("/book/bookDetail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/book/bookdetail", "book", new HashMap<String, Integer>() {{put("bookId", 4); }}, -1, -2147483648));
  }
}
