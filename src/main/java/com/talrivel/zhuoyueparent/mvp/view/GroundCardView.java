/*
 * Receives the full ground card bean after a status 200 reply.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import com.talrivel.zhuoyueparent.bean.GroundCardBean;

//负责与UI打交道的view类
public interface GroundCardView extends BaseView {
    void getDataSuccess(GroundCardBean mgroundCardBean);
}
