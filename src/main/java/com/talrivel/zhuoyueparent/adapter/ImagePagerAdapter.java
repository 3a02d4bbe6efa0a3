/*
 * Full-screen image pager. Each page is a new zoomable PhotoView, loaded from the list's URL after
 * it passes through CheckImgUtils.checkImg. Tapping any page finishes the hosting activity.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.photoview.PhotoView;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The list is held by reference, not copied, and getCount reads its current size.
     */
    private final List<String> mData;
    private final Activity mActivity;

    public ImagePagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        ImageLoadUtils.loadImage(container.getContext(), CheckImgUtils.checkImg(mData.get(position)), photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are not cached or reused: a destroyed page is removed, and a new view is built if
        // that position comes back.
        container.removeView(((View) object));
    }

    @Override
    public void onClick(View view) {
        // The isFinishing check skips finish when another tap arrives while the activity is
        // already closing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
