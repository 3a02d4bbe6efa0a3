/*
 * Stand-in for the Banner library 1.4.x (com.youth.banner), which is not served here:
 * told which image (0-based) of the banner was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
