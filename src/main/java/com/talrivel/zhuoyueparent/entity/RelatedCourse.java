/*
 * Wraps one related-course entry: an isRelated flag plus an objectContenVo object that Gson builds
 * as an ObjectContenVoBean. The outer getters only hand back what Gson stored, so objectContenVo
 * is null when its key is absent.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.related_course_list.
 */
public class RelatedCourse {
    /**
     * Gson matches the field name isRelated, not the accessor names, so isIsRelated and
     * setIsRelated can be renamed without changing parsing. A missing key leaves the flag false.
     */
    private boolean isRelated;
    private ObjectContenVoBean objectContenVo;

    public boolean isIsRelated() {
        return isRelated;
    }

    public void setIsRelated(boolean isRelated) {
        this.isRelated = isRelated;
    }

    public ObjectContenVoBean getObjectContenVo() {
        return objectContenVo;
    }

    public void setObjectContenVo(ObjectContenVoBean objectContenVo) {
        this.objectContenVo = objectContenVo;
    }

    /**
     * Carries the course data itself. resourceType is a raw int with no named values here, and
     * objectNum and sumNum are strings that must be parsed before any arithmetic.
     */
    public static class ObjectContenVoBean {
        private String coverImageVertical;
        private String objectId;
        private String objectName;
        private String objectNum;
        private int resourceType;
        private String sumNum;
        private String tags;

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public void setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getObjectNum() {
            return objectNum;
        }

        public void setObjectNum(String objectNum) {
            this.objectNum = objectNum;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getSumNum() {
            return sumNum;
        }

        public void setSumNum(String sumNum) {
            this.sumNum = sumNum;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
