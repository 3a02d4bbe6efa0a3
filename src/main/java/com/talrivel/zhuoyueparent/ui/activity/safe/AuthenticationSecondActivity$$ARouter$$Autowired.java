/*
 * When inject is called, it copies the "number", "name" and "sex" string extras from the target
 * activity's launching Intent into its matching fields. The target must be an
 * AuthenticationSecondActivity, or the cast throws. It also fetches the router's
 * SerializationService first.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticationSecondActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthenticationSecondActivity substitute = (AuthenticationSecondActivity)target;
    substitute.ed_number = substitute.getIntent().getStringExtra("number");
    substitute.ed_realName = substitute.getIntent().getStringExtra("name");
    substitute.ed_sex = substitute.getIntent().getStringExtra("sex");
  }
}
