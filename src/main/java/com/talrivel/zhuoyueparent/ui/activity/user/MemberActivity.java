/*
 * Shows the membership screen: a sideways strip of member benefits built from the titles array, an
 * embedded OtherFragment listing member-only courses, and the signed-in user's name and avatar.
 * Each time the activity starts it re-reads the stored user. A VIP user has the buy area hidden.
 * Other users have the description hidden and the plan list requested, and the first plan's
 * discounted and original prices are then written on the UI thread. The buy button leads to
 * MemberAddActivity, where a plan is chosen and paid for.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.MemberPower;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.home.OtherFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberActivity extends BaseActivity {
    @BindView(R.id.recyclerView_member)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_member_buy)
    public LinearLayout llMemberbuy;
    @BindView(R.id.tv_member_descrip)
    public TextView tvMemberDescrip;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.civ_member_avar)
    public CircleImageView civAvar;
    @BindView(R.id.tv_member_name)
    public TextView tvName;
    @BindView(R.id.iv_member_tag)
    public ImageView ivTag;
    @BindView(R.id.tv_member_discountprice)
    public TextView tvDiscountprice;
    @BindView(R.id.tv_member_price)
    public TextView tvPrice;
    List<CourseDetail> beanList = new ArrayList<>();
    private int num;

    @Override
    public int getContentView() {
        return R.layout.activity_member;
    }

    @Override
    public void initView() {
        // A horizontal linear layout makes the benefit cards scroll sideways instead of stacking.
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        hLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(hLayoutManager);
        // The 10 dp gap is converted to pixels for the current screen density and drawn in white
        // between cards.
        recyclerView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                        , DensityUtil.dip2px(this, 10.0F),
                        getResources().getColor(R.color.white)));

        // Each title carries two parts separated by a space; PowerAdapter.convert splits them into
        // a top and a bottom line.
        List<String> strings = Arrays.asList(titles);
        PowerAdapter powerAdapter = new PowerAdapter(R.layout.item_member_power, strings);
        recyclerView.setAdapter(powerAdapter);
        num = 1;
        // The category id and the from_member flag go to OtherFragment through its arguments; what
        // they select is decided inside that fragment.
        OtherFragment otherFragment = OtherFragment.getInstance("会员专享");
        Bundle bundle = new Bundle();
        bundle.putString("category_id","-1000");
        bundle.putBoolean("from_member", true);
        otherFragment.setArguments(bundle);
        // The fragment is placed into the fl_content container below the header views.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, otherFragment).commit();
    }

    /**
     * Every entry must contain at least one space, because both adapters read split[1]; an entry
     * without a space would throw ArrayIndexOutOfBoundsException when its card binds.
     */
    String[] titles = {"精选课程免费 解锁数百名师课"
            , "解读书随意听 畅听千本畅销课", "精选课程免费 解锁数百名师课"};

    class MyCommonAdapter extends CommonAdapter<CourseDetail> {

        List<CourseDetail> datas;

        public MyCommonAdapter(Context context, int layoutId, List<CourseDetail> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, CourseDetail item, int position) {
            viewHolder.setText(R.id.tv_item_member_title, item.getCourseName());
            viewHolder.setText(R.id.tv_item_member_title, item.getCourseSummary());
            // The cover URL is a fixed host prefix joined to the course's relative image path,
            // loaded with the course options into the item's rounded image view.
            Glide.with(MemberActivity.this).load("http://oss.edu-app.example/" + item.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions())
                    .into((RoundedImageView) viewHolder.getView(R.id.iv_item_member_icon));
        }
    }

    /**
     * Done in onStart rather than once in initView, so coming back to this screen from another one
     * refreshes the name, avatar and VIP layout.
     */
    @Override
    protected void onStart() {
        super.onStart();
        User user = AppUtils.getUserBean(this);
        // With no stored user, nothing is filled in and no price request is sent, so the layout
        // defaults stay on screen.
        if (user != null) {
            tvName.setText(AppUtils.getNickName(user.getNickname()));
            Glide.with(this).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
            // Views set to GONE here are never made visible again in this class, so each branch
            // fixes the layout until the activity is recreated.
            if (user.isVip()) {
                llMemberbuy.setVisibility(View.GONE);
            } else {
                tvMemberDescrip.setVisibility(View.GONE);
                getMemberPrice();
            }
        }
    }

    /**
     * Fetches the plan list with no parameters and shows only the first plan's prices; a failed
     * request is ignored and the price texts keep their layout values.
     */
    private void getMemberPrice() {
        HttpHelper.gethttpHelper().doGet(Connects.member_power, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                List<MemberPower> memberPowers = DataFactory.jsonToArrayList(result, MemberPower.class);
                // A null parse result or an empty list leaves the price views untouched.
                if (memberPowers != null && memberPowers.size() > 0) {
                    // The views are changed only inside a Runnable posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MemberPower memberPower = memberPowers.get(0);
                            String unit = "";
                            // Unit codes 1, 2 and 3 map to day, month and year characters; any
                            // other code leaves the unit empty.
                            if (memberPower.getMemberUnit() == 1) {
                                unit = "天";
                            } else if (memberPower.getMemberUnit() == 2) {
                                unit = "月";
                            } else if (memberPower.getMemberUnit() == 3) {
                                unit = "年";
                            }
                            // For example, discount price 99, effective length 1 and unit code 3
                            // give the minimum-price text ending in "99/1" and the year character.
                            tvDiscountprice.setText("最低"+memberPower.getDiscountPrice() + "/" + memberPower.getMemberEffective() + unit);
                            // The original price is drawn struck through so it reads as the
                            // pre-discount amount.
                            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPrice.setText("原价"+memberPower.getMemberPrice() + "/" + memberPower.getMemberEffective() + unit);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Binds each benefit string: the text before the first space goes to the top line, the next
     * part to the bottom line, and any further parts are ignored.
     */
    public class PowerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PowerAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            String[] split = item.split(" ");
            helper.setText(R.id.tv_item_member_top, split[0]);
            helper.setText(R.id.tv_item_member_bottom, split[1]);
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {


    }

    /**
     * Butter Knife routes both ids to this handler: the exit icon closes the screen and the buy
     * text opens the plan selection screen.
     */
    @OnClick({R.id.iv_member_exit, R.id.tv_member_buymember})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_member_exit:
                finish();
                break;
            case R.id.tv_member_buymember:
                startActivity(MemberAddActivity.class);
                break;
            default:
                break;
        }
    }
}
