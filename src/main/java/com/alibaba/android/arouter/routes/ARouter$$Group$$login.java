package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/login" into the shared route table.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/first", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/first", "login", null, -1, -2147483648));
  }
}
