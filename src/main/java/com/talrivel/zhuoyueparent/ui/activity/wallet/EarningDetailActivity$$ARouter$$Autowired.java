/*
 * Copies the "walletAccountLogId" string extra from the target activity's intent into its field,
 * after looking up the router's SerializationService. The target must be an EarningDetailActivity,
 * or the cast throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EarningDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EarningDetailActivity substitute = (EarningDetailActivity)target;
    substitute.walletAccountLogId = substitute.getIntent().getStringExtra("walletAccountLogId");
    
  }
}
