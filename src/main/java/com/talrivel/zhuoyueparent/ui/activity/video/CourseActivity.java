/*
 * Hosts one course list screen chosen by the integer "type" extra: 1 shows CourseFragment titled
 * 精品课, 2 shows SmallCourseFragment titled 微课, and any other value leaves the container empty and
 * the title unset. initView reads the intent, picks the fragment and passes the "courseTab" string
 * to it through its arguments. The title bar's search icon opens SearchActivity whatever the type.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.fragment.CourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.SmallCourseFragment;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * 课程界面
 */

public class CourseActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    private int type;

    CourseFragment courseFragment;
    SmallCourseFragment smallCourseFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private String courseTab;

    @Override
    public int getContentView() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent, so a plain launch shows the 精品课 list.
        type = intent.getIntExtra("type", 1);
        courseTab = intent.getStringExtra("courseTab");
        courseFragment = new CourseFragment();
        smallCourseFragment = new SmallCourseFragment();
        switch (type) {
            case 1:
                addFragment(courseFragment);
                titleBar.setTitle("精品课");
                break;
            case 2:
                addFragment(smallCourseFragment);
                titleBar.setTitle("微课");
                break;
            default:
                break;
        }
        titleBar.setRightImageResource(R.mipmap.nav_icon_search);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Adds the fragment to R.id.fragmentLayout at most once. If the container already holds a
     * fragment, such as one the FragmentManager restored after the activity was recreated, it
     * returns without adding a second one or setting arguments. courseTab goes into the Bundle as
     * it is, so it is null when the extra was missing.
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fragmentLayout) != null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("courseTab", courseTab);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // Commits even after the activity state is saved, where a plain commit would throw. A
        // commit made then can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
