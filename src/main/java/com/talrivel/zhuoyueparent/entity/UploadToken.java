/*
 * Holds a token and the upload paths from one answer. token is built as a TokenBean with three
 * credential strings, and uploadPath is a list of Path objects, each wrapping one path string.
 * Both are null when their key is missing.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.get_osstoken_listmsg.
 */
public class UploadToken {
    private TokenBean token;
    /**
     * Gson turns a JSON array into this list; an empty array gives an empty list, not null.
     */
    private List<Path> uploadPath;

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public List<Path> getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(List<Path> uploadPath) {
        this.uploadPath = uploadPath;
    }

    public static class TokenBean {
        /**
         * Capitalised field names mean Gson expects capitalised keys here too; the setters write
         * through this, so they behave the same as those in UploadAuth.
         */
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.SecurityToken = securityToken;
        }
    }

    public static class Path {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
