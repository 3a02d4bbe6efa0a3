/*
 * Models one answer as a status code wrapping a DataBean, which nests a KpointBean and a UserBean
 * next to counters and a follow flag. Gson reads and writes the fields directly by name, so the
 * getters and setters play no part in parsing. Renaming a field changes the JSON key it is bound
 * to. Any object whose key is absent stays null, and numbers and flags fall back to 0 and false.
 */
package com.talrivel.zhuoyueparent.bean;

/**
 * Parsed with Gson from the answer of Connects.GET_MANUSCRIPT.
 */
public class ManuscriptBean {
    private int status;
    /**
     * null when the answer has no data key or carries JSON null, so callers check it before
     * reading kpoint or user.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * commentNum and fansNum are Strings while zanNum below is an int. Gson turns a JSON
         * number 12 into the text "12" here, but zanNum accepts only a number or numeric text and
         * fails the parse on anything else.
         */
        private String commentNum;
        private String fansNum;
        /**
         * Bound to the JSON key isFollow through this field name; the getter name isIsFollow has
         * no effect on parsing.
         */
        private boolean isFollow;
        private KpointBean kpoint;
        private UserBean user;
        private int zanNum;

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public KpointBean getKpoint() {
            return kpoint;
        }

        public void setKpoint(KpointBean kpoint) {
            this.kpoint = kpoint;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        /**
         * Every field is a String, so ids such as courseId and kpointId are compared with equals
         * and keep text such as leading zeros exactly as sent.
         */
        public static class KpointBean {
            private String announcement;
            private String courseId;
            private String coverUrl;
            private String kpointId;
            private String kpointName;

            public String getAnnouncement() {
                return announcement;
            }

            public void setAnnouncement(String announcement) {
                this.announcement = announcement;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getKpointId() {
                return kpointId;
            }

            public void setKpointId(String kpointId) {
                this.kpointId = kpointId;
            }

            public String getKpointName() {
                return kpointName;
            }

            public void setKpointName(String kpointName) {
                this.kpointName = kpointName;
            }
        }

        public static class UserBean {
            private String avatar;
            private String id;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
