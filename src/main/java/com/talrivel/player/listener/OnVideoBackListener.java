/*
 * Single callback invoked when the back button is clicked.
 */
package com.talrivel.player.listener;

public interface OnVideoBackListener {

   //返回按钮点击事件
   void onBackClick();
}
