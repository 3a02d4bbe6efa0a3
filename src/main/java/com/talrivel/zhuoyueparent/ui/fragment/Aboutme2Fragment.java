/*
 * Builds the "mine" profile page: VIP status, learning statistics, today's check-in count, ads,
 * the identity card and a set of popups. `initView` calls `checkNet`, which starts the data loads
 * when a network is present. Each load fills its own views when its reply arrives, so the loads
 * finish in any order. The one ordering rule runs through `getUserInfo`: it sets the `user` field
 * before calling `isFinish`, which reads that field. The clock-in popup shares its view and three
 * completion flags with `getSignDatas`, which re-renders the popup while it is open. EventBus
 * events and `onResume` re-run subsets of these loads.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.HomeVipEvent;
import com.talrivel.zhuoyueparent.Event.PopRefreshEvent;
import com.talrivel.zhuoyueparent.Event.RefreshLearnHistoryEvent;
import com.talrivel.zhuoyueparent.Event.VipRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.CheckInviteTaskBean;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.DataStringSuccessBean;
import com.talrivel.zhuoyueparent.bean.MineAdvBean;
import com.talrivel.zhuoyueparent.bean.MineSignBean;
import com.talrivel.zhuoyueparent.bean.NewHistoryPlayBean;
import com.talrivel.zhuoyueparent.bean.OneDayOneReadBean;
import com.talrivel.zhuoyueparent.bean.TaskSuccessBean;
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
import com.talrivel.zhuoyueparent.imgview.MineServicerTipImage;
import com.talrivel.zhuoyueparent.mvp.activity.IdentityUpdateActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.IndentityTipActivity;
import com.talrivel.zhuoyueparent.ui.activity.LearnHistoryActivity;
import com.talrivel.zhuoyueparent.ui.activity.MineQrCodeCardActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.HlSignActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.UpParentActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ShareOneDayOneReadDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DialogUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.AboutmeDetailView;
import com.talrivel.zhuoyueparent.view.AboutmeListView;
import com.talrivel.zhuoyueparent.view.AboutmeNumView;
import com.talrivel.zhuoyueparent.view.MainTitleSet;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:我的页面
 */
