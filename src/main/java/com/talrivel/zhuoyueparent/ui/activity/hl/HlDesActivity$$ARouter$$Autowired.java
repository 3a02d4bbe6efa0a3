/*
 * When ARouter calls inject, copies the launching intent's "classId" string extra into
 * HlDesActivity's classId field. Each call also looks up ARouter's SerializationService and stores
 * it in a field.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HlDesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HlDesActivity substitute = (HlDesActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
  }
}
