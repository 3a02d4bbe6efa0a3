/*
 * First step of real-name verification: collects name, ID number and gender, and checks them
 * locally when Next is pressed. Gender comes from a bottom dialog that writes the chosen item back
 * into the sex label, and Next then reads that label. Validation only writes a message into
 * input_wrong; this class itself neither submits nor navigates.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * Registered under this router path so other screens can open it by string.
 */
@Route(path = "/authentication/first")
public class AuthenticationFirstActivity extends BaseActivity {
    @BindView(R.id.titlebar)    public TitleBar  titleBar;
    @BindView(R.id.notice)  public TextView notice;
    @BindView(R.id.realName)
    public EditText realName;
    @BindView(R.id.number)
    public EditText number;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.next)    public TextView next;
    @BindView(R.id.input_wrong)
    public TextView input_wrong;

    /**
     * These three fields are snapshots taken from the inputs on each Next click.
     */
    String ed_number;   //身份证
    String ed_realName; //姓名
    String ed_sex;  //性别
    private BottomDialog bottomDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_authentication_first;
    }

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        notice.setText("我们十分重视您的隐私安全，您的信息我们会妥善保管，\n实名认证后，身份证号将不能修改，请认真填写！");

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_number = number.getText().toString();
                ed_realName = realName.getText().toString();
                ed_sex = sex.getText().toString();
                // Emptiness is checked before length, and gender is not required; an empty sex
                // label still passes.
                if (ed_number.isEmpty() || ed_realName.isEmpty()) {
                    input_wrong.setText("还有未填入的信息");
                } else if (ed_number.length() != 15 && ed_number.length() != 18) {
                    input_wrong.setText("身份证号码字数错误");
                } else {
                    // A single space clears the previous error while keeping the message view's
                    // text non-empty.
                    input_wrong.setText(" ");
                }
            }
        });

        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 2 (取消) matches no case in the listener, so choosing it only closes the
                // dialog.
                String[] titles = {"男", "女", "取消"};
                List<String> titleList = Arrays.asList(titles);
                // The dialog is kept in a field so the listener can close it after a choice.
                bottomDialog = BottomDialog.showBottom(AuthenticationFirstActivity.this, titleList, onItemClickListener);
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
     * Cancels the dialog for every position. Position 0 sets male and 1 sets female; any other
     * position leaves the label as it was.
     */
    BottomDialog.OnItemClickListener onItemClickListener = (position) -> {
        bottomDialog.cancel();
        switch (position) {
            case 0:
                sex.setText("男");
                break;
            case 1:
                sex.setText("女");
                break;
        }
    };
}