public class Aboutme2Fragment extends BaseFragment {
    @BindView(R.id.aboutMum)
    public AboutmeNumView aboutMe;
    @BindView(R.id.aboutDetail)
    public AboutmeDetailView aboutDetail;
    @BindView(R.id.aboutList)
    public AboutmeListView aboutList;
    @BindView(R.id.mainTitleSet)
    public MainTitleSet mainTitleSet;
    @BindView(R.id.tv_mine_vip_statu)
    TextView tvMineVipStatu;
    @BindView(R.id.tv_mine_buy_vip)
    TextView tvMineBuyVip;
    Unbinder unbinder;
    @BindView(R.id.tv_mine_today_clockin_num)
    TextView tvMineTodayClockinNum;
    @BindView(R.id.tv_mine_learn_time)
    TextView tvMineLearnTime;
    @BindView(R.id.tv_mine_learn_course_num)
    TextView tvMineLearnCourseNum;
    @BindView(R.id.tv_mine_learn_sign_num)
    TextView tvMineLearnSignNum;
    @BindView(R.id.tv_mine_card_share)
    TextView tvMineCardShare;
    @BindView(R.id.cv_indentity)
    CardView cvIndentity;
    @BindView(R.id.tv_identity_stuta)
    TextView tvIdentityStuta;
    @BindView(R.id.iv_to_invite)
    ImageView ivToInvite;
    @BindView(R.id.tv_identity_community_stuta)
    TextView tvIdentityCommunityStuta;
    @BindView(R.id.ll_id_success)
    LinearLayout llIdSuccess;
    @BindView(R.id.ll_invite_success)
    LinearLayout llInviteSuccess;
    @BindView(R.id.iv_user_stuta)
    MineIdentityImgView ivUserStuta;
    @BindView(R.id.iv_servicer_upgrade_tip)
    MineServicerTipImage ivServicerUpgradeTip;
    @BindView(R.id.tv_clockin_course)
    TextView tvClockinCourse;
    @BindView(R.id.rl_to_learn_history)
    RelativeLayout rlToLearnHistory;
    @BindView(R.id.tv_level_tip_des)
    TextView tvLevelTipDes;
    @BindView(R.id.iv_tip_level)
    ImageView ivTipLevel;
    @BindView(R.id.iv_invite_tip_level)
    ImageView ivInviteTipLevel;
    @BindView(R.id.ll_to_ranking)
    LinearLayout llToRanking;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_to_community_ranking)
    LinearLayout llToCommunityRanking;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.cv)
    LinearLayout cv;
    @BindView(R.id.scollview)
    ScrollView scollview;
    @BindView(R.id.iv_to_city_task)
    ImageView ivToCityTask;
    @BindView(R.id.rl_pop_clockin)
    RelativeLayout rlPopClockin;
    @BindView(R.id.tv_clockin_tip)
    TextView tvClockinTip;
    @BindView(R.id.iv_market_12)
    ImageView ivMarket12;
    @BindView(R.id.iv_mine_id_adv)
    ImageView ivMineIdAdv;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    /**
     * Only assigned in initView; nothing else in this class reads it.
     */
    private MainActivity mainActivity;
    /**
     * Last VIP reply parsed in isVip; it is written on the network callback and read inside the
     * runnable posted to the UI thread.
     */
    private IsVipEntity isVipEntity;
    /**
     * Set on the UI thread by getUserInfo before isFinish runs, and read by isFinish and by the
     * check-in tip click; it stays null until the first user-info reply succeeds.
     */
    private User user;
    /**
     * Guards the one-time partner-detail lookup for validate status 12 and the clearing of stored
     * login data on failure; it turns false only after the status-12 branch has run.
     */
    private boolean isFirstTime = true;
    /**
     * Replaced by isVipList on the UI thread; it is emptied and refilled each time rather than
     * appended to.
     */
    private List<IsVipList> isVipLists = new ArrayList<IsVipList>();
    private Gson mGson;
    /**
     * Built in checkNet with HlDetailActivity as target; the mmwz button in the clock-in popup
     * puts its extras on this same instance before starting it.
     */
    private Intent intent;
    /**
     * Kept together with contentView so getSignDatas can refresh the popup's buttons while it is
     * open; both stay null until popClockin first runs.
     */
    private EasyPopup mClockinPop;
    private View contentView;
    /**
     * Completion flags for the check-in types "3" and "1", filled by getSignDatas and read when
     * the popup buttons are drawn.
     */
    private boolean mIsHlClockin, mIsMmwzClockin;
    /**
     * Count of check-in entries not yet done today; getSignDatas resets it to 0 before each
     * request so repeated refreshes do not add up.
     */
    private int mClockinNum;
    /**
     * The type "1" entry that is still open; it is only set when that entry's flag is false, and
     * its course id and QR code are passed to HlDetailActivity.
     */
    private MineSignBean.DataBean mmWzData;
    /**
     * First row of the one-day-one-read page; it must be set before getUser builds the share
     * dialog from its image and id.
     */
    private OneDayOneReadBean.PageDataBean.RowsBean rowsBean;
    /**
     * Completion flag for check-in type "9", the one-day-one-read entry.
     */
    private boolean mIsDayReadClocin = false;
    /**
     * Id returned by the community-tip check, passed to DialogUtils.popCommunityTip.
     */
    private String mCheckTipId;

    /**
     * Sets up the Gson instance and EventBus registration before checkNet starts the network
     * loads, because the loads' callbacks parse with mGson and the subscribers need registration
     * to receive refresh events.
     */
    @Override
    protected void initView() {
        mGson = new Gson();
        mainTitleSet.setFlags();
        EventBus.getDefault().register(this);
        mainActivity = new MainActivity();
        checkNet();
        checkActivity();
    }

    /**
     * Shows the ivMarket12 banner only while today's date falls in a half-open window, where the
     * start is included and the end is excluded; both bounds are fixed strings parsed by
     * Dateutils. Today is formatted to a day string by getDataToDay and parsed back, so the
     * comparison uses Dateutils' day value rather than the current instant.
     */
    private void checkActivity() {
        long betweenDate = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
        long startTime = Dateutils.getStringToDate("2020-12-12 00:00:00");
        long endTime = Dateutils.getStringToDate("2021-01-13 00:00:00");
        if (betweenDate >= startTime && betweenDate < endTime) {
            ivMarket12.setVisibility(View.VISIBLE);
        } else {
            ivMarket12.setVisibility(View.GONE);
        }
    }

    /**
     * With network state 0 it hides the title and scroll content and shows the no-network panel,
     * and nothing is loaded; tapping that panel calls this method again. Otherwise it restores the
     * content and starts six loads: check-ins, learning record, VIP cover (which chains into
     * isVip), ads and latest play. It also builds the intent used by the popup.
     */
    private void checkNet() {
        if (NetworkUtils.getNetworkState(activity) == 0) {
            mainTitleSet.setVisibility(View.GONE);
            scollview.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            mainTitleSet.setVisibility(View.VISIBLE);
            scollview.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            getSignDatas(-1);
            getKLearnLong();
            getVipCover();
            intent = new Intent(activity, HlDetailActivity.class);
            getAdv();
            getNewHistoryPlay();
        }
    }

    //最新播放的课程
    private void getNewHistoryPlay() {
        // Shows the title of the most recently played course; an empty or null data field is
        // replaced by the "no learning record yet" placeholder, and a status other than 200 leaves
        // the label unchanged.
        OkGo.<String>get(Connects.GET_NEW_PlAY).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                NewHistoryPlayBean mBean = mGson.fromJson(response.body(), NewHistoryPlayBean.class);
                if (mBean.getStatus() == 200) {
                    if (StringUtils.isEmpty(mBean.getData())) {
                        tvClockinCourse.setText("暂无学习记录~");
                    } else {
                        tvClockinCourse.setText(mBean.getData());
                    }
                }
            }
        });
    }

    //是否完成任务
    private void isFinish(final int validateStatus, int taskType) {
        // Asks whether the task for taskType (the caller passes validate level + 1) is done. Only
        // when both clockinStatus and vipStatus are true does it switch the card to its finished
        // look. Otherwise it hides llIdSuccess. Example: level 0 gives task type 1; a reply with
        // clockin true and vip false hides the success row.
        OkGo.<String>get(Connects.IS_FINISH + taskType).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TaskSuccessBean mBean = mGson.fromJson(response.body(), TaskSuccessBean.class);
                if (mBean.getStatus() == 200) {
                    if (mBean.getData().isClockinStatus() && mBean.getData().isVipStatus()) {
                        // For validate status 12 the tip text and arrow are left as they were; the
                        // finished icon and the green status label are still applied.
                        if (validateStatus != 12) {
                            tvLevelTipDes.setText("恭喜您，任务已完成！点击下方立即升级");
                            ivTipLevel.setVisibility(View.GONE);
                        }
                        ivToCityTask.setImageResource(R.mipmap.icon_to_see_task_success);
                        tvIdentityStuta.setText("已完成");
                        tvIdentityStuta.setTextColor(Color.parseColor("#78E774"));
                        // The identity tip screen opens at most once per install for level-0
                        // users, because the "isPopTipIndentityMine" flag is saved right after the
                        // first launch; this relies on the user field having been set by
                        // getUserInfo first.
                        if (user.getValidateLevel() == 0 && SPUtils.getBoolean(getActivity(), "isPopTipIndentityMine", false) == false) {
                            startActivity(IndentityTipActivity.class);
                            SPUtils.putBoolean(getActivity(), "isPopTipIndentityMine", true);
                        }
                    } else {
                        llIdSuccess.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    //获取广告图片
    private void getAdv() {
        // Loads the first entry of the ad list as an animated GIF into ivMineIdAdv, with the URL
        // passed through CheckImgUtils.checkImg first; an empty list leaves the previous image in
        // place.
        OkGo.<String>get(Connects.GET_MINE_ADV).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MineAdvBean mBean = mGson.fromJson(response.body(), MineAdvBean.class);
                if (mBean.getStatus() == 200) {
                    if (mBean.getData().size() != 0) {
                        Glide.with(activity).asGif()
                                .load(CheckImgUtils.checkImg(mBean.getData().get(0).getImgUrl()))
                                .into(ivMineIdAdv);
                    }
                }
            }
        });
    }

    //获取学习时长
    private void getKLearnLong() {
        // Fills the three learning statistics (hours played, points played, check-in count) by
        // appending "" so the numbers become strings; setText with an int would be read as a
        // resource id.
        OkGo.<String>get(Connects.GET_LEARN_RECORD).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInRecordBean mBean = new Gson().fromJson(response.body(), ClockInRecordBean.class);
                if (mBean.getStatus() == 200) {
                    ClockInRecordBean.DataBean dataBean = mBean.getData();
                    tvMineLearnTime.setText(dataBean.getPlayHour() + "");
                    tvMineLearnCourseNum.setText(dataBean.getPlayKpoint() + "");
                    tvMineLearnSignNum.setText(dataBean.getClockinCount() + "");
                }
            }
        });
    }

    /**
     * 获取Vip封面图
     */
    private void getVipCover() {
        // Requests the ad list of type 16 and uses the first ad's objectUrl as the product id for
        // isVip, so the VIP check depends on this reply. A resultType of 2 or an empty list stops
        // the chain, and the VIP labels then keep their layout values.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 16);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                if(resultType == 2) return;
                LogUtil.e("vip cover----------------" + data);
                final List<Ad> vipCovers = DataFactory.jsonToArrayList(data, Ad.class);
                if (vipCovers.isEmpty()) return;
                // isVip is posted to the UI thread, and the HttpHelper callback itself only parses
                // data.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isVip(vipCovers.get(0).getObjectUrl());
                    }
                });
            }

            @Override
            public void failure(int resultType, String data) {
                // When the error text contains "User Token" the stored session is replaced by an
                // empty user, the token is blanked, is_login is set false, and the login screen
                // opens while the host activity finishes. The try block catches any exception
                // here, for example from a null message.
                try{
                    if(data.contains("User Token")){

                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info",user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                        activity.finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 购买提示
     */
    private void popOverdue() {

        // Opens a centered full-width bottom-sheet-style popup that prompts renewal. The exit view
        // dismisses it, and the image opens NumberActivity without dismissing it. The popup is a
        // local object, so each call creates and shows a new one.
        EasyPopup mOverduePop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_pop_vip_overdue, getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View popView = mOverduePop.getContentView();
        ImageView get = popView.findViewById(R.id.get);
        ImageLoadUtils.loadHeadImg(getActivity(), "http://media.host.example/image/default/mobile/vips/vip_renew_01.png", get);
        popView.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOverduePop.dismiss();
            }
        });

        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NumberActivity.class);

            }
        });
        mOverduePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 是否vip
     */
    private void isVip(final String productId) {
        // Checks VIP state for productId and updates the VIP labels on the UI thread. For a VIP
        // user it shows the expiry date: the text of expire_date before its first space, so a
        // value with no space would make substring throw.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip2, params, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                if(resultType == 2) return;
                isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, data);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isVipEntity.isIsVIP()) {
                            aboutDetail.setIsVipEntity(true);
                            tvMineVipStatu.setText("有效期至:" + isVipEntity.getExpire_date().substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            tvMineBuyVip.setText("立即续费");
                            long betweenDate = Dateutils.getStringToDate(isVipEntity.getExpire_date());
                            long mapDate = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                            // Remaining time in whole seconds between the expiry and today's day
                            // value. Example: expiry 10 days away gives 864000, which is at most
                            // 86400 * 30 = 2592000, so the renewal popup is eligible.
                            int count = (int) ((betweenDate / 1000) - (mapDate / 1000));
                            if (count <= 86400 * 30) {
                                // The popup is shown at most once per day value: "OvercueTime"
                                // stores the day it was last shown, and the popup is skipped while
                                // that matches mapDate. With more than 30 days left the button
                                // text becomes the benefits label instead of renewal.
                                if (SPUtils.getLong(activity, "OvercueTime", -1) != mapDate) {
                                    popOverdue();
                                    SPUtils.putLong(activity, "OvercueTime", mapDate);
                                }
                            } else {
                                tvMineBuyVip.setText("查看权益");
                            }

                        } else {
                            tvMineVipStatu.setText("开通VIP 全年400+节免费看");
                            tvMineBuyVip.setText("立即开通");
                            // Non-VIP users also get the VIP type list refreshed into isVipLists.
                            isVipList();
                            aboutDetail.setIsVipEntity(false);
                        }
                    }
                });
            }

            @Override
            public void failure(int resultType, String data) {
                try{
                    if(data.contains("User Token")){

                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info",user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                        activity.finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }


    private void showIndentityUpdate() {
        cvIndentity.setVisibility(View.VISIBLE);
    }


    /**
     * First step of the one-day-one-read share chain: it fetches the page, keeps the first row in
     * rowsBean and calls getQrCode. An empty page does nothing, and a non-200 status shows the
     * server message as a toast.
     */
    private void getOneDayOneSay() {
        OkGo.<String>get(Connects.GET_ONE_DAY_ONE_READ).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OneDayOneReadBean mBean = mGson.fromJson(response.body(), OneDayOneReadBean.class);
                if (mBean.getStatus() == 200) {
                    List<OneDayOneReadBean.PageDataBean.RowsBean> data = mBean.getPageData().getRows();
                    if (data.size() > 0) {
                        rowsBean = data.get(0);
                        getQrCode();
                    }
                } else {
                    ToastUtils.showLong(activity, mBean.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the QR code text and strips every double-quote character from it, so a JSON string
     * value such as "abc" in quotes becomes abc, then hands it to getUser on the UI thread. A
     * failure ends the chain silently.
     */
    private void getQrCode() {
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @Override
            public void success(int resultType, final String result) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = result.replace("\"", "");
                            getUser(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

            @Override
            public void failure(int resultType, String data) {

            }
        });
    }

    /**
     * Loads the current user again for the poster, then shows ShareOneDayOneReadDialog with the
     * row image under the media host, the user, a QR bitmap built from result and the row id. It
     * is skipped when the user cannot be parsed or the row has no image URL.
     */
    private void getUser(String result) {

        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                final User user = DataFactory.getInstanceByJson(User.class, data);
                if (user != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rowsBean.getImgUrl() != null) {
                                ShareOneDayOneReadDialog.showCourseBill(activity, "http://media.host.example/" + rowsBean.getImgUrl(),
                                        user,
                                        QrCodeUtils.convertStringToIcon(result), rowsBean.getId()
                                );
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int resultType, String data) {
            }
        });
    }


    /**
     * Counts today's open check-ins by scanning every entry for types "9", "3" and "1". A done
     * entry sets its flag true; an open one sets it false and adds 1. Example: 9 done, 3 open, 1
     * open gives count 2 and keeps the type-1 entry in mmWzData. A non-200 status sends the user
     * to login and finishes the activity.
     */
    private void getSignDatas(final int itemPosition) {
        mClockinNum = 0;
        OkGo.<String>get(Connects.GET_MINE_SING).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MineSignBean mBean = mGson.fromJson(response.body(), MineSignBean.class);
                if (mBean.getStatus() == 200) {
                    List<MineSignBean.DataBean> list = mBean.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType().equals("9")) {
                            if (list.get(i).isFlag()) {
                                mIsDayReadClocin = true;
                            } else {
                                mClockinNum++;
                                mIsDayReadClocin = false;
                            }
                        }
                        if (list.get(i).getType().equals("3")) {
                            if (list.get(i).isFlag()) {
                                mIsHlClockin = true;
                            } else {
                                mClockinNum++;
                                mIsHlClockin = false;
                            }
                        }
                        if (list.get(i).getType().equals("1")) {
                            if (list.get(i).isFlag()) {
                                mIsMmwzClockin = true;
                            } else {
                                mClockinNum++;
                                mIsMmwzClockin = false;
                                mmWzData = list.get(i);
                            }
                        }
                    }
                    tvMineTodayClockinNum.setText(mClockinNum + "");
                    // If the clock-in popup has been built, its buttons are redrawn from the new
                    // flags; this is why popClockin keeps the view and popup in fields.
                    if (contentView != null && mClockinPop != null) {
                        initClockinPopView(contentView, mClockinPop);
                    }
                } else {
                    startActivity(LoginActivity.class);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Unregisters from EventBus only when registered, so a second onDestroy or a failed initView
     * does not throw on unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * On a VIP refresh it reloads VIP state, the learning record, the check-ins and the ad; each
     * subscriber here runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VipRefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            getVipCover();
            getKLearnLong();
            getSignDatas(-1);
            getAdv();
        }

    }

    /**
     * Same reloads as the VIP refresh, plus the user info and the identity card that depends on
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPopRefresh(PopRefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            getVipCover();
            getKLearnLong();
            getUserInfo();
            getSignDatas(-1);
            getAdv();
        }

    }


    /**
     * A check-in status change only needs the open check-in count and flags reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClockInStutaEvent refreshEvent) {
        if (refreshEvent != null) {
            getSignDatas(-1);
        }
    }

    /**
     * Learning history changes reload the learning statistics and the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshLearnHistoryEvent event) {
        if (event != null) {
            getKLearnLong();
            getUserInfo();
        }
    }

    /**
     * A home VIP change reloads the learning statistics and the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeVipEvent event) {
        if (event != null) {
            getKLearnLong();
            getUserInfo();
        }
    }

    /**
     * 用户信息
     */
    @Override
    public void onResume() {
        // AppUtils.isLogin runs on every resume, before the user info is reloaded, so returning to
        // this page always refreshes the identity card.
        super.onResume();
        AppUtils.isLogin(activity);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getUserInfo();

    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Loads the user and caches it in Constant.USER_ID, Constant.USER and the "user_info"
        // preference, marking is_login true. On the UI thread it then lays out the identity card
        // and ranking rows. The blocks run in order and later ones override earlier visibility,
        // for example status 12 forces the card visible after the first block.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                final User user = DataFactory.getInstanceByJson(User.class, data);
                if (user != null) {
                    Constant.USER_ID = user.getUserId();
                    Constant.USER = user;
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", true);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Aboutme2Fragment.this.user = user;
                            if (user != null) {
                                //展示全国大家长身份信息管理
                                if (user.getValidateStatus() == 12 && isFirstTime) {
                                    getPartnerDetail();
                                    isFirstTime = false;
                                }
                                aboutDetail.setUser(user);
                                aboutMe.setNumData(user.getId());
                                aboutList.setUser(user);
                                // The role name shown in the title comes from
                                // PersonRole.getByValue; the result is used without a null check,
                                // so it must map every status the server returns.
                                final PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                                mainTitleSet.setInfo(user.getId(), personRole.getName());

                                //处理身份卡片 & 地面服务商升级信息提示
                                if (user.getValidateStatus() == 0 || user.getValidateStatus() == 1
                                        || user.getValidateStatus() == 15) {
                                    cvIndentity.setVisibility(View.GONE);
                                } else if (user.getValidateStatus() == 10) {
                                    cvIndentity.setVisibility(View.VISIBLE);
                                    llToCommunityRanking.setVisibility(View.VISIBLE);
                                    checkInviteTask();
                                } else {
                                    cvIndentity.setVisibility(View.VISIBLE);
                                    llToCommunityRanking.setVisibility(View.GONE);
                                    llToRanking.setVisibility(View.GONE);
                                }

                                if (user.getValidateLevel() == 0) {
                                    ivUserStuta.setImageResource(R.mipmap.icon_validate_learn);
                                } else if (user.getValidateLevel() == 1) {
                                    llToRanking.setVisibility(View.VISIBLE);
                                    ivUserStuta.setImageResource(R.mipmap.icon_validate_crane);
                                    checkIsShowCommunityTip();
                                } else if (user.getValidateLevel() == 2) {
                                    llToRanking.setVisibility(View.VISIBLE);
                                    ivUserStuta.setImageResource(R.mipmap.icon_validate_crane);
                                }

                                if (user.getValidateStatus() == 12
                                        || user.getValidateStatus() == 20
                                        || user.getValidateStatus() == 21
                                ) {
                                    cvIndentity.setVisibility(View.VISIBLE);
                                }

                                // Level 1 or 2, or status 20 or 21, shows the upgrade tip and the
                                // personal ranking in place of the community ranking, overriding
                                // the earlier choices.
                                if (user.getValidateLevel() == 1 || user.getValidateLevel() == 2
                                        || user.getValidateStatus() == 20
                                        || user.getValidateStatus() == 21) {
                                    ivServicerUpgradeTip.setVisibility(View.VISIBLE);
                                    llToCommunityRanking.setVisibility(View.GONE);
                                    llToRanking.setVisibility(View.VISIBLE);
                                }

                                // Must run after the user field is assigned above, because
                                // isFinish reads user.getValidateLevel(); the task type is one
                                // above the current level.
                                isFinish(user.getValidateStatus(), user.getValidateLevel() + 1);
                            }
                        }
                    });
                } else {
                    // An unparsable user reply clears the stored user, token and login flag but,
                    // unlike a token error, does not open the login screen.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(activity, "user_info", user);
                            PreferencesUtils.setStringPreferences(activity, "token", "");
                            PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        }
                    });
                }
            }

            @Override
            public void failure(final int resultType, String data) {
                // Failures with resultType 1 are ignored. Other failures clear the stored login
                // data only while isFirstTime is still true, which holds until a status-12 user
                // has been loaded.
                if (resultType != 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstTime) {
                                User user = new User();
                                PreferencesUtils.putBean(activity, "user_info", user);
                                PreferencesUtils.setStringPreferences(activity, "token", "");
                                PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Called only for validate level 1; a 200 reply with a non-empty data id stores that id and
     * opens the community tip dialog.
     */
    private void checkIsShowCommunityTip() {
        OkGo.<String>get(Connects.CHECK_COMMUNITY_TIP).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DataStringSuccessBean mBean = mGson.fromJson(response.body(), DataStringSuccessBean.class);
                if (mBean.getStatus() == 200 && !StringUtils.isEmpty(mBean.getData())) {
                    mCheckTipId = mBean.getData();
                    sowCommunityTip();
                }
            }
        });
    }

    private void sowCommunityTip() {
        DialogUtils.popCommunityTip(activity, mCheckTipId);
    }

    //判断是否满足社区节点身份
    private void checkInviteTask() {
        // Called only for validate status 10; a true data field shows the invite-success row with
        // the finished label, color and icon, and false leaves the row as it is.
        OkGo.<String>get(Connects.CHECK_INVITE_TASK).execute(new NomalDialogCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckInviteTaskBean mBean = mGson.fromJson(response.body(), CheckInviteTaskBean.class);
                if (mBean.getStatus() == 200) {
                    if (mBean.isData()) {
                        llInviteSuccess.setVisibility(View.VISIBLE);
                        tvIdentityCommunityStuta.setText("已完成");
                        tvIdentityCommunityStuta.setTextColor(Color.parseColor("#FF78E774"));
                        ivToInvite.setImageResource(R.mipmap.icon_to_see_task_success);
                    }
                }
            }
        });
    }


    /**
     * If the partner detail has no nickname, it looks up partners for the detail's provincial
     * branch id; a null parse stops here.
     */
    private void getPartnerDetail() {
        HttpHelper.getHttpHelper().doGet(Connects.partner_detail, null, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                PartnerDetailEntity mEntity = DataFactory.getInstanceByJson(PartnerDetailEntity.class, data);
                if (mEntity == null) return;
                if (mEntity.getPartnerNickName() == null) {
                    getPartner(mEntity.getProvBranchId());
                }
            }

            @Override
            public void failure(int resultType, String data) {
            }
        });

    }

    /**
     * The reply content is not inspected: any success other than resultType 2 shows the prompt to
     * complete community parent info, and the positive button opens UpParentActivity.
     */
    private void getPartner(String branchId) {
        Map<String, Object> params = new HashMap<>();
        params.put("provBranchId", branchId);
        HttpHelper.getHttpHelper().doGet(Connects.partner_list, params, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                if(resultType == 2) return;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //完善信息
                        AlertDialogUtil.createNormalDialog(activity, "请完善社区大家长信息", "完善信息", true, new AlertDialogUtil.DialogClick() {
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
            public void failure(int resultType, String data) {
            }
        });
    }

    /**
     * vip类型列表
     */
    private void isVipList() {
        // Loads the VIP type list for non-VIP users and swaps it into isVipLists on the UI thread;
        // a "User Token" error logs out the same way as in getVipCover.
        HttpHelper.getHttpHelper().doGet(Connects.isvip_list, null, new CallBack() {
            @Override
            public void success(int resultType, String data) {
                if(resultType == 2) return;
                final List<IsVipList> list = DataFactory.jsonToArrayList(data, IsVipList.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int num = list.size();
                        isVipLists.clear();
                        isVipLists.addAll(list);
                    }
                });
            }

            @Override
            public void failure(int resultType, String data) {
                try{
                    if(data.contains("User Token")){

                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info",user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                        activity.finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Layout inflated by BaseFragment for this page; the BindView ids above must exist in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_aboutme2;
    }

    /**
     * Routes taps on the bound views. The VIP entry sets the shared Constant.GO_VIP_TAG to 10
     * before opening NumberActivity, and the ad image and invite tip open the same H5 detail page.
     * The clock-in row builds a new popup on every tap.
     */
    @OnClick({R.id.ll, R.id.tv_mine_card_share, R.id.rl_to_learn_history, R.id.iv_mine_id_adv, R.id.iv_invite_tip_level, R.id.iv_to_invite, R.id.rl_pop_clockin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
                Constant.GO_VIP_TAG = 10;
                startActivity(NumberActivity.class);
                break;
            case R.id.tv_mine_card_share:
                startActivity(MineQrCodeCardActivity.class);
                break;
            case R.id.iv_to_invite:
                //邀请进度
                startActivity(IdentityUpdateActivity.class);
                break;
            case R.id.rl_to_learn_history:
                //跳转学习记录界面
                startActivity(LearnHistoryActivity.class);
                break;
            case R.id.iv_invite_tip_level:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "growUp/presidentDetail");
                break;
            case R.id.iv_mine_id_adv:
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "growUp/presidentDetail");
                break;
            case R.id.rl_pop_clockin:
                popClockin();
                break;
        }
    }

    /**
     * Builds a new full-width clock-in popup at the bottom of the window and stores it with its
     * view, so a later getSignDatas reply can redraw its buttons while it stays open.
     */
    private void popClockin() {
        mClockinPop = new EasyPopup(activity)
                .setContentView(R.layout.layout_mine_clockin, activity.getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        contentView = mClockinPop.getContentView();
        initClockinPopView(contentView, mClockinPop);
        mClockinPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the three check-in buttons and the cancel button. HL opens HlSignActivity,
     * one-day-one-read starts the share chain, and mmwz opens HlDetailActivity with the open
     * entry's course id, empty img, QR code and type 1. The mmwz tap does nothing when no open
     * type-1 entry was seen.
     */
    private void initClockinPopView(View contentView, final EasyPopup mClockinPop) {
        TextView mToWz = contentView.findViewById(R.id.tv_go_to_clockin);
        checkClock(mIsHlClockin, mToWz);
        mToWz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HlSignActivity.class);
            }
        });
        TextView mToDayRead = contentView.findViewById(R.id.tv_go_to_clockin_one_read);
        mToDayRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOneDayOneSay();
            }
        });
        checkClock(mIsDayReadClocin, mToDayRead);
        TextView mToMmwz = contentView.findViewById(R.id.tv_go_to_clockin_mmwz);
        mToMmwz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mmWzData == null) return;
                intent.putExtra("id", mmWzData.getCourseId());
                intent.putExtra("img", "");
                intent.putExtra("qrcode", mmWzData.getRqCode());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        checkClock(mIsMmwzClockin, mToMmwz);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClockinPop.dismiss();
            }
        });
    }

    /**
     * Only marks a button as done (grey outline, grey text, check label, disabled); a false flag
     * leaves the view unchanged, so a button already marked done is never re-enabled, and only a
     * new popup starts from the layout state.
     */
    private void checkClock(boolean isClock, TextView textView) {
        if (isClock) {
            textView.setBackgroundResource(R.drawable.bg_stroke_ddd_r15);
            textView.setTextColor(Color.parseColor("#FFDDDDDD"));
            textView.setText("✓已完成");
            textView.setEnabled(false);
        }
    }

    /**
     * The ranking row opens the H5 task page. The tip picks the rule layout for level 0 when
     * status is neither 20 nor 21, and the service layout otherwise. Example: level 0 with status
     * 20 gets the service layout; the tap is ignored until user has loaded.
     */
    @OnClick({R.id.ll_to_ranking, R.id.tv_clockin_tip})
    public void onViewIdentityClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_to_ranking:
                //前去攀登榜
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "growUp/presidentTask");
                break;
            case R.id.tv_clockin_tip:
                //展示打卡说明
                if (user == null) break;
                if (user.getValidateLevel() == 0
                        && user.getValidateStatus() != 20
                        && user.getValidateStatus() != 21) {
                    popIndentityRule(R.layout.layout_mine_indentity_rule);
                } else {
                    popIndentityRule(R.layout.layout_mine_indentity_rule_serverice);
                }
                break;
        }
    }

    /**
     * Shows the chosen rule layout as a centered dimmed popup that its know button dismisses; a
     * new popup is built on each call.
     */
    private void popIndentityRule(int resId) {
        final EasyPopup mCirclePop = new EasyPopup(getActivity())
                .setContentView(resId, getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        TextView know = contentView.findViewById(R.id.tv_know);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The video row opens the partner identity popup.
     */
    @OnClick(R.id.ll_video)
    public void onViewClicked() {
        popIdentityPartner();
    }

    /**
     * Centered dimmed popup whose cancel view dismisses it; the confirm view opens the H5 detail
     * page and leaves the popup open.
     */
    private void popIdentityPartner() {
        final EasyPopup mCirclePop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_mine_indentity_partner, getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCirclePop.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_comfirm_partner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "growUp/presidentDetail");
            }
        });
        mCirclePop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Retry from the no-network panel; checkNet re-tests the connection and, if it is up, restores
     * the page and reloads all data.
     */
    @OnClick(R.id.rl_no_network)
    public void onNetWorkViewClicked() {
        checkNet();
    }


}
