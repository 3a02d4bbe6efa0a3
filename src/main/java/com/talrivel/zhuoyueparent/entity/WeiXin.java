/*
 * Holds two ints, errCode and type, both 0 until set; nothing here gives either value a meaning.
 */
package com.talrivel.zhuoyueparent.entity;

public class WeiXin {
    private int errCode;
    private int type;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
