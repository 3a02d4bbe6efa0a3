/*
 * Registers the single "/course/complete" activity route of the "course" group into the route map
 * that is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/course" into the shared route table.
 */
public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, "courseId", which has the same name as the parameter of
    // "/small/complete".
    atlas.put("/course/complete", RouteMeta.build(RouteType.ACTIVITY, CourseCompleteDetailActivity.class, "/course/complete", "course", new HashMap<String, Integer>() {{put("courseId", 8); }}, -1, -2147483648));
  }
}
