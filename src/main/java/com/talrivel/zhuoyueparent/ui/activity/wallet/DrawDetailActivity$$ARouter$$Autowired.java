/*
 * Fills DrawDetailActivity's routed fields from its launching Intent by assigning the
 * package-private fields directly. Six string extras are copied as they are, and status is read as
 * an int that keeps the field's current value when absent. initView shows these values, so
 * injection has to happen before it runs.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DrawDetailActivity substitute = (DrawDetailActivity)target;
    // getStringExtra yields null for a missing key, and that null is stored in the field.
    substitute.actualAmount = substitute.getIntent().getStringExtra("actualAmount");
    substitute.amount = substitute.getIntent().getStringExtra("amount");
    substitute.fee = substitute.getIntent().getStringExtra("fee");
    substitute.createTime = substitute.getIntent().getStringExtra("createTime");
    substitute.finishTime = substitute.getIntent().getStringExtra("finishTime");
    substitute.outTradeNo = substitute.getIntent().getStringExtra("outTradeNo");
    // Falls back to the field's own value, which is 0 for a fresh instance. 0 matches none of the
    // cases in initView, so the status text keeps its layout value.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
