/*
 * Adds the two activity routes of the "authentication" group to the route map that is passed in,
 * each keyed by its full path, with the same path and group name repeated inside its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.safe.AuthenticationFirstActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.AuthenticationSecondActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.AuthenticationThirdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/authentication" into the shared route table.
 */
public class ARouter$$Group$$authentication implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under this path. A null parameter map means this
    // route declares no parameters.
    atlas.put("/authentication/first", RouteMeta.build(RouteType.ACTIVITY, AuthenticationFirstActivity.class, "/authentication/first", "authentication", null, -1, -2147483648));
    // Declares three parameters, "number", "name" and "sex". Each name is paired with the number
    // that RouteMeta.build receives for it. The map is filled in the initializer block of an
    // anonymous HashMap subclass.
    atlas.put("/authentication/second", RouteMeta.build(RouteType.ACTIVITY, AuthenticationSecondActivity.class, "/authentication/second", "authentication", new HashMap<String, Integer>() {{put("number", 8); put("name", 8); put("sex", 8); }}, -1, -2147483648));
    // Declares no parameters, the same as the first route.
    atlas.put("/authentication/third", RouteMeta.build(RouteType.ACTIVITY, AuthenticationThirdActivity.class, "/authentication/third", "authentication", null, -1, -2147483648));
  }
}
