/*
 * Butter Knife binder for SearchDetail2Fragment. The constructor finds each of the eighteen bound
 * views in the inflated layout and stores it in the fragment's field. For the live and
 * special-ground "more" rows, it also installs click listeners that call the fragment's two
 * handler methods. unbind reverses all of this: it nulls every field and removes those two
 * listeners. Each binder is meant to be constructed once and unbound once.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class SearchDetail2Fragment_ViewBinding<T extends SearchDetail2Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View llSerachLiveMoreView;

  private View llSearchSpecailGroundMoreView;

  /**
   * source is the inflated root that the views are looked up in, and target is the fragment that
   * receives them.
   */
  @UiThread
  public SearchDetail2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that names the field if the id is missing or the view has a
    // different type.
    target.authorRecyclerView = Utils.findRequiredViewAsType(source, R.id.authorRecyclerView, "field 'authorRecyclerView'", RecyclerView.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
    target.smallCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.smallCourseRecyclerView, "field 'smallCourseRecyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.authorLayout, "field 'authorLayout'", LinearLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
    target.smallCourseLayout = Utils.findRequiredViewAsType(source, R.id.smallCourseLayout, "field 'smallCourseLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    target.moreCourse = Utils.findRequiredViewAsType(source, R.id.moreCourse, "field 'moreCourse'", LinearLayout.class);
    target.moreSmallCourse = Utils.findRequiredViewAsType(source, R.id.moreSmallCourse, "field 'moreSmallCourse'", LinearLayout.class);
    target.moreVideo = Utils.findRequiredViewAsType(source, R.id.moreVideo, "field 'moreVideo'", LinearLayout.class);
    target.rvSearchLive = Utils.findRequiredViewAsType(source, R.id.rv_search_live, "field 'rvSearchLive'", RecyclerView.class);
    // For views that also carry a handler, the view is found first and cast separately, because
    // the raw view is needed afterwards to attach the listener. The description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_serach_live_more, "field 'llSerachLiveMore' and method 'onViewClicked'");
    target.llSerachLiveMore = Utils.castView(view, R.id.ll_serach_live_more, "field 'llSerachLiveMore'", LinearLayout.class);
    llSerachLiveMoreView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // fully processed on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, so this listener keeps a reference to the
        // fragment until unbind removes it.
        target.onViewClicked();
      }
    });
    target.llSearchLive = Utils.findRequiredViewAsType(source, R.id.ll_search_live, "field 'llSearchLive'", LinearLayout.class);
    target.rvSearchSpecailGround = Utils.findRequiredViewAsType(source, R.id.rv_search_specail_ground, "field 'rvSearchSpecailGround'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_specail_ground_more, "field 'llSearchSpecailGroundMore' and method 'onSpecailGroundViewClicked'");
    target.llSearchSpecailGroundMore = Utils.castView(view, R.id.ll_search_specail_ground_more, "field 'llSearchSpecailGroundMore'", LinearLayout.class);
    llSearchSpecailGroundMoreView = view;
    // Same debounced forwarding as above, this time to onSpecailGroundViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecailGroundViewClicked();
      }
    });
    target.llSearchSpecailGround = Utils.findRequiredViewAsType(source, R.id.ll_search_specail_ground, "field 'llSearchSpecailGround'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer in
    // use.
    target.authorRecyclerView = null;
    target.courseRecyclerView = null;
    target.smallCourseRecyclerView = null;
    target.videoRecyclerView = null;
    target.allLayout = null;
    target.authorLayout = null;
    target.courseLayout = null;
    target.smallCourseLayout = null;
    target.videoLayout = null;
    target.moreCourse = null;
    target.moreSmallCourse = null;
    target.moreVideo = null;
    target.rvSearchLive = null;
    target.llSerachLiveMore = null;
    target.llSearchLive = null;
    target.rvSearchSpecailGround = null;
    target.llSearchSpecailGroundMore = null;
    target.llSearchSpecailGround = null;

    // Both listeners capture the fragment, so they are detached before the stored views are
    // cleared. This order matters because setOnClickListener needs the views to still be set.
    llSerachLiveMoreView.setOnClickListener(null);
    llSerachLiveMoreView = null;
    llSearchSpecailGroundMoreView.setOnClickListener(null);
    llSearchSpecailGroundMoreView = null;
  }
}
