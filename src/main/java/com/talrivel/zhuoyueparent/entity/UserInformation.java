/*
 * Carries a groupOwer flag and a list of provBranch entries, each an id and nickname pair.
 */
package com.talrivel.zhuoyueparent.entity;

import java.util.List;

/**
 * Parsed with Gson from the answer of Connects.user_imformation.
 */
public class UserInformation {
    private boolean groupOwer;
    /**
     * Null, not an empty list, when the key is absent, so check for null before iterating; when
     * the key holds a JSON array, Gson builds an ArrayList in array order.
     */
    private List<ProvBranchBean> provBranch;

    public boolean isGroupOwer() {
        return groupOwer;
    }

    public void setGroupOwer(boolean groupOwer) {
        this.groupOwer = groupOwer;
    }

    public List<ProvBranchBean> getProvBranch() {
        return provBranch;
    }

    public void setProvBranch(List<ProvBranchBean> provBranch) {
        this.provBranch = provBranch;
    }

    public static class ProvBranchBean {
        private String id;
        private String nickname;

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
