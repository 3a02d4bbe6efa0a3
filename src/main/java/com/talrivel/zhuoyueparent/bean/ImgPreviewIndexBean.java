package com.talrivel.zhuoyueparent.bean;

/**
 * One dot of a page indicator; check marks the dot of the page on screen.
 */
public class ImgPreviewIndexBean {
    private boolean check;

    public ImgPreviewIndexBean(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
