/*
 * Lets the user pick a membership plan and go on to payment. initView shows the user, sets up a
 * horizontal plan list backed by beanList, fills a grid with benefit titles and requests the
 * plans. When the plans arrive, beanList is refilled, the list is refreshed on the UI thread and
 * the first plan is preselected through setBottomView. A tap on a plan replaces the selection. The
 * selected plan, held in memberPower, is what the buy button sends to PayPreActivity, and a
 * successful PaySuccessEvent closes this screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.Event.PaySuccessEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.MemberPriceAdapter;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.MemberPower;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.PayPreActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberAddActivity extends BaseActivity {
    @BindView(R.id.gv_memberadd)
    public GridView gvMemberAdd;
    @BindView(R.id.iv_memberadd_tag)
    public ImageView ivTag;
    @BindView(R.id.civ_memberadd_avar)
    public CircleImageView civAvar;
    @BindView(R.id.tv_memberadd_name)
    public TextView tvName;
    @BindView(R.id.recyclerView_memberadd)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_memberadd_discountprice)
    public TextView tvDiscountPrice;
    @BindView(R.id.tv_memberadd_price)
    public TextView tvPrice;
    private MemberPriceAdapter priceAdapter;
    /**
     * The same list instance is handed to MemberPriceAdapter and is only cleared and refilled,
     * never reassigned, so notifyDataSetChanged shows the new plans.
     */
    private List<MemberPower> beanList;
    /**
     * Stays null until a plan is shown in the bottom bar; while it is null the buy button does
     * nothing.
     */
    MemberPower memberPower = null;

    @Override
    public int getContentView() {
        return R.layout.activity_add_member;
    }

    @Override
    public void initView() {
        // Unlike MemberActivity, the user is read only once here; a null user leaves the name and
        // avatar as the layout defines them.
        User user = AppUtils.getUserBean(this);
        if (user != null) {
            tvName.setText(AppUtils.getNickName(user.getNickname()));
            Glide.with(this).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
        }
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        hLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(hLayoutManager);

        // Same 10 dp white divider as the benefit strip in MemberActivity, converted to pixels for
        // the screen.
        recyclerView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                        , DensityUtil.dip2px(this, 10.0F),
                        getResources().getColor(R.color.white)));
        beanList = new ArrayList<>();
        priceAdapter = new MemberPriceAdapter(this, beanList);
        recyclerView.setAdapter(priceAdapter);

        List<String> lTitles = Arrays.asList(titles);
        MemberAddActivity.MyCommonAdapter adapter = new MemberAddActivity.MyCommonAdapter(this, R.layout.item_memberadd_power, lTitles);
        gvMemberAdd.setAdapter(adapter);
        getMemberPowerData();
        // The click position argument is not used; the plan is taken from the adapter's selection
        // index, which must be a valid index into beanList.
        priceAdapter.setOnItemClickListener(new MemberPriceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                int selectionPostion = priceAdapter.getSelectionPostion();
                MemberPower memberPower = beanList.get(selectionPostion);
                setBottomView(memberPower);
            }
        });
    }

    /**
     * Records the plan for the buy button and shows the total and the saving. For example, member
     * price 198 and discount price 128 show a total of 128 and a saving of 70.
     */
    private void setBottomView(MemberPower memberPower) {
        this.memberPower = memberPower;
        tvDiscountPrice.setText("总计： ¥" + memberPower.getDiscountPrice());
        tvPrice.setText("已优惠：¥" + (memberPower.getMemberPrice() - memberPower.getDiscountPrice()));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Every title needs a space, since MyCommonAdapter.convert reads split[1] for the bottom line.
     */
    String[] titles = {"精选课程免费 解锁数百名师课"
            , "解读书随意听 畅听千本畅销课", "精选课程免费 解锁数百名师课"};

    class MyCommonAdapter extends CommonAdapter<String> {

        List<String> datas;

        public MyCommonAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, String item, int position) {
            // Splits at spaces: the first part fills the top text and the second the bottom text;
            // further parts are ignored.
            String[] split = item.split(" ");
            viewHolder.setText(R.id.tv_item_memberadd_top, split[0]);
            viewHolder.setText(R.id.tv_item_memberadd_bottom, split[1]);
        }
    }

    /**
     * Loads all plans into beanList and preselects the first one; a failed request leaves the list
     * empty and memberPower null.
     */
    private void getMemberPowerData() {
        HttpHelper.gethttpHelper().doGet(Connects.member_power, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<MemberPower> memberPowers = DataFactory.jsonToArrayList(result, MemberPower.class);
                //价格
                beanList.clear();
                // A null parse result leaves beanList empty after the clear, so the list shows no
                // plans.
                if (memberPowers != null)
                    beanList.addAll(memberPowers);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        priceAdapter.notifyDataSetChanged();
                        // An empty but non-null list makes get(0) throw IndexOutOfBoundsException;
                        // it is caught and printed, and memberPower keeps its previous value.
                        if (memberPowers != null)
                            try {
                                setBottomView(memberPowers.get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * The buy button opens PayPreActivity only once a plan is selected, passing that plan's member
     * id under the key power_price_id.
     */
    @OnClick({R.id.iv_memberaddexit, R.id.tv_memberadd_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_memberaddexit:
                finish();
                break;
            case R.id.tv_memberadd_buy:
                if (memberPower != null) {
                    Intent intent = new Intent(this, PayPreActivity.class);
                    intent.putExtra("power_price_id", memberPower.getMemberId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handled on the main thread; only a successful payment closes this screen, and a failed one
     * leaves it open so another plan can be chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PaySuccessEvent paySuccessEvent) {
        boolean success = paySuccessEvent.isSuccess();
        if (success) {
            finish();
        }
    }
}
