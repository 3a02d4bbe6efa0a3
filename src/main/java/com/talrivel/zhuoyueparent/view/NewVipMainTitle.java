/*
 * Top title bar that inflates layout_main_title and wires its search, scan, message and packet
 * icons; each icon goes to its target only when AppUtils.isLogin reports a logged-in user, and to
 * LoginActivity otherwise. Each constructor runs init, then setListener, then getUnread (the
 * three-argument one does this through the two-argument one). The order matters because the
 * listeners and the request callback use the views that init looks up. The stored Context is cast
 * to BaseActivity or Activity, so the bar must live inside such an activity. setPageTitle also
 * pushes the bar below the status bar or notch, and setUrl arms the packet icon with the link it
 * opens.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.MessageBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AnimationUtils;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.zxing.activity.CaptureActivity;

public class NewVipMainTitle extends LinearLayout {

    /**
     * sign is the unread marker, shown or hidden only by getUnread.
     */
    private ImageView iv_search, iv_scan, iv_message, sign;
    private RelativeLayout mRlMessage;
    private Context context;
    private TextView pageTitle;
    private ImageView packet;
    /**
     * Set from setUrl's first argument and read at click time, so a later setUrl changes what the
     * next packet tap opens.
     */
    private String url;

    public NewVipMainTitle(Context context) {
        super(context);
        this.context = context;
        init();
        setListener();
        getUnread();
    }


    public NewVipMainTitle(Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        setListener();
        getUnread();
    }

    public NewVipMainTitle(Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        // defStyleAttr is not passed on to the superclass; styling comes only from attrs.
        this(context, attrs);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_main_title, this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_message = (ImageView) findViewById(R.id.iv_message);
        pageTitle = (TextView) findViewById(R.id.pageTitle);
        sign = (ImageView) findViewById(R.id.sign);
        mRlMessage = (RelativeLayout) findViewById(R.id.rl_message);
        packet = (ImageView) findViewById(R.id.packet);
    }


    /**
     * GONE frees the space of the message block and the scan icon in the row rather than leaving a
     * gap.
     */
    public void hideMessageAndQrCode() {
        mRlMessage.setVisibility(GONE);
        iv_scan.setVisibility(GONE);
    }


    private void setListener() {
        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener checks login at tap time, not when it is attached, so a user who
                // logs in later reaches the target without the bar being rebuilt.
                if (AppUtils.isLogin(context)) {
                    ((BaseActivity) context).startActivity(SearchActivity.class);
                } else {
                    ((BaseActivity) context).startActivity(LoginActivity.class);
                }
            }
        });

        iv_scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isLogin(context)) {
                    ((BaseActivity) context).startActivity(CaptureActivity.class);
                } else {
                    ((BaseActivity) context).startActivity(LoginActivity.class);
                }
            }
        });


        iv_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isLogin(context)) {
                    RouterCenter.toUserMessage();
                } else {
                    ((BaseActivity) context).startActivity(LoginActivity.class);
                }
            }
        });
        packet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isLogin(context)) {
                    // Passes url as it stands at tap time.
                    RouterCenter.toCommonAdvertisement(url);
                } else {
                    ((BaseActivity) context).startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Notch height wins when the device reports a notch; a zero result, from no notch or a notch
     * of zero height, falls back to the plain status bar height. The result becomes the bar's top
     * margin, which needs the layout params to be ConstraintLayout.LayoutParams, so the bar must
     * be a direct child of a ConstraintLayout.
     */
    private void setFlags() {
        int statusHeight = 0;
        if (ImmersionBar.hasNotchScreen(((Activity) context))) {
            statusHeight = ImmersionBar.getNotchHeight(((Activity) context));
        }
        if (statusHeight == 0) {
            statusHeight = ScreenUtils.getStatusHeight((Activity) context);
        }
        ((ConstraintLayout.LayoutParams) this.getLayoutParams()).setMargins(0, statusHeight, 0, 0);
    }

    public void setPageTitle(String title) {
        pageTitle.setText(title);
        // The margin is applied here rather than in a constructor because layout params are not
        // yet assigned while the constructor runs.
        setFlags();
    }


    /**
     * Requests the unread count with type 1. The callback changes the marker only when the parsed
     * status is 200: it hides it for a count of 0 and shows it for any other count, and any other
     * status leaves it as it was. The method is public, so a host can call it again to refresh the
     * marker.
     */
    public void getUnread() {
        OkGo.<String>get(Connects.unread_message)
                .params("type", 1)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("未读消息", "success: " + response.body());
                        MessageBean bean = new Gson().fromJson(response.body(), MessageBean.class);
                        if (bean.getStatus() == 200) {
                            if (bean.getData() == 0) {
                                sign.setVisibility(GONE);
                            } else {
                                sign.setVisibility(VISIBLE);
                            }
                        }
                    }
                });
    }

    public void setIconVisible(int visibility) {
        iv_scan.setVisibility(visibility);
        iv_search.setVisibility(visibility);

    }

    /**
     * The two arguments play different roles: url1 becomes the click target and url is the image
     * loaded into the icon. A null url1 returns before anything is shown, but url is still set to
     * null first. Otherwise the icon is made visible, starts the AnimationUtils.scale animation,
     * and Glide loads the image through the application context.
     */
    public void setUrl(String url1, String url) {
        this.url = url1;
        if (this.url == null) {
            return;
        }
        packet.setVisibility(VISIBLE);
        packet.startAnimation(AnimationUtils.scale());
        Glide.with(XjfApplication.context).load(url).into(packet);
    }
}
