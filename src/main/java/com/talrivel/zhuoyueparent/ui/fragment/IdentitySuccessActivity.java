/*
 * Shows the outcome of a partner application by fetching the APPLYPARTNER endpoint and filling the
 * page with the result. The JSON response is parsed into ApplyPartnerBean. A status of 200 puts
 * the returned message into the phone view, and the copy button then places that text on the
 * clipboard. Any other status hides the copy button, and one specific server message also replaces
 * the phone and status labels.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.ApplyPartnerBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.TitleBar;

public class IdentitySuccessActivity extends BaseActivity {


    /**
     * The bound fields are package-visible because IdentitySuccessActivity_ViewBinding assigns
     * them directly on this instance.
     */
    @BindView(R.id.tv_title)
    TitleBar tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_stuta)
    TextView tvStuta;


    @Override
    public int getContentView() {
        return R.layout.activity_indentity_success;
    }

    @Override
    public void initView() {
        tvTitle.setTitle("申请成功");
    }

    @Override
    public void initData() {
        OkGo.get(Connects.APPLYPARTNER).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ApplyPartnerBean applyPartnerBean=new Gson().fromJson(response.body(),ApplyPartnerBean.class);
                // On status 200 the server's message text is what appears in tvPhone, and it is
                // the text the copy button later copies.
                if(applyPartnerBean.getStatus()==200){
                    tvPhone.setText(applyPartnerBean.getMessage());
                }else{
                    // Every non-200 response hides the copy button, so there is nothing to copy
                    // from a failed lookup.
                    tvCopy.setVisibility(View.GONE);
                    // Only this exact message changes the two labels; any other non-200 message
                    // leaves tvPhone and tvStuta showing their layout text.
                    if(applyPartnerBean.getMessage().equals("你目前没有绑定任务合伙人")){
                        tvPhone.setText("未绑定任务合伙人");
                        tvStuta.setText("申请失败");
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the view's current text rather than the bean, so it copies whatever was last set
        // by initData.
        String phone=tvPhone.getText().toString();
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", phone);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this,phone+" 已复制",Toast.LENGTH_SHORT).show();
    }
}
