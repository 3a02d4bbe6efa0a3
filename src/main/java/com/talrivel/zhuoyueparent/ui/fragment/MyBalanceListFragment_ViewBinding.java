/*
 * Looks up the list view, refresh layout and empty view of MyBalanceListFragment by id, through
 * ButterKnife's findRequiredViewAsType. That call throws if a view is missing or of the wrong
 * type. unbind() clears all three fields and the target. A second call throws
 * IllegalStateException, which is why the fragment calls it only once, from onDestroyView.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;

public class MyBalanceListFragment_ViewBinding<T extends MyBalanceListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyBalanceListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;

    this.target = null;
  }
}
