package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;

/**
 * Cover laid over a page's intro video until it is played: the video's cover image with a play
 * button. A tap hands over to the page (VideoPlay.start), which starts its player and takes the
 * cover away. type 1 is the square-cornered cover of the column pages, type 2 the rounded cover
 * of the VIP pages.
 */
public class VipVideoView extends FrameLayout {

    public VipVideoView(Context context, String coverImage, int type, final VideoPlay videoPlay) {
        super(context);
        RoundedImageView cover = new RoundedImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (type == 2) {
            cover.setCornerRadius(dp(8));
        }
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (coverImage != null && coverImage.length() > 0) {
            Glide.with(context).load(CheckImgUtils.checkImg(coverImage)).into(cover);
        }

        ImageView play = new ImageView(context);
        play.setImageResource(R.mipmap.welfare_play);
        addView(play, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlay != null) {
                    videoPlay.start();
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The user tapped play.
     */
    public interface VideoPlay {
        void start();
    }
}
