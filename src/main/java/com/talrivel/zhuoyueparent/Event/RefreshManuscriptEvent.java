/*
 * Carries a kpId string, given at construction and replaceable through setKpId.
 */
package com.talrivel.zhuoyueparent.Event;

public class RefreshManuscriptEvent {

    private String kpId;

    public String getKpId() {
        return kpId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public RefreshManuscriptEvent(String kpId) {
        this.kpId = kpId;
    }
}
