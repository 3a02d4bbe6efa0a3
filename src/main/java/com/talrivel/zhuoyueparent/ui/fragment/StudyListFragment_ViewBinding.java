/*
 * Binds a StudyListFragment's refresh layout and its ListView, found under the id lv_study, and
 * releases both in unbind.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * Binder for StudyListFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class StudyListFragment_ViewBinding<T extends StudyListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyListFragment_ViewBinding(T target, View source) {
    // Held so unbind can reach the same fragment later.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    // This is a ListView and not a RecyclerView, so the fragment's field must be of type ListView
    // or a supertype.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_study, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listView = null;

    this.target = null;
  }
}
