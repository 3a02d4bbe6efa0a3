/*
 * First step of a consent flow run by WelcomeActivity. It shows the agreement text with two
 * tappable colored links, which open PrivacyAgreementActivity with a "type" extra of "agreement"
 * or "privacy". Agreeing closes the dialog and calls showFragment. Declining closes it and, after
 * a short pause, asks the activity for the second agreement dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.common.PrivacyAgreementActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.WelcomeActivity;

public class HomeAgreementDialog extends AlertDialog {
    private WelcomeActivity welcomeActivity;
    private TextView agree, disagree, text;

    public HomeAgreementDialog(@NonNull Context context) {
        super(context, R.style.homeAgreement);
        // The context must be a WelcomeActivity; any other context fails here with a
        // ClassCastException.
        welcomeActivity = (WelcomeActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_agreement1);
        setCanceledOnTouchOutside(false);
        agree = findViewById(R.id.agree);
        disagree = findViewById(R.id.disagree);
        text = findViewById(R.id.text);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                welcomeActivity.showFragment();
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // Blocks the UI thread for 100 ms between dismissing and asking for the next
                    // dialog.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                welcomeActivity.showAgreement2();

            }
        });
        setText();
    }

    private void setText() {
        // Both links share one Intent; each click overwrites "type" before starting the activity,
        // so the link clicked last decides the extra.
        final Intent intent = new Intent(welcomeActivity, PrivacyAgreementActivity.class);
        SpannableStringBuilder spans = new SpannableStringBuilder();
        spans.append("\n亲爱的用户，欢迎你信任并使用家慧库APP！" +
                "\n\n我们依据相关法律制定了家慧库《用户协议》和《隐私协议》帮助你了解我们收集、使用、存储和共享个人信息的情况，请你在点击之前仔细阅读并充分理解相关条款，其中重点条款已为你标注，方便你了解自己的相关权利。" +
                "\n\n为了向您提供在线内容查看服务、学习圈互动等服务，我们需要收集您的观看历史、设备信息、操作日志等个人信息；您可以在个人中心资料编辑页面访问、更正、删除您的个人信息；我们会保护好您的个人信息。" +
                "\n\n您可以通过阅读完整版家慧库《用户协议》和《隐私协议》，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。" +
                "\n\n如您同意，请点击同意“开始接受我们的服务\n");
        // The offsets are fixed character positions in the appended text. Editing text before them
        // moves the clickable and colored region, and both ranges must stay within the text length
        // or setSpan throws.
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.putExtra("type", "agreement");
                welcomeActivity.startActivity(intent);
            }
        }, 234, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the click span, so exactly the linked text is colored.
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#CAAE86")), 234, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.putExtra("type", "privacy");
                welcomeActivity.startActivity(intent);
            }
        }, 241, 247, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#CAAE86")), 241, 247, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spans);
    }
}
