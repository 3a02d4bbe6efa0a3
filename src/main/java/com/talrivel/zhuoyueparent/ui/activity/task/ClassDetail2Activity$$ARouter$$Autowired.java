/*
 * Copies the "classId" string extra from ClassDetail2Activity's launch intent into its classId
 * field when ARouter injects that activity.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills ClassDetail2Activity's routed fields from its launch intent.
 */
public class ClassDetail2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject must receive a ClassDetail2Activity; any other target throws ClassCastException here.
    ClassDetail2Activity substitute = (ClassDetail2Activity)target;
    // classId stays null when the intent carries no "classId" extra.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
  }
}
