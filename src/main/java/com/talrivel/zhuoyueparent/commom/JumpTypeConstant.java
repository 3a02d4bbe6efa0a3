package com.talrivel.zhuoyueparent.commom;

/**
 * 提供跳转类型的常量
 */

public class JumpTypeConstant {

    //跳转时候的类型为  1 代表新概念
    public static int JUMP_VIDEO_CONTROLLER_TYPE = 1;

}
