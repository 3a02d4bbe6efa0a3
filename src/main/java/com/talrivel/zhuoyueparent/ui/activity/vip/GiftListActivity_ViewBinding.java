/*
 * Attaches the title bar, list view and refresh layout of the gift list screen to
 * GiftListActivity's public fields, each found by id under the given root view. Every lookup is
 * required, so a missing or wrongly typed view fails in the constructor. unbind nulls the three
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class GiftListActivity_ViewBinding<T extends GiftListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.giftList = Utils.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.giftList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
