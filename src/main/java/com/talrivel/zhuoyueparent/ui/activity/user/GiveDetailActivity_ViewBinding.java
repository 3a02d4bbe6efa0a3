/*
 * Binds GiveDetailActivity's 22 view fields from a layout root with required lookups by id, and
 * unbind sets the same 22 fields back to null before clearing the target. Several fields take a
 * different name from their id, so a rename has to be made on both the field and the matching line
 * here.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class GiveDetailActivity_ViewBinding<T extends GiveDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GiveDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        // cover, cover2 and cover3 come from the iv_item_other_icon, iv_item_other_icon2 and
        // iv_item_other_icon3 ids, so the detail layout must contain all three.
        target.cover = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon, "field 'cover'", ImageView.class);
        target.cover2 = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon2, "field 'cover2'", ImageView.class);
        target.cover3 = Utils.findRequiredViewAsType(source, R.id.iv_item_other_icon3, "field 'cover3'", ImageView.class);
        // time_length is bound from the id exactly as it is spelled, so the layout must keep that
        // spelling or this required lookup fails.
        target.time_length = Utils.findRequiredViewAsType(source, R.id.tv_item_smallcourse_tiemlength, "field 'time_length'", TextView.class);
        target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
        target.give_progress = Utils.findRequiredViewAsType(source, R.id.give_progress, "field 'give_progress'", TextView.class);
        // giftTitle and gift_user reuse the list row's title and user-title ids rather than ids
        // named after the fields.
        target.giftTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_other_title, "field 'giftTitle'", TextView.class);
        target.gift_user = Utils.findRequiredViewAsType(source, R.id.tv_item_other_usertitle, "field 'gift_user'", TextView.class);
        target.piece_txt = Utils.findRequiredViewAsType(source, R.id.piece_txt, "field 'piece_txt'", TextView.class);
        target.give_state = Utils.findRequiredViewAsType(source, R.id.give_state, "field 'give_state'", TextView.class);
        target.get_time = Utils.findRequiredViewAsType(source, R.id.get_time, "field 'get_time'", TextView.class);
        target.give_friend = Utils.findRequiredViewAsType(source, R.id.give_friend, "field 'give_friend'", TextView.class);
        target.pay_number = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'pay_number'", TextView.class);
        target.serial_number = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serial_number'", TextView.class);
        target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
        // The four user-block views are bound like every other field, so the layout must define
        // them even when that block is not shown.
        target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.userTime = Utils.findRequiredViewAsType(source, R.id.userTime, "field 'userTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.cover = null;
        target.cover2 = null;
        target.cover3 = null;
        target.time_length = null;
        target.gift = null;
        target.give_progress = null;
        target.giftTitle = null;
        target.gift_user = null;
        target.piece_txt = null;
        target.give_state = null;
        target.get_time = null;
        target.give_friend = null;

        target.pay_number = null;
        target.serial_number = null;
        target.pay_type = null;
        target.create_time = null;
        target.pay_time = null;

        target.userLayout = null;
        target.userIcon = null;
        target.userName = null;
        target.userTime = null;


        // Clearing target after the fields is what makes the null check above catch a second call.
        this.target = null;
    }
}
