package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.ImagePagerAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图
 * Full-screen viewer for the images of a post or task. The "images" extra holds the image
 * addresses, "clickedIndex" the one tapped; the pager opens on it and the counter reads
 * "2/5". Swiping pages through the rest, and a tap on an image closes the viewer.
 */
public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.vp_image)
    ViewPager vpImage;
    @BindView(R.id.tv_image_index)
    TextView tvImageIndex;

    private ArrayList<String> images;

    @Override
    public int getContentView() {
        return R.layout.activity_image_view;
    }

    @Override
    public void initView() {
        images = getIntent().getStringArrayListExtra("images");
        // Nothing to show: close instead of showing an empty pager.
        if (images == null || images.size() == 0) {
            finish();
            return;
        }
        int clickedIndex = getIntent().getIntExtra("clickedIndex", 0);
        if (clickedIndex < 0 || clickedIndex >= images.size()) {
            clickedIndex = 0;
        }
        vpImage.setAdapter(new ImagePagerAdapter(this, images));
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
        vpImage.setCurrentItem(clickedIndex);
        // setCurrentItem(0) on a fresh pager fires no page change, so the counter is set here.
        setIndex(clickedIndex);
    }

    private void setIndex(int position) {
        tvImageIndex.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
