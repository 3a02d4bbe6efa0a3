/*
 * Fills ShortVideoListFragment's refresh layout and list from views under source. Either lookup
 * throws when its id is missing or the view is not the expected type, with the field name in the
 * message. No click handlers are bound, so unbind clears only these two fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.talrivel.zhuoyueparent.R;

/**
 * Binder for ShortVideoListFragment. It fills the view fields from the inflated layout and nulls them again
 * in unbind.
 */
public class ShortVideoListFragment_ViewBinding<T extends ShortVideoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind, because target is nulled once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listview = null;

    this.target = null;
  }
}
