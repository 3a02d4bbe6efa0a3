/*
 * Shows an author header with avatar, name, fans count and title, plus a follow toggle.
 * setAuthorView fills the fields and then calls setFocusView, which hides the toggle on the
 * viewer's own profile, asks the server for the follow state, or shows "not followed" when logged
 * out. Tapping the toggle calls focus(), which sends a follow or unfollow request. Both the state
 * query and the toggle write the shared isFocus flag and post FOCUS_TRUE or FOCUS_FALSE to the
 * handler, which redraws the toggle.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.TeacherDataBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TeacherInfoView extends LinearLayout {

    private CircleImageView circleImageView;
    private TextView tvFans;
    private TextView tvName;
    private TextView tvTag;
    private FocusView focusview;
    private Context context;
    private LinearLayout llAuthor;
    /**
     * Set by setAuthorView. getFocusData reads this field, and the author-row click uses it to
     * open the user's detail page.
     */
    private TeacherDataBean.DataBean user;
    private boolean isFocus;
    /**
     * Message codes the handler reads to choose the toggle's drawn state.
     */
    public static final int FOCUS_TRUE = 1;
    public static final int FOCUS_FALSE = 2;

    public TeacherInfoView(Context context) {
        this(context, null);
    }

    public TeacherInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_common_author_info, this);
        circleImageView = findViewById(R.id.civ_authorinfo_avar);
        llAuthor = findViewById(R.id.ll_authorinfo_author);
        tvFans = findViewById(R.id.tv_authorinfo_fans);
        tvName = findViewById(R.id.tv_authorinfo_name);
        tvTag = findViewById(R.id.tv_authorinfo_tag);
        focusview = findViewById(R.id.focusview_authorinfo_focus);
        focusview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                focus();
            }
        });
        llAuthor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null) {
                    RouterCenter.toUserDetail(user.getUserId());
                }
            }
        });
    }

    /**
     * Logged-out users are sent to login instead of making a request. Without a user, the request
     * carries no followUserId.
     */
    private void focus() {
        if (AppUtils.isLogin(context)) {
            Map<String, Object> params = new HashMap<>();
            if (user != null) {
                params.put("followUserId", user.getUserId());
            }
            // The state at tap time picks both the endpoint and, on success, which way to flip. A
            // failed request leaves isFocus and the toggle unchanged.
            final boolean wasFocus = isFocus;
            String url;
            if (isFocus) {
                url = Connects.focus_cancel;
            } else {
                url = Connects.focus;
            }
            HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
                @Override
                public void success(int code, String responseString) {
                    Message message = new Message();
                    if (wasFocus) {
                        isFocus = false;
                        message.what = FOCUS_FALSE;
                        handler.sendMessage(message);
                    } else {
                        isFocus = true;
                        message.what = FOCUS_TRUE;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void failure(int code, String responseString) {

                }
            });
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    //接口请求后更改状态
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FOCUS_TRUE:
                    focusview.setFocusView(true);
                    break;
                case FOCUS_FALSE:
                    focusview.setFocusView(false);
                    break;
            }
        }
    };

    public void setNameAndImg(String name, String avatar) {
        // Logs the name at error level before showing it. The avatar uses the shared avatar
        // options.
        Log.e("名字", "run: " + name);
        tvName.setText(name);
        Glide.with(XjfApplication.context)
                .load(avatar)
                .apply(GlideUtil.getAvarOptions())
                .into(circleImageView);
    }

    public void setOutTeacherName(String name) {
        tvName.setText(name);
    }

    //赋值数据
    public void setAuthorView(TeacherDataBean.DataBean user) {
        this.user = user;
        if (user == null) return;
        // The name is only replaced when AppUtils.getNickName gives a non-null value. Otherwise
        // the earlier text stays.
        if (AppUtils.getNickName(user.getNickname()) != null) {
            tvName.setText(AppUtils.getNickName(user.getNickname()));
        }
        tvFans.setText(user.getFollowNum() + "粉丝");
        // A blank title or the literal text "null" leaves the tag text as it was.
        if (StringUtils.isNotBlank(user.getTitle()) && !"null".equals(user.getTitle())) {
            tvTag.setText(user.getTitle());
        }
        // An empty avatar falls back to a fixed default picture.
        if (StringUtils.isEmpty(user.getAvatar())) {
            ImageLoadUtils.loadHeadImg(XjfApplication.context,
                    "https://avatar-bucket.example/image/default/avatar.png", circleImageView);
        } else {
            Glide.with(XjfApplication.context)
                    .load(user.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into(circleImageView);
        }

        setFocusView(user);
    }

    /**
     * user must be non-null, since its id is compared here. The server query then uses the stored
     * field, not this argument.
     */
    public void setFocusView(TeacherDataBean.DataBean user) {
        if (AppUtils.isLogin(context)) {
            if (AppUtils.getUserId(context).equals(user.getUserId())) {
                focusview.setVisibility(GONE);
            } else {
                focusview.setVisibility(VISIBLE);
                getFocusData();
            }
        } else {
            focusview.setVisibility(VISIBLE);
            isFocus = false;
            Message message = new Message();
            message.what = FOCUS_FALSE;
            handler.sendMessage(message);
        }
    }

    private void getFocusData() {
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", user.getUserId());
        HttpHelper.getHttpHelper().doGet(Connects.is_focus, params, new CallBack() {
            @Override
            public void success(int code, String responseString) {
                // Responses with code 2 are ignored and the toggle is left as is.
                if (code == 2) {
                    return;
                }
                // The response is a quoted boolean. "\"true\"" becomes "true", which gives true
                // (any case). Anything else counts as not followed.
                String str = responseString.replace("\"", "");
                boolean focus = Boolean.parseBoolean(str);
                Message message = new Message();
                if (focus) {
                    isFocus = true;
                    message.what = FOCUS_TRUE;
                    handler.sendMessage(message);
                } else {
                    isFocus = false;
                    message.what = FOCUS_FALSE;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failure(int code, String responseString) {

            }
        });
    }

}
