/*
 * Remembers the last size passed to adaptVideoSize and, on the next measure pass, shrinks one side
 * of the parent's offered space to keep that aspect ratio.
 */
package com.talrivel.player.view;

import android.content.Context;
import android.view.TextureView;

/**
 * 播放视频的TextureView：知道视频尺寸后按视频宽高比测量，在父容器内完整显示(不裁剪、不拉伸)
 */
public class VideoTextureView extends TextureView {

    private int videoHeight;
    private int videoWidth;

    public VideoTextureView(Context context) {
        super(context);
    }

    /**
     * 按视频尺寸重新布局，尺寸未变时不重复布局
     */
    public void adaptVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a size is known both fields are 0, so getDefaultSize yields the spec's size (0
        // when UNSPECIFIED) and no ratio is applied.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // 以可用区域为上限，按视频宽高比缩小较长的一边
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

}
