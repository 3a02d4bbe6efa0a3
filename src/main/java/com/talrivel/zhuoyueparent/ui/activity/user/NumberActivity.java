/*
 * Shows the membership purchase screen. It loads the member plans from the server and shows them
 * as a single card, two cards or a horizontal list, depending on how many there are, and it keeps
 * the chosen plan in productId and columnId. onResume reloads the user header and the plan list,
 * and vipList then calls isVip to show the membership status for the first plan. Buying runs
 * isVi2p, which may ask to renew before opening VipPayDialog; closing that dialog, or a successful
 * return from ActiveVipActivity, runs isVip3 to detect a new expiry. A WeChat cancel event closes
 * the pay dialog, and a "User Token" failure clears the stored login and opens LoginActivity.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.CommunityGetDialog;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NumberActivity extends BaseActivity {
    /**
     * Horizontal plan list, made visible only when the server returns three or more plans.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * The title_one, description, base_price_one and mark_price_one views fill the vip_one card,
     * which is used only when exactly one plan is returned.
     */
    @BindView(R.id.title)
    public TextView title_one;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.base_price)
    public TextView base_price_one;
    @BindView(R.id.mark_price)
    public TextView mark_price_one;
    /**
     * Shows the name of the currently selected plan; every selection path rewrites it together
     * with vip_introduce.
     */
    @BindView(R.id.card_title)
    public TextView card_title;

    /**
     * The views with suffixes 1 and 2 fill the two cards inside layout2, which is used only when
     * exactly two plans are returned.
     */
    @BindView(R.id.title1)
    public TextView title1;
    @BindView(R.id.mark_price1)
    public TextView mark_price1;
    @BindView(R.id.base_price1)
    public TextView base_price1;
    @BindView(R.id.title2)
    public TextView title2;
    @BindView(R.id.mark_price2)
    public TextView mark_price2;
    @BindView(R.id.base_price2)
    public TextView base_price2;

    @BindView(R.id.vip_one)
    public FrameLayout vip_one;
    @BindView(R.id.layout2)
    public LinearLayout layout2;
    /**
     * Backgrounds of the two cards, swapped between et_vip_select and et_vip_unselect to mark
     * which one is chosen.
     */
    @BindView(R.id.vip_background1)
    public LinearLayout vip_background1;
    @BindView(R.id.vip_background2)
    public LinearLayout vip_background2;
    /**
     * Rebuilt on every vipList response that has three or more plans, so it always wraps the
     * latest list.
     */
    private MyAdapter myAdapter;
    /**
     * Set in initView from the stored user; when true, isVip3 shows no success prompt.
     */
    private boolean isParent = false;

    @BindView(R.id.vip_introduce)
    public TextView vip_introduce;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.card_time)
    public TextView card_time;
    @BindView(R.id.use_activation)
    public TextView use_activation;
    @BindView(R.id.vip_head)
    public ImageView vip_head;
    @BindView(R.id.buy_vip)
    public TextView buy_vip;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.sell)
    public TextView sell;

    @BindView(R.id.sell1)
    public TextView sell1;
    @BindView(R.id.sell2)
    public TextView sell2;

    /**
     * Badge over the avatar. isVip makes it visible and picks the member or non-member image.
     */
    @BindView(R.id.vip_head_logo)
    public ImageView vip_head_logo;
    @BindView(R.id.titleLayout)
    public RelativeLayout titleLayout;

    /**
     * Holds the most recent pay dialog so the WeChat cancel event can close it. A new instance is
     * created for each purchase attempt.
     */
    private VipPayDialog vipPayDialog;

    /**
     * The plan and column currently selected. They are null until the first vipList response
     * arrives, and they are sent to VipPayDialog, ActiveVipActivity and every isVIP query.
     */
    private String productId;
    private String columnId;
    /**
     * Index of the highlighted item in MyAdapter's list. vipList resets it to 0, and the adapter
     * reads it to clear the old highlight before it sets a new one.
     */
    private int select;

    @Override
    public int getContentView() {
        return R.layout.activity_number;
    }

    @Override
    public void initView() {

        // Computed once per creation from the user saved on the device: true only when the
        // validate status equals 12.
        isParent = AppUtils.getUserBean(this).getValidateStatus() == 12;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        use_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberActivity.this, ActiveVipActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("columnId", columnId);
                // Request code 111 is the one onActivityResult checks before re-checking
                // membership.
                startActivityForResult(intent, 111);


            }
        });

        buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks membership first, so that an existing member is asked to confirm a
                // renewal before the pay dialog opens.
                isVi2p();
            }
        });

        // Only the three-or-more plan layout uses this horizontal manager; the one- and two-plan
        // layouts use fixed views.
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(this);
        hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(hLayoutManager);
        // Only sell is made visible here; sell1 and sell2 keep whatever visibility the layout
        // gives them.
        sell.setVisibility(View.VISIBLE);


    }

    /**
     * Runs each time the screen returns to the front, including after ActiveVipActivity or login,
     * so the header and plan list are refetched. vipList resets the selection to the first plan
     * each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
        vipList();

    }

    /**
     * Opens a CommunityGetDialog on this screen. It is unrelated to the showDialog field below,
     * which tracks the pay dialog.
     */
    public void showDialog() {
        CommunityGetDialog communityGetDialog = new CommunityGetDialog(NumberActivity.this);
        communityGetDialog.show();
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initData() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeiXin events reach Event only while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Called on the main thread for each posted WeiXin event. Only type 3 events are handled. An
     * errCode of -2, which the inline note describes as a cancelled WeChat payment, dismisses the
     * pay dialog, and that dismissal fires its listener, which re-checks membership and reloads
     * the plans. Every other code is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin) {
        int type = weiXin.getType();
        if (type == 3) {
            int errCode = weiXin.getErrCode();
            LogUtil.e("weChatPay---------------------------" + type);
            switch (errCode) {
                case -2://你取消了微信支付

                    vipPayDialog.dismiss();

                    break;
                default:

                    break;

            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called when the activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * True from the moment a pay dialog is shown until its dismiss listener runs.
     */
    boolean showDialog = false;
    /**
     * Expiry reported by the server just before the pay dialog opens. isVip3 compares the new
     * expiry against it to decide whether anything changed.
     */
    private String expire_date;

    /**
     * Queries isVIP for the selected columnId and ignores responses whose type is 2. A member
     * first sees a renew confirmation; a non-member goes straight to VipPayDialog for productId.
     * In both paths the dialog's dismissal triggers isVip3 and vipList.
     */
    private void isVi2p() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);

        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/cloumnMemberOrder/isVIP", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    // Saved before any dialog is shown, so the later isVip3 call has a baseline to
                    // compare with.
                    expire_date = isVipEntity.getExpire_date();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {
                                AlertDialog.Builder builer = new AlertDialog.Builder(NumberActivity.this);
                                builer.setTitle("续费");
                                builer.setMessage("你已经是vip，是否续费");
                                builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        vipPayDialog = new VipPayDialog(NumberActivity.this, productId);
                                        vipPayDialog.show();
                                        showDialog = true;
                                        // Dismissal covers both payment and cancellation; isVip3
                                        // tells them apart by checking whether the expiry moved.
                                        vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                isVip3();
                                                vipList();

                                                showDialog = false;
                                            }
                                        });
                                    }
                                });

                                // Declining only closes the prompt; no pay dialog is created and
                                // the saved expire_date stays as fetched.
                                builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                AlertDialog dialog = builer.create();
                                dialog.show();
                            } else {
                                vipPayDialog = new VipPayDialog(NumberActivity.this, productId);
                                vipPayDialog.show();
                                showDialog = true;
                                vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        isVip3();
                                        vipList();

                                        showDialog = false;
                                    }
                                });
                            }
                        }
                    });

                }
            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                }
            }
        });
    }

    /**
     * Re-checks membership after paying or activating. It only reacts when the user is now a
     * member whose expiry differs from the one saved before paying, and it stays silent when
     * isParent is set.
     */
    private void isVip3() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);

        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/cloumnMemberOrder/isVIP", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Responses with type 2 are ignored, the same as in the other isVIP queries.
                if (type != 2) {

                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isVipEntity.isIsVIP()) {
                                if (isParent) {
                                    return;
                                }
                                // An unchanged expiry means nothing was bought or activated.
                                if (isVipEntity.getExpire_date().equals(expire_date)) {
                                    return;
                                }
                                showToastShort(NumberActivity.this, "会员兑换成功");

                                AlertDialog.Builder builder = new AlertDialog.Builder(NumberActivity.this);
                                builder.setTitle("兑换成功");
                                builder.setMessage("是否前往学习VIP课程？");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(NumberActivity.this, FirstHomeActivity.class);
                                        intent.putExtra("columnId", columnId);
                                        startActivity(intent);
                                        // Asks AppManager to finish NumberActivity, then finishes
                                        // this instance, so going back from the course screen does
                                        // not return here.
                                        AppManager.getInstance().finishActivity(NumberActivity.class);
                                        finish();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });

                }
            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                }
            }
        });
    }

    /**
     * Refreshes the header for the selected columnId: it shows the badge, sets the buy button to
     * renew or join, and sets the expiry line or a promotional line. The selection paths call it
     * after columnId has been assigned.
     */
    private void isVip() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);

        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/cloumnMemberOrder/isVIP", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vip_head_logo.setVisibility(View.VISIBLE);
                            if (isVipEntity.isIsVIP()) {
                                vip_head_logo.setBackgroundResource(R.mipmap.head_vip_yes);
                                buy_vip.setText("立即续费");
                                // Keeps only the text before the first space, so an expiry written
                                // as a date part and a time part shows just the date part.
                                card_time.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            } else {
                                vip_head_logo.setBackgroundResource(R.mipmap.head_vip_no);

                                buy_vip.setText("立即成为VIP");
                                card_time.setText("专栏全年免费看");
                            }
                        }
                    });


                }
            }

            @Override
            public void failure(int type, String msg) {
                // On a token failure, this opens the login screen, replaces the saved user with an
                // empty User, blanks the token, clears the login flag and closes this screen.
                if (msg.contains("User Token")) {
                    startActivity(LoginActivity.class);
                    User user = new User();
                    PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches every plan, without parameters, and rebuilds the selection area. The response must
     * hold at least one plan, because index 0 is read without a check. The list's size picks the
     * layout: one plan uses vip_one, two use layout2, and any other count uses the RecyclerView.
     */
    private void vipList() {

        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/columnMember/list", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    final List<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(result, VipListEntity.class);


                    runOnUiThread(new Runnable() {   //所有 UI 的操作都必须要放到主线程中去执行
                        @Override
                        public void run() {
                            // The first plan always starts selected, and select is reset to 0 so
                            // that MyAdapter's old-highlight index matches the flag set on item 0.
                            productId = vipListEntities.get(0).getId();
                            columnId = vipListEntities.get(0).getColumnId();
                            vipListEntities.get(0).setSelected(true);
                            select = 0;

                            // Called after columnId is assigned, because isVip sends columnId.
                            isVip();
                            HtmlFromUtils.setTextFromHtml(NumberActivity.this, vip_introduce, vipListEntities.get(0).getDesc());
                            card_title.setText(vipListEntities.get(0).getName());


                            if (vipListEntities.size() == 1) {
                                vip_one.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                layout2.setVisibility(View.GONE);
                                title_one.setText(vipListEntities.get(0).getName());
                                mark_price_one.setText("¥" + vipListEntities.get(0).getPrice());
                                base_price_one.setText("原价" + vipListEntities.get(0).getMarketPrice());
                                description.setText(vipListEntities.get(0).getSummary());
                                // setFlags replaces every paint flag with strike-through and
                                // anti-aliasing, so the original price shows crossed out.
                                base_price_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线

                            } else if (vipListEntities.size() == 2) {
                                vip_one.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                layout2.setVisibility(View.VISIBLE);

                                title1.setText(vipListEntities.get(0).getName());
                                mark_price1.setText("¥" + vipListEntities.get(0).getPrice());
                                base_price1.setText("原价" + vipListEntities.get(0).getMarketPrice());
                                base_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线

                                title2.setText(vipListEntities.get(1).getName());
                                mark_price2.setText("¥" + vipListEntities.get(1).getPrice());
                                base_price2.setText("原价" + vipListEntities.get(1).getMarketPrice());
                                base_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线


                                productId = vipListEntities.get(0).getId();
                                columnId = vipListEntities.get(0).getColumnId();
                                vip_background1.setBackgroundResource(R.drawable.et_vip_select);
                                vip_background2.setBackgroundResource(R.drawable.et_vip_unselect);

                                // These handlers capture this response's list. They switch
                                // productId, columnId, the card backgrounds, the title and the
                                // description, but unlike MyAdapter they do not call isVip, so the
                                // header keeps the status fetched for the first plan.
                                vip_background1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        productId = vipListEntities.get(0).getId();
                                        columnId = vipListEntities.get(0).getColumnId();
                                        vip_background1.setBackgroundResource(R.drawable.et_vip_select);
                                        vip_background2.setBackgroundResource(R.drawable.et_vip_unselect);
                                        card_title.setText(vipListEntities.get(0).getName());
                                        HtmlFromUtils.setTextFromHtml(NumberActivity.this,
                                                vip_introduce, vipListEntities.get(0).getDesc());
                                    }
                                });

                                vip_background2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        productId = vipListEntities.get(1).getId();
                                        columnId = vipListEntities.get(1).getColumnId();
                                        vip_background1.setBackgroundResource(R.drawable.et_vip_unselect);
                                        vip_background2.setBackgroundResource(R.drawable.et_vip_select);
                                        card_title.setText(vipListEntities.get(1).getName());

                                        HtmlFromUtils.setTextFromHtml(NumberActivity.this,
                                                vip_introduce, vipListEntities.get(1).getDesc());
                                    }
                                });

                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                vip_one.setVisibility(View.GONE);
                                layout2.setVisibility(View.GONE);

                                // A new adapter is built on each reload from the freshly parsed
                                // list, whose first item was just marked selected.
                                myAdapter = new MyAdapter(R.layout.item_vip_list, vipListEntities);
                                // Adds a 15dp gap to the right of each card in the horizontal
                                // list, once: each reload reaches this branch again.
                                if (recyclerView.getItemDecorationCount() == 0) {
                                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            // Only the right edge gets the gap; 15dp is converted
                                            // to pixels by DensityUtil for this screen's density.
                                            outRect.right = DensityUtil.dip2px(NumberActivity.this, 15);
                                        }
                                    });
                                }
                                recyclerView.setAdapter(myAdapter);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Fills the header with the nickname, a masked phone number and the avatar. Unlike the
     * membership calls, it parses every successful response and does not check the type.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        name.setText(user.getNickname());
                        // Keeps the first three and last four characters of the mobile number. For
                        // example, 12345678901 becomes (123****8901登录).
                        number.setText("(" + user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(user.getMobile().length() - 4) + "登录)");
                        Glide.with(NumberActivity.this).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(vip_head);


                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                    PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                    PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }


    /**
     * List adapter for three or more plans. It reads and writes the activity's select, productId
     * and columnId, and keeps its own reference to the list so that click handlers can change the
     * selected flags.
     */
    class MyAdapter extends BaseQuickAdapter<VipListEntity, BaseViewHolder> {
        List<VipListEntity> data;

        public MyAdapter(int layoutResId, @Nullable List<VipListEntity> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final VipListEntity item) {
            // Captured at bind time; the click handler below uses this index, and
            // notifyDataSetChanged rebinds every item so each handler gets a fresh position.
            final int position = helper.getAdapterPosition();
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.mark_price, "¥" + item.getPrice());
            TextView base_price = helper.getView(R.id.base_price);
            base_price.setText("原价" + item.getMarketPrice());
            base_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
            // The highlight follows the entity's selected flag rather than the select field, so
            // the click handler must keep both in step.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.vip_background, R.drawable.et_vip_select);
            } else {
                helper.setBackgroundRes(R.id.vip_background, R.drawable.et_vip_unselect);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the highlight from the old index to the new one. For example, with
                    // select 0 and a tap on position 2, item 0 is cleared, item 2 is set and
                    // select becomes 2, and then the rebind redraws both backgrounds.
                    data.get(select).setSelected(false);
                    data.get(position).setSelected(true);
                    productId = data.get(position).getId();
                    columnId = data.get(position).getColumnId();
                    select = position;

                    // Refreshes the header status for the column just chosen, because a different
                    // plan can belong to a different column.
                    isVip();
                    card_title.setText(item.getName());
                    HtmlFromUtils.setTextFromHtml(NumberActivity.this, vip_introduce, data.get(position).getDesc());
                    notifyDataSetChanged();

                }
            });


        }
    }

    /**
     * Re-checks membership only when request 111 returns RESULT_OK with a non-null intent; isVip3
     * then prompts if the expiry changed. onResume also runs on return and reloads the plan list,
     * and any exception thrown while starting the check is printed instead of propagated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && 111 == requestCode) {
            try {
                isVip3();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
