/*
 * Pairs an upload path with a TokenBean of five string fields, all read and written through plain
 * accessors. The nested bean is static, so it can be created without an outer instance, as field-
 * or setter-based deserializers need.
 */
package com.talrivel.zhuoyueparent.entity;

public class UploadTokenEntity {
    private String uploadPath;
    private TokenBean token;

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    /**
     * Fields start with capitals, while the accessors use standard names such as getStatusCode. A
     * mapper that reads fields sees keys like "StatusCode", while one that uses accessors sees
     * "statusCode".
     */
    public static class TokenBean{
        private String StatusCode;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        /**
         * Expiration is a raw string; nothing here parses it or checks it against the current
         * time.
         */
        private String Expiration;

        public String getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(String statusCode) {
            StatusCode = statusCode;
        }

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
}
