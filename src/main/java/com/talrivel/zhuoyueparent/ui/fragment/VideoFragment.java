/*
 * Hosts a player container handed in from outside by moving a FrameLayout into this fragment's
 * root view and scaling it with a 16 by 9 ratio. The container may arrive before or after the view
 * exists. setFrameLayout stores it and attaches it only once initView has run, and initView
 * attaches any container stored earlier.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

public class VideoFragment extends BaseFragment {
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
            // Detaches the container from its current parent so it can be added here. If there is
            // no parent, or the parent is not a FrameLayout, the exception is only logged.
            try {
                ((FrameLayout) frameLayout.getParent()).removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Emptying the root first keeps at most one child attached.
                removeView();
                viewGroup.addView(frameLayout);
                ViewScaleUtils.changeViewScale(16, 9, frameLayout, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the container and, if initView has already run, moves it in at once with the same
     * steps as initView.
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
                ViewScaleUtils.changeViewScale(16, 9, frameLayout, activity);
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
        return R.layout.fragment_video;
    }
}
