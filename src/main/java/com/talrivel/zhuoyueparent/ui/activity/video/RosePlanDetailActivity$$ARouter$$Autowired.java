/*
 * Reads the "courseId" string extra from a RosePlanDetailActivity's launching intent into its
 * courseIdx field when ARouter injects it.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RosePlanDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RosePlanDetailActivity substitute = (RosePlanDetailActivity)target;
    // getStringExtra yields null when the intent has no "courseId" extra, so courseIdx may be
    // null.
    substitute.courseIdx = substitute.getIntent().getStringExtra("courseId");
  }
}
