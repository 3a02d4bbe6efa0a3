package com.talrivel.zhuoyueparent.ui.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.AboutMe;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.tv_aboutme_email)
    public TextView tvEmail;
    @BindView(R.id.tv_aboutme_phone)
    public TextView tvPhone;
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.callus)
    public LinearLayout callus;
    @BindView(R.id.mail)
    public LinearLayout mail;
    @BindView(R.id.agreement)
    public LinearLayout agreement;
    @BindView(R.id.privacy)
    public LinearLayout privacy;
    /**
     * Null until a response holding a "phone" entry arrives. The callus handler treats null as
     * nothing to dial.
     */
    String phone;
    String mMail;
    @Override
    public int getContentView() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        titleBar.setTitle("关于我们");
        callus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the response, or after a response with no phone entry, is ignored.
                if (phone == null) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the agreement and privacy rows open PrivacyAgreementActivity and differ
                // only in the "type" extra, "agreement" here and "privacy" below.
                Intent intent = new Intent(AboutMeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("type", "agreement");
                startActivity(intent);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMeActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("type", "privacy");
                startActivity(intent);
            }
        });
        // The end year comes from the device clock each time initView runs, while the start year
        // stays fixed at 2019.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        text.setText("Copyright © 2019-" + year + " " + "示例科技 版权所有");
    }

    @Override
    public void initData() {
        HttpHelper.getHttpHelper().doGet(Connects.aboutme_url, null, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // The result is applied through runOnUiThread because it updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results whose type is 2 are dropped before parsing, so the fields keep
                        // their earlier values.
                        if (type == 2) {
                            return;
                        }
                        // Entries are matched on getType. Other types are skipped, and if two
                        // entries share a type the later one overwrites both the text and the
                        // field.
                        ArrayList<AboutMe> list = DataFactory.jsonToArrayList(result, AboutMe.class);
                        for (AboutMe aboutMe : list) {
                            if ("mail".equals(aboutMe.getType())) {
                                tvEmail.setText(aboutMe.getContent());
                                mMail = aboutMe.getContent();
                            } else if ("phone".equals(aboutMe.getType())) {
                                tvPhone.setText(aboutMe.getContent());
                                phone = aboutMe.getContent();
                            }

                        }
                    }
                });

            }

            @Override
            public void failure(int type, String exception) {

            }
        });
    }

    @Override
    public void initListener() {

    }


}
