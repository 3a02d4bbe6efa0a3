/*
 * Binds one course search result into a list row: speaker line, summary, study count, title with
 * an optional VIP badge, purchase state, cover image, up to three tags and a click handler. The
 * adapter library calls convert for each row it shows and reuses row views. Because of that, each
 * branch sets visibility on both sides, VISIBLE in one and GONE in the other, so nothing from a
 * previously bound item survives. Clicking the row sends users who are not logged in to the login
 * screen and sends everyone else to the course detail route with the item's course id.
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
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.LaybelLayout;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchCourseAdapter extends
        BaseQuickAdapter<SearchAllBean.DataBean.CourseBean.ListBeanXXX, BaseViewHolder> {

    public SearchCourseAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.CourseBean.ListBeanXXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAllBean.DataBean.CourseBean.ListBeanXXX item) {

        ImageView playIcon = helper.getView(R.id.iv_play_permission);
        TextView tv_item_other_title = helper.getView(R.id.tv_item_other_title);

        // An empty username falls back to a fixed speaker name, so the label never shows an empty
        // name after the prefix.
        if (StringUtils.isEmpty(item.getUsername())) {
            helper.setText(R.id.tv_item_other_nickname, "主讲人：" + "示例讲堂");
        } else {
            helper.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
        }


        helper.setText(R.id.description, item.getCourseSummary());

        // Counts above 10000 are divided by 10000 and suffixed with the ten-thousand unit; a count
        // of exactly 10000 takes the else branch and is shown as is.
        if (item.getPlayNum() > 10000) {
            helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() / 10000 + "万人已学习");
        } else {
            helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
        }

        // The trial label is written for every item, whatever its purchase or column state.
        helper.setText(R.id.tv_item_other_price, "试看");
        if (item.isColumn()) {
            //判断是不是专题
            helper.getView(R.id.iv_vip_course).setVisibility(View.VISIBLE);
            // For a column item the title is built as HTML. A white-coloured fixed text run is
            // placed before the course name, so the name starts after that run's width while the
            // VIP course badge is visible.
            tv_item_other_title.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + item.getCourseName()));

        } else {
            helper.getView(R.id.iv_vip_course).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_other_title, item.getCourseName());
        }

        // Bought items show the play frame and hide both price labels; unbought items hide the
        // play frame and show both price labels.
        if (item.isBuy()) {

            helper.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_last_cost).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);

            // On this path every bought item ends with the take-play icon, whether it is a column
            // or not.
            if (item.isColumn()) {//该条目为栏目
                if (item.isBuy()) {
                    //可以学习
                    playIcon.setImageResource(R.mipmap.icon_hl_take_play);
                } else {
                    //需要购买
                    playIcon.setImageResource(R.mipmap.icon_free);
                }
            } else {//该条目不为栏目
                playIcon.setImageResource(R.mipmap.icon_hl_take_play);
            }
        } else {
            helper.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);

            TextView tv = helper.getView(R.id.tv_last_cost);
            // setFlags replaces all paint flags on the old-price label with the strike-through
            // flag rather than adding it to them.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The VIP price is 90% of the discount price, formatted to two decimals. For example,
            // a discount price of 99 shows "VIP:￥89.10" beside the struck-through original.
            double vipPrice = item.getDiscountPrice() * 0.90;
            helper.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
            helper.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", vipPrice));
        }

        ImageView imageViewIcon = helper.getView(R.id.iv_item_other_icon);
        // The cover path is appended to a fixed media host prefix and loaded through the
        // application context with the shared course options.
        Glide.with(XjfApplication.context)
                .load("http://media.example/" + item.getCoverImagePath())
                .apply(GlideUtil.getCourseOptions())
                .into(imageViewIcon);

        String labels = item.getTags();
        LaybelLayout laybelLayout = helper.getView(R.id.laybelLayout);
        if (StringUtils.isNotBlank(labels)) {
            // Full-width Chinese commas are turned into ASCII commas before splitting, so both
            // separators work. For example, "a，b,c,d" yields four tags, of which only the first
            // three are shown.
            labels = labels.replace("，", ",");
            String[] labeList = labels.split(",");
            List<String> mlabelList = Arrays.asList(labeList);
            List<String> mlabelListTest = mlabelList;
            if (mlabelList != null && mlabelList.size() > 3) {
                // subList returns a view of the first three entries of the array-backed list.
                mlabelListTest = mlabelList.subList(0, 3);
            }
            LaybelLayout.Adapter adapter = new LaybelLayout.Adapter(mlabelListTest);
            laybelLayout.setAdapter(adapter);
            laybelLayout.setVisibility(View.VISIBLE);
        } else {
            laybelLayout.setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked when the row is clicked, not when it is bound, so a user who
                // logs in later reaches the course without a rebind.
                if (!AppUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                RouterCenter.toCourseComplete(item.getCourseId());
            }
        });
    }
}
