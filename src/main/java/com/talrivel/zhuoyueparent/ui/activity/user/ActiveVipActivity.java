/*
 * Redeems a membership activation code. On start it reads productId and columnId from the intent,
 * then fetches the membership list and shows the first entry's name and summary. That fetch also
 * overwrites productId with the first entry's id. The activate button stays disabled, with the
 * inactive background, while the code field is empty. Pressing it sends the code with the current
 * productId. On success a dialog offers to open FirstHomeActivity for the column; on failure a
 * toast says the code is invalid. Network callbacks switch to the UI thread with runOnUiThread
 * before touching views.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveVipActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.active)
    public TextView active;
    /**
     * Text of the code field at the moment activate was tapped.
     */
    private String active_code;
    @BindView(R.id.first_title)
    public TextView first_title;
    @BindView(R.id.first_description)
    public TextView first_description;
    @BindView(R.id.first)
    public LinearLayout first;
    @BindView(R.id.second)
    public LinearLayout second;
    @BindView(R.id.third)
    public LinearLayout third;
    /**
     * Starts as the intent extra, and vipList replaces it with the first membership's id on
     * success. activateVip sends whichever value is current, so a tap before the list returns uses
     * the intent's value.
     */
    private String productId;
    /**
     * Passed through unchanged to FirstHomeActivity after a successful redemption.
     */
    private String columnId;

    @Override
    public int getContentView() {
        return R.layout.activity_active_vip;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        columnId = intent.getStringExtra("columnId");

        titlebar.setTitle("会员激活码");
        vipList();

        // The field starts empty, so the button starts disabled, and the text listener then keeps
        // it in step.
        active.setBackgroundResource(R.drawable.et_vip_unactive);
        active.setEnabled(false);
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all, whitespace included, enables the button. The check runs on
                // every edit, so deleting the last character disables it again.
                if (et_code.getText().toString().length() > 0) {
                    active.setBackgroundResource(R.drawable.et_vip_active);
                    active.setEnabled(true);
                } else {
                    active.setBackgroundResource(R.drawable.et_vip_unactive);
                    active.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code only on tap, so the request always uses the field's latest text.
                active_code = et_code.getText().toString();
                activateVip(active_code);

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sends the code and productId as query parameters in a GET request. The success path does not
     * inspect the result body: any success callback counts as a redemption.
     */
    private void activateVip(String active_code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", active_code);
        map.put("productId", productId);
        // Both callbacks switch to the UI thread, because they touch the dialog and toasts.
        HttpHelper.gethttpHelper().doGet("https://prodapi.platform.example/api/pay/v1/courseActiveLog/getCourseByCode", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "确认" opens FirstHomeActivity with columnId, closes NumberActivity
                        // through AppManager and finishes this screen. "取消" only finishes this
                        // screen.
                        showToastShort(ActiveVipActivity.this, "会员兑换成功");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActiveVipActivity.this);
                        builder.setTitle("兑换成功");
                        builder.setMessage("是否前往学习VIP课程？");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ActiveVipActivity.this, FirstHomeActivity.class);
                                intent.putExtra("columnId", columnId);
                                startActivity(intent);
                                // Closes NumberActivity through AppManager, so going back from the
                                // new screen skips that step.
                                AppManager.getInstance().finishActivity(NumberActivity.class);
                                finish();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                        AlertDialog dialog = builder.create();//创建对话框
                        dialog.show();//显示对话框
                    }
                });


            }

            @Override
            public void failure(int type, String msg) {
                // Every failure, whatever its type or message, shows the same invalid-code toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(ActiveVipActivity.this, "此激活码无效");
                    }
                });
            }
        });
    }

    /**
     * Fetches the membership list with no parameters and shows only its first entry.
     */
    private void vipList() {
        HttpHelper.gethttpHelper().doGet("https://prodapi.platform.example/api/pay/v1/columnMember/list", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success callback of type 2 returns without parsing and leaves the screen and
                // productId unchanged.
                if (type == 2) return;
                // Parses JSON on the callback's thread; only the view updates are posted to the UI
                // thread.
                final List<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(result, VipListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is the only entry used, and its id becomes the productId for
                        // activation.
                        productId = vipListEntities.get(0).getId();
                        first_title.setText(vipListEntities.get(0).getName());
                        first_description.setText(vipListEntities.get(0).getSummary());
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }
}
