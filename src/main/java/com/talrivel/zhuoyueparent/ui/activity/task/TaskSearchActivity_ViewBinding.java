/*
 * Looks up the five views of the task search screen in the inflated layout and writes them into
 * the activity's fields. unbind later nulls those fields and this binder's own target, so a second
 * unbind fails instead of quietly running again.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binder for TaskSearchActivity. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class TaskSearchActivity_ViewBinding<T extends TaskSearchActivity> implements Unbinder {
  /**
   * The bound screen. It is non-null from construction until unbind, which uses null as its marker
   * for bindings already cleared.
   */
  protected T target;

  @UiThread
  public TaskSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the given class. A
    // layout change that drops or retypes one of these ids therefore fails here, at bind time.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etContent'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.ll_search_result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.etContent = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.ll_search_result = null;

    this.target = null;
  }
}
