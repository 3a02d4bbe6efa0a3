/*
 * Holds a banner response: an int status plus a data object whose JSON keys are digit strings,
 * each mapped to a list of Ad entries. Gson writes the fields directly, so the getters only expose
 * what was parsed.
 */
package com.talrivel.zhuoyueparent.bean;

import com.google.gson.annotations.SerializedName;
import com.talrivel.zhuoyueparent.entity.Ad;
import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.GET_ALL_BANNER.
 */
public class AllBannerBean {
    private int status;
    /**
     * Null when the response carries no data object, so callers must check it before reading any
     * of the lists.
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
         * Java field names cannot start with a digit, so each numeric JSON key is bound through
         * SerializedName to a field prefixed with _$; a key missing from the response leaves that
         * list null.
         */
        @SerializedName("1")
        private List<Ad> _$1;
        @SerializedName("10")
        private List<Ad> _$10;
        @SerializedName("17")
        private List<Ad> _$17;
        @SerializedName("18")
        private List<Ad> _$18;
        @SerializedName("8")
        private List<Ad> _$8;

        public List<Ad> get_$1() {
            return _$1;
        }

        public void set_$1(List<Ad> _$1) {
            this._$1 = _$1;
        }

        public List<Ad> get_$10() {
            return _$10;
        }

        public void set_$10(List<Ad> _$10) {
            this._$10 = _$10;
        }

        public List<Ad> get_$17() {
            return _$17;
        }

        public void set_$17(List<Ad> _$17) {
            this._$17 = _$17;
        }

        public List<Ad> get_$18() {
            return _$18;
        }

        public void set_$18(List<Ad> _$18) {
            this._$18 = _$18;
        }

        public List<Ad> get_$8() {
            return _$8;
        }

        public void set_$8(List<Ad> _$8) {
            this._$8 = _$8;
        }
    }
}
