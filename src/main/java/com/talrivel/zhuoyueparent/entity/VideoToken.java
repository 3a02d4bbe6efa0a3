/*
 * Holds an upload address and an upload authorisation string, the same pair as
 * UploadVideoToken.OssDataBean but without a video id; both start null.
 */
package com.talrivel.zhuoyueparent.entity;

public class VideoToken {
    private String uploadAddress;
    private String uploadAuth;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }
}
