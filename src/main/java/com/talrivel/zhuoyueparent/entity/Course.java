package com.talrivel.zhuoyueparent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course as the course detail endpoint answers it: the course itself (courseData), its teacher
 * (userData) and whether the user bought it, the column holding it, or was granted it (auth).
 * Passed between the detail screen and its tabs as a Parcelable; courseData and userData travel
 * inside the parcel as Serializable.
 */
public class Course implements Parcelable {
    private CourseDetail courseData;
    private User userData;
    private boolean buy;
    private boolean auth;
    private boolean buyColumn;

    public Course() {
    }

    protected Course(Parcel in) {
        courseData = (CourseDetail) in.readSerializable();
        userData = (User) in.readSerializable();
        buy = in.readByte() != 0;
        auth = in.readByte() != 0;
        buyColumn = in.readByte() != 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(courseData);
        dest.writeSerializable(userData);
        dest.writeByte((byte) (buy ? 1 : 0));
        dest.writeByte((byte) (auth ? 1 : 0));
        dest.writeByte((byte) (buyColumn ? 1 : 0));
    }

    public CourseDetail getCourseData() {
        return courseData;
    }

    public void setCourseData(CourseDetail courseData) {
        this.courseData = courseData;
    }

    public User getUserData() {
        return userData;
    }

    public void setUserData(User userData) {
        this.userData = userData;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isBuyColumn() {
        return buyColumn;
    }

    public void setBuyColumn(boolean buyColumn) {
        this.buyColumn = buyColumn;
    }
}
