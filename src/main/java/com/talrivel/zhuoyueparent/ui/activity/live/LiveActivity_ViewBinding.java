/*
 * Binds LiveActivity's floating player and no-network panel into its fields and routes panel taps
 * through a debouncing listener to onViewClicked. Both lookups are required and fail as soon as
 * the binding is built if a view is missing or of another type. unbind clears the fields, detaches
 * the listener from the view kept in rlNoNetworkView and nulls the target, so a second unbind
 * throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
    protected T target;

  private View rlNoNetworkView;

  @UiThread
    public LiveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
      // Fetched as a plain View because it serves both the rlNoNetwork field and the click
      // binding; the cast follows.
      View view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
      target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
      rlNoNetworkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flFloat = null;
        target.rlNoNetwork = null;

      rlNoNetworkView.setOnClickListener(null);
      rlNoNetworkView = null;

      this.target = null;
    }
}
