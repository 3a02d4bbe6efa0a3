/*
 * Builds a centered input dialog that collects either a line of text or a male or female choice.
 * Callers chain the static Builder factory's setters, call build to pass every value to the
 * private constructor, and show it with shown; onCreate then inflates the layout and initView
 * fills the title, prefilled text and button labels and picks the widgets by type. Confirm hands
 * the result to OnConfirmClickListener and cancel calls OnCancelClickListener; neither button
 * closes the dialog in this class, so the listeners must dismiss it.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import org.apache.commons.lang.StringUtils;

/**
 *用于设置用户数据的Dialog
 */

public class SelectDialog extends Dialog {

    private final OnConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final OnCancelClickListener ONCANCELCLICKLISTENER;
    private final String TITLE;
    private final String MESSAGE;
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;
    /**
     * Types other than 0, 1 and 2 change no visibility, so the layout's own defaults are shown.
     */
    private int type=0;//默认0单行输入框，1两行输入框，2单选用于选择性别
    /**
     * Only read for type 2: true checks the male button at start, false checks the female one.
     */
    private boolean firstSelect;
    private Context context;


    private SelectDialog(@NonNull Context context, String mTitle, String mMessage, String mConfirmText, String cancelText, int type, boolean firstSelect, OnConfirmClickListener mOnConfirmClickListener, OnCancelClickListener mOnCcancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.context = context;
        this.TITLE = mTitle;
        this.MESSAGE = mMessage;
        this.CONFIRMTEXT = mConfirmText;
        this.CANCELTEXT = cancelText;
        this.type=type;
        this.firstSelect=firstSelect;
        this.ONCONFIRMCLICKLISTENER = mOnConfirmClickListener;
        this.ONCANCELCLICKLISTENER = mOnCcancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Touches outside do not close the dialog, so it ends through the buttons or the back key.
        setCanceledOnTouchOutside(false);
        // 初始化dialog中的显示控件
        initView();


    }


    /**
     * Builder's constructor is private, so this factory is how outside callers get one, as in
     * SelectDialog.Builder(context).setTitle(...).build().shown().
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private String mTitle;
        private String mMessage;
        private String mConfirmText;
        private String mCancelText;
        //默认0单行输入框，1两行输入框，2单选MALE&FEMALE用于选择性别
        private int type=0;
        private Context mContext;
        private OnConfirmClickListener mOnConfirmClickListener;
        private OnCancelClickListener mOnCcancelClickListener;
        private boolean firstSelect;

        private Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public Builder setDialogType(int type) {
            this.type = type;
            return this;
        }

        public Builder setSelect(boolean firstSelect) {
            this.firstSelect = firstSelect;
            return this;
        }

        public Builder setMessage(String mMessage) {
            this.mMessage = mMessage;
            return this;
        }

        /**
         * 确定按钮点击事件
         */
        public Builder setOnConfirmClickListener(String text, OnConfirmClickListener mConfirmOnClickListener) {
            this.mConfirmText = text;
            this.mOnConfirmClickListener = mConfirmOnClickListener;
            return this;
        }

        /**
         * 取消按钮点击事件
         */
        public Builder setOnCancelClickListener(String text, OnCancelClickListener mOnCcancelClickListener) {
            this.mCancelText = text;
            this.mOnCcancelClickListener = mOnCcancelClickListener;
            return this;
        }

        /**
         * 创建一个Dialog
         */
        public SelectDialog build() {
            // Values never set stay null, 0 or false; null texts keep the layout's default labels,
            // and a null listener makes the matching button throw when tapped.
            return new SelectDialog(mContext, mTitle,mMessage,mConfirmText,mCancelText,type,firstSelect,mOnConfirmClickListener,mOnCcancelClickListener);
        }


    }


    private void initView() {
        TextView confirm = findViewById(R.id.confirm);
        TextView cancel = findViewById(R.id.cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        final EditText etMessage = findViewById(R.id.et_message);
        RadioGroup radioGroup=findViewById(R.id.radioGroup);
        final RadioButton radioButtonMale=findViewById(R.id.radioButton_male);
        final RadioButton radioButtonFemale=findViewById(R.id.radioButton_female);

        // TextUtils.isEmpty is true for null as well as for an empty string, so unset texts leave
        // the layout's labels as they are.
        if (!TextUtils.isEmpty(TITLE)) {
            tvTitle.setText(TITLE);
        }
        if (!TextUtils.isEmpty(MESSAGE)) {
            etMessage.setText(MESSAGE);
        }
        if (!TextUtils.isEmpty(CONFIRMTEXT)) {
            confirm.setText(CONFIRMTEXT);
        }
        if (!TextUtils.isEmpty(CANCELTEXT)) {
            cancel.setText(CANCELTEXT);
        }
        if (type==0) {
            radioGroup.setVisibility(View.GONE);
            etMessage.setVisibility(View.VISIBLE);
        }else if(type==1) {
            radioGroup.setVisibility(View.GONE);
            etMessage.setVisibility(View.VISIBLE);
            // Type 1 reuses the same field and only raises its height to two lines.
            etMessage.setLines(2);
        }else if(type==2){
            radioGroup.setVisibility(View.VISIBLE);
        if(firstSelect){
            radioButtonMale.setChecked(true);
        }else{
            radioButtonFemale.setChecked(true);
        }
            etMessage.setVisibility(View.GONE);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ONCONFIRMCLICKLISTENER != null) {
                    // For type 2 the text field is hidden and not checked for blank; its text is
                    // still passed along, being either the message or the layout's default.
                    if(type==2) {
                        LogUtil.e("radioButtonMale.isSelected()----"+radioButtonMale.isSelected());
                        ONCONFIRMCLICKLISTENER.onClick(v, radioButtonMale.isChecked(), etMessage.getText().toString());
                    }else{
                        // StringUtils.isBlank also rejects whitespace-only input such as "   ",
                        // which shows a toast and returns without calling the listener.
                        if(StringUtils.isBlank(etMessage.getText().toString())){
                            Toast.makeText(context,"输入信息不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ONCONFIRMCLICKLISTENER.onClick(v, true, etMessage.getText().toString());
                    }
                } else {
                    // A confirm tap with no listener throws instead of doing nothing; the cancel
                    // button below follows the same rule.
                    throw new NullPointerException("clicklistener is not null");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ONCANCELCLICKLISTENER != null) {
                    ONCANCELCLICKLISTENER.onClick(v);
                } else {
                    throw new NullPointerException("clicklistener is not null");
                }
            }
        });
    }

    /**
     * Returns the same instance so one chained expression can both build and show the dialog and
     * keep it.
     */
    public SelectDialog shown() {
        SelectDialog.this.show();
        return this;
    }

    /**
     * 确定按钮点击接口
     */
    public interface OnConfirmClickListener {
        //type=2时  boolean为男,string无意义,其他type时 boolean为true,string为用户输入内容
        void onClick(View view,boolean isMale,String nickName);
    }

    /**
     * 取消按钮点击接口
     */
    public interface OnCancelClickListener {
        void onClick(View view);
    }
}
