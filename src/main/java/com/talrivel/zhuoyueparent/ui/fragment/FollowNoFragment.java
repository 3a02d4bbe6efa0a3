/*
 * Shows the fragment_follow_no layout and binds its "more" text view and its list to fields.
 * initView sets up nothing further, so both views keep their layout defaults.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.view.MyListView;

public class FollowNoFragment extends BaseFragment {
    @BindView(R.id.more)
    public TextView more;
    @BindView(R.id.myList)
    public MyListView myList;


    @Override
    protected void initView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_no;
    }

}
