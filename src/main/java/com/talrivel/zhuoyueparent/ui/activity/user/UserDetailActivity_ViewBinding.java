/*
 * Looks up each required view of the user detail screen under the given root view, casts it to its
 * declared type and stores it in the matching field of the target activity. unbind later drops the
 * target reference and sets those same fields back to null. The constructor needs the layout
 * holding these ids already inflated under source, because a missing id or wrong type makes
 * findRequiredViewAsType throw. No listeners are registered here, so unbind has only fields to
 * clear, and it may run once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public UserDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only describes the field in the exception message when the id is missing
    // or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shared = Utils.findRequiredViewAsType(source, R.id.shared, "field 'shared'", ImageView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.ed_user_qd = Utils.findRequiredViewAsType(source, R.id.ed_user_qd, "field 'ed_user_qd'", ImageView.class);
    // Ids carrying the teacherdetail prefix fill fields named without it, so a layout id rename
    // must be matched here, not in the field name.
    target.tvFanscount = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_fanscount, "field 'tvFanscount'", TextView.class);
    target.tvFocuscount = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_focuscount, "field 'tvFocuscount'", TextView.class);
    target.tvPubliccount = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_publiccount, "field 'tvPubliccount'", TextView.class);
    target.tvZancount = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_zancount, "field 'tvZancount'", TextView.class);
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focusview_teacherdetail, "field 'focusView'", FocusView.class);
    target.tvAuther = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_author, "field 'tvAuther'", TextView.class);
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", TextView.class);
    // Cast to the app's own CircleImageView, so the layout must declare that exact view class for
    // this id.
    target.civAvar = Utils.findRequiredViewAsType(source, R.id.civ_teacherdetail_avar, "field 'civAvar'", CircleImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_teacherdetail_description, "field 'tvDescription'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.userDetailLayout = Utils.findRequiredViewAsType(source, R.id.userDetailLayout, "field 'userDetailLayout'", CoordinatorLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the fields can still be reached after the instance reference is
    // cleared just below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above instead of nulling
    // fields twice.
    this.target = null;

    // Mirrors the nineteen assignments in the constructor one for one; a field added there has to
    // be cleared here too, or the activity keeps holding that view after unbind.
    target.back = null;
    target.shared = null;
    target.sexImg = null;
    target.ed_user_qd = null;
    target.tvFanscount = null;
    target.tvFocuscount = null;
    target.tvPubliccount = null;
    target.tvZancount = null;
    target.focusView = null;
    target.tvAuther = null;
    target.edit_user = null;
    target.civAvar = null;
    target.tvDescription = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.userDetailLayout = null;
    target.titleLayout = null;
    target.topLayout = null;
    target.appBarLayout = null;
  }
}
