package com.talrivel.zhuoyueparent.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Item;
import com.talrivel.zhuoyueparent.entity.PartnerDetailEntity;
import com.talrivel.zhuoyueparent.entity.PartnerEntity;
import com.talrivel.zhuoyueparent.entity.Probranch;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SettingActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.WebViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.FocusFansActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MeDeatilActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyCollectionListActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyDynamicActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyPropertyActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.PurchasedActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.QrcodeActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.UpParentActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PhoneUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 描述：关于我
 */
public class AboutmeFragment extends BaseFragment {

    @BindView(R.id.sign)
    public ImageView sign;
    @BindView(R.id.civ_aboutme_avar)
    public CircleImageView circleImageView;
    @BindView(R.id.tv_aboutme_name)
    public TextView tvName;
    @BindView(R.id.tv_aboutme_position)
    public TextView tvPostion;
    @BindView(R.id.tv_aboutme_probrach)
    public TextView tvProbrach;
    @BindView(R.id.tv_aboutme_mybalance)
    public TextView tvMybalance;
    @BindView(R.id.tv_aboutme_myearning)
    public TextView tvMyearning;
    @BindView(R.id.ll_aboutme_mylearn)
    public LinearLayout llMylearn;
    @BindView(R.id.ll_aboutme_myearing)
    public LinearLayout llMyearing;
    @BindView(R.id.gv_aboutme)
    public GridView gridView;
    @BindView(R.id.lv_aboutme)
    public ListView listView;
    @BindView(R.id.ll_aboutme_login)
    public LinearLayout llLogin;
    @BindView(R.id.ll_aboutme)
    public LinearLayout llAboutme;

    @BindView(R.id.aboutmeLayout)
    public LinearLayout aboutmeLayout;

    @BindView(R.id.scrollLayout)
    public ScrollView scrollLayout;

    @BindView(R.id.background)
    public ImageView background;

    /**
     * Titles and icons are paired by index, so both arrays must stay the same length and order;
     * the list click handler and the position 5 check in convert depend on this order.
     */
    String[] lTitles = {"社群联盟", "我的作业", "我的二维码", "赠送列表", "在线客服","我的反馈"};
    int[] lDrawables = {R.mipmap.aboutme_community, R.mipmap.aboutme_task, R.mipmap.aboutme_qrcode, R.mipmap.aboutme_give,R.mipmap.udesk,R.mipmap.aboutme_feedback};

    /**
     * Paired by index with gDrawables; the grid click handler maps positions 0 to 3 in this order.
     */
    String[] gTitles = {"已购", "收藏", "关注", "粉丝"};
    int[] gDrawables = {R.mipmap.aboutme_buy, R.mipmap.aboutme_collection, R.mipmap.aboutme_focus, R.mipmap.aboutme_fans};

