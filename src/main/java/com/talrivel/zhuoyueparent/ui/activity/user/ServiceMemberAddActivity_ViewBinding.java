/*
 * Connects views in a ServiceMemberAddActivity layout to that activity's fields, and sends taps on
 * the back icon and the search label to the activity's onClick. The constructor looks up each view
 * by id under the given root. It must run before unbind, which clears those fields and listeners.
 * Calling unbind a second time throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class ServiceMemberAddActivity_ViewBinding<T extends ServiceMemberAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can detach its click listener.
   */
  private View view2131296920;

  /**
   * Holds the search label so unbind can detach its click listener.
   */
  private View view2131298494;

  @UiThread
  public ServiceMemberAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view is not of the given class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_classlist, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_classlist_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296920 = view;
    // The debouncing listener drops a second click in the same quick burst, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131298494 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.etSearch = null;

    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;

    this.target = null;
  }
}
