/*
 * Receives the full purchase history bean once a request reports status 200.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import com.talrivel.zhuoyueparent.mvp.moudle.BuyGroundCardHistoryBean;

// 负责与UI打交道的View类
public interface BuyGroundCardHistoryView extends BaseView {
    void getDataSuccess(BuyGroundCardHistoryBean mBuyGroundCardHistory);
}
