/*
 * Models a three-level response: a status code, then a DataBean holding three lists, and inside
 * the second list each category holds its own list of course items. Reading a course name
 * therefore walks getData(), getSubContentCategories(), an element's getCourseItems() and then an
 * item's getter, and any of those steps can be null, so each needs a null check. Setters store
 * whole lists by reference and getters hand back the same list objects, so the bean does not guard
 * its contents.
 */
package com.talrivel.zhuoyueparent.bean;

import com.talrivel.zhuoyueparent.entity.FirstFreeShare;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.NEW_WELFARE.
 */
public class WelfareBean {
    private int status;
    /**
     * Null when the payload is missing; every list getter below is reached through it.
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
         * The three lists are independent: nothing ties their sizes or order to each other, and
         * each is null until set.
         */
        private List<MicroCourseListBean> microCourseList;
        private List<SubContentCategoriesBean> subContentCategories;
        /**
         * Elements are FirstFreeShare objects from the entity package, so this bean depends on
         * that type's shape for these entries.
         */
        private List<FirstFreeShare> shareMomentList;

        public List<MicroCourseListBean> getMicroCourseList() {
            return microCourseList;
        }

        public void setMicroCourseList(List<MicroCourseListBean> microCourseList) {
            this.microCourseList = microCourseList;
        }

        public List<SubContentCategoriesBean> getSubContentCategories() {
            return subContentCategories;
        }

        public void setSubContentCategories(List<SubContentCategoriesBean> subContentCategories) {
            this.subContentCategories = subContentCategories;
        }

        public List<FirstFreeShare> getShareMomentList() {
            return shareMomentList;
        }

        public void setShareMomentList(List<FirstFreeShare> shareMomentList) {
            this.shareMomentList = shareMomentList;
        }

        /**
         * Static nested type for one entry of microCourseList: six fields, one an int resourceType
         * and the rest text.
         */
        public static class MicroCourseListBean {
            private String coverImage;
            private String id;
            /**
             * Count kept as a String, unlike CourseItemsBean.playNum, which is an int; code
             * showing both must convert one of them.
             */
            private String lookNum;
            /**
             * Primitive int that reads 0 when unset; the class attaches no meaning to its values.
             */
            private int resourceType;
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

            public int getResourceType() {
                return resourceType;
            }

            public void setResourceType(int resourceType) {
                this.resourceType = resourceType;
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

        /**
         * One category: a name and description plus its own list of CourseItemsBean, forming the
         * middle level of the nesting.
         */
        public static class SubContentCategoriesBean {
            /**
             * Null until set, and may be empty; handle both cases before indexing into it.
             */
            private List<CourseItemsBean> courseItems;
            private String description;
            private String name;

            public List<CourseItemsBean> getCourseItems() {
                return courseItems;
            }

            public void setCourseItems(List<CourseItemsBean> courseItems) {
                this.courseItems = courseItems;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Leaf type of the nesting; it shares five field names and types with UserCourseBean,
             * but playNum is an int here and a String there, and the two classes are separate, so
             * neither can be passed for the other.
             */
            public static class CourseItemsBean {
                private String courseId;
                private String courseName;
                private String courseSummary;
                private String coverImageVertical;
                /**
                 * int here, so an absent value reads 0 rather than null.
                 */
                private int playNum;
                private String username;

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

                public String getCoverImageVertical() {
                    return coverImageVertical;
                }

                public void setCoverImageVertical(String coverImageVertical) {
                    this.coverImageVertical = coverImageVertical;
                }

                public int getPlayNum() {
                    return playNum;
                }

                public void setPlayNum(int playNum) {
                    this.playNum = playNum;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
