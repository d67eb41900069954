/*
 * Loads the classify group's four routes: two activities that declare injectable extras and two
 * fragments that declare none. Each put replaces any earlier entry under the same key, so keys
 * must stay unique across the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyBookListActivity;
import com.lanvalio.alpaca.app.module.classify.activity.ClassifyOneLevelActivity;
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyBookListFragment;
import com.lanvalio.alpaca.app.module.classify.fragment.ClassifyTwoLevelFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$classify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Five extras; cateType and channelType have code 3 as on classifyOneLevel, bookId has code 4,
    // and classifyName has code 8, the code the general group gives title and url.
    atlas.put("/classify/classifyBookList", RouteMeta.build(RouteType.ACTIVITY, ClassifyBookListActivity.class, "/classify/classifybooklist", "classify", new HashMap<String, Integer>() {{put("cateType", 3); put("classifyId", 4); put("channelType", 3); put("classifyName", 8); put("bookId", 4); }}, -1, -2147483648));
    // Fragment routes in this group pass null, so nothing is declared for injection into them.
    atlas.put("/classify/classifyBookListFragment", RouteMeta.build(RouteType.FRAGMENT, ClassifyBookListFragment.class, "/classify/classifybooklistfragment", "classify", null, -1, -2147483648));
    // Declares only cateType and channelType, a subset of the book list's extras with identical
    // codes.
    atlas.put("/classify/classifyOneLevel", RouteMeta.build(RouteType.ACTIVITY, ClassifyOneLevelActivity.class, "/classify/classifyonelevel", "classify", new HashMap<String, Integer>() {{put("cateType", 3); put("channelType", 3); }}, -1, -2147483648));
    atlas.put("/classify/classifyTwoLevel", RouteMeta.build(RouteType.FRAGMENT, ClassifyTwoLevelFragment.class, "/classify/classifytwolevel", "classify", null, -1, -2147483648));
  }
}
