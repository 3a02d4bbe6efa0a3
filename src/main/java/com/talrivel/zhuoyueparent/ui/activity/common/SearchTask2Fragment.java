/*
 * Fragment that inflates its search layout and stores the "search_content" argument; it sends no
 * request and shows no data of its own.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.os.Bundle;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;

public class SearchTask2Fragment extends BaseFragment {
    private String content;

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_task2;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        content = arguments.getString("search_content");
    }
}
