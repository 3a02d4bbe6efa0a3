/*
 * Shows membership options in a three-column grid and redeems a gift card. initView stores id,
 * columnId and productId from the intent and attaches VipAdapter to vipListEntities. On each
 * resume, vipList reloads the options from the vipList preference, pads a short list to three
 * cells, and selects the cell whose columnId matches the intent. The activate button calls
 * activeGiftCard, which sends id and the intent's product id and closes the screen after a toast,
 * whatever the outcome.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardExchangeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.active)
    public TextView active;

    private VipAdapter vipAdapter;
    /**
     * Backing list shared with vipAdapter; vipList refills it in place so the adapter keeps the
     * same list object.
     */
    private List<VipListEntity> vipListEntities = new ArrayList<>();
    /**
     * Sent as the id parameter of the redeem request.
     */
    private String id;
    private String columnId;
    /**
     * Grid position drawn with the selected background; vipList sets it, and it keeps its previous
     * value (0 at first) when no columnId matches.
     */
    private int select = 0;
    /**
     * Id of the option at position select, set by vipList.
     */
    private String productId;
    /**
     * Product id taken from the intent and sent as productId in the redeem request.
     */
    private String productID;
   @Override
    public int getContentView() {
        return R.layout.activity_gift_card_exchange;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        columnId = intent.getStringExtra("columnId");
        productID = intent.getStringExtra("productId");
        titlebar.setTitle("会员兑换");
        vipAdapter = new VipAdapter(vipListEntities);
        // Three vertical columns, so every three options fill one row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(vipAdapter);
        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeGiftCard();
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    /**
     * Type 1 cells use the active layout and are filled from the entity; type 2 cells use the
     * unactive layout and are left as inflated.
     */
    class VipAdapter extends BaseMultiItemQuickAdapter<VipListEntity, BaseViewHolder> {

        VipAdapter(List<VipListEntity> data) {
            super(data);
            addItemType(1, R.layout.layout_activite_vip_act);
            addItemType(2, R.layout.layout_activite_vip_unact);

        }

        @Override
        protected void convert(BaseViewHolder helper, VipListEntity item) {
            // Compared with select to pick the selected or unselected background; no header is
            // added here, so the adapter position equals the index in vipListEntities.
            int layoutPosition = helper.getAdapterPosition();
            if (helper.getItemViewType() == 1) {
                helper.setText(R.id.first_title, item.getName());
                helper.setText(R.id.first_description, item.getSummary());
                if (layoutPosition == select) {
                    helper.setBackgroundRes(R.id.bg_layout, R.drawable.et_vip_select);
                } else {
                    helper.setBackgroundRes(R.id.bg_layout, R.drawable.et_vip_unselect);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the grid whenever the user returns to this screen.
        vipList();

    }

    private void vipList() {
        try {
            // With no stored list, the method returns and leaves the grid unchanged.
            String vipString = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipString == null) {
                return;
            }
            // This local list shadows the field; the this. prefix below marks the shared list.
            List<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(vipString, VipListEntity.class);
            this.vipListEntities.clear();
            this.vipListEntities.addAll(vipListEntities);
            // Pad the list with placeholder items so the grid always shows three cells
            if (vipListEntities.size() < 3) {
                // Example: with one stored option, index 0 is marked type 1 and indices 1 and 2
                // get new type 2 placeholders, giving three cells. Lists of three or more are not
                // retyped here.
                for (int i = 0; i < 3; i++) {
                    if (i < vipListEntities.size()) {
                        this.vipListEntities.get(i).setItemType(1);
                    } else {
                        VipListEntity vipListEntity = new VipListEntity();
                        vipListEntity.setItemType(2);
                        this.vipListEntities.add(vipListEntity);
                    }
                }
            }
            vipAdapter.notifyDataSetChanged();
            // When several cells match, the last one wins.
            for (int i = 0; i < this.vipListEntities.size(); i++) {
                if (this.vipListEntities.get(i).getColumnId().equals(columnId)) {
                    select = i;
                }
            }
            // Takes the id of the chosen cell.
            productId = this.vipListEntities.get(select).getId();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redeems using id and the productID from the intent; the callback runs its toast and finish
     * through runOnUiThread.
     */
    private void activeGiftCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("productId", productID);
        Log.e("giftcard", "productId: " + productId + "id:" + id);
        HttpHelper.getHttpHelper().doGet(Connects.active_give, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 counts as a failed redemption and any other type as success; in
                        // both cases the screen then finishes.
                        if (type == 2) {
                            showToastShort(GiftCardExchangeActivity.this, "兑换失败");
                        } else {
                            showToastShort(GiftCardExchangeActivity.this, "兑换成功");
                        }
                        finish();
                    }
                });
            }

            @Override
            public void failure(int type, String errorMeg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the error text passed in by the HTTP layer, then closes the
                        // screen.
                        showToastShort(GiftCardExchangeActivity.this, errorMeg);
                        finish();
                    }
                });
            }
        });

    }
}
