package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's route groups: ARouter loads a group's routes the first time a path of that
 * group is navigated to.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("authentication", ARouter$$Group$$authentication.class);
    routes.put("class", ARouter$$Group$$class.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("draw", ARouter$$Group$$draw.class);
    routes.put("earning", ARouter$$Group$$earning.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("short", ARouter$$Group$$short.class);
    routes.put("small", ARouter$$Group$$small.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
