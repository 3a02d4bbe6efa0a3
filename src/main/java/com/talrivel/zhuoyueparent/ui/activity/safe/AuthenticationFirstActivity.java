/*
 * Collects a name, sex and ID number for real-name verification. initView sets the title and a
 * notice, makes next read the three inputs and write a check result into input_wrong, and makes
 * the sex label open a bottom dialog of choices. The dialog reports the chosen position to
 * onItemClickListener, which closes it through the bottomDialog field and writes the choice into
 * the sex label. Picking sex therefore works only through that field set when the dialog is shown.
 */
package com.talrivel.zhuoyueparent.ui.activity.safe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * Registers this screen with ARouter under this path, so it is opened by path, not by class.
 */
@Route(path = "/authentication/first")
public class AuthenticationFirstActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.realName)
    public EditText realName;
    @BindView(R.id.sex)
    public TextView sex;
    @BindView(R.id.number)
    public EditText number;
    @BindView(R.id.next)
    public TextView next;
    //提示
    @BindView(R.id.notice)
    public TextView notice;
    //提示
    @BindView(R.id.input_wrong)
    public TextView input_wrong;
    /**
     * These three hold the input text copied on each tap of next.
     */
    private String ed_realName;
    private String ed_sex;
    private String ed_number;
    /**
     * Set each time the sex label is tapped and read by the item listener to close that same
     * dialog.
     */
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
                // Reads the label text, which is the layout's text until a choice has been made.
                ed_sex = sex.getText().toString();
                // This only sets a message and submits nothing. Empty fields are reported before
                // the length check. Only a number of exactly 15 or 18 characters passes.
                // A single space, not empty text, clears the message. Sex is not checked.
                if (ed_number.isEmpty() || ed_realName.isEmpty()) input_wrong.setText("还有未填入的信息");
                else if (ed_number.length() != 15 && ed_number.length() != 18) input_wrong.setText("身份证号码字数错误");
                else input_wrong.setText(" ");

            }
        });
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions 0 and 1 are the two sexes; position 2, 取消, only closes the dialog.
                final List<String> strings = Arrays.asList("男", "女", "取消");
                bottomDialog = BottomDialog.showBottom(
                        AuthenticationFirstActivity.this,
                        strings,
                        onItemClickListener
                );
            }
        });


    }

    /**
     * A field initializer, so the listener exists before initView and the same instance is passed
     * to every dialog shown.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Closed first for every position; position 2 has no case, so the sex label keeps its
            // earlier text.
            bottomDialog.cancel();
            switch (position) {
                case 0:
                    sex.setText("男");
                    break;
                case 1:
                    sex.setText("女");
                    break;
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
