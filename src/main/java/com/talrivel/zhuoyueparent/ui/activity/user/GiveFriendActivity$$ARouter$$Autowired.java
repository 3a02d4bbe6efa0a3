/*
 * Copies the "orderId", "courseId" and "type" intent extras into the GiveFriendActivity given to
 * inject, following ARouter's ISyringe contract. A missing "type" extra falls back to the field's
 * current value, so it stays 0 unless the field was set first.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveFriendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiveFriendActivity substitute = (GiveFriendActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.courseId = substitute.getIntent().getStringExtra("courseId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
