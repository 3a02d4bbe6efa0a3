/*
 * Holds one row of a home list built from JSON: a course id, name, two cover images, a summary, an
 * author name and a list of nested KpointListBean entries. It implements the adapter library's
 * MultiItemEntity, whose getItemType lets a multi-item adapter pick the row layout. Gson fills the
 * data fields, but itemType stays 0 after parsing unless the JSON carries an itemType key. The
 * type therefore has to be set through setItemType before the list reaches the adapter.
 */
package com.talrivel.zhuoyueparent.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.first_home.
 * itemType is set by the screen after parsing and picks the row layout of the multi-item adapter.
 */
public class FirstHomeEntity implements MultiItemEntity {
    private String courseId;
    private String courseName;
    private String coverImagePath;
    /**
     * A second cover path, separate from coverImagePath; either one may be null when its key is
     * missing.
     */
    private String coverImageVertical;
    private int itemType;
    /**
     * Null, not empty, when the key is absent, so loops over it need a null check.
     */
    private List<KpointListBean> kpointList;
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

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getCoverImageVertical() {
        return coverImageVertical;
    }

    public void setCoverImageVertical(String coverImageVertical) {
        this.coverImageVertical = coverImageVertical;
    }

    /**
     * Returns the stored int unchanged; for example, a row left at 0 is laid out with whatever
     * layout the adapter maps to type 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<KpointListBean> getKpointList() {
        return kpointList;
    }

    public void setKpointList(List<KpointListBean> kpointList) {
        this.kpointList = kpointList;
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
     * Static nested type for the elements of kpointList; each element carries its own courseId, a
     * coverUrl and a kpointName.
     */
    public static class KpointListBean {
        private String courseId;
        private String coverUrl;
        private String kpointName;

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

        public String getKpointName() {
            return kpointName;
        }

        public void setKpointName(String kpointName) {
            this.kpointName = kpointName;
        }
    }
}
