/*
 * Holds two boolean flags, active and isDrew, both false until their setters run.
 */
package com.talrivel.zhuoyueparent.entity;

public class CanPacketEntity {
    private boolean active;
    private boolean isDrew;

    /**
     * Getter is isIsDrew, repeating the is prefix from the field name.
     */
    public boolean isIsDrew() {
        return isDrew;
    }

    public void setIsDrew(boolean isDrew) {
        this.isDrew = isDrew;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
