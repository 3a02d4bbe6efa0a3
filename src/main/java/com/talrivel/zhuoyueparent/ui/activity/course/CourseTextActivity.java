/*
 * Shows the course text layout, while its view, listener and data setup hooks do nothing.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;

public class CourseTextActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_course_text;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
