/*
 * Looks up the wallet screen's views in a source view, stores them in fields of the target
 * activity, and wires three of them to the activity's shared onViewClicked handler. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails here rather than
 * later. unbind reverses this work: it clears the activity's view fields, detaches the three
 * listeners and drops its own reference to the target, so it can run only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.widget.TabLayout;

public class MyClockinWalletActivity_ViewBinding<T extends MyClockinWalletActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove this view's click listener later; the same holds for the two
	 * fields below.
	 */
	private View view2131298208;

	private View view2131298053;

	private View view2131298158;

	@UiThread
	public MyClockinWalletActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack' and method 'onViewClicked'");
		target.tvHlCommentPushBack = Utils.castView(view, R.id.tv_hl_comment_push_back, "field 'tvHlCommentPushBack'", TextView.class);
		view2131298208 = view;
		// All three clickable views forward to the same onViewClicked(View), which has to tell
		// them apart by the view passed in; the listener type drops rapid repeated clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvWalletNum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_num, "field 'tvWalletNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_able_wallet, "field 'tvAbleWallet' and method 'onViewClicked'");
		target.tvAbleWallet = Utils.castView(view, R.id.tv_able_wallet, "field 'tvAbleWallet'", TextView.class);
		view2131298053 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tab_wallet, "field 'tabWallet'", TabLayout.class);
		target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tv_crash, "field 'tvCrash' and method 'onViewClicked'");
		target.tvCrash = Utils.castView(view, R.id.tv_crash, "field 'tvCrash'", TextView.class);
		view2131298158 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call reaches this check, because the first call nulls the target reference at
		// its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvHlCommentPushBack = null;
		target.tvWalletNum = null;
		target.tvAbleWallet = null;
		target.tabWallet = null;
		target.vpWallet = null;
		target.tvCrash = null;

		view2131298208.setOnClickListener(null);
		view2131298208 = null;
		view2131298053.setOnClickListener(null);
		view2131298053 = null;
		view2131298158.setOnClickListener(null);
		view2131298158 = null;

		this.target = null;
	}
}
