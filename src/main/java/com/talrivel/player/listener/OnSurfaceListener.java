/*
 * Callbacks for a SurfaceTexture becoming available, resizing, being destroyed or updating; the
 * destroy callback returns a boolean.
 */
package com.talrivel.player.listener;

import android.graphics.SurfaceTexture;

public interface OnSurfaceListener {
    void onSurfaceAvailable(SurfaceTexture surface);

    void onSurfaceSizeChanged(SurfaceTexture surface,int width,int height);

    boolean onSurfaceDestroyed(SurfaceTexture surface);

    void onSurfaceUpdated(SurfaceTexture surface);
}
