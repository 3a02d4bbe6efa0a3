/*
 * Registers the single "/small/complete" activity route of the "small" group into the route map
 * that is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.video.SmallCompletePlayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/small" into the shared route table.
 */
public class ARouter$$Group$$small implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, "courseId", paired with the same number as the other string-style
    // ids in these groups.
    atlas.put("/small/complete", RouteMeta.build(RouteType.ACTIVITY, SmallCompletePlayActivity.class, "/small/complete", "small", new HashMap<String, Integer>() {{put("courseId", 8); }}, -1, -2147483648));
  }
}
