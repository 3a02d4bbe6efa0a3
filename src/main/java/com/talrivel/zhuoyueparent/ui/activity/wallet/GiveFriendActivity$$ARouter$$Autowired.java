/*
 * Copies the "orderId", "courseId" and "type" extras from the launching Intent into a
 * GiveFriendActivity's fields, so those fields are set before the activity reads them.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiveFriendActivity$$ARouter$$Autowired  implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up on every inject call, but none of the fields below use it.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GiveFriendActivity substitute = (GiveFriendActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("orderId");
        substitute.courseId = substitute.getIntent().getStringExtra("courseId");
        // If there is no "type" extra, the field keeps its current value, which is 0 unless it was
        // set earlier. With 0, initView matches none of its three branches.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
