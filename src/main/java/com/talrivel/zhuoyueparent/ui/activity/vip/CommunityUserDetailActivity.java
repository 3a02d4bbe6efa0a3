/*
 * Shows a member's details from the starting intent. The name, mobile and create extras go
 * straight into three text views. The integer validateStatus, which defaults to 1 when absent, is
 * mapped through PersonRole to a role name. Tapping the mobile opens the dialer with that number.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class CommunityUserDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.text1_2)
    public TextView text1_2;
    @BindView(R.id.text2_2)
    public TextView text2_2;
    @BindView(R.id.text3_2)
    public TextView text3_2;
    @BindView(R.id.text4_2)
    public TextView text4_2;

    @Override
    public int getContentView() {
        return R.layout.activity_community_user_detail;
    }

    @Override
    public void initView() {
        titlebar.setTitle("学员明细");
        Intent intent = getIntent();
        text1_2.setText(intent.getStringExtra("name"));
        text2_2.setText(intent.getStringExtra("mobile"));
        text4_2.setText(intent.getStringExtra("create"));
        // When getByValue returns null, the role view keeps whatever text the layout gives it.
        PersonRole roll = PersonRole.getByValue(intent.getIntExtra("validateStatus", 1));
        if (roll != null) {
            text3_2.setText(roll.getName());
        }
        text2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer and needs no call permission;
                // the number is read from the view at tap time.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + text2_2.getText().toString()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
