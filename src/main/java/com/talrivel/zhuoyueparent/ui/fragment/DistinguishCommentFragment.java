/*
 * Fragment that only inflates the comment layout; its initView does nothing.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;

public class DistinguishCommentFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_distinguish_comment;
    }


}
