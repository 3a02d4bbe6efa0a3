/*
 * Callbacks reporting a clarity choice by index, or that nothing changed.
 */
package com.talrivel.player.listener;

public interface OnClarityChangedListener {

   //分辨率改变点击事件
   void onClarityChanged(int index);

   void onClarityNotChanged();
}
