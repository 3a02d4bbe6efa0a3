/*
 * Registers the single "/common/advertisement" activity route of the "common" group into the route
 * map that is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.common.AdvertisementActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/common" into the shared route table.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, "url". Map.put replaces any entry already stored under the same
    // path.
    atlas.put("/common/advertisement", RouteMeta.build(RouteType.ACTIVITY, AdvertisementActivity.class, "/common/advertisement", "common", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
  }
}
