/*
 * Binds the search-all fragment's views to its fields and sends clicks on six of them to one
 * handler, then undoes both on unbind. The constructor runs once per view tree: it looks each id
 * up in source, casts the view and stores it on the target. Each of the six clickable views also
 * gets a debouncing listener that calls target.onViewClicked with the clicked view, so that
 * handler has to tell the views apart by the view it receives. The six private view fields keep
 * those views so unbind can detach their listeners. unbind may be called only once, and the
 * target's view fields are null after it.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

/**
 * Keeps the target only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class SearchAllFragment_ViewBinding<T extends SearchAllFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the very end of unbind; that null is what the
   * repeat-call check tests.
   */
  protected T target;

  /**
   * One of six fields that keep a clickable view whose listener was attached in the constructor;
   * unbind uses them to remove the listeners and then drops them.
   */
  private View view2131297410;

  private View view2131297411;

  private View view2131297304;

  private View view2131297303;

  private View view2131297413;

  private View view2131298577;

  @UiThread
  public SearchAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. It is first found as a plain View so that it can be both
    // cast into the target's field and kept in this binding's own field for unbinding.
    View view;
    target.authorRecyclerView = Utils.findRequiredViewAsType(source, R.id.authorRecyclerView, "field 'authorRecyclerView'", RecyclerView.class);
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.authorLayout, "field 'authorLayout'", LinearLayout.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseRecyclerView, "field 'courseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreCourse, "field 'moreCourse' and method 'onViewClicked'");
    target.moreCourse = Utils.castView(view, R.id.moreCourse, "field 'moreCourse'", LinearLayout.class);
    view2131297410 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding lands in this same method and passes itself as p0.
        target.onViewClicked(p0);
      }
    });
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.courseLayout, "field 'courseLayout'", LinearLayout.class);
    target.smallCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.smallCourseRecyclerView, "field 'smallCourseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreSmallCourse, "field 'moreSmallCourse' and method 'onViewClicked'");
    target.moreSmallCourse = Utils.castView(view, R.id.moreSmallCourse, "field 'moreSmallCourse'", LinearLayout.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smallCourseLayout = Utils.findRequiredViewAsType(source, R.id.smallCourseLayout, "field 'smallCourseLayout'", LinearLayout.class);
    target.rvSearchLive = Utils.findRequiredViewAsType(source, R.id.rv_search_live, "field 'rvSearchLive'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_serach_live_more, "field 'llSerachLiveMore' and method 'onViewClicked'");
    target.llSerachLiveMore = Utils.castView(view, R.id.ll_serach_live_more, "field 'llSerachLiveMore'", LinearLayout.class);
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchLive = Utils.findRequiredViewAsType(source, R.id.ll_search_live, "field 'llSearchLive'", LinearLayout.class);
    target.rvSearchSpecailGround = Utils.findRequiredViewAsType(source, R.id.rv_search_specail_ground, "field 'rvSearchSpecailGround'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_specail_ground_more, "field 'llSearchSpecailGroundMore' and method 'onViewClicked'");
    target.llSearchSpecailGroundMore = Utils.castView(view, R.id.ll_search_specail_ground_more, "field 'llSearchSpecailGroundMore'", LinearLayout.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchSpecailGround = Utils.findRequiredViewAsType(source, R.id.ll_search_specail_ground, "field 'llSearchSpecailGround'", LinearLayout.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.moreVideo, "field 'moreVideo' and method 'onViewClicked'");
    target.moreVideo = Utils.castView(view, R.id.moreVideo, "field 'moreVideo'", LinearLayout.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
    // Unlike the five LinearLayout entries above, this clickable view is a TextView, but it shares
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_user_num, "field 'tvUserNum' and method 'onViewClicked'");
    target.tvUserNum = Utils.castView(view, R.id.tv_user_num, "field 'tvUserNum'", TextView.class);
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ScrollView.class);
    target.pbSearch = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'pbSearch'", ProgressBar.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  /**
   * Nulls every target field the constructor set and detaches all six listeners. The listeners
   * matter because each one holds the target, so a view that outlives the fragment would otherwise
   * keep the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authorRecyclerView = null;
    target.authorLayout = null;
    target.courseRecyclerView = null;
    target.moreCourse = null;
    target.courseLayout = null;
    target.smallCourseRecyclerView = null;
    target.moreSmallCourse = null;
    target.smallCourseLayout = null;
    target.rvSearchLive = null;
    target.llSerachLiveMore = null;
    target.llSearchLive = null;
    target.rvSearchSpecailGround = null;
    target.llSearchSpecailGroundMore = null;
    target.llSearchSpecailGround = null;
    target.videoRecyclerView = null;
    target.moreVideo = null;
    target.videoLayout = null;
    target.allLayout = null;
    target.tvUserNum = null;
    target.scollview = null;
    target.pbSearch = null;
    target.rlEmpty = null;

    // The listener is removed before the field is cleared, since this field is the binding's only
    // handle to the view.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;

    // Cleared last, so any later unbind fails the null check above.
    this.target = null;
  }
}
