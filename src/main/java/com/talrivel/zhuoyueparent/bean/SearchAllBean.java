/*
 * Holds one search answer split into six groups: course, courseLive, microCourse, seminar,
 * shortVideo and user. Each group has the same shape, a list of its own item class plus a total
 * kept as a String, and any group, list or field the answer omits stays null, 0 or false. Callers
 * reach items through getData(), then a group getter, then getList(), checking null at each step.
 * Only the courseLive items implement MultiItemEntity, so only they can feed a multi-item adapter
 * directly.
 */
package com.talrivel.zhuoyueparent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.SEARCH.
 */
public class SearchAllBean {
    /**
     * 0 when absent, like every int field in this bean.
     */
    private int status;
    /**
     * Null when the answer lacks data, so getData() must be checked before any group getter.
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

    /**
     * A plain holder of the six groups; it has no method that merges them or counts all items.
     */
    public static class DataBean {
        /**
         * Each group field is filled only from the JSON key spelled the same way, e.g. courseLive,
         * and stays null when that key is missing, so one absent group doesn't affect the others.
         */
        private CourseBean course;
        private CourseLiveBean courseLive;
        private MicroCourseBean microCourse;
        private SeminarBean seminar;
        private ShortVideoBean shortVideo;
        private UserBean user;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public CourseLiveBean getCourseLive() {
            return courseLive;
        }

        public void setCourseLive(CourseLiveBean courseLive) {
            this.courseLive = courseLive;
        }

        public MicroCourseBean getMicroCourse() {
            return microCourse;
        }

        public void setMicroCourse(MicroCourseBean microCourse) {
            this.microCourse = microCourse;
        }

        public SeminarBean getSeminar() {
            return seminar;
        }

        public void setSeminar(SeminarBean seminar) {
            this.seminar = seminar;
        }

        public ShortVideoBean getShortVideo() {
            return shortVideo;
        }

