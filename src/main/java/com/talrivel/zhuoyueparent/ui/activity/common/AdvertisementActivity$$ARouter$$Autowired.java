/*
 * When ARouter injects into an AdvertisementActivity, this copies the launching intent's "url"
 * string extra into its url field. A missing extra leaves url null, and the activity's initView
 * handles that.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdvertisementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvertisementActivity substitute = (AdvertisementActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
