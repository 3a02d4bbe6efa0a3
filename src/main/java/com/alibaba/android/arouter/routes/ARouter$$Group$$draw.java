/*
 * Registers the single "/draw/detail" activity route of the "draw" group into the route map that
 * is passed in, keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.wallet.DrawDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/draw" into the shared route table.
 */
public class ARouter$$Group$$draw implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares seven parameters. Six of them share one number in RouteMeta.build, and "status" is
    // paired with a different one (3), so changing how "status" is passed means changing that
    // number too.
    atlas.put("/draw/detail", RouteMeta.build(RouteType.ACTIVITY, DrawDetailActivity.class, "/draw/detail", "draw", new HashMap<String, Integer>() {{put("actualAmount", 8); put("amount", 8); put("fee", 8); put("createTime", 8); put("finishTime", 8); put("outTradeNo", 8); put("status", 3); }}, -1, -2147483648));
  }
}
