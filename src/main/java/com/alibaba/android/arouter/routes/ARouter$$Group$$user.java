/*
 * Puts the eight activity routes of the "user" group into the route map that is passed in. Each
 * route is keyed by its exact path, so "/user/friend" and "/user/friend/success" are independent
 * entries and neither one is a prefix match for the other. Four routes declare parameters and four
 * pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talrivel.zhuoyueparent.ui.activity.common.MessageActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.QrcodeActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.UserDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveFriendActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.GiveFriendSuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers every route whose path starts with "/user" into the shared route table.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares no parameters. Every route here uses group "user", which must match the group
    // segment of its path.
    atlas.put("/user/community", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/user/community", "user", null, -1, -2147483648));
    // Declares one parameter, "id".
    atlas.put("/user/detail", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/user/detail", "user", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // Declares "type" (paired with 3) alongside "orderId" and "courseId". This is the only user
    // route that takes three parameters.
    atlas.put("/user/friend", RouteMeta.build(RouteType.ACTIVITY, GiveFriendActivity.class, "/user/friend", "user", new HashMap<String, Integer>() {{put("type", 3); put("orderId", 8); put("courseId", 8); }}, -1, -2147483648));
    // A separate exact-path entry from "/user/friend", and it declares no parameters.
    atlas.put("/user/friend/success", RouteMeta.build(RouteType.ACTIVITY, GiveFriendSuccess.class, "/user/friend/success", "user", null, -1, -2147483648));
    atlas.put("/user/give", RouteMeta.build(RouteType.ACTIVITY, GiveActivity.class, "/user/give", "user", null, -1, -2147483648));
    // Takes the same "type" and "orderId" pair as "/user/friend", but without "courseId".
    atlas.put("/user/give/detail", RouteMeta.build(RouteType.ACTIVITY, GiveDetailActivity.class, "/user/give/detail", "user", new HashMap<String, Integer>() {{put("type", 3); put("orderId", 8); }}, -1, -2147483648));
    // Routes to an activity from a different package than the group name suggests. The group comes
    // only from the second argument, not from the class.
    atlas.put("/user/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/user/message", "user", null, -1, -2147483648));
    atlas.put("/user/qrcode", RouteMeta.build(RouteType.ACTIVITY, QrcodeActivity.class, "/user/qrcode", "user", null, -1, -2147483648));
  }
}
