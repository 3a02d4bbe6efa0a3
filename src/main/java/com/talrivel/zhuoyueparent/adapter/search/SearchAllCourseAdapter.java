/*
 * Binds a course search result: speaker, summary, learner count, title, purchase state with
 * prices, cover image, up to three tags and a row click. A bought course shows a play overlay. A
 * course not yet bought shows a struck-through original price and a VIP price equal to 90% of the
 * discount price. Tags come from one comma-separated string that may use full-width commas. The
 * row click checks login when the tap happens, and either opens the course or sends the user to
 * LoginActivity.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.SearchAllCourseBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.LaybelLayout;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAllCourseAdapter extends BaseQuickAdapter<SearchAllCourseBean.DataBean.ListBean, BaseViewHolder> {

    public SearchAllCourseAdapter(int layoutResId, @Nullable List<SearchAllCourseBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAllCourseBean.DataBean.ListBean item) {
        ImageView mImgPermission = helper.getView(R.id.iv_play_permission);
        TextView mTvTitle = helper.getView(R.id.tv_item_other_title);
        // A null or empty username shows a fixed default speaker label in place of a real name.
        if (StringUtils.isEmpty(item.getUsername()))
            helper.setText(R.id.tv_item_other_nickname, "主讲人：示例讲堂");
        else
            helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
        helper.setText(R.id.description, item.getCourseSummary());
        // Counts above 10000 are shown in units of 万. A count of 25000 is divided by 10000 before
        // the suffix is added, while exactly 10000 takes the else branch and is shown in full.
        if (item.getPlayNum() > 10000) {
            helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() / 10000 + "万人已学习");
        } else {
            helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
        }
        helper.setText(R.id.tv_item_other_price, "试看");
        if (item.isColumn()) {
            helper.getView(R.id.iv_vip_course).setVisibility(View.VISIBLE);
            // Column courses show the VIP badge. Their title is built as HTML, with a
            // white-coloured text fragment placed before the course name, and Html.fromHtml
            // renders the font tag.
            mTvTitle.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));
        } else {
            helper.getView(R.id.iv_vip_course).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_other_title, item.getCourseName());
        }
        // A bought course hides both price views and shows the play overlay, with the permission
        // icon inside it.
        if (item.isBuy()) {//已购买
            helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
            if (item.isColumn()) {//是专栏
                if (item.isBuy()) {//是否购买
                    mImgPermission.setImageResource(R.mipmap.icon_hl_take_play);
                } else {
                    mImgPermission.setImageResource(R.mipmap.icon_free);
                }

            } else {//非专栏
                mImgPermission.setImageResource(R.mipmap.icon_hl_take_play);
            }
        } else {//未购买
            helper.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);
            TextView mTvNowPrice = helper.getView(R.id.tv_last_cost);
            // Marks the original price as struck through. setFlags replaces the paint's whole flag
            // set instead of adding to it.
            mTvNowPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线原价
            // The VIP price is 90% of the discount price, so 100.0 gives 90.0, shown as "90.00" by
            // %.2f. The original-price line shows the raw discount price.
            double d = item.getDiscountPrice() * 0.9;
            helper.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
            helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", d));
        }

        // The cover URL is a fixed host prefix followed by the stored path. Loading through the
        // application context ties the Glide request to the app's lifecycle, not to the activity.
        Glide.with(XjfApplication.context).load("http://oss.cdn.example/" + item.getCoverImagePath()).apply(GlideUtil.getCourseOptions()).into((ImageView) helper.getView(R.id.iv_item_other_icon));
        String stringTag = item.getTags();

        LaybelLayout mLaybelLayout = (LaybelLayout) helper.getView(R.id.laybelLayout);
        if (StringUtils.isNotBlank(stringTag)) {
            mLaybelLayout.setVisibility(View.VISIBLE);
            // Full-width commas are turned into ASCII ones first, so "a，b,c" splits into three
            // tags rather than two.
            stringTag = stringTag.replace("，", ",");
            List<String> listLabel = Arrays.asList(stringTag.split(","));

            if (listLabel!= null) {
                // Only the first three tags are kept, so "a,b,c,d" shows a, b and c. subList
                // returns a view over the split result, not a copy.
                if (listLabel.size() > 3) {
                    listLabel = listLabel.subList(0, 3);
                }
                LaybelLayout.Adapter adapter = new LaybelLayout.Adapter(listLabel);
                mLaybelLayout.setAdapter(adapter);
            }
        } else {
            // isNotBlank also treats a tags string of only whitespace as empty, so the label
            // layout is hidden for it.
            mLaybelLayout.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the old one. It captures the final
        // item, so a recycled row opens the course it is showing now.
        helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the tap happens, not when the row is bound, so logging in
                // while the list is open takes effect on the next tap.
                if (!AppUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    RouterCenter.toCourseComplete(item.getCourseId());
                }

            }
        });
    }
}
