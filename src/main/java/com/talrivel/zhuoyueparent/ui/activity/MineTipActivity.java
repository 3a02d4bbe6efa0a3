/*
 * Builds the user's profile page from several independent server requests: a sign-in task list,
 * learning totals, VIP state, an advert image and the user header views. initData registers this
 * activity on EventBus and starts the first requests, each of whose callbacks fills its own views,
 * so they can finish in any order. VIP state is a chain: the first ad of list type 16 supplies a
 * productId for the VIP check, and a non-VIP result then loads a summary list. Tapping a type "9"
 * sign item chains daily-read, QR code and user requests into a share poster. EventBus events and
 * onResume re-run subsets of these requests, and several failure paths wipe the stored user, token
 * and login flag.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.MineSignEvent;
import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.Event.RefreshLearnHistoryEvent;
import com.talrivel.zhuoyueparent.Event.VipRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.MineSignAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.MineAdvBean;
import com.talrivel.zhuoyueparent.bean.MineSignBean;
import com.talrivel.zhuoyueparent.bean.OneDayOneReadBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.IsVipList;
import com.talrivel.zhuoyueparent.entity.PartnerDetailEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalDialogCallback;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.MineIdentityImgView;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ShareOneDayOneReadDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.AboutmeDetailView;
import com.talrivel.zhuoyueparent.view.AboutmeListView;
import com.talrivel.zhuoyueparent.view.AboutmeNumView;
import com.talrivel.zhuoyueparent.view.MainTitleSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*新的我的*/
public class MineTipActivity extends BaseActivity {

