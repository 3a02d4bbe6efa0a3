package com.talrivel.zhuoyueparent.ui.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills SmallCompletePlayActivity's routed fields from its launch intent.
 */
public class SmallCompletePlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallCompletePlayActivity substitute = (SmallCompletePlayActivity)target;
    // Taken from the "courseId" string extra; it is null when the extra is absent.
    substitute.courseId = substitute.getIntent().getStringExtra("courseId");
  }
}
