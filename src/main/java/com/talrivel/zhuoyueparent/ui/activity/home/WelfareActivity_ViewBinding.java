/*
 * Binds the views of a WelfareActivity layout into the activity's fields and routes taps on the
 * no-network panel to the activity's onViewClicked. unbind reverses all of it. The constructor
 * runs on the UI thread after the layout is inflated. Every lookup is a required one, so a missing
 * id or a view of the wrong type fails as soon as the binding is built. unbind may be called once;
 * a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.FloatPlayerView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WelfareActivity_ViewBinding<T extends WelfareActivity> implements Unbinder {
    protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view without looking it up again.
   */
  private View rlNoNetworkView;

  @UiThread
    public WelfareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
        target.flFloat = Utils.findRequiredViewAsType(source, R.id.fl_float, "field 'flFloat'", FloatPlayerView.class);
      // Looked up as a plain View first because it serves both the rlNoNetwork field and the click
      // binding; the cast to RelativeLayout follows.
      View view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
      target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
      rlNoNetworkView = view;
      // The debouncing listener lets rapid repeated taps trigger onViewClicked only once.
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
        // A null target means unbind already ran, so a second call fails loudly instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.button = null;
        target.flFloat = null;
        target.rlNoNetwork = null;

      // Removing the listener drops its reference to the target activity, so the view no longer
      // keeps the activity reachable.
      rlNoNetworkView.setOnClickListener(null);
      rlNoNetworkView = null;

      this.target = null;
    }
}
