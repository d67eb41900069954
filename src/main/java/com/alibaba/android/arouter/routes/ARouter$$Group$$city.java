/*
 * Holds one fragment route, the book-city channel page, in the city group with no parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityChannelFragment;

import java.util.Map;

public class ARouter$$Group$$city implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /city/bookCityChannel is the lookup key; the third argument is the same path lower-cased.
    atlas.put("/city/bookCityChannel", RouteMeta.build(RouteType.FRAGMENT, BookCityChannelFragment.class, "/city/bookcitychannel", "city", null, -1, -2147483648));
  }
}
