/*
 * Binds a micro-course search result: title, a price or a free label, author name through
 * AppUtils.getNickName, a duration formatted by Dateutils.formatTime and the cover image. A click
 * opens the course through RouterCenter.toSmallComplete if the user is logged in, and
 * LoginActivity otherwise.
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
import com.talrivel.zhuoyueparent.bean.SearchMicroCourseBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.List;

public class SearchAllMicroCourseAdapter extends BaseQuickAdapter<SearchMicroCourseBean.DataBean.ListBean, BaseViewHolder> {
    public SearchAllMicroCourseAdapter(int layoutResId, @Nullable List<SearchMicroCourseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchMicroCourseBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_item_smallcourse_title, item.getTitle());
        // The price is shown only when both the discount and the market price are non-zero. A
        // discount of 9.9 with a market price of 0, or the other way round, reads "免费".
        if (item.getDiscountPrice() != 0&&item.getMarketPrice()!=0) {
            helper.setText(R.id.tv_item_smallcourse_price, "¥" + item.getDiscountPrice());
        } else {
            helper.setText(R.id.tv_item_smallcourse_price, "免费");
        }
        helper.setText(R.id.tv_item_smallcourse_nickname, AppUtils.getNickName(item.getUserName()));
        helper.setText(R.id.tv_item_smallcourse_tiemlength, Dateutils.formatTime(item.getDuration()));

        // The cover URL is a fixed host prefix followed by the stored cover path, loaded through
        // the application context.
        Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + item.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.roundiv_item_smallcourse_icon));
        // The listener is set straight on the view, not through the helper. It is replaced on
        // every bind and captures the final item, so recycled rows open the right course.
        helper.getView(R.id.ll_item_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, and a logged-out user is sent to LoginActivity
                // without the course being opened.
                if (!AppUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    RouterCenter.toSmallComplete(item.getId());
                }
            }
        });
    }
}
