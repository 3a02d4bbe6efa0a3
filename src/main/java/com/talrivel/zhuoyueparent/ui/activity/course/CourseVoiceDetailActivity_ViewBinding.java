/*
 * Binds the course detail activity's views to its fields and routes clicks on two image views to
 * its onClick method, then undoes both on unbind. The constructor looks up each view by resource
 * id inside the given source view. Butterknife's Utils throws when a required view is missing, and
 * its message includes the quoted field or method text. The two clickable views are kept in fields
 * so that unbind can detach their listeners later. unbind clears everything and may run only once
 * per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseVoiceDetailActivity_ViewBinding<T extends CourseVoiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener that the constructor sets on this view.
     */
    private View view2131231245;

    private View view2131231248;

    /**
     * Field lookups run before any listener is attached, so a missing view fails the whole binding
     * before the activity receives clicks.
     */
    @UiThread
    public CourseVoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
        target.ivImageurl = Utils.findRequiredViewAsType(source, R.id.iv_course_imageurl, "field 'ivImageurl'", ImageView.class);
        target.tvTopname = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_topname, "field 'tvTopname'", TextView.class);
        target.tvWatchcount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_watchcount, "field 'tvWatchcount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_count, "field 'tvCount'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_coursedetail_divider, "field 'viewDivider'");
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_coursedetail_info, "field 'llInfo'", LinearLayout.class);
        target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_coursedetail, "field 'authorInfoView'", AuthorInfoView.class);
        target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_coursedetial_cover, "field 'rlCover'", RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.roundedImageView =Utils.findRequiredViewAsType(source, R.id.roundiv_coursedetail_voice_icon, "field 'roundedImageView'", RoundedImageView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_coursedetail_voice_title, "field 'tvCourseTitle'", TextView.class);
        target.llVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoPlayer'", LinearLayout.class);
        view2131231245 = Utils.findRequiredView(source, R.id.iv_coursedetail_back, "method 'onClick'");
        // DebouncingOnClickListener forwards to doClick only while no other debounced click is
        // pending, so a fast double tap does not call onClick twice.
        view2131231245.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Both views call the same target.onClick; the view passed in is the only thing that tells
        // the two sources apart.
        view2131231248 = Utils.findRequiredView(source, R.id.iv_coursedetail_voice_back, "method 'onClick'");
        view2131231248.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once bindings are cleared, target is null, so a second call throws here instead of
        // failing later on a null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.magicIndicator = null;
        target.viewPager = null;
        target.ivImageurl = null;
        target.tvTopname = null;
        target.tvWatchcount = null;
        target.tvCount = null;
        target.viewDivider = null;
        target.llInfo = null;
        target.authorInfoView = null;
        target.rlCover = null;
        target.videoPlayer = null;
        target.appBarLayout = null;

        target.roundedImageView = null;
        target.tvCourseTitle = null;

        target.llVideoPlayer = null;

        // The anonymous listeners hold the target, so detaching them before dropping the
        // references stops the views from keeping the activity reachable.
        view2131231245.setOnClickListener(null);
        view2131231245 = null;

        view2131231248.setOnClickListener(null);
        view2131231248 = null;

        // Cleared last, because this null is what the guard at the top of unbind checks.
        this.target = null;
    }
}
