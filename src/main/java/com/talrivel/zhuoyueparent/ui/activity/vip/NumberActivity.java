/*
 * Shows the VIP purchase screen. It holds an embedded web page, a header with the user's avatar
 * and membership state, a rolling banner of masked random phone numbers and a short gift-card
 * list. onResume reloads the user and the plan list, and loads the gift cards only before a fixed
 * cutoff; vipList adopts the first plan and then isVip refreshes the header. The buy buttons run
 * isVip2, which records the current expiry and opens VipPayDialog. Dismissing that dialog, or a
 * successful return from activation, runs isVip3, which compares the new expiry with the recorded
 * one. columnId and productId are shared fields that every membership check reads.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.talrivel.zhuoyueparent.Event.RefreshHlKpAdapterEvent;
import com.talrivel.zhuoyueparent.Event.VipRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.PhoneBannerAdapter;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.VipListBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.GiftCardEntity;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.VipPayDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DialogUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.JumpUrlUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.view.UdeskView;
import com.talrivel.zhuoyueparent.view.VerticalBannerView;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员
 */
public class NumberActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.use_activation)
    public TextView use_activation;
    @BindView(R.id.vip_head_logo)
    public ImageView vip_head_logo;
    /**
     * Floating buy button that listenerScroll shows only after the page scrolls past the title bar
     * height, and only on API 23 and above.
     */
    @BindView(R.id.buy_vip)
    public TextView buy_vip;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.number)
    public TextView number;
    @BindView(R.id.titleLayout)
    public RelativeLayout titleLayout;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.give_layout)
    public LinearLayout give_layout;
    @BindView(R.id.give_list)
    public ListView listView;
    @BindView(R.id.more_gift)
    public TextView more_gift;
    @BindView(R.id.card_title)
    public TextView card_title;
    @BindView(R.id.card_time)
    public TextView card_time;
    @BindView(R.id.vip_card)
    public LinearLayout vip_card;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_original_cost)
    TextView tvOriginalCost;
    @BindView(R.id.vip_head)
    public ImageView vip_head;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_kf)
    ImageView ivKf;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Removed from layout by vipList and by plan taps, and destroyed in onDestroy when it is
     * present.
     */
    private WebView webView;
    @BindView(R.id.vertical_phone_banner)
    VerticalBannerView verticalPhoneBanner;
    @BindView(R.id.fl_phone)
    FrameLayout flPhone;
    @BindView(R.id.rl_vip_top)
    RelativeLayout rlVipTop;
    @BindView(R.id.btn_buy_vip_top)
    TextView btnBuyVipTop;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    @BindView(R.id.btn_vip_rule)
    TextView btnVipRule;

    /**
     * The VIP web page: setClient routes its navigations and setWebInfo reads its share meta tags.
     */
    private X5WebView x5WebView;
    /**
     * Share fields are filled by the script callbacks in setWebInfo; baseUrl holds the last URL
     * without "jump" that was loaded in the page.
     */
    private String shareUrl, shareTitle, shareDescribe, shareImage, baseUrl;
    /**
     * Parsed from the latest jump URL and passed to JumpUrlUtil; either one keeps its value from
     * an earlier jump when a URL lacks that parameter.
     */
    private String id;
    private String type;
    private JumpUrlUtil jumpUrlUtil;
    private String shareUrl1;
    /**
     * Role name and user id stored by getInfo; the service button acts only once both are
     * non-null.
     */
    private String name1;
    private String userId;
    private boolean isFirst;
    private MyAdapter myAdapter;

    /**
     * Three-digit prefixes that getTel picks from at random; the split yields 19 entries.
     */
    private static String[] telFirst = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153".split(",");

    /**
     * Builds an 11-character number from a random prefix and two four-digit blocks. Adding 10000
     * and dropping the first character pads with zeros: getNum(1, 888) = 7 gives 10007, which
     * becomes "0007". The second block ranges from "0001" to "0888" and the third from "0001" to
     * "9100".
     */
    private static String getTel() {
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        String second = String.valueOf(getNum(1, 888) + 10000).substring(1);
        String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
        return first + second + thrid;
    }

    /**
     * Returns a uniform int from start to end inclusive. Math.random() lies in [0, 1), so for
     * getNum(1, 888) the scaled value lies in [1, 889) and the cast truncates it to 1..888.
     * Assumes end >= start.
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }
    @Override
    public void initView() {

        tvOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        int type = getIntent().getIntExtra("type",-1);


        // isParent is read later by isVip3 to suppress the announcement that follows a payment.
        isParent = AppUtils.getUserBean(this).getValidateStatus() == 12;
        final String url = Connects.baseH5Url + "column/activity/vip";
        // The web view is built with the VIP activity page under the H5 base URL and fills flWeb.
        x5WebView = new X5WebView(this, null, url);

        flWeb.addView(x5WebView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        x5WebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This reacts to the back key only. When the web view steps back in its history the
                // event is consumed; otherwise the activity still receives it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (x5WebView.canGoBack()) {
                        x5WebView.goBack();   //后退
                        return true;
                    }
                }
                return false;
            }
        });
        // Installs the client that every in-page navigation passes through, so that jump links are
        // handled by the app instead of the page.
        setClient();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        use_activation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(NumberActivity.this, ActiveVipActivity.class);
                // Request code 111 is matched in onActivityResult, which rechecks membership after
                // a successful activation.
                startActivityForResult(intent, 111);
            }
        });

        buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever columnId the latest plan load or plan tap left; isVip2 reads the
                // current status before the payment dialog opens.
                isVip2(columnId);
            }
        });

        more_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full gift list, since this screen shows at most three entries.
                startActivity(GiftListActivity.class);
            }
        });

        // getInfo stores the role name and user id for the service button; the banner and
        // setVipTag need no server data first.
        getInfo();
        initPhoneNumberBanner();
        setVipTag();
    }

    private void setVipTag() {
        // Sends a GET with the device and page-index query parameters; the response body is not
        // read.
        OkGo.<String>get(Connects.SET_VIP_TAG+"?device=2&pageIndex="+Constant.GO_VIP_TAG).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    private void setClient() {
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                final String url = request.getUrl().toString();
                LogUtil.e("JumpUrl----------" + url);
                // Each navigation syncs cookies for the target URL before the code decides how to
                // handle it.
                x5WebView.syncCookie(url);
                // A URL containing "jump" is never loaded: its type and id parameters are parsed,
                // and the app routes natively once the page's share metadata has been read.
                if ((url.contains("jump"))) {
                    if (url.contains("type=")) {
                        int typeStart = url.indexOf("type=") + 5;
                        int typeEnd = url.indexOf("&", typeStart);
                        if (typeEnd != -1) {
                            // Takes the text from "type=" to the next "&". For
                            // "...jump?a=1&type=3&id=42" this gives type "3" and id "42".
                            type = url.substring(typeStart, typeEnd);
                        } else {
                            // With no following "&", type runs to the end of the URL, so
                            // "...jump?type=5" gives "5".
                            type = url.substring(typeStart);
                        }
                    }
                    if (url.contains("id=")) {
                        // id takes everything after the first "id=" up to the end of the URL,
                        // including any later parameters.
                        id = url.substring(url.indexOf("id=") + 3);
                        Log.e("ID", "shouldOverrideUrlLoading: " + id);
                    }

                    setWebInfo(new JumpInfo() {
                        @Override
                        public void toDo() {
                            RouterCenter.toCommonAdvertisement("https://mobile.host.example" + id);
                        }
                    });

                } else {

                    // Any other URL loads in the same view, baseUrl keeps it for JumpUrlUtil, and
                    // the client is installed again.
                    webView.loadUrl(url);
                    baseUrl = url;
                    setClient();
                }

                // Returning true tells the web view the app handled the navigation, so the view
                // never loads the URL by itself.
                return true;
            }
        });
    }

    /**
     * Callback that setWebInfo runs once the share metadata has been collected.
     */
    private interface JumpInfo {
        void toDo();
    }

    /**
     * Reads four share meta tags from the current page with evaluateJavascript. Each result comes
     * back as a JSON-encoded string, so a found value arrives in quotes and substring(1, length -
     * 1) strips them: "\"Title\"" becomes "Title". A literal "null" result becomes "" for the
     * title and description, and "0" for the URL and image.
     */
    private void setWebInfo(JumpInfo jumpUrl) {
        try {
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareTitle\")[0].content", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    shareTitle = value.equals("null") ? "" : value.substring(1, value.length() - 1);
                }
            });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareDescribe\")[0].content", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    shareDescribe = value.equals("null") ? "" : value.substring(1, value.length() - 1);
                }
            });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareUrl\")[0].content", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!value.equals("null")) {
                        shareUrl = value.substring(1, value.length() - 1);
                    } else {
                        shareUrl = "0";
                    }
                }
            });
            x5WebView.evaluateJavascript("document.getElementsByName(\"shareImage\")[0].content", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!value.equals("null")) {
                        shareImage = value.substring(1, value.length() - 1);
                    } else {
                        shareImage = "0";
                    }
                    jumpUrlUtil = new JumpUrlUtil(NumberActivity.this, type, id, shareTitle, shareDescribe, shareImage, shareUrl, "picPath", baseUrl, x5WebView);
                    jumpUrl.toDo();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //初始化手机号码轮播图控件
    private void initPhoneNumberBanner() {
        String tel;
        List<String> phones = new ArrayList<>();
        // Ten masked entries keep the first three and last four digits, so 13812345678 becomes
        // 138****5678.
        for (int i = 0; i <10; i++) {
             tel = getTel();
            phones.add(tel.substring(0, 3)+"****"+tel.substring(tel.length() - 4));
        }
        PhoneBannerAdapter phoneBannerAdapter=new PhoneBannerAdapter(phones);
        verticalPhoneBanner.setAdapter(phoneBannerAdapter);
        verticalPhoneBanner.start();
        // The banner background is applied two seconds after the banner starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                flPhone.setBackgroundResource(R.drawable.bg_phone_banner);
            }
        },2000);
    }



    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_number;
    }
    @Override
    protected void onRestart() {
        // Coming back to this screen reattaches the scroll listener and posts
        // RefreshHlKpAdapterEvent(1) to any subscriber.
        super.onRestart();
        listenerScroll();
        EventBus.getDefault().post(new RefreshHlKpAdapterEvent(1));
    }
    @Override
    public void initListener() {
        listenerScroll();
    }

    /**
     * setOnScrollChangeListener exists on View only from API 23, so older devices never show the
     * floating buy button. Calling this again replaces the previous listener.
     */
    private void listenerScroll(){
        final Rect scrollBounds = new Rect();
        if (Build.VERSION.SDK_INT >= 23) {
            scollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll offset: past the title bar height the floating
                    // buy button appears, otherwise it is hidden.
                    if(i1>titleLayout.getHeight()){
                        buy_vip.setVisibility(View.VISIBLE);
                    }else{
                        buy_vip.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    /**
     * Loads the user and keeps the role name and id that onViewClicked needs. Failures are
     * ignored, which leaves both null, so the service button does nothing.
     */
    private void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user == null) {
                    return;
                }
                // The validate status is mapped to a PersonRole, and that role's name is stored as
                // name1.
                PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                name1 = personRole.getName();
                userId = user.getId();
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the WeiXin handler receive payment results; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the user, plans and membership reload after the
        // payment, activation or exchange screens.
        getUserInfo();
        vipList();
        // getList runs only while today is before the fixed cutoff that isShowConvert checks.
        boolean b = isShowConvert(Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime())));
        if (!b) {
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both web views are destroyed when present, so they go away with the activity.
        if (webView != null) {
            webView.destroy();
        }
        if (x5WebView != null) {
            x5WebView.destroy();
        }
    }

    private VipPayDialog vipPayDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; request code 111 comes from the
        // activation screen.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 111:
                    try {
                        // isVip3 compares the new expiry against expire_date from an earlier
                        // isVip2 call; if none ran, expire_date is null and any expiry counts as
                        // new.
                        isVip3(columnId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin event) {
        switch (event.getType()) {
            case 1:
                break;
            case 2:
                break;
            case 3: ///支付
                switch (event.getErrCode()) {
                    case -2:
                        vipPayDialog.dismiss();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }


    /**
     * 获得兑换码列表
     */
    private void getList() {
        Map<String, Object> params = new HashMap<>();
        // Requests the first page, with at most three gift cards.
        params.put("page", 1);
        params.put("limit", 3);
        HttpHelper.getHttpHelper().doGetList(Connects.give_list, params, new CallBack() {
            @Override
            public void success(int code, String result) {

                // Code 2 returns before any view is touched, so the gift section stays as it is.
                if (code == 2) {
                    return;
                }
                if (listView == null) {
                    return;
                }

                final List<GiftCardEntity> forumInfos = DataFactory.jsonToArrayList(result, GiftCardEntity.class);

                // The callback may arrive off the main thread, so the views are changed through
                // runOnUiThread.
                NumberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            give_layout.setVisibility(View.VISIBLE);

                            GiftListAdapter giftListAdapter = new GiftListAdapter(NumberActivity.this, R.layout.item_gift_card, forumInfos);
                            listView.setAdapter(giftListAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * Binds one gift card row: the sender's nickname and avatar, plus an exchange button whose
     * state follows the card status.
     */
    private class GiftListAdapter extends CommonAdapter<GiftCardEntity> {

        GiftListAdapter(Context context, int layoutId, List<GiftCardEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final GiftCardEntity item, int position) {
            // Rows with no item or no user are left unbound.
            if (item == null) {
                return;
            }
            if (item.getUser() == null) {
                return;
            }

            final TextView active = (TextView) viewHolder.getView(R.id.active);
            ImageView avar = (ImageView) viewHolder.getView(R.id.avar);
            viewHolder.setText(R.id.name, item.getUser().getNickname());
            Glide.with(XjfApplication.context).load(item.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(avar);

            int status = item.getStatus();
            // Status 0 is the only value that enables exchange. Any other value shows the
            // exchanged style and disables the button, so its click listener does not fire.
            if (status == 0) {
                active.setBackgroundResource(R.drawable.bg_circle_exchange);
                active.setText("兑换");
                active.setTextColor(Color.parseColor("#FFFFFF"));
                active.setEnabled(true);

            } else {
                active.setBackgroundResource(R.drawable.bg_circle_exchange2);
                active.setText("已兑换");
                active.setTextColor(Color.parseColor("#E7C688"));
                active.setEnabled(false);
            }
            active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the card id, column id and product id to GiftCardExchangeActivity.
                    Intent intent1 = new Intent(NumberActivity.this, GiftCardExchangeActivity.class);
                    intent1.putExtra("id", item.getId());
                    intent1.putExtra("columnId", item.getColumnId());
                    intent1.putExtra("productId", item.getProductId());

                    startActivity(intent1);
                }
            });

        }
    }

    @OnClick(R.id.iv_kf)
    public void onViewClicked() {
        // Does nothing until getInfo has stored both values. The role name is split at its first
        // space, so "A B" gives province "A" and city " B", with the city keeping the space. A
        // name without a space gets a placeholder province and uses the whole name as the city;
        // the three values are then passed on with this activity.
        if (name1 != null && userId != null) {
            String province;
            String city;

            if (name1.contains(" ")) {
                province = name1.substring(0, name1.indexOf(" "));
                city = name1.substring(name1.indexOf(" "));
            } else {
                province = "暂无省中心";
                city = name1;
            }
            UdeskView.goUdesk(this, userId, province, city);
        }

    }

    @OnClick({R.id.btn_buy_vip_top, R.id.btn_vip_rule})
    public void onViewClicked(View view) {
        // The top buy button behaves like buy_vip, and the rule button opens the rules page
        // through RouterCenter.
        switch (view.getId()) {
            case R.id.btn_buy_vip_top:
                isVip2(columnId);
                break;
            case R.id.btn_vip_rule:
                RouterCenter.toCommonAdvertisement(Connects.VIP_RULE);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the header and the VIP card for the given column's membership; response code 2 is
     * ignored.
     */
    private void isVip(final String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);

        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, final String result) {

                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For members, the head logo and both buy buttons switch to renewal, and
                        // the expiry text keeps only what precedes the first space of expire_date.
                        // Non-members get the join labels instead.
                        if (isVipEntity.isIsVIP()) {
                            vip_head_logo.setBackgroundResource(R.mipmap.head_vip_yes);
                            buy_vip.setText("立即续费");
                            btnBuyVipTop.setText("立即续费");
                            card_time.setText("有效期至:"+isVipEntity.getExpire_date().substring(0,isVipEntity.getExpire_date().indexOf(" ")));
                            number.setText("有效期至:"+isVipEntity.getExpire_date().substring(0,isVipEntity.getExpire_date().indexOf(" ")));
                        } else {
                            number.setText("成为VIP百节好课免费学，瓜分百万奖学金");
                            vip_head_logo.setBackgroundResource(R.mipmap.head_vip_no);
                            buy_vip.setText("立即开通VIP");
                            btnBuyVipTop.setText("立即开通VIP");
                            card_time.setText("专栏全年免费看");
                        }
                        // The card opens JhkVipActivity with productId, the chosen plan (the first
                        // one until another is tapped).
                        vip_card.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NumberActivity.this, JhkVipActivity.class);
                                intent.putExtra("id", productId);
                                startActivity(intent);
                            }
                        });

                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {
                try {
                    // A message containing "User Token" signs the user out. The login screen
                    // opens, the stored user is replaced by an empty one, the token is emptied and
                    // the login flag is cleared before this screen finishes. Other messages are
                    // shown as a toast on the main thread.
                    if (msg.contains("User Token")) {
                        //去登录
                        startActivity(LoginActivity.class);
                        User user = new User();
                        PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                        finish();
                    } else {
                        NumberActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NumberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expiry seen by isVip2 before payment, used as the baseline that isVip3 compares against.
     */
    private String expire_date;
    /**
     * Set in initView; when true, isVip3 suppresses the announcement that follows a payment.
     */
    private boolean isParent = false;

    /**
     * Runs before paying: it records expire_date for isVip3, then opens the payment dialog in both
     * branches. Failures use the same sign-out handling as isVip.
     */
    private void isVip2(final String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                Log.e("devuser", "success: " + result);
                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                // Stored before the dialog opens, so the baseline exists before any payment result
                // arrives.
                expire_date = isVipEntity.getExpire_date();
                NumberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            //续费逻辑
                            long chinaTime = Dateutils.getStringToDate(isVipEntity.getExpire_date());
                            long nowTime = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                            long time1 = chinaTime / 1000;
                            long time2 = nowTime / 1000;
                            popVipPayDialog(columnId);
                        } else {
                            popVipPayDialog(columnId);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {
                try {
                    if (msg.contains("User Token")) {
                        //去登录
                        startActivity(LoginActivity.class);
                        User user = new User();
                        PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                        finish();
                    } else {
                        NumberActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NumberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True from the fixed cutoff onward; onResume loads the gift cards only while this returns
     * false.
     */
    private boolean isShowConvert(long time) {
        long chinaTime = Dateutils.getStringToDate("2021-01-01 00:00:00");
        return time >= chinaTime;
    }

    /**
     * Each call creates a new dialog and replaces vipPayDialog, which the WeiXin handler
     * dismisses. On any dismissal, membership is rechecked and the plans are reloaded.
     */
    private void popVipPayDialog(final String columnId) {
        vipPayDialog = new VipPayDialog(NumberActivity.this);
        vipPayDialog.show();
        //监听dialog消失事件
        vipPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isVip3(columnId);
                vipList();
            }
        });

    }

    /**
     * False until the first successful plan load; every later load removes webView from layout
     * first.
     */
    private boolean isAdd = false;

    /**
     * Decides whether to announce a new membership. Nothing happens for non-members, for parent
     * accounts, or when the expiry equals expire_date. Otherwise it posts VipRefreshEvent(1),
     * shows the dialog from DialogUtils and stores isVip as true. A cancelled payment leaves the
     * expiry unchanged and shows nothing; a renewal that moves the expiry shows the dialog.
     */
    private void isVip3(final String columnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, params, new CallBack() {
            @Override
            public void success(int code, String result) {

                if (code == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                NumberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            if (!isParent) {
                                //已开通VIP，弹出我的二维码
                                //过期时间与之前一致则不弹出，不一致则弹出
                                if (isVipEntity.getExpire_date().equals(expire_date)) {
                                    return;
                                } else {
                                    EventBus.getDefault().post(new VipRefreshEvent(1));
                                    popQrCode();
                                    SPUtils.putBoolean(NumberActivity.this, "isVip", true);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    private void popQrCode() {
        DialogUtils.popXHJDialog(NumberActivity.this);
    }

    /**
     * Fills the nickname and avatar each time the screen resumes; failures use the same sign-out
     * handling as isVip.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user == null) {
                    return;
                }
                NumberActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        name.setText(user.getNickname());
                        // The avatar load is skipped once the activity is destroyed.
                        if (!isDestroyed()) {
                            // A missing or empty avatar falls back to the default head image.
                            if (user.getAvatar() == null || user.getAvatar().equals("")) {
                                ImageLoadUtils.loadHeadImg(XjfApplication.context, "https://bucket.example/image/default/avatar.png", vip_head);
                            } else {
                                ImageLoadUtils.loadHeadImg(XjfApplication.context, user.getAvatar(), vip_head);
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {
                try {
                    if (msg.contains("User Token")) {
                        //去登录
                        startActivity(LoginActivity.class);
                        User user = new User();
                        PreferencesUtils.putBean(NumberActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(NumberActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(NumberActivity.this, "is_login", false);
                        finish();
                    } else {
                        NumberActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NumberActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    ///vip_list
    private int select = 0;
    private List<VipListEntity> vipListEntities = new ArrayList<>();

    /**
     * Loads the plans and adopts the first plan's id and column id, overwriting any earlier tap,
     * then refreshes the header through isVip. Needs at least one plan in the data; a status other
     * than 200 leaves everything unchanged.
     */
    private void vipList() {
        OkGo.<String>get(Connects.vip_list).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                VipListBean vipListBean = gson.fromJson(response.body(), VipListBean.class);
                if (vipListBean.getStatus() == 200) {
                    VipListBean.DataBean dataBean = vipListBean.getData().get(0);
                    productId = dataBean.getId();
                    columnId = dataBean.getColumnId();
                    // isAdd is set only after this check, so the first successful load skips the
                    // removal.
                    if (isAdd) {
                        try {
                            layout.removeView(webView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isAdd = true;
                    isVip(columnId);
                }
            }
        });
    }

    private String vipId;
    ///vip选择列表
    class MyAdapter extends BaseQuickAdapter<VipListEntity, BaseViewHolder> {
        List<VipListEntity> data;

        MyAdapter(int layoutResId, @Nullable List<VipListEntity> data) {
            super(layoutResId, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, final VipListEntity item) {
            // The adapter position is captured at bind time, and the click listener uses it to
            // select this row.
            final int position = helper.getAdapterPosition();
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.mark_price, "¥" + item.getPrice());
            TextView xb = helper.getView(R.id.base_price);
            xb.setText("原价" + item.getMarketPrice());
            xb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.vip_background, R.drawable.et_vip_select);
            } else {
                helper.setBackgroundRes(R.id.vip_background, R.drawable.et_vip_unselect);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection moves by clearing the flag at the old index and setting it at the
                    // tapped one: with select at 0, tapping row 2 clears row 0, sets row 2 and
                    // makes select 2. productId and columnId follow the tapped plan before isVip
                    // refreshes the header, and notifyDataSetChanged redraws both backgrounds.
                    vipId = item.getId();
                    data.get(select).setSelected(false);
                    data.get(position).setSelected(true);
                    productId = data.get(position).getId();
                    columnId = data.get(position).getColumnId();
                    select = position;
                    isVip(columnId);
                    VipListEntity vipListEntity = item;
                    card_title.setText(vipListEntity.getName());
                    try {
                        layout.removeView(webView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Set by vipList from the first plan or by a plan tap; every membership check sends columnId,
     * and the VIP card passes productId.
     */
    private String columnId;
    private String productId;
}
