/*
 * Hosts a ViewPager whose adapter gets a single SmallCourseFragment through the child fragment
 * manager, then moves the title bar below the notch or status bar. initView must create the
 * fragment list and manager before initFragments uses them, and setFlags relies on the bound title
 * view.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CourseContentAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MicroContentFragment extends BaseFragment {
    private CommonNavigator commonNavigator;
    View rootView = null;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.title)
    public LinearLayout title;

    private CourseContentAdapter mAdapter;
    private FragmentManager fm;
    private ArrayList<Fragment> cufragments;
    SmallCourseFragment smallCourseFragment;
    CourseFragment courseFragment;
    @Override
    protected int getContentView() {
        return R.layout.fragment_micro_content;
    }

    @Override
    protected void initView() {
        // Both must exist before initFragments, which adds to cufragments and passes fm to the
        // adapter.
        cufragments = new ArrayList<>();
        fm = getChildFragmentManager();
        initFragments();
        setFlags();
    }

    public void initFragments() {
        smallCourseFragment = new SmallCourseFragment();
        cufragments.add(smallCourseFragment);
        mAdapter = new CourseContentAdapter(fm, cufragments);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 将标题栏下移到刘海或状态栏下方
     */
    private void setFlags() {
        int notchHeight = 0;
        // Notch height is used only on notched screens; a zero from either path falls back to the
        // status bar height.
        if (ImmersionBar.hasNotchScreen(activity)) {
            notchHeight = ImmersionBar.getNotchHeight(activity);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(activity);
        }
        // The cast requires title's parent to be a ConstraintLayout; the top margin is written
        // onto the existing params object.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(0, notchHeight, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