        public void setShortVideo(ShortVideoBean shortVideo) {
            this.shortVideo = shortVideo;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Shares the list-plus-total shape with the other group classes, but each list is typed
         * with its own item class, and Gson builds items of exactly that declared class.
         */
        public static class ShortVideoBean {
            /**
             * Null, not empty, when the group has no list key; its order follows the JSON array.
             */
            private List<ListBeanXXXX> list;
            /**
             * Text, not a count of list: nothing here ties total to list.size(), and reading it as
             * a number needs Integer.parseInt, which throws on text that is not a plain integer.
             */
            private String total;

            public List<ListBeanXXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXXX> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            /**
             * One shortVideo item; every field is a String, including zanNum, which is an int in
             * OneDayOneReadBean.
             */
            public static class ListBeanXXXX {
                private String createTime;
                /**
                 * A single String, not a list; this class does not split it, so its format is left
                 * to the caller to interpret.
                 */
                private String images;
                /**
                 * momentId, userId and the other fields of this item are Strings and stay null
                 * when missing.
                 */
                private String momentId;
                private String text;
                private String userId;
                private String userImg;
                private String userNickname;
                /**
                 * Text here; a JSON number arrives as its decimal string, e.g. 25 becomes "25",
                 * and needs parsing before arithmetic.
                 */
                private String zanNum;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public String getMomentId() {
                    return momentId;
                }

                public void setMomentId(String momentId) {
                    this.momentId = momentId;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserImg() {
                    return userImg;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public String getUserNickname() {
                    return userNickname;
                }

                public void setUserNickname(String userNickname) {
                    this.userNickname = userNickname;
                }

                public String getZanNum() {
                    return zanNum;
                }

                public void setZanNum(String zanNum) {
                    this.zanNum = zanNum;
                }
            }
        }

        public static class MicroCourseBean {
            /**
             * Null when the group carries no list key; its items keep the order of the JSON array.
             */
            private List<ListBeanXX> list;
            private String total;

            public List<ListBeanXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            /**
             * One microCourse item; unlike seminar items, both prices here are doubles.
             */
            public static class ListBeanXX {
                /**
                 * coverImage here, coverImagePath in course items: each field is filled only from
                 * its own exact key.
                 */
                private String coverImage;
                /**
                 * A double, so 9.9 is stored as the nearest binary value; format with a fixed
                 * number of decimals before showing it, e.g. String.format(Locale.US, "%.2f", 9.9)
                 * gives "9.90".
                 */
                private double discountPrice;
                /**
                 * A long with no unit stated in this class; 0 when the key is absent.
                 */
                private long duration;
                private String id;
                /**
                 * 0.0 when absent, the same value as a sent zero, so a missing price can't be told
                 * from an explicit 0 here.
                 */
                private double marketPrice;
                private String title;
                private String userName;

                public String getCoverImage() {
                    return coverImage;
                }

                public void setCoverImage(String coverImage) {
                    this.coverImage = coverImage;
                }

                public double getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(double discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public double getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(double marketPrice) {
                    this.marketPrice = marketPrice;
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

        public static class CourseBean {
            /**
             * Null when absent, as in the other groups.
             */
            private List<ListBeanXXX> list;
            /**
             * Like every total here, a String kept apart from list, so its value and list.size()
             * can differ.
             */
            private String total;

            public List<ListBeanXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXX> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public static class ListBeanXXX {
                /**
                 * False both when the answer sends false and when it omits buy; the same holds for
                 * column.
                 */
                private boolean buy;
                private boolean column;
                private String courseId;
                private String courseName;
                private String courseSummary;
                private String coverImagePath;
                private double discountPrice;
                /**
                 * An int here but a String in OnlineCourseBean and RecentlyRefreshBean, so code
                 * shared across these beans must convert one side.
                 */
                private int playNum;
                /**
                 * One String; this class does not split it, so any separator it uses is the
                 * caller's to handle.
                 */
                private String tags;
                /**
                 * Filled only from the key spelled username in lower case; with Gson's default
                 * naming a userName key, as used by the microCourse items, would leave it null.
                 */
                private String username;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public boolean isColumn() {
                    return column;
                }

                public void setColumn(boolean column) {
                    this.column = column;
                }

                public String getCourseId() {
                    return courseId;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getCourseSummary() {
                    return courseSummary;
                }

                public void setCourseSummary(String courseSummary) {
                    this.courseSummary = courseSummary;
                }

                public String getCoverImagePath() {
                    return coverImagePath;
                }

                public void setCoverImagePath(String coverImagePath) {
                    this.coverImagePath = coverImagePath;
                }

                public double getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(double discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public int getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(int playNum) {
                    this.playNum = playNum;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }

        public static class UserBean {
            /**
             * Null when absent, like the other groups' lists.
             */
            private List<ListBeanXXXXX> list;
            private String total;

            public List<ListBeanXXXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXXXX> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public static class ListBeanXXXXX {
                private String headImg;
                private String id;
                /**
                 * Filled from the key nickName with a capital N; an answer spelling it nickname
                 * leaves this null, since Gson's default naming matches names exactly.
                 */
                private String nickName;

                public String getHeadImg() {
                    return headImg;
                }

                public void setHeadImg(String headImg) {
                    this.headImg = headImg;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }
            }
        }

        public static class CourseLiveBean {
            private List<ListBean> list;
            /**
             * A String like the other groups' totals; nothing here updates it when list is
             * replaced through setList.
             */
            private String total;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            /**
             * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
             */
            public static class ListBean implements MultiItemEntity {
                private String coverImage;
                private String endTime;
                private String holdName;
                /**
                 * Also filled by Gson if the answer carries an itemType key; otherwise it starts
                 * at 0 and stays there until setItemType is called.
                 */
                private int itemType;
                private String liveId;
                private String liveName;
                private String nickName;
                /**
                 * A String here, while course and microCourse prices are doubles, so comparing
                 * prices across groups needs parsing first.
                 */
                private String price;
                /**
                 * Start and end times are raw text; nothing here parses them or checks that
                 * startTime comes before endTime.
                 */
                private String startTime;
                /**
                 * An int; 0 both when sent as 0 and when the key is missing, and this class does
                 * not restrict it to particular values.
                 */
                private int whetherFree;

                public String getCoverImage() {
                    return coverImage;
                }

                public void setCoverImage(String coverImage) {
                    this.coverImage = coverImage;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getHoldName() {
                    return holdName;
                }

                public void setHoldName(String holdName) {
                    this.holdName = holdName;
                }

                /**
                 * Implements MultiItemEntity.getItemType by returning the stored field as is, with
                 * no mapping or range check.
                 */
                @Override
                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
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

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public int getWhetherFree() {
                    return whetherFree;
                }

                public void setWhetherFree(int whetherFree) {
                    this.whetherFree = whetherFree;
                }
            }
        }

        public static class SeminarBean {
            /**
             * Null when absent; items keep the JSON array order.
             */
            private List<ListBeanX> list;
            /**
             * Text like every other total; reading it as a number needs parsing.
             */
            private String total;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            /**
             * One seminar item; its prices are Strings, unlike the double prices of course and
             * microCourse items.
             */
            public static class ListBeanX {
                private String coverImage;
                private String id;
                /**
                 * indexNum and maxNum are ints that read 0 when their keys are missing; no range
                 * is checked here.
                 */
                private int indexNum;
                /**
                 * Held as text, so "99.00" and "99" are different Strings though equal amounts;
                 * compare after parsing, e.g. new BigDecimal(a).compareTo(new BigDecimal(b)) gives
                 * 0 for them.
                 */
                private String marketPrice;
                private int maxNum;
                private String name;
                private String subName;
                /**
                 * Filled only from the key vipPrice; nothing here relates it to marketPrice.
                 */
                private String vipPrice;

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

                public int getIndexNum() {
                    return indexNum;
                }

                public void setIndexNum(int indexNum) {
                    this.indexNum = indexNum;
                }

                public String getMarketPrice() {
                    return marketPrice;
                }

                public void setMarketPrice(String marketPrice) {
                    this.marketPrice = marketPrice;
                }

                public int getMaxNum() {
                    return maxNum;
                }

                public void setMaxNum(int maxNum) {
                    this.maxNum = maxNum;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSubName() {
                    return subName;
                }

                public void setSubName(String subName) {
                    this.subName = subName;
                }

                public String getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(String vipPrice) {
                    this.vipPrice = vipPrice;
                }
            }
        }
    }
}
