/*
 * Runs a withdrawal screen for a wallet balance. At start it fetches this month's remaining
 * withdrawal count, and on every resume it fetches the usable amount and the user profile. When
 * submit is tapped, the amount text is checked in a fixed order: non-blank, numeric, profile
 * loaded, WeChat bound, identity verified, then non-zero and not above the fetched amount. Only
 * after all of these pass does a confirm dialog post the withdrawal, and the balance is then
 * fetched again. A missing binding or verification opens a popup whose button starts that step.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockInAbleMoneyBean;
import com.talrivel.zhuoyueparent.bean.CrashNumBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.wallet.DrawQuestionActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.DrawRecordActivity;
import com.talrivel.zhuoyueparent.ui.dialog.DrawDialog3;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.IpGetUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CrashClockinMoneyActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.et_drawmoney_num)
    public TextView etDrawmoneynum;
    @BindView(R.id.et_drawmoney_submit)
    public EditText etSubmit;
    @BindView(R.id.tv_drawmoney_candraw)
    public TextView tvCandraw;
    @BindView(R.id.notification)
    public TextView notification;
    @BindView(R.id.frozen)
    public TextView frozen;
    @BindView(R.id.tv_drawmoney_all)
    public TextView tvAll;
    @BindView(R.id.record)
    public TextView record;

    @BindView(R.id.tv_drawmoney_type)
    public TextView tv_drawmoney_type;
    @BindView(R.id.binding)
    public TextView binding;
    @BindView(R.id.authentication)
    public TextView authentication;
    @BindView(R.id.wxLayout)
    public LinearLayout wxLayout;
    /**
     * Amount text taken from the amount view in initView and again when submit is tapped. The
     * confirm dialog sends this value, so it must be set before drawCount runs.
     */
    private String moneyNum;
    /**
     * Usable balance from the last successful getMyEarning response. It stays 0.0 until then, so
     * every submit before that response fails the amount check.
     */
    private double amount;
    private Intent intent;
    /**
     * Profile from getUserInfo, null until the first successful response. While it is null, submit
     * refetches it instead of going on.
     */
    private User user;
    DrawDialog3 drawDialog2;
    private int MIN = 30;

    @Override
    public void initView() {
        titleBar.setTitle("提现");
        etDrawmoneynum.addTextChangedListener(new mTextWatcher());
        moneyNum = etDrawmoneynum.getText().toString();
        getCrashNum();
    }

    @BindView(R.id.tv_crash_num)
    TextView tvCrashNum;

    private void getCrashNum() {
        // On status 200 the remaining count is wrapped in a font tag, so Html.fromHtml renders it
        // in the accent colour. Any other status only shows a failure toast.
        OkGo.<String>get(Connects.GET_CRASH_NUM)   .execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("zhangsan", "onSuccess: 剩余次数" + response.body());
                CrashNumBean crashNumBean = new Gson().fromJson(response.body(), CrashNumBean.class);
                if (crashNumBean.getStatus() == 200) {
                    tvCrashNum.setText(Html.fromHtml("本月剩余提现次数：" + "<font color='#DCB86E'>" + crashNumBean.getData() + "</font>"));
                } else {
                    ToastUtils.showShort(CrashClockinMoneyActivity.this, "获取失败");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Fetches the balance and profile again on every resume, so returning from identity
        // verification or WeChat authorization shows the updated state.
        super.onResume();
        getMyEarning();
        getUserInfo();
    }

    public void getMyEarning() {
        // The displayed text and the upper bound both come from the same usableAmount. For
        // example, 12.5 shows as "12.5" and caps submissions at 12.5. A non-200 status leaves both
        // unchanged.
        OkGo.<String>get(Connects.GET_ABLE_CLOCKIN_MONEY).execute(new NomalTokenCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                ClockInAbleMoneyBean clockInAbleMoneyBean = new Gson().fromJson(response.body(), ClockInAbleMoneyBean.class);
                if (clockInAbleMoneyBean.getStatus() == 200) {
                    etDrawmoneynum.setText(String.valueOf(clockInAbleMoneyBean.getData().getUsableAmount()));
                    amount = clockInAbleMoneyBean.getData().getUsableAmount();
                } else {
                    ToastUtils.showShort(CrashClockinMoneyActivity.this, "获取失败");
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    private void pop(int type) {
        // Builds a dimmed popup as wide as the window. Type 0 says WeChat is not bound and its
        // confirm button starts binding. Any other type says identity is not verified and its
        // confirm button opens the verification screen.
        EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_crash_tip, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        TextView tvMessage = contentView.findViewById(R.id.tv_message);
        TextView tvConfirm = contentView.findViewById(R.id.tv_save);
        if (type == 0) {
            tvConfirm.setText("去绑定微信");
            tvMessage.setText("您还没有绑定微信，不可以提现哦");
        } else {
            tvConfirm.setText("去实名认证");
            tvMessage.setText("您还没有实名认证，不可以提现哦");
        }

        contentView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (type == 0) {
                BindingWX();
            } else {
                RouterCenter.toAuthenticationSecond();
            }
            // The popup is dismissed in both branches, after the chosen action has been started.
            mCirclePop.dismiss();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mCirclePop.dismiss());
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //确认提现弹框
    private void drawCount() {
        // Asks for confirmation before posting; the cancel button does nothing beyond closing the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("确认提现")
                .setMessage("是否确认提现所有金额？")
                //点击“取消”
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                //点击“确认”
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Guards against an empty amount, although submit already rejects
                                // blank text before this dialog can open.
                                if (StringUtils.isBlank(moneyNum)) {
                                    return;
                                }
                                // The request body holds the amount as the entered text,
                                // walletType fixed at 3, and the device IP from IpGetUtil.
                                Map<String, Object> map = new HashMap<>();
                                map.put("actualAmount", moneyNum);
                                map.put("walletType", 3);
                                map.put("ip", IpGetUtil.getIPAddress(CrashClockinMoneyActivity.this));
                                HttpHelper.getHttpHelper().doPost(Connects.CLOCKIN_IN_MONEY, map, new CallBack() {
                                    @Override
                                    public void success(int code, String s) {
                                        // The toast and the balance refresh are posted with
                                        // runOnUiThread, so they touch views on the main thread
                                        // whatever thread the CallBack runs on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(CrashClockinMoneyActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                                getMyEarning();
                                            }
                                        });
                                    }

                                    @Override
                                    public void failure(int code, String msg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Shows the server's failure message as it is.
                                                Toast.makeText(CrashClockinMoneyActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            }

                        }).show();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_crash_clockin_money;
    }

    /**
     * 解绑微信
     */
    private void unStringWeChat() {
        // Sends a DELETE with no parameters. On success it refetches the profile, so getUserInfo
        // switches the screen back to the bind button. On failure only a toast is shown.
        HttpHelper.getHttpHelper().doDelete(Connects.untrying_wechat, null, new CallBack() {
            @Override
            public void success(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(CrashClockinMoneyActivity.this, "解绑成功");
                        getUserInfo();
                    }
                });
            }

            @Override
            public void failure(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(CrashClockinMoneyActivity.this, "解绑失败");
                    }
                });
            }
        });
    }

    private void getUserInfo() {
        // Requests the profile with type APP. Parsing happens on the callback thread and the view
        // changes are posted to the main thread. A null parse result or a failure leaves both the
        // screen and the previous user value unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int i, String s) {
                user = (User) DataFactory.getInstanceByJson(User.class, s);
                if (user != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null unionid counts as unbound, and the bind button replaces the
                            // WeChat row. Otherwise the row shows the WeChat name, and tapping it
                            // unbinds.
                            if (user.getUnionid() == null) {
                                wxLayout.setVisibility(View.GONE);
                                binding.setVisibility(View.VISIBLE);

                            } else {
                                wxLayout.setVisibility(View.VISIBLE);
                                binding.setVisibility(View.GONE);
                                tv_drawmoney_type.setText(user.getWxname());
                                wxLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        unStringWeChat();
                                    }
                                });
                            }
                            // Once verified, the button is disabled and relabelled.
                            // Context.getColor(int) exists only from API 23, so older devices keep
                            // the previous text colour.
                            if (user.isCheckIDCard()) {
                                authentication.setEnabled(false);
                                authentication.setText("已完成认证");
                                if (Build.VERSION.SDK_INT >= 23) {
                                    authentication.setTextColor(getColor(R.color.main_text_gray));
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int i, String s) {

            }
        });
    }

    /**
     * Handles the views wired in the binding class by switching on the clicked view's id.
     */
    @OnClick({R.id.tv_drawmoney_all, R.id.et_drawmoney_submit, R.id.record, R.id.authentication, R.id.binding, R.id.question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_drawmoney_all:
                // Fills the field with the fetched balance in Double string form. For example, 30
                // becomes "30.0" and 12.5 stays "12.5".
                etDrawmoneynum.setText(String.valueOf(amount + ""));
                break;
            case R.id.et_drawmoney_submit:
                // Each check returns early on failure, in this order: blank text, unparsable
                // number, profile not yet loaded (which also triggers a refetch), WeChat not bound
                // (popup 0), identity not verified (popup 1).
                moneyNum = etDrawmoneynum.getText().toString();
                if (StringUtils.isBlank(moneyNum)) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                double a;
                try {
                    a = Double.parseDouble(moneyNum);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "提现金额有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user == null) {
                    ToastUtils.showShort(this, "获取失败");
                    getUserInfo();
                    return;
                }
                if (user.getUnionid() == null) {
                    pop(0);
                    return;
                }
                if (!user.isCheckIDCard()) {
                    pop(1);
                    return;
                }
                // Example with amount 50.0: "20" opens the confirm dialog, while "60" and "0" fall
                // through to the invalid-amount toast.
                if (a != 0 && a <= amount) {
                    drawCount();
                    break;
                }
                Toast.makeText(this, "提现金额有误", Toast.LENGTH_SHORT).show();
                break;
            case R.id.record:
                // The record and question entries reuse the intent field for plain navigation to
                // their screens.
                intent = new Intent(this, DrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.authentication:
                RouterCenter.toAuthenticationSecond();
                break;
            case R.id.binding:
                BindingWX();
                break;
            case R.id.question:
                intent = new Intent(this, DrawQuestionActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void BindingWX() {
        // Sends an authorization request through the app-wide WeChat API with the userinfo scope
        // and a fixed state value. Any exception, such as one from a null API instance, is printed
        // and otherwise ignored.
        try {
            IWXAPI iwxapi = XjfApplication.mWxApi;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "xjf_wechat_login";
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated fields and wires the onClick handler after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * All three callbacks are empty, so edits to the amount view trigger nothing beyond the
     * listener being attached.
     */
    class mTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void initBindWeChatPop() {
    }
}
