/*
 * Binds micro-course search results: title, a price or free label, the nickname from
 * AppUtils.getNickName, the formatted duration and the cover image. A row click requires login
 * before routing to the micro-course detail by item id.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.List;

public class SearchMicroCourseAdapter extends BaseQuickAdapter<SearchAllBean.DataBean.MicroCourseBean.ListBeanXX, BaseViewHolder> {


    public SearchMicroCourseAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.MicroCourseBean.ListBeanXX> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final SearchAllBean.DataBean.MicroCourseBean.ListBeanXX item) {
        helper.setText(R.id.tv_item_smallcourse_title, item.getTitle());



        // Either price being zero marks the item free. For example, a discount price of 0 with a
        // market price of 49 shows the free label; otherwise the discount price follows the yen
        // sign.
        if (item.getDiscountPrice() == 0 || item.getMarketPrice() == 0) {
            helper.setText(R.id.tv_item_smallcourse_price, "免费");
        } else {
            helper.setText(R.id.tv_item_smallcourse_price, "¥" + item.getDiscountPrice());
        }

        // The raw user name goes through AppUtils.getNickName before display.
        helper.setText(R.id.tv_item_smallcourse_nickname, AppUtils.getNickName(item.getUserName()));

        // The duration is cast to long before Dateutils.formatTime turns it into display text.
        helper.setText(R.id.tv_item_smallcourse_tiemlength, Dateutils.formatTime((long) item.getDuration()));


        ImageView roundImageView = helper.getView(R.id.roundiv_item_smallcourse_icon);
        // The cover path is joined to a fixed media host prefix and loaded with the shared course
        // options.
        Glide.with(XjfApplication.context)
                .load("http://media.example/" + item.getCoverImage())
                .apply(GlideUtil.getCourseOptions())
                .into(roundImageView);


        helper.getView(R.id.ll_item_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login, and the return skips the route
                // call.
                if (!AppUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                RouterCenter.toSmallComplete(item.getId());
            }
        });


    }
}
