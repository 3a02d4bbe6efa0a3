/*
 * Holds a code entry field and an activate button that stays disabled, with the unactive
 * background, until the field has text. A TextWatcher checks the length on every change and
 * switches the background and the enabled state together. This keeps the button's look in step
 * with whether it accepts taps.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class ExchangeCodeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.active)
    public TextView active;

    private String active_code;
    @Override
    public int getContentView() {
        return R.layout.activity_exchange_code;
    }

    @Override
    public void initView() {
        titleBar.setTitle("兑换码");
        // Starts disabled because the field is empty when the screen is first shown.
        active.setBackgroundResource(R.drawable.et_vip_unactive);
        active.setEnabled(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; in onTextChanged both already hold the new text,
                // so deleting the last character returns the button to its disabled state.
                if (et_code.getText().toString().length() > 0){
                    active.setBackgroundResource(R.drawable.et_vip_active);
                    active.setEnabled(true);
                }else{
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
                active_code=et_code.getText().toString();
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
