/*
 * Registers the single "/class/detail" activity route of the "class" group into the route map that
 * is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassDetail2Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/class" into the shared route table.
 */
public class ARouter$$Group$$class implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares one parameter, "classId". The path key and the path inside RouteMeta must stay
    // identical, because lookups go by the key.
    atlas.put("/class/detail", RouteMeta.build(RouteType.ACTIVITY, ClassDetail2Activity.class, "/class/detail", "class", new HashMap<String, Integer>() {{put("classId", 8); }}, -1, -2147483648));
  }
}
