/*
 * Holds five picture strings that the single constructor sets together; each can then be read or
 * replaced on its own through its getter and setter. No value is checked, so any of the five may
 * be null.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * There is no no-argument constructor, so every instance must be built with all five values, even
 * when some are null.
 */
public class RoseFivePicBean {
    private String onePic;
    private String twoPic;
    private String threePic;
    private String fourPic;
    private String fivePic;

    public RoseFivePicBean(String onePic, String twoPic, String threePic, String fourPic, String fivePic) {
        this.onePic = onePic;
        this.twoPic = twoPic;
        this.threePic = threePic;
        this.fourPic = fourPic;
        this.fivePic = fivePic;
    }

    public String getOnePic() {
        return onePic;
    }

    public void setOnePic(String onePic) {
        this.onePic = onePic;
    }

    public String getTwoPic() {
        return twoPic;
    }

    public void setTwoPic(String twoPic) {
        this.twoPic = twoPic;
    }

    public String getThreePic() {
        return threePic;
    }

    public void setThreePic(String threePic) {
        this.threePic = threePic;
    }

    public String getFourPic() {
        return fourPic;
    }

    public void setFourPic(String fourPic) {
        this.fourPic = fourPic;
    }

    public String getFivePic() {
        return fivePic;
    }

    public void setFivePic(String fivePic) {
        this.fivePic = fivePic;
    }
}
