/*
 * Shows one guide image, chosen by the "index" argument that GuideFragment sets. Only the page
 * with index 3 handles taps. A tap records that the guide was seen, opens the main home screen and
 * closes the host activity.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

/**
 * 引导页图片
 */
public class GuidePicFragment extends BaseFragment {

    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    @BindView(R.id.guideImage)
    public ImageView guideImage;

    private int index;

    @Override
    protected int getContentView() {
        return R.layout.fragment_guide_pic;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // getArguments is null if the fragment was created without a Bundle, so this page must be
        // built the way GuideFragment builds it.
        index = bundle.getInt("index");
        // An index outside 0 to 3 loads no image.
        switch (index) {
            case 0:
                Glide.with(XjfApplication.context).load(R.mipmap.guide1).apply(GlideUtil.getAvarOptions()).into(guideImage);
                break;

            case 1:
                Glide.with(XjfApplication.context).load(R.mipmap.guide2).apply(GlideUtil.getAvarOptions()).into(guideImage);
                break;
            case 2:
                Glide.with(XjfApplication.context).load(R.mipmap.guide3).apply(GlideUtil.getAvarOptions()).into(guideImage);
                break;
            case 3:
                Glide.with(XjfApplication.context).load(R.mipmap.guide4).apply(GlideUtil.getAvarOptions()).into(guideImage);

                break;
        }

        // Only the last page ends the guide.
        if (index == 3) {

            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores false under "isFirst" before leaving, so this flag records that the
                    // guide has been seen.
                    PreferencesUtils.setBooleanPreferences(activity, "isFirst", false);
                    // Opens the main home screen with argument 0 and then finishes the activity
                    // hosting the guide, so back does not return to it.
                    RouterCenter.toMainHome(0);
                    activity.finish();
                }
            });
        }

    }


}
