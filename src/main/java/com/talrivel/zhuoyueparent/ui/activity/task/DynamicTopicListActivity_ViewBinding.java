/*
 * Connects a DynamicTopicListActivity to its layout. The constructor finds each required view and
 * stores it in the activity's fields. It sends clicks on the quit button to the activity's
 * onClick. unbind reverses this and can run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class DynamicTopicListActivity_ViewBinding<T extends DynamicTopicListActivity> implements Unbinder {
  protected T target;

  private View ivDynamicQuitView;

  @UiThread
  public DynamicTopicListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dynamic_quit, "method 'onClick'");
    ivDynamicQuitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so finish() is not triggered twice from
    // one double tap.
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
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvName = null;

    // The listener is cleared so the view no longer calls back into the activity.
    ivDynamicQuitView.setOnClickListener(null);
    ivDynamicQuitView = null;

    this.target = null;
  }
}
