/*
 * Holds four credential strings whose field names start with capitals, so Gson, matching by field
 * name, expects the keys AccessKeyId, AccessKeySecret, SecurityToken and Expiration spelled the
 * same way. Expiration stays text, and nothing here checks it before the credentials are used.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * The decoded UploadAuth of a VOD upload: the temporary credentials the upload uses.
 */
public class UploadAuth {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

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

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
