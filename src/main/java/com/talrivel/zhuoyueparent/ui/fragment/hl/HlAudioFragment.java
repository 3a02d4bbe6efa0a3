/*
 * Supplies the fragment_hl_video layout to BaseFragment and does no view setup of its own.
 */
package com.talrivel.zhuoyueparent.ui.fragment.hl;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;

public class HlAudioFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_hl_video;
    }

    @Override
    protected void initView() {

    }
}
