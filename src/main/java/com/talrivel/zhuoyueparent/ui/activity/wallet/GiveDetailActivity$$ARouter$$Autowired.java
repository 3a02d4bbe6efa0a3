/*
 * Fills a GiveDetailActivity's orderId and giftType from the intent extras "orderId" and "type" of
 * the Intent that started it.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiveDetailActivity substitute = (GiveDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The field's current value is passed as the default, so giftType stays unchanged when the
    // intent has no "type" extra.
    substitute.giftType = substitute.getIntent().getIntExtra("type", substitute.giftType);
  }
}
