/*
 * Copies the "courseId" string extra from the launching intent into the courseIdx field of a
 * CourseCompleteDetailActivity when inject is called with it.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseCompleteDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CourseCompleteDetailActivity; any other object makes this cast throw
    // ClassCastException.
    CourseCompleteDetailActivity substitute = (CourseCompleteDetailActivity)target;
    // getStringExtra returns null when the intent has no such extra, so courseIdx can be null.
    substitute.courseIdx = substitute.getIntent().getStringExtra("courseId");
  }
}
