package com.talrivel.zhuoyueparent.Event;

/**
 * Posted when the task list has changed.
 */
public class TaskUpdate {

    private boolean update;

    public TaskUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