    /**
     * Header title view; initData calls setFlags on it and getUserInfo gives it the user id and
     * role name.
     */
    @BindView(R.id.mainTitleSet)
    public MainTitleSet mainTitleSet;
    @BindView(R.id.aboutMum)
    public AboutmeNumView aboutMe;
    @BindView(R.id.aboutDetail)
    public AboutmeDetailView aboutDetail;
    @BindView(R.id.aboutList)
    public AboutmeListView aboutList;
    @BindView(R.id.rv_mine_sign)
    RecyclerView rvMineSign;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_mine_sign_num)
    TextView tvMineSignNum;
    @BindView(R.id.tv_mine_learn_time)
    TextView tvMineLearnTime;
    @BindView(R.id.tv_mine_learn_course_num)
    TextView tvMineLearnCourseNum;
    @BindView(R.id.tv_mine_learn_sign_num)
    TextView tvMineLearnSignNum;
    @BindView(R.id.tv_mine_buy_vip)
    TextView tvMineBuyVip;
    @BindView(R.id.tv_mine_vip_statu)
    TextView tvMineVipStatu;
    @BindView(R.id.tv_mine_card_share)
    TextView tvMineCardShare;
    @BindView(R.id.view_grow_up)
    View viewGrowUp;
    /**
     * Identity badge whose image getUserInfo picks from the user's validate status.
     */
    @BindView(R.id.iv_user_stuta)
    MineIdentityImgView ivUserStuta;
    Unbinder unbinder1;
    @BindView(R.id.cv_sign)
    CardView cvSign;
    @BindView(R.id.iv_mine_advertisement)
    ImageView ivMineAdvertisement;

    /**
     * Created in initData and used by getAdv, getSignDatas and getOneDayOneSay, so those requests
     * must not run before initData.
     */
    private Gson mGson;
    /**
     * Shared Intent to HlDetailActivity, created once in initData; type "1" clicks write the same
     * extra keys into it each time, so earlier values are overwritten rather than added.
     */
    private Intent intent;
    /**
     * Backing list handed to mSignAdapter; the click listener indexes it by adapter position, so
     * the adapter and this list must remain the same object.
     */
    private List<MineSignBean.DataBean> mSigns = new ArrayList<>();
    private MineSignAdapter mSignAdapter;

    /**
     * Starts true and becomes false only after a response with validate status 12 triggers the
     * partner check, which makes that check run once per activity instance; while it stays true,
     * user-info failures also clear the stored login.
     */
    private boolean isFirstTime = true;

    @Override
    public int getContentView() {
        return R.layout.activity_mine_tip;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    private com.talrivel.zhuoyueparent.ui.activity.common.MainActivity mainActivity;

    @Override
    public void initData() {
        // Must be created before any request below whose callback parses with mGson.
        mGson = new Gson();
        mainTitleSet.setFlags();
        // Registered here and removed in onDestroy; subscriber methods below receive events on the
        // main thread.
        EventBus.getDefault().register(this);
        mainActivity = new com.talrivel.zhuoyueparent.ui.activity.common.MainActivity();
        //签到的列表
        mSignAdapter = new MineSignAdapter(R.layout.item_mine_sign, mSigns);
        rvMineSign.setLayoutManager(new LinearLayoutManager(this));
        rvMineSign.setAdapter(mSignAdapter);
        // Disabling nested scrolling keeps the list from handling nested scroll events itself,
        // leaving scrolling to its parent.
        rvMineSign.setNestedScrollingEnabled(false);
        // These four requests run independently; none waits for another.
        getSignDatas();
        getKLearnLong();
        getVipCover();
        intitSingClick(mSignAdapter);
        // Created before any click can arrive, because clicks are delivered later on the main
        // thread.
        intent = new Intent(this, HlDetailActivity.class);
        getAdv();
    }

    /*广告*/
    private void getAdv() {
        // Shows the first advert's image; an empty list or a non-200 status leaves the image view
        // unchanged.
        OkGo.<String>get(Connects.GET_MINE_ADV).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("广告", "onSuccess: " + response.body());

                MineAdvBean bean = mGson.fromJson(response.body(), MineAdvBean.class);
                if (bean.getStatus() == 200 && bean.getData().size() != 0) {
                    // The image URL goes through CheckImgUtils.checkImg before ImageLoadUtils
                    // loads it into the advert view.
                    ImageLoadUtils.loadHeadImg(MineTipActivity.this,
                            CheckImgUtils.checkImg(bean.getData().get(0).getImgUrl()),
                            ivMineAdvertisement);
                }
            }
        });
    }

    /*获取总共多长时间*/
    private void getKLearnLong() {
        // Fills the three learning counters from the record response; a non-200 status leaves them
        // untouched.
        OkGo.<String>get(Connects.GET_LEARN_RECORD).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInRecordBean recordBean = new Gson().fromJson(response.body(), ClockInRecordBean.class);
                if (recordBean.getStatus() == 200) {
                    ClockInRecordBean.DataBean data = recordBean.getData();
                    // Appending "" turns each number into text, because TextView.setText with an
                    // int would treat it as a string resource id.
                    tvMineLearnTime.setText(data.getPlayHour() + "");
                    tvMineLearnCourseNum.setText(data.getPlayKpoint() + "");
                    tvMineLearnSignNum.setText(data.getClockinCount() + "");
                }
            }
        });
    }


    /*获取会员广告，再查询会员状态*/
    private void getVipCover() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 16);
        // Asks for the advert list with type 16; only the first entry is used, as the product to
        // check VIP state against.
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int code, final String body) {
                Log.e("devtag", "success:vip列表11111 " + body);
                // A code of 2 ends the callback with no UI change and no VIP check.
                if (code == 2)
                    return;
                LogUtil.e("vip cover----------------" + body);
                // Parsed on the callback's thread; the list is only read inside the posted
                // Runnable, which runs on the UI thread.
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(body, Ad.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first ad's objectUrl becomes the productId; an empty or null
                        // list stops the chain here.
                        if (vipCovers != null && vipCovers.size() > 0)
                            isVip(vipCovers.get(0).getObjectUrl());
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                // A failure body containing "User Token" resets the stored user to an empty User,
                // blanks the token, sets is_login to false, opens LoginActivity and finishes; a
                // null body throws inside the try and is only printed.
                try {
                    if (body.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(MineTipActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks VIP state for the given productId and updates the buy button and status text.
     */
    private void isVip(final String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip2, params, new CallBack() {
            @Override
            public void success(int code, final String result) {
                Log.e("devtag", "success:是否是会员 " + result);
                if (code == 2)
                    return;
                // Kept in a field so onViewClicked can send advert taps to the members page or the
                // buy page.
                isVipEntity = (IsVipEntity) DataFactory.getInstanceByJson(IsVipEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("devtag", "success: 是否是vip" + result);
                        // A body that fails to parse leaves the buttons as they were.
                        if (isVipEntity == null)
                            return;
                        if (isVipEntity.isIsVIP()) {
                            // Shows the expiry text up to its first space, so a value such as "A
                            // B" is shown as "A".
                            tvMineVipStatu.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            tvMineBuyVip.setText("立即续费");
                        } else {
                            tvMineBuyVip.setText("立即开通");
                            // For non-VIP users the status line is then filled from the VIP list
                            // summary.
                            isVipList();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                try {
                    if (body.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(MineTipActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*签到窗口各种点击事件启用*/
    private void intitSingClick(MineSignAdapter signAdapter) {
        // Routes a tapped sign item by its type string; types other than "1", "3", "8" and "9" do
        // nothing.
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                switch (mSigns.get(position).getType()) {
                    case "1"://会程学习
                        // Type "1" opens HlDetailActivity through the shared field Intent with the
                        // item's course id and QR code.
                        intent.putExtra("id", mSigns.get(position).getCourseId());
                        intent.putExtra("img", "");
                        intent.putExtra("qrcode", mSigns.get(position).getRqCode());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                    case "3"://会程作业
                        // This local Intent, aimed at HlDesActivity, hides the field of the same
                        // name up to the end of the switch block.
                        Intent intent = new Intent(MineTipActivity.this, HlDesActivity.class);
                        intent.putExtra("id", mSigns.get(position).getCourseId());
                        intent.putExtra("img", "");
                        intent.putExtra("qrcode", mSigns.get(position).getRqCode());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                        break;
                    case "8"://线下活动
                        // Type "8" only posts MineSignEvent(1); this class has no subscriber for
                        // it, so another registered component has to act on it.
                        EventBus.getDefault().post(new MineSignEvent(1));
                        break;

                    case "9"://每日一说
                        // Type "9" starts the request chain that ends in the share poster dialog.
                        getOneDayOneSay();
                        break;
                }

            }
        });
    }


    /*获取每日一说，弹出分享海报*/
    private OneDayOneReadBean.PageDataBean.RowsBean rowsBean;

    /**
     * Takes the first row of the daily-read page and then fetches the QR code; an empty page does
     * nothing, and a non-200 status shows the server message as a toast.
     */
    private void getOneDayOneSay() {
        OkGo.<String>get(Connects.GET_ONE_DAY_ONE_READ).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OneDayOneReadBean dayOneReadBean = mGson.fromJson(response.body(), OneDayOneReadBean.class);
                if (dayOneReadBean.getStatus() == 200) {
                    List<OneDayOneReadBean.PageDataBean.RowsBean> rowsBeans = dayOneReadBean.getPageData().getRows();
                    if (rowsBeans.size() > 0) {
                        rowsBean = rowsBeans.get(0);
                        getQrCode();
                    }
                } else {
                    ToastUtils.showLong(MineTipActivity.this, dayOneReadBean.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the QR code text; the failure callback is empty, so a failed request just ends the
     * chain.
     */
    private void getQrCode() {
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @Override
            public void success(int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Removes every double quote from the body, so a JSON string body like
                            // "abc" with quotes becomes abc before it is turned into an image.
                            String replace = result.replace("\"", "");
                            getUser(replace);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }


    /**
     * Loads the user again and shows the poster with the row's image, this user, a QR bitmap built
     * from qrCode, and the row id.
     */
    private void getUser(final String qrCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, body);
                if (user != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A row without an image URL shows no dialog; the image path is
                            // appended to a fixed host prefix.
                            if (rowsBean.getImgUrl() != null)
                                ShareOneDayOneReadDialog.showCourseBill(MineTipActivity.this, "http://oss.example/" + rowsBean.getImgUrl(), user, QrCodeUtils.convertStringToIcon(qrCode), rowsBean.getId());
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }


    /*打卡请求*/
    private void getSignDatas() {
        // Reloads the sign list and the count of flagged items; for example, five items of which
        // two have flag set show "2".
        OkGo.<String>get(Connects.GET_MINE_SING).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("打卡", "onSuccess: " + response.body());
                MineSignBean mSignBean = mGson.fromJson(response.body(), MineSignBean.class);

                // Any status other than 200, not only a token error, opens LoginActivity and
                // finishes this activity.
                if (mSignBean.getStatus() == 200) {
                    cvSign.setVisibility(View.VISIBLE);
                    // Clearing and notifying before addData stops repeated refreshes from events
                    // from stacking duplicate items.
                    mSigns.clear();
                    mSignAdapter.notifyDataSetChanged();
                    List<MineSignBean.DataBean> bean = mSignBean.getData();
                    int num = 0;
                    for (int j = 0; j < bean.size(); j++) {
                        if (bean.get(j).isFlag())
                            num++;
                    }
                    tvMineSignNum.setText(num + "");
                    // addData appends to mSigns itself, since the adapter was built on that list.
                    mSignAdapter.addData(mSignBean.getData());
                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Unregistering only when registered avoids an EventBus error if initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();//解绑
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 是否成为会员
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VipRefreshEvent event) {
        if (event != null) {
            getVipCover();
            getKLearnLong();
            getSignDatas();
            getAdv();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(PopRefreshEvent event) {
        if (event != null) {
            getVipCover();
            getKLearnLong();
            getUserInfo();
            getSignDatas();
            getAdv();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClockInStutaEvent event) {
        if (event != null) {
            getSignDatas();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshLearnHistoryEvent event) {
        if (event != null) {
            getKLearnLong();
            getUserInfo();
        }
    }

    /**
     * Last user parsed by getUserInfo; the Runnable posted from that callback reads this field,
     * not a local copy.
     */
    private User user;


    @Override
    public void onResume() {
        super.onResume();
        // AppUtils.isLogin is called with this activity before the user request.
        AppUtils.isLogin(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MineTipActivity.this);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        getUserInfo();
    }


    /*请求用户信息*/
    private void getUserInfo() {
        // Loads the user, stores it with is_login set to true, and fills the header, role title
        // and badge on the UI thread.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, final String body) {

                user = (User) DataFactory.getInstanceByJson(User.class, body);
                Log.e("用户信息", "success: " + body);
                if (user != null) {
                    PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 12 on the first such response starts the partner check and
                            // clears isFirstTime so later refreshes skip it.
                            if (user.getValidateStatus() == 12 && isFirstTime) {
                                getPartnerDetail();
                                isFirstTime = false;
                            }

                            //头部信息
                            aboutDetail.setUser(user);
                            aboutMe.setNumData(user.getId());
                            aboutList.setUser(user);

                            // The role name shown in the title comes from PersonRole.getByValue on
                            // the validate status.
                            PersonRole role = PersonRole.getByValue(user.getValidateStatus());
                            mainTitleSet.setInfo(user.getId(), role.getName());


                            // Badge by status: below 11 gives icon_validate_learn, above 11 gives
                            // icon_validate_do, and exactly 11 gives icon_validate_crane; a status
                            // of 12 therefore shows icon_validate_do.
                            if ((user.getValidateStatus() < 11)) {
                                ivUserStuta.setImageResource(R.mipmap.icon_validate_learn);
                            } else if (user.getValidateStatus() > 11) {
                                ivUserStuta.setImageResource(R.mipmap.icon_validate_do);
                            } else if (user.getValidateStatus() == 11) {
                                ivUserStuta.setImageResource(R.mipmap.icon_validate_crane);
                            } else if (user.getValidateStatus() == 11) {
                                ivUserStuta.setImageResource(R.mipmap.icon_validate_cause);
                            }

                        }
                    });
                } else {
                    // An unparsable body clears the stored user, token and login flag but, unlike
                    // other paths, does not open the login screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                            PreferencesUtils.setStringPreferences(MineTipActivity.this, "token", "");
                            PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", false);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String body) {
                // A failure code of 1 is ignored; other codes clear the stored login only while
                // isFirstTime is still true.
                if (code != 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                User user = new User();
                                PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                                PreferencesUtils.setStringPreferences(MineTipActivity.this, "token", "");
                                PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", false);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Looks up partner details and, when no partner nickname is set, asks for the partner list of
     * the branch.
     */
    private void getPartnerDetail() {
        HttpHelper.getHttpHelper().doGet(Connects.partner_detail, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                PartnerDetailEntity detailEntity = (PartnerDetailEntity) DataFactory.getInstanceByJson(PartnerDetailEntity.class, body);
                if (detailEntity == null) {
                    return;
                }
                if (detailEntity.getPartnerNickName() == null) {
                    getPartner(detailEntity.getProvBranchId());
                }
            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }

    /**
     * Any success except code 2 shows the prompt; the response body is not inspected, and only the
     * positive button opens UpParentActivity.
     */
    private void getPartner(String provBranchId) {
        Map<String, Object> parmar = new HashMap<>();
        parmar.put("provBranchId", provBranchId);
        HttpHelper.getHttpHelper().doGet(Connects.partner_list, parmar, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtil.createNormalDialog(MineTipActivity.this, "请完善社区大家长信息", "完善信息", true, new AlertDialogUtil.DialogClick() {
                            @Override
                            public void positiveButton(DialogInterface dialog, int which) {
                                startActivity(UpParentActivity.class);
                            }

                            @Override
                            public void negativeButton(DialogInterface dialog, int which) {
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
            }
        });
    }

    /**
     * Copy of the latest VIP list, replaced wholesale on each successful isVipList call.
     */
    private List<IsVipList> isVipLists = new ArrayList<>();

    /**
     * Puts the first entry's summary into the VIP status text and refreshes the stored list.
     */
    private void isVipList() {
        HttpHelper.getHttpHelper().doGet(Connects.isvip_list, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                if (code == 2)
                    return;
                // This local list hides the field, which is why the Runnable reaches the field
                // through MineTipActivity.this.
                final List<IsVipList> isVipLists = DataFactory.jsonToArrayList(body, IsVipList.class);
                Log.e("TAG", "success: " + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipLists.size() > 0)
                            tvMineVipStatu.setText(isVipLists.get(0).getSummary());
                        // The field is cleared before addAll so it holds exactly the latest
                        // response.
                        MineTipActivity.this.isVipLists.clear();
                        MineTipActivity.this.isVipLists.addAll(isVipLists);
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                try {
                    if (body.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(MineTipActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(MineTipActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(MineTipActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    Unbinder unbinder;
    private IsVipEntity isVipEntity;

    /**
     * Handles taps on the advert image, the buy button and the share text.
     */
    @OnClick({R.id.iv_mine_advertisement, R.id.tv_mine_buy_vip, R.id.tv_mine_card_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_advertisement:
                // A null isVipEntity, as before the VIP check returns, counts as non-VIP and leads
                // to the buy page.
                if (isVipEntity != null && isVipEntity.isIsVIP()) {
                    startActivity(CommunityActivity.class);
                }else{
                    // The shared static tag is set to 10 before NumberActivity starts, the same
                    // value the buy button uses.
                    Constant.GO_VIP_TAG = 10;
                    startActivity(NumberActivity.class);
                }
                break;
            case R.id.tv_mine_buy_vip:
                Constant.GO_VIP_TAG = 10;
                startActivity(NumberActivity.class);
                break;
            case R.id.tv_mine_card_share:
                startActivity(MineQrCodeCardActivity.class);
                break;
        }
    }


}
