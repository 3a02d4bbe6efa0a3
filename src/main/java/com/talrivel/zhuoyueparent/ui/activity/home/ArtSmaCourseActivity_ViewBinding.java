/*
 * Binds the course screen's views and its back-button click. The constructor finds the tab layout
 * and pager in the source view, stores them in the target's fields, and wraps the back icon's
 * clicks in a debouncing listener that forwards to the target's onClick. unbind undoes all of this
 * and may run only once, because a second call finds target cleared and throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.talrivel.zhuoyueparent.R;

public class ArtSmaCourseActivity_ViewBinding<T extends ArtSmaCourseActivity> implements Unbinder {
	protected T target;

	private View view2131231235;

	@UiThread
	public ArtSmaCourseActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_coursesmall, "field 'tabLayout'", CommonTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coursesmall, "field 'viewPager'", ViewPager.class);
		View view;
		// The back view is kept in view2131231235 so unbind can detach its listener later.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		view2131231235 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tabLayout = null;
		target.viewPager = null;

		// The listener is removed before the reference is dropped.
		view2131231235.setOnClickListener(null);
		view2131231235 = null;

		this.target = null;
	}
}
