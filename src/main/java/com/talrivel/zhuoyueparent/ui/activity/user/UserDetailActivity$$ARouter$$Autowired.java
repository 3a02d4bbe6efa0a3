/*
 * Sets UserDetailActivity's userId from the launching intent's "id" string extra, which leaves it
 * null when that extra is absent, and stores ARouter's SerializationService in a field on each
 * call.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserDetailActivity substitute = (UserDetailActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("id");
  }
}
