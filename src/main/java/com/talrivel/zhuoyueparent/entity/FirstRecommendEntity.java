/*
 * Declares no fields of its own and serves only to hold the nested MicrocourseBean, which carries
 * a cover image, id, lookNum, title and userName for one item.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Has no fields, so any data lives in MicrocourseBean instances.
 */
public class FirstRecommendEntity {

    /**
     * Being static, it can be created without an outer FirstRecommendEntity instance. Its fields
     * start null and are set through the setters or by a field-based parser, and lookNum is kept
     * as text.
     */
    public static class MicrocourseBean {
        private String coverImage;
        private String id;
        private String lookNum;
        private String title;
        private String userName;

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLookNum() {
            return lookNum;
        }

        public void setLookNum(String lookNum) {
            this.lookNum = lookNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
