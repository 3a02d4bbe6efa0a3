/*
 * Connects a detail screen's view fields to views in an inflated layout, wires one click handler,
 * and undoes both later. The constructor looks up each view by resource id under the source view
 * and casts it to the field's type. It stores each view directly into the activity's field. A
 * missing id or wrong type fails at bind time with a message naming the field. The user header row
 * is kept in a field so that unbind can detach its listener. unbind clears everything and may run
 * only once; a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.NineGridView;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Holds the clickable header row so unbind can remove its listener, since the activity has no
   * field for this view.
   */
  private View llDynamicUserView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string is used only in the exception thrown when the id is missing or the
    // view is of another type.
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_dynamic_icon, "field 'civAvar'",
        CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_name, "field 'tvName'",
        TextView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_honor, "field 'tvHonor'",
        TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvTime'",
        TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_focus, "field 'tvFocus'",
        TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
        BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.retDynamic = Utils.findRequiredViewAsType(source, R.id.ret_dynamic, "field 'retDynamic'",
        RichTextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nineview_dynamic, "field 'nineGridView'",
        NineGridView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'",
        CommentView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_course, "field 'llCourse'",
        LinearLayout.class);
    target.tvCoursetitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_coursetitle, "field 'tvCoursetitle'",
        TextView.class);
    target.ivCourseicon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_courseicon, "field 'ivCourseicon'",
        ImageView.class);
    target.retItemDynamic = Utils.findRequiredViewAsType(source, R.id.ret_dynamic_itemdynamic, "field 'retItemDynamic'",
        RichTextView.class);
    target.niewItemdynamic = Utils.findRequiredViewAsType(source, R.id.nineview_dynamic_itemdynamic, "field 'niewItemdynamic'",
        NineGridView.class);
    target.llItemCourse = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_itemcourse, "field 'llItemCourse'",
        LinearLayout.class);
    target.tvItemCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_itemcoursetitle, "field 'tvItemCourseTitle'",
        TextView.class);
    target.ivItemCourseicon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_itemcourseicon, "field 'ivItemCourseicon'",
        ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_item, "field 'llItem'",
        LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_video, "field 'rlVideo'",
        RelativeLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_start, "field 'ivStart'",
        ImageView.class);
    target.rivBg = Utils.findRequiredViewAsType(source, R.id.riv_dynamic_bg, "field 'rivBg'",
        RoundedImageView.class);
    target.rlItemVideo = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_itemvideo, "field 'rlItemVideo'",
        RelativeLayout.class);
    target.ivItemStart = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_itemstart, "field 'ivItemStart'",
        ImageView.class);
    target.rivItemBg = Utils.findRequiredViewAsType(source, R.id.riv_dynamic_itembg, "field 'rivItemBg'",
        RoundedImageView.class);
    // Only a lookup, not a cast, because the view just needs setOnClickListener; the description
    // names the method it feeds.
    View view = Utils.findRequiredView(source, R.id.ll_dynamic_user, "method 'onClick'");
    llDynamicUserView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Forwards the clicked view itself, so the activity's onClick can switch on its id.
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record of whether the binding is live, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the activity release its views after destruction; code
    // reading these fields afterwards gets null.
    target.civAvar = null;
    target.tvName = null;
    target.tvHonor = null;
    target.tvTime = null;
    target.tvFocus = null;
    target.refreshLayout = null;
    target.listView = null;
    target.retDynamic = null;
    target.nineGridView = null;
    target.commentView = null;
    target.llCourse = null;
    target.tvCoursetitle = null;
    target.ivCourseicon = null;
    target.retItemDynamic = null;
    target.niewItemdynamic = null;
    target.llItemCourse = null;
    target.tvItemCourseTitle = null;
    target.ivItemCourseicon = null;
    target.llItem = null;
    target.rlVideo = null;
    target.ivStart = null;
    target.rivBg = null;
    target.rlItemVideo = null;
    target.ivItemStart = null;
    target.rivItemBg = null;

    // Detaching the listener stops the view from keeping the captured target reachable.
    llDynamicUserView.setOnClickListener(null);
    llDynamicUserView = null;

    // Cleared last so any later unbind call hits the guard above.
    this.target = null;
  }
}
