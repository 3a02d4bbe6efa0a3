/*
 * Binds the seven views of the distinguish screen into fields of the target activity, then clears
 * them all in unbind. The layout must already be inflated under source, since each lookup throws
 * on a missing id or wrong type.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AdvertiseVIPView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DistinguishActivity_ViewBinding<T extends DistinguishActivity> implements Unbinder {
  /**
   * Nulled by unbind, which uses the null value to reject a second call.
   */
  protected T target;

  @UiThread
  public DistinguishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
    // The field is filled from the app's NoScrollViewPager class, so the view under this id must
    // be that subclass.
    target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The field viewPager is read from the id viewpager_coursedetail, not from the viewpager id
    // used by other screens.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursedetail, "field 'viewPager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdvertiseVIPView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fields reachable once the instance reference is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Same seven fields as the constructor; adding a binding there means adding its null
    // assignment here.
    target.sign = null;
    target.titleBar = null;
    target.playerMagicIndicator = null;
    target.playerPager = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.adView = null;
  }
}
