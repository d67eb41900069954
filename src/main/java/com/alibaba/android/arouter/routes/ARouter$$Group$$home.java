/*
 * Registers the four fragment pages of the home group: book city, bookshelf, mine and welfare.
 * None declares extras, so the entries differ only in key, class and lower-cased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.main.fragment.bookcity.BookCityFragment;
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.BookShelfFragment;
import com.lanvalio.alpaca.app.module.main.fragment.mine.MineFragment;
import com.lanvalio.alpaca.app.module.main.fragment.welfare.WelfareFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys must match the paths callers request exactly; only the third argument is lower-cased,
    // as /home/bookCity becomes /home/bookcity.
    atlas.put("/home/bookCity", RouteMeta.build(RouteType.FRAGMENT, BookCityFragment.class, "/home/bookcity", "home", null, -1, -2147483648));
    atlas.put("/home/bookShelf", RouteMeta.build(RouteType.FRAGMENT, BookShelfFragment.class, "/home/bookshelf", "home", null, -1, -2147483648));
    atlas.put("/home/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/home/mine", "home", null, -1, -2147483648));
    // A new home page needs another put here with group home, since the root index maps home to
    // this class.
    atlas.put("/home/welfare", RouteMeta.build(RouteType.FRAGMENT, WelfareFragment.class, "/home/welfare", "home", null, -1, -2147483648));
  }
}
