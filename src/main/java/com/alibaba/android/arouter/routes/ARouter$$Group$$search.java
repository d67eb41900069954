/*
 * Registers the search group: one search activity and two fragments for book results and search
 * history, none with declared extras. All three sit in one group, so the root index resolves them
 * through this one class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.search.activity.SearchActivity;
import com.lanvalio.alpaca.app.module.search.fragment.SearchBookListFragment;
import com.lanvalio.alpaca.app.module.search.fragment.SearchHistoryListFragment;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Activity entry whose key and path are identical, since /search/search has no capitals to
    // lower.
    atlas.put("/search/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/search", "search", null, -1, -2147483648));
    atlas.put("/search/searchBookList", RouteMeta.build(RouteType.FRAGMENT, SearchBookListFragment.class, "/search/searchbooklist", "search", null, -1, -2147483648));
    // Fragment routes here, like the activity, pass a null parameter map.
    atlas.put("/search/searchHistory", RouteMeta.build(RouteType.FRAGMENT, SearchHistoryListFragment.class, "/search/searchhistory", "search", null, -1, -2147483648));
  }
}
