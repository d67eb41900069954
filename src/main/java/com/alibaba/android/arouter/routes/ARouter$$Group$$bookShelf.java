/*
 * Registers the removal fragment in the bookShelf group; the group argument is lower-cased to
 * bookshelf while the root index names the group bookShelf.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.main.fragment.bookshelf.RemoveBookShelfFragment;

import java.util.Map;

public class ARouter$$Group$$bookShelf implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter map, so no extras are declared for injection.
    atlas.put("/bookShelf/bookShelfRemove", RouteMeta.build(RouteType.FRAGMENT, RemoveBookShelfFragment.class, "/bookshelf/bookshelfremove", "bookshelf", null, -1, -2147483648));
  }
}
