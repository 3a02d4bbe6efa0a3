package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;

/**
 * Title bar of the Mine tab: icons on the right for customer service (a Udesk chat that carries
 * the user's id and role, set with setInfo) and for the message list. A signed-out user is sent
 * to login instead.
 */
public class MainTitleSet extends LinearLayout {
    private final Context context;
    private String userId;
    private String roleName;

    public MainTitleSet(Context context) {
        this(context, null);
    }

    public MainTitleSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setMinimumHeight(dp(44));
        setPadding(dp(12), 0, dp(12), 0);

        ImageView service = new ImageView(context);
        service.setImageResource(R.mipmap.udesk);
        LayoutParams serviceParams = new LayoutParams(dp(24), dp(24));
        serviceParams.rightMargin = dp(18);
        addView(service, serviceParams);
        service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goService();
            }
        });

        ImageView message = new ImageView(context);
        message.setImageResource(R.mipmap.nav_icon_message);
        addView(message, new LayoutParams(dp(24), dp(24)));
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLogin(context)) {
                    RouterCenter.toUserMessage();
                } else {
                    toLogin();
                }
            }
        });
    }

    private void toLogin() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The signed-in user's id and role name (for example "张三 北京中心"), which the customer
     * service chat is opened with.
     */
    public void setInfo(String userId, String roleName) {
        this.userId = userId;
        this.roleName = roleName;
    }

    /**
     * Opens the Udesk chat. As on the home page, the role name is split at its first space into
     * the name and the centre; without a space the whole name is the centre.
     */
    private void goService() {
        if (!AppUtils.isLogin(context)) {
            toLogin();
            return;
        }
        // Until the user's info has been loaded and set there is nothing to open the chat with.
        if (userId == null || roleName == null || !(context instanceof Activity)) {
            return;
        }
        String realName;
        String centerName;
        if (roleName.contains(" ")) {
            realName = roleName.substring(0, roleName.indexOf(" "));
            centerName = roleName.substring(roleName.indexOf(" "));
        } else {
            realName = "暂无省中心";
            centerName = roleName;
        }
        UdeskView.goUdesk((Activity) context, userId, realName, centerName);
    }

    /**
     * Moves the bar below the status bar (or the notch) with a top margin.
     */
    public void setFlags() {
        if (!(context instanceof Activity) || !(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int statusHeight = 0;
        if (ImmersionBar.hasNotchScreen((Activity) context)) {
            statusHeight = ImmersionBar.getNotchHeight((Activity) context);
        }
        if (statusHeight == 0) {
            statusHeight = ScreenUtils.getStatusHeight((Activity) context);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = statusHeight;
        setLayoutParams(params);
    }
}
