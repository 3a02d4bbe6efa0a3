/*
 * Carries a partner's detail answer as plain fields that Gson fills by field name. The accessors
 * add no checks, so any field is null when its key is missing.
 */
package com.talrivel.zhuoyueparent.entity;

/**
 * Parsed with Gson from the answer of Connects.partner_detail.
 */
public class PartnerDetailEntity {
    private String nickname;
    /**
     * The ids and nick names come in pairs, partnerId with partnerNickName and provBranchId with
     * provBranchNickName. Each is stored as its own string, and nothing here keeps a pair
     * consistent.
     */
    private String partnerId;
    private String partnerNickName;
    private String provBranchId;
    private String provBranchNickName;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerNickName() {
        return partnerNickName;
    }

    public void setPartnerNickName(String partnerNickName) {
        this.partnerNickName = partnerNickName;
    }

    public String getProvBranchId() {
        return provBranchId;
    }

    public void setProvBranchId(String provBranchId) {
        this.provBranchId = provBranchId;
    }

    public String getProvBranchNickName() {
        return provBranchNickName;
    }

    public void setProvBranchNickName(String provBranchNickName) {
        this.provBranchNickName = provBranchNickName;
    }
}
