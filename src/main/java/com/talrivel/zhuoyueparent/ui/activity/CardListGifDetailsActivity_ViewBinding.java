/*
 * Copies the gift card detail views out of the inflated layout into the activity's fields and
 * attaches a debounced click handler to the send text, so taps reach onViewClicked with that view.
 * Each lookup is required: ButterKnife's Utils throws if an id is absent or its view has another
 * type, and the message names the field. A layout change therefore fails at bind time rather than
 * later. The binder keeps the target and the send view until unbind, which runs once; any call
 * after that throws.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * Sets the gift card detail screen's views from the layout and routes the send button to
 * onViewClicked; unbind clears both.
 */
public class CardListGifDetailsActivity_ViewBinding<T extends CardListGifDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set on the send view.
     */
    private View view2131299000;

    @UiThread
    public CardListGifDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivCardListImg = Utils.findRequiredViewAsType(source, R.id.iv_card_list_img, "field 'ivCardListImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_card_details_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_card_details_des, "field 'tvDes'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_card_details_date, "field 'tvDate'", TextView.class);
        target.tvSendDes = Utils.findRequiredViewAsType(source, R.id.tv_send_des, "field 'tvSendDes'", TextView.class);
        // Found first as a plain View and cast separately, because the same view both fills tvSend
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_card_details_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_card_details_send, "field 'tvSend'", TextView.class);
        view2131299000 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.ivCardListImg = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.tvDate = null;
        target.tvSendDes = null;
        target.tvSend = null;

        // Clearing the listener drops the anonymous handler's reference to the activity, so the
        // view no longer holds on to the finished screen.
        view2131299000.setOnClickListener(null);
        view2131299000 = null;

        this.target = null;
    }
}
