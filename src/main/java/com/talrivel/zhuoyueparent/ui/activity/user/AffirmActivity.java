/*
 * Collects a real name and a region before a community purchase. The pay button then starts
 * CommunityPay with those values plus the product id, price and gift flag taken from the intent.
 * Regions come from the user-information request: its provincial branch list fills items with
 * nicknames, and the picked index maps back to a branch id. The screen also loads a fixed web page
 * into X5WebView and shows the price on the pay button. Until that request succeeds, items is null
 * and tapping the region picker does nothing.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.CommunityPay;
import com.talrivel.zhuoyueparent.ui.dialog.CommunityAgreementDialog;
import com.talrivel.zhuoyueparent.utils.AppManager;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

public class AffirmActivity extends BaseActivity {
    EditText editname;

    String productId;
    Double price;
    String realName;
    /**
     * Id of the picked branch. It stays null until a region is chosen.
     */
    String provBranchId;
    /**
     * Region labels shown in the picker, index-aligned with userInformation.getProvBranch(), so a
     * picked index also identifies the branch.
     */
    String[] items;
    /**
     * Gift flag read from the intent and forwarded to CommunityPay.
     */
    Boolean isGift;
    UserInformation userInformation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_affirm;
    }

    @Override
    public void initView() {
        TextView address_select = (TextView) findViewById(R.id.address_select);
        TextView editname = (TextView) findViewById(R.id.editname);
        TextView tv_paypre_pay = (TextView) findViewById(R.id.tv_paypre_pay);
        TitleBar titleBar= (TitleBar) findViewById(R.id.titlebar);

        X5WebView x5WebView= (X5WebView) findViewById(R.id.x5WebView);
        String url = "http://mobile.platform.example/agreement/privacy?type=1";

        x5WebView.loadUrl(url);

        titleBar.setTitle("完善并确认资料");



        // Starts the asynchronous fetch that fills userInformation and items. The intent extras
        // below are read without waiting for it.
        getUserInformation();
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        // price defaults to 0.0 and isGift to false when the extras are missing.
        price = intent.getDoubleExtra("price", 0.0);
        isGift = intent.getBooleanExtra("isGift", false);

        // The Double is appended as is, so a price of 12.5 shows as "12.5" and a price of 12 as
        // "12.0".
        tv_paypre_pay.setText("立即购买（￥" + price + "）");

        address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the user information has loaded is ignored, because items is
                // still null.
                if (items != null) {
                    new AlertDialog.Builder(AffirmActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            address_select.setText(items[which]);
                            address_select.setTextColor(Color.parseColor("#333333"));
                            // The same index which is used for items and for the branch list, so
                            // the text shown and the id stored always refer to the same branch.
                            provBranchId = userInformation.getProvBranch().get(which).getId();
                        }
                    }).show();

                }

            }
        });


        tv_paypre_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realName = editname.getText().toString();
                String ss = address_select.getText().toString();
                // Both conditions must hold: the name is non-empty, and the region text is no
                // longer the placeholder "请选择地区". The text only changes after a region is picked.
                if ((realName != null && !realName.isEmpty()) & (!ss.equals("请选择地区"))) {

                    CommunityAgreementDialog communityAgreementDialog = new CommunityAgreementDialog(AffirmActivity.this, realName, productId, provBranchId, price);

                    // CommunityPay receives the name, the product id, the branch id, the price as
                    // a Double and the gift flag.
                    Intent intent = new Intent(AffirmActivity.this, CommunityPay.class);
                    intent.putExtra("realName", realName);
                    intent.putExtra("productId", productId);
                    intent.putExtra("provBranchId", provBranchId);
                    intent.putExtra("price", price);
                    intent.putExtra("isGift", isGift);
                    startActivity(intent);
                    // This screen is closed through AppManager after launching payment, so going
                    // back from payment does not return to the form.
                    AppManager.getInstance().finishActivity(AffirmActivity.class);


                } else {

                    showToastShort(AffirmActivity.this, "还有未填选项");
                }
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
     * Requests the current user's information and builds the region list from its provincial
     * branches.
     */
    private void getUserInformation() {

        HttpHelper.gethttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parses the JSON into UserInformation, then copies each branch's nickname into
                // items in list order.
                userInformation = (UserInformation) DataFactory.getInstanceByJson(UserInformation.class, result);
                items = new String[userInformation.getProvBranch().size()];
                for (int i = 0; i < userInformation.getProvBranch().size(); i++) {
                    items[i] = userInformation.getProvBranch().get(i).getNickname();
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure, the server's message is shown through showToastUiShort.
                showToastUiShort(AffirmActivity.this, msg);
            }
        });
    }
}
