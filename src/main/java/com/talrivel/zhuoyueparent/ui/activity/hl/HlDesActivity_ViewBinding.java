/*
 * Wires the detail screen's views and click handlers into a HlDesActivity instance and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id in the given root and stores it in a field of the target. For clickable views it
 * also attaches a debounced listener that forwards to one of the target's handlers: onClick(View),
 * onViewClicked(View), onViewClicked() or onClockInViewClicked(). Each clickable view is also kept
 * in a private field here, so unbind() can detach its listener after the target's fields are
 * cleared. The constructor must run before the activity reads any bound field, and unbind() can
 * succeed only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.ScrollTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T can be HlDesActivity or any subclass of it, and every read or write of the activity's fields
 * and handlers goes through this parameter.
 */
public class HlDesActivity_ViewBinding<T extends HlDesActivity> implements Unbinder {
   /**
    * The bound activity, non-null from construction until unbind() sets it to null; that null is
    * also how a second unbind() call is detected.
    */
   protected T target;

   /**
    * Each ...ClickedView field holds the view that received a listener, apart from the target's
    * own field for that view, so the listener can still be removed after the target field has been
    * nulled.
    */
   private View shareClickedView;
   private View qrcodeClickedView;
   private View changeClickedView;
   private View workNowClickedView;
   private View tvCareClickedView;
   private View noticeLayoutClickedView;
   private View workDetailClickedView;
   private View ivQrCodeClickedView;
   private View tvSortClickedView;
   private View backClickedView;
   private View llShareClickedView;
   private View rlPraiseClickedView;
   private View rlCommentClickedView;
   private View rlNoNetworkClickedView;
   private View ivGoLastClickedView;
   private View tvToHlClockinClickedView;

