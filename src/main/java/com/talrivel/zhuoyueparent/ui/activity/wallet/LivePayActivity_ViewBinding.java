/*
 * Wires each @BindView field of LivePayActivity to the view with the matching ID inside the given
 * source view, checking the type, and clears those fields again in unbind. The activity must not
 * touch these views after unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.PayCourseDetailView;
import com.talrivel.zhuoyueparent.view.PayTypeView;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class LivePayActivity_ViewBinding<T extends LivePayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LivePayActivity_ViewBinding(T target, View source) {
    // Kept so unbind can clear the same activity's fields later.
    this.target = target;

    // Each lookup fails with an error naming the field when the view is absent from the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", PayCourseDetailView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
    target.pay_detail = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'pay_detail'", LinearLayout.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, R.id.payTypeView, "field 'payTypeView'", PayTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.courseLayout = null;
    target.commit = null;
    target.pay_number = null;
    target.pay_detail = null;
    target.payTypeView = null;

    // Clearing the reference releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
