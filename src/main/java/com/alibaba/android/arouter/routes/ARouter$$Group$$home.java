/*
 * Registers the single "/home/main" activity route of the "home" group into the route map that is
 * passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/home" into the shared route table.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, "index", paired with 3. That is the same number "status" uses in the
    // draw route and "type" uses in the user routes.
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main", "home", new HashMap<String, Integer>() {{put("index", 3); }}, -1, -2147483648));
  }
}
