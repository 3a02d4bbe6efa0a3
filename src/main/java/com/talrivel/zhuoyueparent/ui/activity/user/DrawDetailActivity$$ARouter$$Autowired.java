/*
 * Fills DrawDetailActivity's @Autowired fields from its launching intent, reading each extra under
 * the key of the same name. The six string fields become null when their extra is absent. status
 * passes its own current value as the default, so it stays 0 unless an int extra named status is
 * present.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DrawDetailActivity substitute = (DrawDetailActivity)target;
    substitute.actualAmount = substitute.getIntent().getStringExtra("actualAmount");
    substitute.amount = substitute.getIntent().getStringExtra("amount");
    substitute.fee = substitute.getIntent().getStringExtra("fee");
    substitute.createTime = substitute.getIntent().getStringExtra("createTime");
    substitute.finishTime = substitute.getIntent().getStringExtra("finishTime");
    substitute.outTradeNo = substitute.getIntent().getStringExtra("outTradeNo");
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
