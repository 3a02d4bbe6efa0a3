/*
 * Looks up ClockinNewReplyActivity's title bar, recycler view, refresh layout, progress bar and
 * no-data layout by ID, stores them on the activity, and clears them again in unbind.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ClockinNewReplyActivity_ViewBinding<T extends ClockinNewReplyActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ClockinNewReplyActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws with the field's name if the ID is missing or the view is of another
    // type, so a layout mismatch fails during binding.
    target.titleActivityLearnHistory = Utils.findRequiredViewAsType(view, R.id.title_activity_learn_history, "field 'titleActivityLearnHistory'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pbCard = Utils.findRequiredViewAsType(view, R.id.pb_card, "field 'pbCard'", ProgressBar.class);
    target.classFansLayout = Utils.findRequiredViewAsType(view, R.id.classFansLayout, "field 'classFansLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleActivityLearnHistory = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.pbCard = null;
    target.classFansLayout = null;

    this.target = null;
  }
}
