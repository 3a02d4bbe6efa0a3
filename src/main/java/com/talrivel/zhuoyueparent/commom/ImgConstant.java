/*
 * Holds one shared, reassignable image URL string for share cards.
 */
package com.talrivel.zhuoyueparent.commom;

public class ImgConstant {

    //关于分享卡片的图片
    public static String SHARE_CARD_IMG = "https://oss.parentapp.example/image/default/mobile/share/qyk.png";
}
