/*
 * Binds the views of a dynamic detail layout to the fields of a DynamicDetailActivity and later
 * releases them. The constructor looks up each view in the source view by resource id, checks it
 * against the field's type and stores it on the target. It also attaches a click listener to the
 * user row that forwards clicks to the target's onClick. unbind nulls every bound field, detaches
 * that listener and drops the target, so it must follow the constructor and may run only once; a
 * second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the user-row view so unbind can remove its listener, which otherwise would keep a
   * reference to the target alive.
   */
  private View view2131297227;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent from source or the view
    // is not of the given class; the quoted text names the field in that error.
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_dynamic_icon, "field 'civAvar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_name, "field 'tvName'", TextView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_honor, "field 'tvHonor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvTime'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_focus, "field 'tvFocus'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.retDynamic = Utils.findRequiredViewAsType(source, R.id.ret_dynamic, "field 'retDynamic'", RichTextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nineview_dynamic, "field 'nineGridView'", NineGridView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_course, "field 'llCourse'", LinearLayout.class);
    target.tvCoursetitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_coursetitle, "field 'tvCoursetitle'", TextView.class);
    target.ivCourseicon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_courseicon, "field 'ivCourseicon'", ImageView.class);
    // The fields with "item" in their names bind a second group of views under their own ids, of
    // the same kinds as the group above: rich text, image grid, course row and video block.
    target.retItemDynamic = Utils.findRequiredViewAsType(source, R.id.ret_dynamic_itemdynamic, "field 'retItemDynamic'", RichTextView.class);
    target.niewItemdynamic = Utils.findRequiredViewAsType(source, R.id.nineview_dynamic_itemdynamic, "field 'niewItemdynamic'", NineGridView.class);
    target.llItemCourse = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_itemcourse, "field 'llItemCourse'", LinearLayout.class);
    target.tvItemCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_itemcoursetitle, "field 'tvItemCourseTitle'", TextView.class);
    target.ivItemCourseicon = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_itemcourseicon, "field 'ivItemCourseicon'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_item, "field 'llItem'", LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_start, "field 'ivStart'", ImageView.class);
    target.rivBg = Utils.findRequiredViewAsType(source, R.id.riv_dynamic_bg, "field 'rivBg'", RoundedImageView.class);
    target.rlItemVideo = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_itemvideo, "field 'rlItemVideo'", RelativeLayout.class);
    target.ivItemStart = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_itemstart, "field 'ivItemStart'", ImageView.class);
    target.rivItemBg = Utils.findRequiredViewAsType(source, R.id.riv_dynamic_itembg, "field 'rivItemBg'", RoundedImageView.class);
    // findRequiredView only checks that the view exists; the quoted text names the method that
    // will handle its clicks in the error message.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_user, "method 'onClick'");
    view2131297227 = view;
    // The debouncing listener filters rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here; unbind removes this listener,
        // so no click reaches a cleared target.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Detaching the listener releases the anonymous class and with it the captured target.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;

    // Cleared last, so any later unbind call throws the exception above.
    this.target = null;
  }
}
