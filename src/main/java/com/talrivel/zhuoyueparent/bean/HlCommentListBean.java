/*
 * Models one page of comments: a status and message, then pageData holding the rows and a total,
 * where each row carries its own list of replies. Gson builds the whole tree from the JSON by
 * field name, three levels of nested static classes deep. Any nested object or list whose key is
 * absent stays null. Each level therefore needs a null check before it is walked: pageData first,
 * then rows, then each row's subComment.
 */
package com.talrivel.zhuoyueparent.bean;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_HL_COMMENT.
 */
public class HlCommentListBean {
    private int status;
    /**
     * Text sent alongside status; null when the key is absent.
     */
    private String message;
    /**
     * Null if the page object is missing, which makes getPageData().getRows() throw
     * NullPointerException.
     */
    private PageDataBean pageData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Holds the rows of this page only; an empty page may come as an empty list or, with no
         * key, as null.
         */
        private List<RowsBean> rows;
        /**
         * The total arrives as a String, so any paging arithmetic, such as comparing it with
         * rows.size(), needs Integer.parseInt first, which throws on empty or non-numeric text.
         */
        private String total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * One top-level comment, carrying its author data, its own flags and its replies.
         */
        public static class RowsBean {
            private String commentId;
            private String content;
            private String createTime;
            /**
             * Defaults to false when the key is missing.
             */
            private boolean speaker;
            /**
             * Replies to this comment: an empty list when the JSON sends [], and null when the key
             * is absent.
             */
            private List<SubCommentBean> subComment;
            private String userAvatar;
            private String userId;
            private String userNickname;
            private boolean zan;
            /**
             * A double, so a count of 12 is held as 12.0 and string concatenation shows "12.0";
             * casting with (int) gives 12.
             */
            private double zanCount;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isSpeaker() {
                return speaker;
            }

            public void setSpeaker(boolean speaker) {
                this.speaker = speaker;
            }

            public List<SubCommentBean> getSubComment() {
                return subComment;
            }

            public void setSubComment(List<SubCommentBean> subComment) {
                this.subComment = subComment;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public boolean isZan() {
                return zan;
            }

            /**
             * Only updates this flag; zanCount and the row on screen stay as they were until the
             * caller changes them too.
             */
            public void setZan(boolean zan) {
                this.zan = zan;
            }

            public double getZanCount() {
                return zanCount;
            }

            public void setZanCount(double zanCount) {
                this.zanCount = zanCount;
            }

            /**
             * One reply under a comment; it names both its own author and the user it answers,
             * each with its own flag.
             */
            public static class SubCommentBean {
                private String content;
                private boolean speaker;
                /**
                 * The flag for the answered user, independent of speaker, which belongs to the
                 * replying user.
                 */
                private boolean targetSpeaker;
                private String targetUserId;
                private String targetUserNickname;
                private String userId;
                private String userNickname;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public boolean isSpeaker() {
                    return speaker;
                }

                public void setSpeaker(boolean speaker) {
                    this.speaker = speaker;
                }

                public boolean isTargetSpeaker() {
                    return targetSpeaker;
                }

                public void setTargetSpeaker(boolean targetSpeaker) {
                    this.targetSpeaker = targetSpeaker;
                }

                public String getTargetUserId() {
                    return targetUserId;
                }

                public void setTargetUserId(String targetUserId) {
                    this.targetUserId = targetUserId;
                }

                public String getTargetUserNickname() {
                    return targetUserNickname;
                }

                public void setTargetUserNickname(String targetUserNickname) {
                    this.targetUserNickname = targetUserNickname;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserNickname() {
                    return userNickname;
                }

                public void setUserNickname(String userNickname) {
                    this.userNickname = userNickname;
                }
            }
        }
    }
}
