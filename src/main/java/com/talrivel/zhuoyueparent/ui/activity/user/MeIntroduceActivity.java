/*
 * Lets the user edit either a nickname or a personal introduction and hands the text back to the
 * caller as an activity result. The "type" extra decides which input panel is shown and which
 * result code is set on save. "name" gives 11 and "introduce" gives 22, and either way the text
 * goes in the "detail" extra. Two text watchers keep the remaining-character hints current,
 * counting down from 10 for the name and 30 for the introduction.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * description:更改姓名和简介activity
 */


public class MeIntroduceActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    /**
     * Save button; its click sets the result for the current type and closes the screen.
     */
    @BindView(R.id.finish)
    TextView finish;
    /**
     * Hint showing how many characters remain for the introduction.
     */
    @BindView(R.id.tx_introduce)
    TextView tx_introduce;
    /**
     * Hint showing how many characters remain for the nickname.
     */
    @BindView(R.id.tx_name)
    TextView tx_name;
    //个人简介的layout
    @BindView(R.id.introduce)
    LinearLayout introduce;
    //姓名的layout
    @BindView(R.id.name)
    LinearLayout name;
    //个人简介的edittext
    @BindView(R.id.et_introduce)
    EditText et_introudce;
    //姓名的edittext
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    public int getContentView() {
        return R.layout.activity_me_introduce;
    }
    @Override
    public void initView() {
        Intent intent = getIntent();
        // type and detail are final so the Runnable and the listeners below can read them. A type
        // other than "name" or "introduce" selects neither panel and sets no result on save.
        final String type = intent.getStringExtra("type");//获取传过来的数据的类型
        final String detail = intent.getStringExtra("detail");//数据
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.equals("name")){
                    titleBar.setTitle("昵称");
                    name.setVisibility(View.VISIBLE);
                    // The hint is computed directly here rather than by the watcher: a detail of 4
                    // characters shows 10 - 4 = 6.
                    et_name.setText(detail);
                    String content = et_name.getText().toString();
                    tx_name.setText("*还可以输入"+(10-content.length())+"个字");
                }else if(type.equals("introduce")){
                    titleBar.setTitle("个人简介");
                    introduce.setVisibility(View.VISIBLE);
                    et_introudce.getText().toString();
                }

            }
        });

//        监听输入框文字改变
        et_introudce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recounts the whole field on every change. 25 characters shows 30 - 25 = 5, and
                // the number is not clamped, so 32 characters shows -2.
                String content = et_introudce.getText().toString();
                tx_introduce.setText("*还可以输入"+(30-content.length())+"个字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same countdown for the nickname with a budget of 10: 3 characters shows 7.
                String content = et_name.getText().toString();
                tx_name.setText("*还可以输入"+(10-content.length())+"个字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
//      保存并且返回上一页面
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result code tells the caller which field the text belongs to: 11 for the
                // nickname, 22 for the introduction.
                if (type.equals("name")){
                    Intent intent1 = new Intent();//获取输入的数据并且返回
                    intent1.putExtra("detail",et_name.getText().toString());
                    MeIntroduceActivity.this.setResult(11,intent1);
                }else if (type.equals("introduce")){
                    Intent intent1 = new Intent();
                    intent1.putExtra("detail",et_introudce.getText().toString());
                    MeIntroduceActivity.this.setResult(22,intent1);
                }
                // Runs for any type, so an unknown type closes the screen without calling
                // setResult.
                finish();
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
