/*
 * Runs the withdrawal screen. Each resume fetches the usable and frozen balance and reloads the
 * stored user. A text watcher checks the typed amount as it changes. The submit control checks
 * WeChat binding, the ID check and the amount range, then asks the server to compute the fee and
 * payout, which a DrawDialog2 shows. moneyNum and amount are shared by the watcher, the balance
 * refresh and submission, and closing the dialog re-runs both refreshes.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Draw;
import com.talrivel.zhuoyueparent.entity.MyEarningEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.DrawDialog2;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @Desc 提现
 */

public class DrawMoneyActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.et_drawmoney_num)
    public EditText etDrawmoneynum;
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
     * Reused by each navigation click; it holds only the most recent Intent.
     */
    private Intent intent;
    /**
     * Replaced on each successful fee calculation; dismissing it triggers the balance and user
     * refresh.
     */
    DrawDialog2 drawDialog2;
    /**
     * Latest amount text, written by the text watcher and on submit; getMyEarning reads it to
     * decide whether to overwrite the balance labels, and drawCount posts it.
     */
    private String moneyNum;
    /**
     * Usable balance from the last refresh; it stays 0 until one succeeds, so any submit before
     * that fails the amount check.
     */
    private double amount;
    private User user;
    /**
     * Lower bound for one withdrawal; the upper bound 5000 is written inline in onClick and in the
     * watcher.
     */
    private int MIN = 30;


    @Override
    public int getContentView() {
        return R.layout.activity_draw_money;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("提现");
        etDrawmoneynum.addTextChangedListener(new mTextWatcher());
        // Captures the field's starting text so that the first balance refresh fills the labels
        // when the field is empty.
        moneyNum = etDrawmoneynum.getText().toString();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on the bind or authentication screens
        // opened from here.
        getMyEarning();
        getUserInfo();
    }

    /**
     * 获取收益数据
     */
    public void getMyEarning() {
        HttpHelper.getHttpHelper().doGet(Connects.my_earning, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                // A code of 2 ends the callback with no UI change.
                if (code == 2) return;
                final MyEarningEntity myEarningEntity = (MyEarningEntity) DataFactory.getInstanceByJson(MyEarningEntity.class, msg);
                // View updates go through runOnUiThread whatever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update while an amount is typed, so amount keeps its earlier
                        // value; with "50" in the field, a refresh leaves both the labels and the
                        // comparison base unchanged.
                        if (StringUtils.isBlank(moneyNum)) {
                            amount = myEarningEntity.getUsableAmount();
                            tvCandraw.setText(String.valueOf(amount));
                            frozen.setText("冻结金额：" + myEarningEntity.getFrozenAmount());
                            tvAll.setVisibility(View.VISIBLE);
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
     * 提现金额计算接口
     */
    private void drawCount() {
        Map map = new HashMap<>();
        // Sends the raw typed text, which onClick has already checked against MIN, 5000 and
        // amount.
        map.put("actualAmount", moneyNum);
        HttpHelper.getHttpHelper().doPost(Connects.draw_count, map, new CallBack() {
            @Override
            public void success(int code, String msg) {
                if (code == 2) return;
                final Draw draw = (Draw) DataFactory.getInstanceByJson(Draw.class, msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog gets the server's actual amount, total amount and fee as
                        // strings, plus the typed text.
                        drawDialog2 = new DrawDialog2(DrawMoneyActivity.this, draw.getActualAmount() + "", draw.getAmount() + "", draw.getFee() + "", moneyNum);
                        // Reloading on dismiss shows the balance after a withdrawal; the label
                        // part of getMyEarning only runs if moneyNum is blank by then.
                        drawDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                getMyEarning();
                                getUserInfo();
                            }
                        });
                        drawDialog2.show();
                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Messages over 20 characters are replaced by the generic 提现失败 (withdrawal
                        // failed) toast; shorter ones are shown as received.
                        if (msg.length() > 20) {
                            Toast.makeText(DrawMoneyActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DrawMoneyActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //解绑微信
    private void unStringWeChat() {
        HttpHelper httpHelper = HttpHelper.getHttpHelper();
        httpHelper.doDelete(Connects.untrying_wechat, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                // The toast and the reload run for any success code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(DrawMoneyActivity.this, "解绑成功");
                        // Reloading the stored user re-evaluates which WeChat row to show.
                        getUserInfo();
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(DrawMoneyActivity.this, "解绑失败");
                    }
                });
            }
        });

    }

    /**
     * Reads the stored user and shows the bind link when there is no unionid. Otherwise it shows
     * the bound row with the WeChat name, and a click on that row unbinds. A passed ID check
     * disables the authentication link. Any exception, a null user included, is printed and stops
     * the update.
     */
    private void getUserInfo() {
        try {
            user = AppUtils.getUserBean(DrawMoneyActivity.this);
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
            if (user.isCheckIDCard()) {
                authentication.setEnabled(false);
                authentication.setText("已完成认证");
                // Context.getColor(int) exists only from API 23, so older devices keep the default
                // colour.
                if (Build.VERSION.SDK_INT >= 23) {
                    authentication.setTextColor(getColor(R.color.main_text_gray));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_drawmoney_all, R.id.et_drawmoney_submit, R.id.record, R.id.binding, R.id.authentication, R.id.question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_drawmoney_all:
                // Writes the whole balance, so 125.5 becomes "125.5"; the resulting text change
                // makes the watcher hide this link.
                etDrawmoneynum.setText("" + amount);
                break;
            case R.id.et_drawmoney_submit:
                moneyNum = etDrawmoneynum.getText().toString();
                if (StringUtils.isBlank(moneyNum)) {
                    Toast.makeText(DrawMoneyActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Text that does not parse leaves money at 0, which then fails the MIN check.
                    double money = 0;
                    try {
                        money = Double.parseDouble(moneyNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks run in order: WeChat bound, ID verified, 30 to 5000, then no more
                    // than amount. With amount 100, "50" reaches drawCount, while "4000" passes
                    // the range check and gets the 提现金额有误 toast.
                    if (user.getUnionid() == null) {
                        Toast.makeText(DrawMoneyActivity.this, "请先绑定微信！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!user.isCheckIDCard()) {
                        Toast.makeText(DrawMoneyActivity.this, "请先进行实名认证！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (money < MIN || money > 5000) {
                        Toast.makeText(DrawMoneyActivity.this, "单笔提现最低金额为30元，最高金额为5000", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (money == 0 || !(money <= amount)) {
                        Toast.makeText(DrawMoneyActivity.this, "提现金额有误", Toast.LENGTH_SHORT).show();
                    } else {
                        drawCount();
                    }
                }
                break;
            case R.id.record:
                intent = new Intent(DrawMoneyActivity.this, CashHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.binding:
                BindingWX();
                break;
            case R.id.question:
                intent = new Intent(DrawMoneyActivity.this, DrawQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.authentication:
                RouterCenter.toAuthenticationSecond();
                break;
        }
    }

    /**
     * Live hint for the typed amount. The over-balance rule is tested before the 30 and 5000
     * limits, so with amount 20 and input "10" the first rule misses and the minimum message
     * shows.
     */
    class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            moneyNum = etDrawmoneynum.getText().toString();
            if (StringUtils.isNotBlank(moneyNum)) {
                double money = 0;
                try {
                    money = Double.parseDouble(moneyNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (money > amount) {
                    notification.setText("已超过可提现金额");
                    notification.setTextColor(Color.RED);
                } else if (money < MIN) {
                    notification.setText("单笔提现金额最低为30元");
                    notification.setTextColor(Color.RED);
                } else if (money > 5000) {
                    notification.setText("单笔提现金额最高为5000元");
                    notification.setTextColor(Color.RED);
                } else {
                    notification.setText("单笔提现最低金额为30元，最高金额为5000");
                    // Resources.getColor(int) is used here, which needs no API-level check.
                    notification.setTextColor(getResources().getColor(R.color.main_text_gray));
                }
                tvAll.setVisibility(View.GONE);
            } else {
                // Clearing the field restores the balance label and the fill-all link.
                tvCandraw.setText(amount + "");
                tvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    //绑定微信
    private void BindingWX() {
        try {
            // Sends a WeChat auth request with scope snsapi_userinfo through the app-wide API; any
            // exception, such as a null API, is printed and ignored.
            IWXAPI iwxapi = XjfApplication.mWxApi;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "xjf_wechat_login";
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
