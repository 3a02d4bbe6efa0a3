/*
 * Connects the views of a ClassDetail2Activity layout to the activity's fields and routes their
 * clicks to the activity. The constructor looks up each view by id in the given root and stores it
 * in a field on the target. Seven of these views also get a click listener that forwards to
 * target.onClick, and each of them is kept in a private field. unbind() reverses all of this: it
 * nulls every field it set on the target, removes the seven listeners and drops the target, and it
 * may be called only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.ScrollTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassDetail2Activity_ViewBinding<T extends ClassDetail2Activity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); unbind() sets it to null and treats null as proof
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the next six fields keep the views that received a click listener, so that unbind()
   * can detach those listeners; the back, work_detail and noticeLayout views are stored only here
   * and never on the target.
   */
  private View shareClickView;

  private View qrcodeClickView;

  private View changeClickView;

  private View workNowClickView;

  private View backClickView;

  private View workDetailClickView;

  private View noticeLayoutClickView;

  /**
   * Every lookup is a required one, so an id missing from the inflated layout stops the binding
   * with an error that quotes the description string, such as "field 'titleView'".
   */
  @UiThread
  public ClassDetail2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.class_ic = Utils.findRequiredViewAsType(source, R.id.class_ic, "field 'class_ic'", ImageView.class);
    target.courseIcon = Utils.findRequiredViewAsType(source, R.id.courseIcon, "field 'courseIcon'", ImageView.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.workIcon, "field 'workIcon'", ImageView.class);
    // A view that is both a field and a click source is fetched once as a plain View. It is cast
    // for the field, and the same reference gets the listener and is kept for unbind(), so the
    // lookup is not repeated.
    View view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. All seven listeners call the same target.onClick, so the activity has to tell the
    // sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", ImageView.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups from here to backImg set fields only and attach no listeners.
    target.buyBackground = Utils.findRequiredViewAsType(source, R.id.buyBackground, "field 'buyBackground'", ImageView.class);
    target.class_title = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'class_title'", TextView.class);
    target.class_title2 = Utils.findRequiredViewAsType(source, R.id.class_title2, "field 'class_title2'", TextView.class);
    target.join_number = Utils.findRequiredViewAsType(source, R.id.join_number, "field 'join_number'", TextView.class);
    target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
    target.work_name = Utils.findRequiredViewAsType(source, R.id.work_name, "field 'work_name'", TextView.class);
    target.work_time = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'work_time'", TextView.class);
    target.work_content = Utils.findRequiredViewAsType(source, R.id.work_content, "field 'work_content'", TextView.class);
    target.work_number = Utils.findRequiredViewAsType(source, R.id.work_number, "field 'work_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_now, "field 'work_now' and method 'onClick'");
    target.work_now = Utils.castView(view, R.id.work_now, "field 'work_now'", TextView.class);
    workNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_number = Utils.findRequiredViewAsType(source, R.id.check_number, "field 'check_number'", TextView.class);
    target.buyText = Utils.findRequiredViewAsType(source, R.id.buyText, "field 'buyText'", TextView.class);
    target.class_link = Utils.findRequiredViewAsType(source, R.id.class_link, "field 'class_link'", LinearLayout.class);
    target.icLayout = Utils.findRequiredViewAsType(source, R.id.icLayout, "field 'icLayout'", ConstraintLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
    // The id and the field name differ here (appbar_layout to appBarLayout), and likewise pageView
    // to viewPager at the next lookup, so renaming either side in the layout or in the activity
    // means editing this line.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'viewPager'", ViewPager.class);
    target.more_work = Utils.findRequiredViewAsType(source, R.id.more_work, "field 'more_work'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    // The cast target is the project's own ScrollTextView, so the layout must declare that exact
    // class under this id or the cast fails.
    target.scrollText = Utils.findRequiredViewAsType(source, R.id.scrollText, "field 'scrollText'", ScrollTextView.class);
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.workLayout, "field 'workLayout'", LinearLayout.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buyLayout, "field 'buyLayout'", ConstraintLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    // These last three views are bound for clicks only; their description names just the method
    // because no target field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_detail, "method 'onClick'");
    workDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeLayout, "method 'onClick'");
    noticeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call reaches this check with target already null, because the last line of the
    // method cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the view tree. After this, any
    // use of these fields by the activity finds null.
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

    // Each listener is an anonymous class that captures target, so detaching it keeps the views
    // from holding on to the activity after unbinding.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    workNowClickView.setOnClickListener(null);
    workNowClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    workDetailClickView.setOnClickListener(null);
    workDetailClickView = null;
    noticeLayoutClickView.setOnClickListener(null);
    noticeLayoutClickView = null;

    // This is done last, so that the guard above throws on any later call.
    this.target = null;
  }
}
