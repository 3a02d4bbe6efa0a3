/*
 * Registers the single "/short/player" activity route of the "short" group into the route map that
 * is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/short" into the shared route table.
 */
public class ARouter$$Group$$short implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passes null for the parameter map, so this route declares no parameters.
    atlas.put("/short/player", RouteMeta.build(RouteType.ACTIVITY, ShortVideoPlayActivity.class, "/short/player", "short", null, -1, -2147483648));
  }
}
