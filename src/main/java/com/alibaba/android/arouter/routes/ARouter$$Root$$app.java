/*
 * Maps each app group name to the class whose loadInto fills that group's routes, so resolving a
 * path starts by finding its group here. Sixteen groups are listed; a new group class needs an
 * entry here or nothing points to it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ad", ARouter$$Group$$ad.class);
    routes.put("book", ARouter$$Group$$book.class);
    // The key bookShelf keeps its capital S even though that group's route passes bookshelf as its
    // group argument.
    routes.put("bookShelf", ARouter$$Group$$bookShelf.class);
    routes.put("city", ARouter$$Group$$city.class);
    routes.put("classify", ARouter$$Group$$classify.class);
    routes.put("general", ARouter$$Group$$general.class);
    routes.put("history", ARouter$$Group$$history.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("preferences", ARouter$$Group$$preferences.class);
    routes.put("reading", ARouter$$Group$$reading.class);
    // Likewise redPackage keeps its capital P while its route's group argument is redpackage.
    routes.put("redPackage", ARouter$$Group$$redPackage.class);
    routes.put("search", ARouter$$Group$$search.class);
    routes.put("share", ARouter$$Group$$share.class);
  }
}
