/*
 * Registers the chapter-ad dialog fragment as the only route in the ad group, writing it into the
 * map the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.ad.ChapterADDialogFragment;

import java.util.Map;

public class ARouter$$Group$$ad implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Fragment route with a null parameter map; the key keeps capital AD while the path argument
    // is lower-cased.
    atlas.put("/ad/chapterAD", RouteMeta.build(RouteType.FRAGMENT, ChapterADDialogFragment.class, "/ad/chapterad", "ad", null, -1, -2147483648));
  }
}
