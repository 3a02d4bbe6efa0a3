/*
 * Binds ManuscriptActivity's annotated fields and click handlers to the views of its inflated
 * layout. The constructor finds each view by id under source, assigns it to the target field, and
 * attaches a debounced listener to the three views that have handler methods. unbind reverses this
 * by nulling the fields, detaching those listeners and clearing target, so it may run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * T lets subclasses of ManuscriptActivity reuse the same bindings.
 */
public class ManuscriptActivity_ViewBinding<T extends ManuscriptActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept because they carry listeners that unbind must remove.
   */
  private View rlPraiseListenerView;

  private View rlCommentListenerView;

  private View tvCareListenerView;

  @UiThread
  public ManuscriptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the description string names the field in that message.
    target.pbCard = Utils.findRequiredViewAsType(source, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvHeadIcon = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'tvHeadIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
    View view;
    // Found once and used twice: cast into the field and given the click listener, so the handler
    // and the field point to the same view.
    view = Utils.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onRlPraiseClicked'");
    target.rlPraise = Utils.castView(view, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    rlPraiseListenerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPraiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onRlCommentClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCommentClicked();
      }
    });
    target.rlHlBotom = Utils.findRequiredViewAsType(source, R.id.rl_hl_botom, "field 'rlHlBotom'", RelativeLayout.class);
    target.titleManuscript = Utils.findRequiredViewAsType(source, R.id.title_manuscript, "field 'titleManuscript'", TitleBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    // tv_care is bound to onViewClicked, the follow handler.
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onViewClicked'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    tvCareListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbCard = null;
    target.ivCover = null;
    target.tvHeadIcon = null;
    target.tvName = null;
    target.tvFans = null;
    target.webviewContent = null;
    target.rlPraise = null;
    target.rlComment = null;
    target.rlHlBotom = null;
    target.titleManuscript = null;
    target.scrollview = null;
    target.tvCourseTitle = null;
    target.tvCare = null;
    target.tvPraiseNum = null;
    target.tvPraise = null;
    target.tvCommentNum = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    rlPraiseListenerView.setOnClickListener(null);
    rlPraiseListenerView = null;
    rlCommentListenerView.setOnClickListener(null);
    rlCommentListenerView = null;
    tvCareListenerView.setOnClickListener(null);
    tvCareListenerView = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
