/*
 * Builds the first-launch guide as a ViewPager of four GuidePicFragment pages. Each page is
 * created with its position in an "index" argument, which the page uses to choose its image.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 */
public class GuideFragment extends BaseFragment {

    @BindView(R.id.guideView)
    public ViewPager guideView;
    GuidePicFragment guidePicFragment;
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
        // The count of 4 must match the index cases handled in GuidePicFragment.
        for (int i = 0; i < 4; i++) {
            guidePicFragment = new GuidePicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            guidePicFragment.setArguments(bundle);
            fragmentList.add(guidePicFragment);
        }

        // The child fragment manager keeps the page fragments tied to this fragment's lifecycle.
        guideView.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        // Keeps up to two pages on each side of the current page alive.
        guideView.setOffscreenPageLimit(2);

        guideView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
