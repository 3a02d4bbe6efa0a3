/*
 * Connects UpdatePwdActivity to its layout. The constructor looks up the three password fields and
 * gives the submit and exit views click listeners that both call the activity's onClick. unbind
 * undoes all of it and may run only once: a second call finds target null and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class UpdatePwdActivity_ViewBinding<T extends UpdatePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the submit view's listener later; view2131296958 does the same for
   * the exit view.
   */
  private View view2131296699;

  private View view2131296958;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_updatepwd_inputoldpwd, "field 'etOldpwd'", EditText.class);
    target.etNewpwd = Utils.findRequiredViewAsType(source, R.id.et_updatepwd_inputnewpwd, "field 'etNewpwd'", EditText.class);
    target.etConfirmpwd = Utils.findRequiredViewAsType(source, R.id.et_updatepwd_confirmpwd, "field 'etConfirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_updatepwd_submit, "method 'onClick'");
    view2131296699 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick, which
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    view2131296958 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldpwd = null;
    target.etNewpwd = null;
    target.etConfirmpwd = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;

    // Clearing target last is what makes a second unbind fail the null check above.
    this.target = null;
  }
}
