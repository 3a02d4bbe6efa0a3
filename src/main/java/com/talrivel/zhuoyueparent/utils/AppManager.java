package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * A stack of the activities that registered themselves, so that a later screen can close an
 * earlier one by its class (for example the login screens once login succeeded). Activities that
 * have finished are dropped from the stack as it is used.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        removeFinished();
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Finishes every registered activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        removeFinished();
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    private void removeFinished() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
    }
}
