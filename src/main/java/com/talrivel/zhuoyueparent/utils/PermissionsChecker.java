/*
 * Asks the system about each permission in turn and answers true as soon as one is denied.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether any of a set of runtime permissions is not granted yet.
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first denied permission; an empty argument list skips the loop and
            // gives false.
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
