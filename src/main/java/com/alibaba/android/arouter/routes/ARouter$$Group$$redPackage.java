/*
 * Registers one fragment in the redPackage group; the group argument given to RouteMeta.build is
 * the lower-cased redpackage, while the root index key keeps redPackage.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.redPackage.RegisterRedPackageFragment;

import java.util.Map;

public class ARouter$$Group$$redPackage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter map, so no extras are declared.
    atlas.put("/redPackage/redPackage", RouteMeta.build(RouteType.FRAGMENT, RegisterRedPackageFragment.class, "/redpackage/redpackage", "redpackage", null, -1, -2147483648));
  }
}
