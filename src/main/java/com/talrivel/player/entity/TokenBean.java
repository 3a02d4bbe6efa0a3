/*
 * Plain holder for three credential strings and a video id, with no checks or behaviour beyond its
 * getters and setters. The capitalized fields carry the JSON key names exactly, so if parsing maps
 * by field name, renaming one of those fields would leave it null after parsing.
 */
package com.talrivel.player.entity;

/**
 * 阿里云点播播放凭证(STS)，由服务端getOssToken返回的"token"对象解析而来。
 * 字段名与服务端JSON的键相同(首字母大写，与UploadTokenEntity.TokenBean一致)；
 * videoId不在服务端返回中，由调用方在播放前设置。
 */
public class TokenBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String videoId;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
