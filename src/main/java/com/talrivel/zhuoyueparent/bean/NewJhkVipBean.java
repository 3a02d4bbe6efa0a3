/*
 * Describes a tree read from one answer: a list of DataBean entries, each with a flat categoryList
 * of names and check flags. Each entry also has a contentCategories list that nests
 * subContentCategorys, then columnCourseVos, then kpointList. Every level implements Serializable
 * because Java serialization walks the whole graph and throws NotSerializableException at the
 * first class that does not. Gson binds each field by name, fills List fields with ArrayList, and
 * leaves any absent list or string null, so each step down the tree needs a null check.
 */
package com.talrivel.zhuoyueparent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_NEW_JHJ_VIP_DATA.
 * Serializable because the screens pass it in Intent extras or fragment arguments.
 */
public class NewJhkVipBean implements Serializable {
    private int status;
    /**
     * null when data is absent; an empty [] gives an empty list, so check both before get(0).
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * categoryList and contentCategories are separate lists. Nothing here links a
         * CategoryListBean to a ContentCategoriesBean, so matching them by categoryName or by
         * index is up to the caller.
         */
        private List<CategoryListBean> categoryList;
        private List<ContentCategoriesBean> contentCategories;
        private String coverImage;
        private String name;
        private String summary;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<ContentCategoriesBean> getContentCategories() {
            return contentCategories;
        }

        public void setContentCategories(List<ContentCategoriesBean> contentCategories) {
            this.contentCategories = contentCategories;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public static class CategoryListBean implements Serializable {
            private String categoryName;
            /**
             * check is false when the key is omitted. setCheck changes only this object, and other
             * entries in categoryList keep their own values, so nothing here enforces a single
             * checked entry.
             */
            private boolean check;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class ContentCategoriesBean implements Serializable {
            private String categoryName;
            private String description;
            /**
             * Gson looks up the JSON key by this exact field name. Renaming it to another spelling
             * stops the list from being filled and leaves it null.
             */
            private List<SubContentCategorysBean> subContentCategorys;
            /**
             * tags is one String, not a list; a JSON array at this key fails the parse.
             */
            private String tags;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<SubContentCategorysBean> getSubContentCategorys() {
                return subContentCategorys;
            }

            public void setSubContentCategorys(List<SubContentCategorysBean> subContentCategorys) {
                this.subContentCategorys = subContentCategorys;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            /**
             * Reaching one kpointName takes
             * data.get(i).getContentCategories().get(j).getSubContentCategorys().get(k).getColumnCourseVos().get(m).getKpointList().get(n).getKpointName().
             * Each of the five lists along that path may be null or shorter than the index.
             */
            public static class SubContentCategorysBean implements Serializable {
                private List<ColumnCourseVosBean> columnCourseVos;
                private String description;
                private String name;

                public List<ColumnCourseVosBean> getColumnCourseVos() {
                    return columnCourseVos;
                }

                public void setColumnCourseVos(List<ColumnCourseVosBean> columnCourseVos) {
                    this.columnCourseVos = columnCourseVos;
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
                 * One course inside a sub-category; every field, including playNum, is a String.
                 */
                public static class ColumnCourseVosBean implements Serializable {
                    private String courseId;
                    private String courseName;
                    private String coverImageVertical;
                    private List<KpointListBean> kpointList;
                    /**
                     * playNum is a String at this level although other beans use int. A JSON 1200
                     * arrives as "1200" and needs Integer.parseInt before arithmetic, which throws
                     * on null or non-digits.
                     */
                    private String playNum;
                    private String summary;
                    private String userName;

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

                    public String getCoverImageVertical() {
                        return coverImageVertical;
                    }

                    public void setCoverImageVertical(String coverImageVertical) {
                        this.coverImageVertical = coverImageVertical;
                    }

                    public List<KpointListBean> getKpointList() {
                        return kpointList;
                    }

                    public void setKpointList(List<KpointListBean> kpointList) {
                        this.kpointList = kpointList;
                    }

                    public String getPlayNum() {
                        return playNum;
                    }

                    public void setPlayNum(String playNum) {
                        this.playNum = playNum;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    /**
                     * Innermost level, holding only a name. It must implement Serializable like
                     * its parents, or serializing a filled tree throws.
                     */
                    public static class KpointListBean implements Serializable {
                        private String kpointName;

                        public String getKpointName() {
                            return kpointName;
                        }

                        public void setKpointName(String kpointName) {
                            this.kpointName = kpointName;
                        }
                    }
                }
            }
        }
    }
}
