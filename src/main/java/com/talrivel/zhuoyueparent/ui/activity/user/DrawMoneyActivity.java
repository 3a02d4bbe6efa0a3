/*
 * Lets the user withdraw wallet balance after checking the amount locally and having the server
 * calculate the payout. Each onResume fetches the balance into amount and the profile into user,
 * and those two fields drive the binding, verification and limit checks in onClick. Typing updates
 * moneyNum and a hint through mTextWatcher; submitting runs the checks in a fixed order, then
 * drawCount, whose result is shown in a DrawDialog2. Dismissing that dialog fetches both again,
 * and network callbacks touch views only through runOnUiThread.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Draw;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.DrawDialog2;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

//提现
public class DrawMoneyActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;//标题栏
    @BindView(R.id.et_drawmoney_num)
    public EditText etDrawmoneynum;//要提现输入的金额
    @BindView(R.id.et_drawmoney_submit)
    public EditText etSubmit;//点击提现
    @BindView(R.id.tv_drawmoney_candraw)
    public TextView tvCandraw;//可提现金额
    @BindView(R.id.notification)
    public TextView notification;//提示信息
    @BindView(R.id.frozen)
    public TextView frozen;//冻结金额
    @BindView(R.id.tv_drawmoney_all)
    public TextView tvAll;//全部提现
    @BindView(R.id.record)
    public TextView record;//提现记录
    @BindView(R.id.binding)
    public TextView binding;//绑定微信
    @BindView(R.id.authentication)
    public TextView authentication;//实名认证
    @BindView(R.id.wxLayout)
    public LinearLayout wxLayout;//已绑定微信
    /**
     * Mirrors the amount field text; blank means nothing is typed, which is what lets wallet
     * refreshes rewrite the balance label.
     */
    private String moneyNum;//输入的金额
    /**
     * Stays 0.0 until the first wallet response arrives, so before that any amount of 30 or more
     * fails the balance check in onClick.
     */
    private double amount;//可提现余额
    private Intent intent;
    @BindView(R.id.tv_drawmoney_type)
    public TextView tv_drawmoney_type;

    @Override
    public int getContentView() {
        return R.layout.activity_draw_money;
    }

    @Override
    public void initView() {
        titleBar.setTitle("提现");
        etDrawmoneynum.addTextChangedListener(new mTextWatcher());
        // Captures the starting text so moneyNum is already set when the first wallet response
        // tests it.
        moneyNum = etDrawmoneynum.getText().toString();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, not just once, so state changed on another screen
        // shows when this one returns to the foreground.
        getMyearning();
        getUserInfo();
    }

    //获取钱包信息
    public void getMyearning() {
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/pay/v1/account/wallet/info", null, new CallBack() {
            @Override
            public void success(int i, final String s) {
                // Only a status other than 2 is handled; for 2 and for failures the previous
                // balance stays.
                if (i != 2) {
                    // Parsed before posting, so amount already holds the new value when the UI
                    // runnable reads it.
                    amount = Double.parseDouble(DataFactory.getValue("amount", s));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The label is rewritten only while the input is blank, so a refresh
                            // during typing keeps the all button hidden as the watcher left it.
                            if (StringUtils.isBlank(moneyNum)) {
                                tvCandraw.setText("" + amount);
                                tvAll.setVisibility(View.VISIBLE);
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
     * Null until the first profile response; onClick treats null the same as an unbound account.
     */
    private User user;

    //获取用户信息（微信绑定、实名认证）
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int i, final String s) {
                user = (User) DataFactory.getInstanceByJson(User.class, s);
                if (i != 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null unionid means no binding, so the bind button is shown instead
                            // of the bound row.
                            if (user.getUnionid() == null) {
                                wxLayout.setVisibility(View.GONE);
                                binding.setVisibility(View.VISIBLE);
                            } else {
                                wxLayout.setVisibility(View.VISIBLE);
                                binding.setVisibility(View.GONE);
                                tv_drawmoney_type.setText(user.getWxname());
                                // Tapping the bound row unbinds at once; setting the listener on
                                // each refresh replaces the earlier one rather than adding
                                // another.
                                wxLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        untringWechat();
                                    }
                                });
                            }
                            // Only the verified case changes the button; an unverified result
                            // leaves it as the layout set it.
                            if (user.isCheckIDCard()) {
                                authentication.setEnabled(false);
                                authentication.setText("已完成认证");
                                // Context.getColor(int) exists from API 23, so older devices keep
                                // the default text colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
     * 微信解绑
     */
    private void untringWechat() {
        // Sends a DELETE with no parameters; on success the profile is fetched again so the layout
        // switches back to the bind button once no unionid is returned.
        HttpHelper.gethttpHelper().doDelete("https://api.service.example/api/user/userProfile/weixinWithdraw", null, new CallBack() {

            @Override
            public void success(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(DrawMoneyActivity.this, "解绑成功");
                        getUserInfo();
                    }
                });
            }

            @Override
            public void failure(int i, String s) {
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
     * One handler serves all six clickable views; R.id.question has no field in this class, only
     * this click.
     */
    @OnClick({R.id.tv_drawmoney_all, R.id.et_drawmoney_submit, R.id.record, R.id.question, R.id.binding, R.id.authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_drawmoney_all:
                //全部提现
                etDrawmoneynum.setText("" + amount);
                break;
            case R.id.et_drawmoney_submit:
                //提现
                moneyNum = etDrawmoneynum.getText().toString();
                if (StringUtils.isBlank(moneyNum)) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Unparsable text leaves num at 0, which then fails the 30 minimum check
                    // below.
                    double num = 0;
                    try {
                        num = Double.parseDouble(moneyNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks run in this order, so only the first unmet one is reported: binding,
                    // identity verification, the 30 to 5000 range, then the balance. Example: with
                    // a balance of 20 and input 40, the range passes and the balance check shows
                    // the amount error.
                    if (user == null || user.getUnionid() == null) {
                        Toast.makeText(this, "请先绑定微信！", Toast.LENGTH_SHORT).show();
                    } else if (!user.isCheckIDCard()) {
                        Toast.makeText(this, "请先进行实名认证！", Toast.LENGTH_SHORT).show();
                    } else if (num < 30 || num > 5000) {
                        Toast.makeText(this, "单笔提现最低金额为30元，最高金额为5000", Toast.LENGTH_SHORT).show();
                    } else if (num == 0 || !(num <= amount)) {
                        Toast.makeText(this, "提现金额有误", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when every check above passes.
                        drawCount();
                    }

                }
                break;
            case R.id.record:
                //提现记录
                intent = new Intent(this, DrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.question:
                //算法
                intent = new Intent(this, DrawQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.binding:
                //绑定微信
                try {
                    IWXAPI api = XjfApplication.mWxApi;
                    SendAuth.Req req2 = new SendAuth.Req();
                    req2.scope = "snsapi_userinfo";
                    req2.state = "xjf_wechat_login";
                    // Asks for the user-info scope with a fixed state string; any exception from
                    // the SDK call is caught and printed, leaving the screen as it was.
                    api.sendReq(req2);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case R.id.authentication:
                RouterCenter.toAuthenticationSecond();
                //跳转到二次认证
                break;
            default:
                break;
        }
    }

    /**
     * Keeps moneyNum and the hint text in step with the amount field; only afterTextChanged does
     * any work.
     */
    class mTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            moneyNum = etDrawmoneynum.getText().toString();
            if (StringUtils.isNotBlank(moneyNum)) {
                double draw = 0;
                try {
                    // Unparsable text keeps draw at 0, so the 30 minimum message is shown.
                    draw = Double.parseDouble(moneyNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The balance check comes first: with a balance of 100, input 6000 shows the
                // over-balance message rather than the 5000 maximum; with a balance of 10000, 6000
                // passes it and shows the maximum.
                if (draw > amount) {
                    notification.setText("已超过可提现金额");
                    notification.setTextColor(0xffff0000);
                } else if (draw < 30) {
                    notification.setText("单笔提现金额最低为30元");
                    notification.setTextColor(0xffff0000);
                } else if (draw > 5000) {
                    notification.setText("单笔提现金额最高为5000元");
                    notification.setTextColor(0xffff0000);
                } else {
                    // An amount inside all limits restores the grey default hint.
                    notification.setText("单笔提现最低金额为30元，最高金额为5000");
                    notification.setTextColor(getResources().getColor(R.color.main_text_gray));
                }
                tvAll.setVisibility(View.GONE);
            } else {
                // Clearing the field shows the balance and the all button again, the same state
                // the wallet response sets while the field is blank.
                tvCandraw.setText("" + amount);
                tvAll.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Holds the last shown dialog; a new one is built for each calculation.
     */
    DrawDialog2 drawDialog2;

    //提现--计算实际到账金额及手续费
    private void drawCount() {
        Map map = new HashMap();
        // The typed text is sent as entered, not the parsed number, so 50 and 50.00 reach the
        // server as different strings.
        map.put("actualAmount", moneyNum);
        HttpHelper.gethttpHelper().doPost("https://api.service.example/api/pay/v1/account/wallet/withdraw/calculate", map, new CallBack() {
            @Override
            public void success(int i, String s) {
                if (i != 2) {//成功
                    final Draw draw = (Draw) DataFactory.getInstanceByJson(Draw.class, s);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog gets the parsed actual amount, amount and fee as strings,
                            // plus the raw input.
                            drawDialog2 = new DrawDialog2(DrawMoneyActivity.this, "" + draw.getActualAmount(), "" + draw.getAmount(), "" + draw.getFee(), moneyNum);
                            // Dismissal reloads balance and profile, so the screen reflects
                            // whatever happened while the dialog was open.
                            drawDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    getMyearning();
                                    getUserInfo();
                                }
                            });
                            drawDialog2.show();
                        }
                    });
                }
            }

            @Override
            public void failure(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text from the callback is shown as it is.
                        Toast.makeText(DrawMoneyActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
