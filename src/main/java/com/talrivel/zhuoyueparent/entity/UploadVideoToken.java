/*
 * Models the upload-token answer as two nested objects: formData holds the category id, file name
 * and title of the video, and ossData holds the upload address, upload authorisation and video id.
 * Gson fills each nested class by matching JSON keys to field names, so a renamed field stays null
 * without any error.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.video_token.
 */
public class UploadVideoToken {
    /**
     * Null when the answer has no formData object, so a call such as getFormData().getTitle()
     * needs a null check first.
     */
    private FormDataBean formData;
    private OssDataBean ossData;

    public FormDataBean getFormData() {
        return formData;
    }

    public void setFormData(FormDataBean formData) {
        this.formData = formData;
    }

    public OssDataBean getOssData() {
        return ossData;
    }

    public void setOssData(OssDataBean ossData) {
        this.ossData = ossData;
    }

    /**
     * Each of the three strings stays null if its key is missing; nothing here checks that they
     * arrive together.
     */
    public static class OssDataBean {
        private String uploadAddress;
        private String uploadAuth;
        private String videoId;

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

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }

    /**
     * categoryId is kept as text even if the JSON carries a number, because Gson reads a number
     * into a String field as its digits.
     */
    public static class FormDataBean {
        private String categoryId;
        private String fileName;
        private String title;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
