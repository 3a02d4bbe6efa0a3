/*
 * Shows a list of image paths in a swipeable pager, with a horizontal strip of index markers in
 * which only the current page's marker is checked. The start overloads put the list and a start
 * index into the extras "picture" and "index". initView reads these back, builds one
 * ImgPreviewIndexBean per image, and keeps the flags in sync on every page change. It closes the
 * activity when the list is missing or empty.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.ImagePagerAdapter;
import com.talrivel.zhuoyueparent.adapter.ImgPreviewIndexAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ImgPreviewIndexBean;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    /**
     * A single path becomes a one-element list shown from position 0.
     */
    public static void start(Context context, String imagePath) {
        ArrayList<String> imgList = new ArrayList<>(1);
        imgList.add(imagePath);
        ImagePreviewActivity.start(context, imgList);
    }

    public static void start(Context context, ArrayList<String> imgList) {
        start(context, imgList, 0);
    }

    /**
     * index must lie within 0 to imgList.size() - 1, because initView checks mDatas.get(index)
     * without a bounds check.
     */
    public static void start(Context context, ArrayList<String> imgList, int index) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("picture", imgList);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("picture");
        final List<ImgPreviewIndexBean> mDatas = new ArrayList<>();
        // Testing for null inside the loop condition turns a missing extra into an empty marker
        // list rather than a crash.
        for (int i = 0; imgList != null && i < imgList.size(); i++) {
            mDatas.add(new ImgPreviewIndexBean(false));
        }
        final ImgPreviewIndexAdapter adapter = new ImgPreviewIndexAdapter(R.layout.item_preview_index, mDatas);
        rvIndex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvIndex.setAdapter(adapter);
        int index = getIntent().getIntExtra("index", 0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Every flag is cleared first, so exactly one marker stays checked, for example
                // only mDatas[1] after swiping to page 1.
                for (int j = 0; j < mDatas.size(); j++) {
                    mDatas.get(j).setCheck(false);
                }
                mDatas.get(i).setCheck(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Example: a list of three paths with index 2 opens on the third image with mDatas[2]
        // checked and the other two unchecked.
        if (null != imgList && imgList.size() > 0) {
            ImagePagerAdapter adapter1 = new ImagePagerAdapter(this, imgList);
            mViewPager.setAdapter(adapter1);
            mViewPager.setCurrentItem(index);
            // The flags are set here directly instead of relying on the listener to fire for the
            // starting page.
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setCheck(false);
            }
            mDatas.get(index).setCheck(true);
            adapter.notifyDataSetChanged();
        } else {
            // With nothing to show, the activity closes at once.
            finish();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_image_preview;
    }
}