    /**
     * Only isFirstTime starts true; isLogin starts false until onResume reads the stored state.
     */
    private boolean isLogin,isFirstTime = true;
    private User user;
    /**
     * Stays -1 until getUserInfo succeeds; list row 0 compares it against 15.
     */
    int validateStatus = -1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_aboutme;
    }

    @Override
    protected void initView() {
        setGvAdapter();
        setLvAdapter();

        setFlags();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is reread on every resume so a login or logout on another screen shows up
        // here; both profile requests run only when logged in.
        isLogin = AppUtils.isLogin(activity);
        if (isLogin) {
            //登录状态
            llAboutme.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            getUserInfo();
            getMyBalance();
            getMyearning();
        } else {
            //未登录状态
            llAboutme.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginActivity.class);
                }
            });
        }

        // The unread badge is requested whether or not the user is logged in.
        getUnread();
    }

    private void setFlags() {
        int h = 0;

        // The top inset is the notch height, falling back to the status bar height when there is
        // no notch or it reports 0; e.g. a 80 px notch gives an 80 px top margin on both the
        // scroll view and the background.
        if(ImmersionBar.hasNotchScreen(activity)){
            h = ImmersionBar.getNotchHeight(activity);
        }
        if(h == 0){
            h = ScreenUtils.getStatusHeight(activity);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)scrollLayout.getLayoutParams();
        params.setMargins(0,h,0,0);

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)background.getLayoutParams();
        params2.setMargins(0,h,0,0);
    }

    public void getMyBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("accountType", 1);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/account/balance", map, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                // Responses carrying request code 2 leave the balance text unchanged.
                if (requestCode != 2){
                    final double  amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Zero is written as "0" because concatenating a double would give
                            // "0.0"; other values keep Java's double format, e.g. 12 shows "12.0"
                            // and 12.5 shows "12.5".
                            if (amount == 0){
                                tvMybalance.setText("0");
                            } else {
                                tvMybalance.setText(amount+"");
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int requestCode, String msg) {
                // A token error resets the stored user, empties the token, clears is_login and
                // opens login, the same as the other requests here.
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    public void getMyearning() {
        HttpHelper.gethttpHelper().doGet("https://api.example/api/pay/v1/account/wallet/info", null, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                // Same display rule as the balance: 0 shows "0", anything else the double's text.
                if (requestCode != 2){
                    final double amount = Double.parseDouble(DataFactory.getValue("amount", result));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (amount == 0){
                                tvMyearning.setText("0");
                            } else {
                                tvMyearning.setText(amount+"");
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int requestCode, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                // A body that does not parse into a User is treated as an invalid session: stored
                // user, token and login flag are cleared and login opens.
                user = (User) DataFactory.getInstanceByJson(User.class, result);
                if (user != null){
                    // Kept in a field so the list click handler can check it without the user
                    // object.
                    validateStatus = user.getValidateStatus();
                    // The fetched user is cached and is_login set to true before the view is
                    // updated on the UI thread.
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",true);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setUserView();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(activity,"user_info",user);
                            PreferencesUtils.setStringPreferences(activity,"token","");
                            PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                            startActivity(LoginActivity.class);
                        }
                    });
                }

                // Runs at most once per fragment instance, although getUserInfo runs on every
                // onResume; isFirstTime is cleared right after the check.
                if (user != null && user.getValidateStatus() == 12 && isFirstTime){
                    getPartnerDetail();
                    isFirstTime = false;
                }
            }

            @Override
            public void failure(int requestCode, String msg) {
                // Any failure code other than 1 clears the session on the UI thread; a message
                // mentioning User Token clears it as well.
                if(requestCode != 1){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(activity,"user_info",user);
                            PreferencesUtils.setStringPreferences(activity,"token","");
                            PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                            startActivity(LoginActivity.class);
                        }
                    });
                } else if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void getPartnerDetail() {
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getMyExInfo", null, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                PartnerDetailEntity partnerDetailEntity = (PartnerDetailEntity) DataFactory.getInstanceByJson(PartnerDetailEntity.class, result);
                // The branch partner lookup only happens when no partner nickname is set yet.
                if (null != partnerDetailEntity && null == partnerDetailEntity.getPartnerNickName()){
                    getPartner(partnerDetailEntity.getProvBranchId());
                }
            }

            @Override
            public void failure(int requestCode, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void getPartner(String provBranchId) {
        Map<String, Object> map = new HashMap<>();
        map.put("provBranchId",provBranchId);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getPartnerByBranchId", map, new CallBack() {

            @Override
            public void success(int requestCode, String result) {
                if (requestCode != 2){
                    List<PartnerEntity> partnerEntityList = DataFactory.jsonToArrayList(result, PartnerEntity.class);
                    // The prompt is shown whenever the list parses, even if it is empty.
                    if (null != partnerEntityList){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder=new AlertDialog.Builder(activity); //先得到构造器
                                builder.setTitle("完善信息"); //设置标题
                                builder.setMessage("请完善社区大家长信息"); //设置内容
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(UpParentActivity.class);
                                    }
                                }); //设置确定按钮
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                                AlertDialog dialog=builder.create(); //生成dialog
                                dialog.show(); //显示对话框
                            }
                        });


                    }
                }


            }

            @Override
            public void failure(int requestCode, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void getUnread() {
        Map<String, Object> map = new HashMap<>();
        map.put("type",1);
        HttpHelper.gethttpHelper().doGet("https://api.example/api/message/v1/message/unreadMessage", map, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                if (requestCode != 2){
                    // Drops the first and last characters of the body, e.g. a quoted "3" becomes
                    // 3. The body must be at least two characters long, or substring throws. Any
                    // value other than "0" shows the badge.
                    final String num = result.substring(1,result.length()-1);
                    LogUtil.e("unread----------" + num);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if("0".equals(num)){
                                sign.setVisibility(View.GONE);
                            } else {
                                sign.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int requestCode, String msg) {
                if (msg.contains("User Token")) {
                    User user = new User();
                    PreferencesUtils.putBean(activity,"user_info",user);
                    PreferencesUtils.setStringPreferences(activity,"token","");
                    PreferencesUtils.setBooleanPreferences(activity,"is_login",false);
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    private void setUserView() {
        tvName.setText(AppUtils.getNickName(user.getNickname()));
        tvPostion.setText(user.getDescription());
        // An avatar load error is only logged, so the branch label below is still filled in.
        try {
            Glide.with(activity).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(circleImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no province branch, only the role name is shown; otherwise the branch nickname and
        // role are joined by one space, which goUdesk later splits on.
        if (StringUtils.isBlank(user.getProvBrach())){
            PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
            if (null != personRole){
                tvProbrach.setText(personRole.getName());
            }
        } else {
            getProvBrach();
        }
    }

    //获取省中心信息 
    private void getProvBrach() {
        HttpHelper.gethttpHelper().doGet(Connects.getprobranch_url, null, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                final Probranch probranch = (Probranch) DataFactory.getInstanceByJson(Probranch.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unknown validateStatus gives no role, and then the branch nickname is
                        // shown alone.
                        PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                        if (null != probranch) {
                            if (null != personRole) {
                                tvProbrach.setText(probranch.getNickname() + " " + personRole.getName());
                            } else {
                                tvProbrach.setText(probranch.getNickname());
                            }
                        } else {
                            if (null != personRole) {
                                tvProbrach.setText(personRole.getName());
                            }
                        }
                    }
                });

            }

            @Override
            public void failure(int requestCode, String msg) {
                // If the branch request fails, the label falls back to the role name only; an
                // unknown role leaves it unchanged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                        if (null != personRole) {
                            tvProbrach.setText(personRole.getName());
                        }
                    }
                });
            }
        });
    }

    private void setGvAdapter() {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < gTitles.length; i++) {
            Item item = new Item();
            item.setName(gTitles[i]);
            item.setIcon(gDrawables[i]);
            list.add(item);
        }
        gridView.setAdapter(new CommonAdapter<Item>(activity, R.layout.item_aboutme_gv, list) {
            @Override
            protected void convert(ViewHolder holder, Item item, int position) {
                holder.setText(R.id.iv_item_aboutme_name, item.getName());
                holder.setImageResource(R.id.iv_item_aboutme_icon, item.getIcon());
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All grid items need a login. Focus and fans open the same screen, told apart by
                // index 0 and 1.
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    if (position == 0) {
                        startActivity(PurchasedActivity.class);
                    } else if (position == 1) {//收藏列表
                        startActivity(MyCollectionListActivity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(activity, FocusFansActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(activity, FocusFansActivity.class);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void setLvAdapter() {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < lTitles.length; i++) {
            Item item = new Item();
            item.setName(lTitles[i]);
            item.setIcon(lDrawables[i]);
            list.add(item);
        }
        listView.setAdapter(new CommonAdapter<Item>(activity, R.layout.item_aboutme_lv, list) {
            @Override
            protected void convert(ViewHolder holder, Item item, int position) {
                holder.setText(R.id.tv_item_aboutme_title, item.getName());
                holder.setImageResource(R.id.iv_item_aboutme_icon, item.getIcon());
                // Only row 5 shows the opinion layout, with a blank title; every other row hides
                // it.
                if(position == 5){
                    holder.setText(R.id.tv_item_aboutme_title," ");
                    holder.getView(R.id.opinionLayout).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.opinionLayout).setVisibility(View.GONE);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row needs a login; without one the login screen opens instead.
                if (!isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    if (position == 0) {
                        //社群联盟
                        if (validateStatus == 15) {
                            showToastShort(activity, "省商服务不能购买");
                        } else {
                            RouterCenter.toUserCommunity();
                        }
                    } else if (position == 1) {
                        Intent intent = new Intent(activity,MyDynamicActivity.class);
                        startActivity(intent);
                    } else if (position == 2) {
                        RouterCenter.toUserQrcode();
                    } else if (position == 3) {
                        //赠送
                    RouterCenter.toGiveList();
                    } else if (position == 4) {
                        goUdesk();
                    } else if (position == 5){
                        Intent intent = new Intent(activity,WebViewActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_aboutme_message, R.id.ll_aboutme, R.id.ll_aboutme_mylearn, R.id.ll_aboutme_myearing, R.id.iv_aboutme_qucode,R.id.set,R.id.user_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_aboutme_message:
                // Reads the login state fresh instead of using the isLogin cached in onResume.
                boolean login = AppUtils.isLogin(activity);
                if (!login){
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    RouterCenter.toUserMessage();
                }
                break;
            case R.id.user_detail:
                // user is null until getUserInfo has succeeded.
                if (user != null) {
                    RouterCenter.toUserDetail(user.getId());
                }
                break;
            case R.id.ll_aboutme:
                if (isLogin){
                    startActivity(MeDeatilActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_aboutme_mylearn:
                if (isLogin){
                    Intent intent = new Intent(activity, MyPropertyActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_aboutme_myearing:
                if (isLogin){
                    Intent intent = new Intent(activity, MyPropertyActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_aboutme_qucode:
                //二维码
                if(isLogin){
                    startActivity(QrcodeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Settings open without a login check.
            case R.id.set:
                startActivity(SettingActivity.class);
                break;
        }
    }

    /**
     * Filled by goUdesk from the branch label on every call, so they always reflect the last text
     * shown, not fresh server data.
     */
    private String nickname = null, probrach = null;

    private void goUdesk() {
        String s = tvProbrach.getText().toString();
        // The text was built by getProvBrach as "branch nickname + space + role name", so it is
        // split at the first space: "A B" gives nickname "A" and probrach "B". With no space, only
        // the role (or nothing) was shown, so a placeholder nickname is sent and the whole text
        // becomes probrach.
        if (s.contains(" ")) {
            nickname = s.substring(0, s.indexOf(" "));
            probrach = s.substring(s.indexOf(" ") + 1);
        } else {
            nickname = "暂无省中心";
            probrach = s;
        }

        String sdkToken = AppUtils.getUserToken(activity);
        Map<String, String> info = new HashMap<>();
        info.put("sdk_token", sdkToken);
        info.put("nick_name", AppUtils.getUserBean(activity).getNickname());
        info.put("cellphone", AppUtils.getUserBean(activity).getMobile());
        Map<String, String> map = new HashMap<>();
        // Custom field keys are passed to Udesk as they stand and must match the fields configured
        // on that service.
        map.put("TextField_5469", PhoneUtil.getModel());
        map.put("TextField_5470", "Android-家慧库");
        map.put("TextField_5483", nickname);
        map.put("TextField_5484", probrach);
        // Uses the user loaded by getUserInfo, or the cached user bean while that request has not
        // returned; the row is reachable once isLogin is true.
        map.put("TextField_5527", user != null ? user.getId() : AppUtils.getUserBean(activity).getId());// 用户id
        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        builder.setUdeskTitlebarBgResId(R.color.white).setUdeskTitlebarTextLeftRightResId(R.color.black)
                .setCustomerUrl(AppUtils.getUserBean(activity).getAvatar()).setDefualtUserInfo(info)
                .setUpdateDefualtUserInfo(info).setDefinedUserTextField(map).setUpdatedefinedUserTextField(map);
        // The chat id is the last 20 characters of the user token, so the token must be at least
        // 20 characters long or substring throws; a 32-character token yields characters 12
        // through 31.
        UdeskSDKManager.getInstance().entryChat(activity, builder.build(),
                sdkToken.substring(sdkToken.length() - 20));
    }
}
