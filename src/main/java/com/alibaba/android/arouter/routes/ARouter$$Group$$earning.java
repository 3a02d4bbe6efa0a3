/*
 * Adds one activity route, keyed by its path, to the routing map the caller supplies so the
 * earning detail screen can be looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.wallet.EarningDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$earning implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares walletAccountLogId as a parameter of this route; an existing entry for the same
    // path is replaced.
    atlas.put("/earning/detail", RouteMeta.build(RouteType.ACTIVITY, EarningDetailActivity.class, "/earning/detail", "earning", new HashMap<String, Integer>() {{put("walletAccountLogId", 8); }}, -1, -2147483648));
  }
}
