/*
 * Adds the message list activity to the message group without any declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvalio.alpaca.app.module.message.MessageActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key /message/messageList is matched exactly; the path argument is its lower-cased copy.
    atlas.put("/message/messageList", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messagelist", "message", null, -1, -2147483648));
  }
}