   /**
    * Must run on the main thread, with view being a root that contains every id below. The first
    * missing or mistyped view makes Utils throw IllegalStateException naming that field, which
    * stops binding and leaves the fields assigned before it set.
    */
   @UiThread
   public HlDesActivity_ViewBinding(final T target, View view) {
      this.target = target;

      // findRequiredViewAsType does the lookup and the type check in one step; the quoted
      // description is used only in the error message when the id is absent or the view has
      // another type.
      target.titleView = Utils.findRequiredViewAsType(view, R.id.titleView, "field 'titleView'", ImageView.class);
      target.line = Utils.findRequiredViewAsType(view, R.id.line, "field 'line'", ImageView.class);
      target.class_ic = Utils.findRequiredViewAsType(view, R.id.class_ic, "field 'class_ic'", ImageView.class);
      target.courseIcon = Utils.findRequiredViewAsType(view, R.id.courseIcon, "field 'courseIcon'", ImageView.class);
      target.workIcon = Utils.findRequiredViewAsType(view, R.id.workIcon, "field 'workIcon'", ImageView.class);
      // For clickable views the lookup and the cast are split because the untyped View is needed
      // both for the listener and for the cached field. castView still enforces the field's type,
      // so share must be an ImageView.
      View share = Utils.findRequiredView(view, R.id.share, "field 'share' and method 'onClick'");
      target.share = Utils.castView(share, R.id.share, "field 'share'", ImageView.class);
      shareClickedView = share;
      // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
      // and re-enables it with a runnable posted to the view. A second tap on any debounced view
      // before that runnable runs is dropped, so quick taps on share and then qrcode fire only one
      // handler.
      share.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            // share, qrcode, change, work_now, noticeLayout, work_detail and back all call the
            // same onClick(View), so the view passed in is the only thing that tells them apart.
            target.onClick(v);
         }
      });
      View qrcode = Utils.findRequiredView(view, R.id.qrcode, "field 'qrcode' and method 'onClick'");
      target.qrcode = Utils.castView(qrcode, R.id.qrcode, "field 'qrcode'", ImageView.class);
      qrcodeClickedView = qrcode;
      qrcode.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      View change = Utils.findRequiredView(view, R.id.change, "field 'change' and method 'onClick'");
      target.change = Utils.castView(change, R.id.change, "field 'change'", ImageView.class);
      changeClickedView = change;
      change.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      target.buyBackground = Utils.findRequiredViewAsType(view, R.id.buyBackground, "field 'buyBackground'", ImageView.class);
      target.class_title = Utils.findRequiredViewAsType(view, R.id.class_title, "field 'class_title'", TextView.class);
      target.class_title2 = Utils.findRequiredViewAsType(view, R.id.class_title2, "field 'class_title2'", TextView.class);
      target.join_number = Utils.findRequiredViewAsType(view, R.id.join_number, "field 'join_number'", TextView.class);
      target.notification = Utils.findRequiredViewAsType(view, R.id.notification, "field 'notification'", TextView.class);
      target.work_name = Utils.findRequiredViewAsType(view, R.id.work_name, "field 'work_name'", TextView.class);
      target.work_time = Utils.findRequiredViewAsType(view, R.id.work_time, "field 'work_time'", TextView.class);
      target.work_content = Utils.findRequiredViewAsType(view, R.id.work_content, "field 'work_content'", TextView.class);
      target.work_number = Utils.findRequiredViewAsType(view, R.id.work_number, "field 'work_number'", TextView.class);
      View work_now = Utils.findRequiredView(view, R.id.work_now, "field 'work_now' and method 'onClick'");
      target.work_now = Utils.castView(work_now, R.id.work_now, "field 'work_now'", TextView.class);
      workNowClickedView = work_now;
      work_now.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      target.check_number = Utils.findRequiredViewAsType(view, R.id.check_number, "field 'check_number'", TextView.class);
      target.buyText = Utils.findRequiredViewAsType(view, R.id.buyText, "field 'buyText'", TextView.class);
      target.class_link = Utils.findRequiredViewAsType(view, R.id.class_link, "field 'class_link'", LinearLayout.class);
      target.icLayout = Utils.findRequiredViewAsType(view, R.id.icLayout, "field 'icLayout'", ConstraintLayout.class);
      target.scrollLayout = Utils.findRequiredViewAsType(view, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
      // The field and id names differ here (appBarLayout from appbar_layout), so renaming either
      // side means changing this line.
      target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
      // viewPager is bound from the pageView id, not from an id matching its field name.
      target.viewPager = Utils.findRequiredViewAsType(view, R.id.pageView, "field 'viewPager'", ViewPager.class);
      target.more_work = Utils.findRequiredViewAsType(view, R.id.more_work, "field 'more_work'", TextView.class);
      target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
      target.scrollText = Utils.findRequiredViewAsType(view, R.id.scrollText, "field 'scrollText'", ScrollTextView.class);
      target.workLayout = Utils.findRequiredViewAsType(view, R.id.workLayout, "field 'workLayout'", LinearLayout.class);
      target.buyLayout = Utils.findRequiredViewAsType(view, R.id.buyLayout, "field 'buyLayout'", ConstraintLayout.class);
      target.backImg = Utils.findRequiredViewAsType(view, R.id.backImg, "field 'backImg'", ImageView.class);
      target.tvLearnNum = Utils.findRequiredViewAsType(view, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
      target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
      // From tv_care on, most clickable views call onViewClicked(View) instead of onClick(View).
      // Moving a view from one handler to the other means changing which method its listener calls
      // here.
      View tv_care = Utils.findRequiredView(view, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
      target.tvCare = Utils.castView(tv_care, R.id.tv_care, "field 'tvCare'", TextView.class);
      tvCareClickedView = tv_care;
      tv_care.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      View noticeLayout = Utils.findRequiredView(view, R.id.noticeLayout, "field 'noticeLayout' and method 'onClick'");
      target.noticeLayout = Utils.castView(noticeLayout, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
      noticeLayoutClickedView = noticeLayout;
      noticeLayout.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      View work_detail = Utils.findRequiredView(view, R.id.work_detail, "field 'workDetail' and method 'onClick'");
      target.workDetail = Utils.castView(work_detail, R.id.work_detail, "field 'workDetail'", RelativeLayout.class);
      workDetailClickedView = work_detail;
      work_detail.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      View iv_qr_code = Utils.findRequiredView(view, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
      target.ivQrCode = Utils.castView(iv_qr_code, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
      ivQrCodeClickedView = iv_qr_code;
      iv_qr_code.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.tvHlCourseNum = Utils.findRequiredViewAsType(view, R.id.tv_hl_course_num, "field 'tvHlCourseNum'", TextView.class);
      View tv_sort = Utils.findRequiredView(view, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
      target.tvSort = Utils.castView(tv_sort, R.id.tv_sort, "field 'tvSort'", TextView.class);
      tvSortClickedView = tv_sort;
      tv_sort.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
      target.scollview = Utils.findRequiredViewAsType(view, R.id.scollview, "field 'scollview'", NestedScrollView.class);
      View back = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onClick'");
      target.back = Utils.castView(back, R.id.back, "field 'back'", ImageView.class);
      backClickedView = back;
      back.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View v) {
            target.onClick(v);
         }
      });
      target.tvHlCourseNum1 = Utils.findRequiredViewAsType(view, R.id.tv_hl_course_num1, "field 'tvHlCourseNum1'", TextView.class);
      View ll_share = Utils.findRequiredView(view, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
      target.llShare = Utils.castView(ll_share, R.id.ll_share, "field 'llShare'", LinearLayout.class);
      llShareClickedView = ll_share;
      ll_share.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.tvHlPraise = Utils.findRequiredViewAsType(view, R.id.tv_hl_praise, "field 'tvHlPraise'", TextView.class);
      target.tvHlPraiseNum = Utils.findRequiredViewAsType(view, R.id.tv_hl_praise_num, "field 'tvHlPraiseNum'", TextView.class);
      View rl_praise = Utils.findRequiredView(view, R.id.rl_praise, "field 'rlPraise' and method 'onViewClicked'");
      target.rlPraise = Utils.castView(rl_praise, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
      rlPraiseClickedView = rl_praise;
      rl_praise.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.tvHlComment = Utils.findRequiredViewAsType(view, R.id.tv_hl_comment, "field 'tvHlComment'", TextView.class);
      target.tvHlCommentNum = Utils.findRequiredViewAsType(view, R.id.tv_hl_comment_num, "field 'tvHlCommentNum'", TextView.class);
      View rl_comment = Utils.findRequiredView(view, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
      target.rlComment = Utils.castView(rl_comment, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
      rlCommentClickedView = rl_comment;
      rl_comment.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.rlHlBotom = Utils.findRequiredViewAsType(view, R.id.rl_hl_botom, "field 'rlHlBotom'", LinearLayout.class);
      target.clContent = Utils.findRequiredViewAsType(view, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
      target.pbCourse = Utils.findRequiredViewAsType(view, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
      View rl_no_network = Utils.findRequiredView(view, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
      target.rlNoNetwork = Utils.castView(rl_no_network, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
      rlNoNetworkClickedView = rl_no_network;
      rl_no_network.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onViewClicked(view);
         }
      });
      target.rfHlDes = Utils.findRequiredViewAsType(view, R.id.rf_hl_des, "field 'rfHlDes'", SmartRefreshLayout.class);
      // ivGoLast still needs a required view with a listener, even though its handler below takes
      // no argument.
      View iv_go_last = Utils.findRequiredView(view, R.id.iv_go_last, "field 'ivGoLast' and method 'onViewClicked'");
      target.ivGoLast = Utils.castView(iv_go_last, R.id.iv_go_last, "field 'ivGoLast'", ImageView.class);
      ivGoLastClickedView = iv_go_last;
      iv_go_last.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            // This calls the no-argument onViewClicked(), an overload separate from
            // onViewClicked(View), so the handler never receives which view was clicked.
            target.onViewClicked();
         }
      });
      // tvToHlClockin is checked as an ImageView by castView, and its listener calls
      // onClockInViewClicked() without passing the view.
      View tv_to_hl_clockin = Utils.findRequiredView(view, R.id.tv_to_hl_clockin, "field 'tvToHlClockin' and method 'onClockInViewClicked'");
      target.tvToHlClockin = Utils.castView(tv_to_hl_clockin, R.id.tv_to_hl_clockin, "field 'tvToHlClockin'", ImageView.class);
      tvToHlClockinClickedView = tv_to_hl_clockin;
      tv_to_hl_clockin.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(
             View view) {
            target.onClockInViewClicked();
         }
      });
      // flFloat is the last lookup and must be a FloatPlayerView, or castView throws after every
      // other field has already been assigned.
      target.flFloat = Utils.findRequiredViewAsType(view, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second call finds target null and throws here, rather than failing with a
      // NullPointerException on the already-cleared ClickedView fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields lets the views be collected while the activity object lives
      // on; activity code that reads these fields after unbind() gets null.
      target.titleView = null;
      target.line = null;
      target.class_ic = null;
      target.courseIcon = null;
      target.workIcon = null;
      target.share = null;
      target.qrcode = null;
      target.change = null;
      target.buyBackground = null;
      target.class_title = null;
      target.class_title2 = null;
      target.join_number = null;
      target.notification = null;
      target.work_name = null;
      target.work_time = null;
      target.work_content = null;
      target.work_number = null;
      target.work_now = null;
      target.check_number = null;
      target.buyText = null;
      target.class_link = null;
      target.icLayout = null;
      target.scrollLayout = null;
      target.appBarLayout = null;
      target.magicIndicator = null;
      target.viewPager = null;
      target.more_work = null;
      target.number = null;
      target.scrollText = null;
      target.workLayout = null;
      target.buyLayout = null;
      target.backImg = null;
      target.tvLearnNum = null;
      target.tvName = null;
      target.tvCare = null;
      target.noticeLayout = null;
      target.workDetail = null;
      target.ivQrCode = null;
      target.tvHlCourseNum = null;
      target.tvSort = null;
      target.flContent = null;
      target.scollview = null;
      target.back = null;
      target.tvHlCourseNum1 = null;
      target.llShare = null;
      target.tvHlPraise = null;
      target.tvHlPraiseNum = null;
      target.rlPraise = null;
      target.tvHlComment = null;
      target.tvHlCommentNum = null;
      target.rlComment = null;
      target.rlHlBotom = null;
      target.clContent = null;
      target.pbCourse = null;
      target.rlNoNetwork = null;
      target.rfHlDes = null;
      target.ivGoLast = null;
      target.tvToHlClockin = null;
      target.flFloat = null;

      // Setting each listener to null breaks the link from the view to the anonymous listener,
      // which captures target. These calls use the separately kept views, so they still work after
      // the target fields were cleared above.
      shareClickedView.setOnClickListener(null);
      shareClickedView = null;
      qrcodeClickedView.setOnClickListener(null);
      qrcodeClickedView = null;
      changeClickedView.setOnClickListener(null);
      changeClickedView = null;
      workNowClickedView.setOnClickListener(null);
      workNowClickedView = null;
      tvCareClickedView.setOnClickListener(null);
      tvCareClickedView = null;
      noticeLayoutClickedView.setOnClickListener(null);
      noticeLayoutClickedView = null;
      workDetailClickedView.setOnClickListener(null);
      workDetailClickedView = null;
      ivQrCodeClickedView.setOnClickListener(null);
      ivQrCodeClickedView = null;
      tvSortClickedView.setOnClickListener(null);
      tvSortClickedView = null;
      backClickedView.setOnClickListener(null);
      backClickedView = null;
      llShareClickedView.setOnClickListener(null);
      llShareClickedView = null;
      rlPraiseClickedView.setOnClickListener(null);
      rlPraiseClickedView = null;
      rlCommentClickedView.setOnClickListener(null);
      rlCommentClickedView = null;
      rlNoNetworkClickedView.setOnClickListener(null);
      rlNoNetworkClickedView = null;
      ivGoLastClickedView.setOnClickListener(null);
      ivGoLastClickedView = null;
      tvToHlClockinClickedView.setOnClickListener(null);
      tvToHlClockinClickedView = null;

      // Cleared last, because the null check at the top of unbind() keys on this field.
      this.target = null;
   }
}
