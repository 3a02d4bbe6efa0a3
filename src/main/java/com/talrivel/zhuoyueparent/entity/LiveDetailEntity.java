/*
 * Wraps a single live-session detail in one nested object: Gson creates the outer holder, builds
 * CourseLiveBean from the courseLive key, and inside that builds UserBean from the user key. Each
 * level is a plain field holder, so a missing key yields null for that object. Callers reach the
 * data through getCourseLive() and then getUser(), in that order, and must check each result for
 * null. Numbers and flags that are absent fall back to 0, 0.0 or false.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.live_detail.
 */
public class LiveDetailEntity {
    private CourseLiveBean courseLive;

    public CourseLiveBean getCourseLive() {
        return courseLive;
    }

    public void setCourseLive(CourseLiveBean courseLive) {
        this.courseLive = courseLive;
    }

    /**
     * Declared static so Gson can construct it on its own, without an instance of
     * LiveDetailEntity; a non-static inner class needs the outer object to be constructed.
     */
    public static class CourseLiveBean {
        private String announcement;
        private String coverImage;
        private String coverImage2;
        private String holdName;
        /**
         * Gson fills this from the key isBuy because it reads fields, not the isIsBuy/setIsBuy
         * accessors; renaming the field would change the key it expects.
         */
        private boolean isBuy;
        private String liveId;
        private String liveName;
        private String liveSummary;
        private String nickName;
        /**
         * The price is a double here, unlike the String price of LiveListEntity, so a sent 0 and
         * an absent key both read as 0.0.
         */
        private double price;
        private String startTime;
        private UserBean user;
        private String videoId;
        /**
         * Stored as an int code rather than a boolean, so an absent key reads as 0, the same as a
         * sent 0.
         */
        private int whetherFree;

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getCoverImage2() {
            return coverImage2;
        }

        public void setCoverImage2(String coverImage2) {
            this.coverImage2 = coverImage2;
        }

        public String getHoldName() {
            return holdName;
        }

        public void setHoldName(String holdName) {
            this.holdName = holdName;
        }

        public boolean isIsBuy() {
            return isBuy;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getLiveSummary() {
            return liveSummary;
        }

        public void setLiveSummary(String liveSummary) {
            this.liveSummary = liveSummary;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getWhetherFree() {
            return whetherFree;
        }

        public void setWhetherFree(int whetherFree) {
            this.whetherFree = whetherFree;
        }

        /**
         * Nested again and static for the same construction reason; Gson builds it only when the
         * courseLive object carries a user key, and otherwise getUser() returns null.
         */
        public static class UserBean {
            private String avatar;
            private String description;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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
