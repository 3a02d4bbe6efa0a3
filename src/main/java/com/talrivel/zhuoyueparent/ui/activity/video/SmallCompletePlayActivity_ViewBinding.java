/*
 * Binds the play screen's views into the activity's fields and connects two clickable views to its
 * onClick, then undoes all of it in unbind. The constructor looks up each id in the source view.
 * It fails with an error naming the field when an id is absent or has the wrong type, and it keeps
 * the two views it gave listeners to. unbind must run once after binding: it nulls every bound
 * field, detaches both listeners and clears target, so a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.NoScrollViewPager;
import com.talrivel.zhuoyueparent.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SmallCompletePlayActivity_ViewBinding<T extends SmallCompletePlayActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Keeps the gift view that received a click listener so that unbind can remove the listener and
   * drop the reference.
   */
  private View view2131296803;

  /**
   * Plays the same role for the btn_small view, which has a listener but no field in the activity.
   */
  private View view2131296446;

  @UiThread
  public SmallCompletePlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    target.playerMagicIndicator = Utils.findRequiredViewAsType(source, R.id.playerMagicIndicator, "field 'playerMagicIndicator'", MagicIndicator.class);
    target.playerPager = Utils.findRequiredViewAsType(source, R.id.playerPager, "field 'playerPager'", NoScrollViewPager.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_video_comment, "field 'lvComment'", ListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_smallcourse, "field 'recyclerView'", RecyclerView.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_video, "field 'authorInfoView'", AuthorInfoView.class);
    target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_video_coursename, "field 'tvCoursename'", TextView.class);
    target.tvReadcount = Utils.findRequiredViewAsType(source, R.id.tv_video_readcount, "field 'tvReadcount'", TextView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_video_courselist, "field 'lvCourse'", ListView.class);
    target.micourseDetail = Utils.findRequiredViewAsType(source, R.id.micourse_detail, "field 'micourseDetail'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    target.gift_to_friends2 = Utils.findRequiredViewAsType(source, R.id.gift_to_friends2, "field 'gift_to_friends2'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // any error message.
    view = Utils.findRequiredView(source, R.id.gift_to_friends, "field 'gift_to_friends' and method 'onClick'");
    target.gift_to_friends = Utils.castView(view, R.id.gift_to_friends, "field 'gift_to_friends'", TextView.class);
    view2131296803 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onClick runs once per burst
    // instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.join_vip = Utils.findRequiredViewAsType(source, R.id.join_vip, "field 'join_vip'", TextView.class);
    target.join_vip2 = Utils.findRequiredViewAsType(source, R.id.join_vip2, "field 'join_vip2'", TextView.class);
    target.priceNum = Utils.findRequiredViewAsType(source, R.id.priceNum, "field 'priceNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollBar, "field 'scrollView'", NestedScrollView.class);
    // Only the listener is needed here; the view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    view2131296446 = view;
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
    // target is null only after an earlier unbind, so a repeated call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverImg = null;
    target.sign = null;
    target.playerMagicIndicator = null;
    target.playerPager = null;
    target.lvComment = null;
    target.recyclerView = null;
    target.authorInfoView = null;
    target.tvCoursename = null;
    target.tvReadcount = null;
    target.lvCourse = null;
    target.micourseDetail = null;
    target.commentLayout = null;
    target.gift_to_friends2 = null;
    target.gift_to_friends = null;
    target.bottomLayout = null;
    target.titleBar = null;
    target.join_vip = null;
    target.join_vip2 = null;
    target.priceNum = null;
    target.scrollView = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;

    this.target = null;
  }
}
