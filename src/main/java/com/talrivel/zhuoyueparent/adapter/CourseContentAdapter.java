/*
 * Gives a FragmentPagerAdapter a fixed list of fragments and returns the one at each page index.
 * The list is kept by reference, so the page count follows the list's current size.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the course-content pager (MicroContentFragment): one fragment a page, in list order.
 */
public class CourseContentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public CourseContentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing here.
        return fragments == null ? 0 : fragments.size();
    }
}
