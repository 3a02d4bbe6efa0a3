/*
 * Shows the replay page for one live course chosen by the "id" extra, with sharing, a player and a
 * pay or VIP button. initView reads the extras and the cached VIP list, builds the share url with
 * the user id, and sizes the cover to 16:9. Each onResume requests the course detail; on success
 * the raw JSON and parsed bean are kept, and the views are filled on the UI thread. A free or
 * bought course gets an X5WebView player and an optional VIP check; otherwise a pay button shows
 * the price. The button routes by isBuy to the pay page or the VIP page, and token errors from
 * either request clear the stored login and open the login page.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.LiveDetailEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.JhkVipActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.LivePayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.X5WebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播详情---回看
 */
public class LiveReplayActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.titleName)
    public TextView titleName;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.cover)
    public ImageView cover;
    @BindView(R.id.user)
    public TextView user;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.user_description)
    public TextView user_description;
    @BindView(R.id.user_head)
    public ImageView user_head;
    @BindView(R.id.userLayout)
    public LinearLayout userLayout;
    @BindView(R.id.line)
    public ImageView line;
    /**
     * Share link and QR code content; stays null if building it throws.
     */
    private String url;
    private BottomDialog bottomDialog;
    private String id;
    private LiveDetailEntity.CourseLiveBean courseLiveBean;
    private WebView webView;
    private X5WebView x5WebView;
    /**
     * Set on every detail response; decides where the bottom button leads.
     */
    private boolean isBuy = false;
    private String name;
    /**
     * Raw JSON of the last detail response, passed whole to the pay page; null until the first
     * success, which blocks the pay click.
     */
    private String detailString;
    /**
     * Only the first entry is used, for the VIP check's column id and the VIP page's id.
     */
    private List<VipListEntity> vipListEntities;

    @Override
    public int getContentView() {
        return R.layout.activity_live_replay;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        //获取缓存里的vip列表数据
        try {
            // With no cached VIP list, vipListEntities stays null.
            String vipListJson = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipListJson != null) {
                vipListEntities = DataFactory.jsonToArrayList(vipListJson, VipListEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBottomDialog();
            }
        });

        try {
            // With id "42" and user id "7", this gives live_url + "/42?userId=7&joinTraderId=7";
            // both parameters carry the same user id.
            url = ConnectsH5.live_url + "/" + id + "?userId=" + AppUtils.getUserBean(this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //根据比例设置宽和高
        ViewScaleUtils.changeViewScale(16, 9, cover, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested again on every resume, so changes made elsewhere, such as on the
        // pay page, are fetched when the user comes back.
        liveDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and announcement views that the detail callback created.
        if (x5WebView != null)
            x5WebView.destroy();
        if (webView != null)
            webView.destroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void liveDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.live_detail, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                if (type == 2) {
                    return;
                }
                detailString = json;
                // detailString is updated even when parsing yields null, in which case no view
                // changes.
                liveDetailEntity = DataFactory.getInstanceByJson(LiveDetailEntity.class, json);
                if (liveDetailEntity == null) {
                    return;
                }
                courseLiveBean = liveDetailEntity.getCourseLive();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this block, such as a null cover image, skips every
                        // view update after it.
                        try {
                            // A cover path containing "http" is loaded as given; a relative one
                            // such as "img/a.jpg" gets the media host prefixed.
                            if (courseLiveBean.getCoverImage().contains("http")) {
                                //封面
                                Glide.with(XjfApplication.context).load(courseLiveBean.getCoverImage()).into(cover);
                            } else {
                                //封面
                                Glide.with(XjfApplication.context).load("http://media.example/" + courseLiveBean.getCoverImage()).into(cover);
                            }
                            //标题
                            titleName.setText(courseLiveBean.getLiveName());
                            //时间
                            time.setText(courseLiveBean.getStartTime());
                            //主办
                            if (courseLiveBean.getHoldName() != null && !StringUtil.isEmpty(courseLiveBean.getHoldName())) {
                                // The host label is set only for a non-empty name; otherwise it
                                // keeps its layout text.
                                user.setText("主办方：" + courseLiveBean.getHoldName());
                            }
                            //简介
                            if (webView != null) {
                                // Each resume reruns this block, so the previous announcement view
                                // is removed and destroyed first; without it, copies would stack
                                // in the layout.
                                layout.removeView(webView);
                                webView.destroy();
                            }
                            webView = new WebView(LiveReplayActivity.this);
                            layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            HtmlFromUtils.setWebHtml(webView, courseLiveBean.getAnnouncement());
                            //主办
                            if (courseLiveBean.getUser() != null && courseLiveBean.getUser().getAvatar() != null) {
                                // The author row needs both a user and an avatar; if either is
                                // missing, the row and its divider line are hidden.
                                Glide.with(XjfApplication.context).load(courseLiveBean.getUser().getAvatar()).into(user_head);
                                user_name.setText(courseLiveBean.getUser().getNickname());
                            } else {
                                userLayout.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                            }
                            //是否免费
                            if (courseLiveBean.getWhetherFree() == 1 || courseLiveBean.isIsBuy()) {
                                //免费
                                isBuy = true;
                                // Reached when whetherFree is 1 or the course is already bought;
                                // the player replaces the cover.
                                cover.setVisibility(View.GONE);
                                // The pay offer shown before the purchase goes; isVip shows the
                                // VIP offer again only when a cached VIP list exists.
                                button.setVisibility(View.GONE);

                                //根据比例设置宽和高
                                ViewScaleUtils.changeViewScale(16, 9, frameLayout, LiveReplayActivity.this);
                                // Same replace pattern as the announcement view, so repeated
                                // resumes keep exactly one player.
                                if (x5WebView != null) {
                                    frameLayout.removeView(x5WebView);
                                    x5WebView.destroy();
                                }
                                // The player is built around the course's video id.
                                x5WebView = new X5WebView(LiveReplayActivity.this, null, courseLiveBean.getVideoId());
                                frameLayout.addView(x5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                getWindow().setFormat(PixelFormat.TRANSLUCENT);

                                //判断是否是vip
                                if (vipListEntities != null && !vipListEntities.isEmpty()) {
                                    // Only the first cached entry's column is checked.
                                    isVip(vipListEntities.get(0).getColumnId());
                                }
                            } else {
                                // Paid and not bought: the cover stays and the button offers
                                // payment.
                                isBuy = false;
                                cover.setVisibility(View.VISIBLE);

                                //支付
                                button.setVisibility(View.VISIBLE);
                                // A price of 9.9 gives the text "支付9.9元观看直播".
                                button.setText("支付" + courseLiveBean.getPrice() + "元观看直播");
                                button.setTextColor(Color.parseColor("#FFFFFF"));
                                button.setBackgroundResource(R.drawable.bg_common_red_22);
                            }
                            //标题
                            if (name == null) {
                                titleBar.setTitle("直播回看");
                            } else {
                                // The title is "在线课堂" only for that exact name; null or any other
                                // name gives "直播回看".
                                if (name.equals("在线课堂")) {
                                    titleBar.setTitle("在线课堂");
                                } else {
                                    titleBar.setTitle("直播回看");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                try {
                    // Only an error text containing "User Token" is handled: the stored user is
                    // replaced with an empty User, the token emptied, is_login set false, and the
                    // login page opened. Other failures are ignored, and an exception here, such
                    // as from a null error, is caught.
                    if (error.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(LiveReplayActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(LiveReplayActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(LiveReplayActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showShareBottomDialog() {
        // Items 0 and 1 share the course or a poster; item 2 only closes the dialog.
        bottomDialog = BottomDialog.showBottom(this, Arrays.asList("分享课程", "分享海报", "取消"), onItemClickListener);
    }

    private void isVip(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        HttpHelper.getHttpHelper().doGet(Connects.is_vip, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                // A callback type of 2 leaves the button as the detail response set it.
                if (type == 2) {
                    return;
                }
                final IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断是否是vip显示隐藏
                        if (isVipEntity.isIsVIP()) {
                            button.setVisibility(View.GONE);
                        } else {
                            button.setVisibility(View.VISIBLE);

                            button.setText("开通家慧库VIP免费学");
                            button.setTextColor(Color.parseColor("#666666"));
                            button.setBackgroundResource(R.drawable.bg_bottom_big);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                try {
                    // Same token handling as the detail request.
                    if (error.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(LiveReplayActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(LiveReplayActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(LiveReplayActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last parsed detail, kept only to read its course bean.
     */
    private LiveDetailEntity liveDetailEntity;

    /**
     * 点击事件
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Nothing is shared before the replay's details have arrived.
            switch (courseLiveBean == null ? -1 : position) {
                case 0://分享课程
                    // The CommentView is handed to ShareUtils along with the course name, summary,
                    // thumbnail and share url.
                    CommentView commentView = new CommentView(LiveReplayActivity.this);
                    // Like the cover load, the shared thumbnail keeps a full "http" url as given
                    // and prefixes the media host to a relative path.
                    String coverUrl = courseLiveBean.getCoverImage() != null && courseLiveBean.getCoverImage().contains("http") ? courseLiveBean.getCoverImage() : "http://media.example/" + courseLiveBean.getCoverImage();
                    ShareUtils.shareWeb(LiveReplayActivity.this, courseLiveBean.getLiveName(), courseLiveBean.getLiveSummary(), coverUrl, url, commentView);
                    break;
                case 1://分享海报
                    // The QR code encodes the share url at 240dp square; the poster's image is
                    // coverImage2, which always gets the media host prefix, unlike the cover.
                    Bitmap mBitmap = QrcodeUtil.create2DCode(url, DensityUtil.dip2px(LiveReplayActivity.this, 240), DensityUtil.dip2px(LiveReplayActivity.this, 240));
                    CourseBillDialog.showCourseBill(LiveReplayActivity.this, "http://media.example/" + courseLiveBean.getCoverImage2(), null, mBitmap);
                    break;
            }
            // The dialog closes after every choice, including cancel and taps made before the
            // details have arrived.
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Not bought: the pay page receives the full detail JSON; a click before any detail has
        // arrived does nothing.
        if (isBuy == false) {
            //支付
            if (detailString == null) {
                return;
            }
            Intent intent = new Intent(LiveReplayActivity.this, LivePayActivity.class);
            intent.putExtra("detailString", detailString);
            startActivity(intent);
        } else {
            //开通
            Intent intent = new Intent(LiveReplayActivity.this, JhkVipActivity.class);
            // The button is visible here only after isVip showed the VIP offer, and isVip runs
            // only with a non-empty cached list, so the first entry exists.
            intent.putExtra("id", vipListEntities.get(0).getId());
            startActivity(intent);
        }
    }
}
