/*
 * Hosts an audio-player container handed in from outside by moving a FrameLayout into this
 * fragment's root view and scaling it. ViewScaleUtils gets a 16 by 5 ratio plus 170 dp converted
 * to pixels. The container may arrive before or after the view exists. setFrameLayout attaches it
 * only after initView has run, and initView attaches one stored earlier.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

public class VoiceFragment extends BaseFragment {
    private ViewGroup viewGroup;
    private FrameLayout frameLayout;

    /**
     * Set by initView so setFrameLayout knows the root view is ready.
     */
    private boolean isInit = false;

    @Override
    protected void initView() {
        viewGroup = (ViewGroup) getFragmentView();
        isInit = true;
        if (viewGroup != null && frameLayout != null) {
            // Detaches the container from its current parent. A missing parent, or one that is not
            // a FrameLayout, throws, and that exception is only logged.
            try {
                ((FrameLayout) frameLayout.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Emptying the root first keeps at most one child attached.
                removeView();
                viewGroup.addView(frameLayout);
                ViewScaleUtils.changeViewScale(16, 5, frameLayout, activity, DensityUtil.dip2px(activity, 170));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the container and, if initView has already run, attaches and scales it immediately
     * with the same steps as initView.
     */
    public void setFrameLayout(FrameLayout mg) {
        this.frameLayout = mg;
        if (viewGroup != null && isInit) {
            try {
                ((FrameLayout) frameLayout.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                removeView();
                viewGroup.addView(frameLayout);
                ViewScaleUtils.changeViewScale(16, 5, frameLayout, activity, DensityUtil.dip2px(activity, 170));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeView() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_voice;
    }
}
