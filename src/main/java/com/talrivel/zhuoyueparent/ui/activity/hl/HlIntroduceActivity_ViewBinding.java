/*
 * Attaches the views of an HlIntroduceActivity layout to the activity's fields and routes their
 * clicks back to the activity. The constructor looks up each required view under the given root by
 * id, casts it to the field's type and stores it on the target. For eight clickable views it also
 * keeps its own reference and attaches a debouncing listener that forwards to the activity's
 * onViewClicked. unbind undoes all of this, and it may run only once per binding, after the
 * constructor.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * T accepts HlIntroduceActivity or any subclass, so one binding serves both and assigns straight
 * into the subclass's inherited fields.
 */
public class HlIntroduceActivity_ViewBinding<T extends HlIntroduceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * This and the seven fields below hold the clickable views only so that unbind can detach their
   * listeners.
   */
  private View view2131298077;

  private View view2131297079;

  private View view2131298456;

  private View view2131296385;

  private View view2131297288;

  private View view2131297714;

  private View view2131297692;

  private View view2131297710;

  @UiThread
  public HlIntroduceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed both for the cast and for
    // attaching the listener.
    View view;
    target.classIc = Utils.findRequiredViewAsType(source, R.id.class_ic, "field 'classIc'", ImageView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.courseIcon, "field 'courseIcon'", RoundedImageView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Lookup and cast are split for clickable views, and the description names both the field and
    // onViewClicked so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    // Kept in this binding so unbind can clear the listener without going through the target's
    // field.
    view2131298077 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap doesn't run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed so one handler can tell the views apart, for example by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHlCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view2131298456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.class_title2 = Utils.findRequiredViewAsType(source, R.id.class_title2, "field 'class_title2'", TextView.class);
    target.tvHlPraise = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
    target.tvHlPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHlComment = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
    target.tvHlCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
    target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
    // The no-network layout is bound like the others, but its click goes to a different handler.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other seven, this calls the no-argument onViewClicked overload, so the
        // activity has to declare both forms.
        target.onViewClicked();
      }
    });
    // Last lookup; if any earlier lookup threw, the target is left with only some fields set and
    // no binding object is returned.
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after target was cleared, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from keeping the old view hierarchy reachable.
    target.classIc = null;
    target.courseIcon = null;
    target.classTitle = null;
    target.tvLearnNum = null;
    target.tvName = null;
    target.tvCare = null;
    target.ivQrCode = null;
    target.tvHlCourseNum = null;
    target.tvSort = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleView = null;
    target.back = null;
    target.tv = null;
    target.ivShare = null;
    target.llShare = null;
    target.class_title2 = null;
    target.tvHlPraise = null;
    target.tvHlPraiseNum = null;
    target.rlPraise = null;
    target.tvHlComment = null;
    target.tvHlCommentNum = null;
    target.rlComment = null;
    target.rlHlBotom = null;
    target.pbCourse = null;
    target.rlNoNetwork = null;
    target.scrollLayout = null;

    // Each listener captures target, so it is detached before the stored view reference is
    // dropped; otherwise the views would keep the activity reachable.
    view2131298077.setOnClickListener(null);
    view2131298077 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131298456.setOnClickListener(null);
    view2131298456 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;

    // Clearing target last marks the binding as used, so any later call to unbind throws.
    this.target = null;
  }
}
