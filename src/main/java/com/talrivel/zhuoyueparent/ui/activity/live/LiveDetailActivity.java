/*
 * Shows the details of one live course and lets the user share it. initView reads the "id" and
 * "name" extras, builds the share url from the logged-in user's id, and calls liveDetail. The
 * request callback of liveDetail fills the header views, adds a WebView for the announcement and
 * picks the title and button text. The title bar's right icon and the bottom button both open the
 * same three-item BottomDialog. Its listener shares a web link or shows a poster with a QR code of
 * url; both need courseLiveBean to have been loaded. onDestroy releases the WebView.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.common.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.LiveDetailEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LiveDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.cover)
    public ImageView cover;
    @BindView(R.id.user_head)
    public ImageView user_head;
    @BindView(R.id.titleName)
    public TextView titleName;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.user)
    public TextView user;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.user_description)
    public TextView user_description;
    @BindView(R.id.layout)
    public LinearLayout layout;

    @BindView(R.id.button)
    public TextView button;

    /**
     * Created and added to layout only when a detail response arrives, and null until then; it is
     * kept here so onDestroy can destroy it.
     */
    private WebView webView;
    private LiveDetailEntity liveDetailEntity;
    /**
     * Course part of the last parsed response. While it is null, the share listener only dismisses
     * the dialog.
     */
    private LiveDetailEntity.CourseLiveBean courseLiveBean;
    private String id;
    private String name;
    /**
     * Share target for both the web link and the QR code. initView sets it only when the user has
     * an id; otherwise it stays null.
     */
    private String url;
    /**
     * Last dialog opened by showShareBottomDialog, held so that a click can cancel it.
     */
    private BottomDialog bottomDialog;

    /**
     * Positions follow the item list in showShareBottomDialog: 0 shares a web page, 1 shows a
     * poster, and 2 does nothing beyond closing the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0 && courseLiveBean != null) {
                CommentView commentView = new CommentView(LiveDetailActivity.this);
                String coverUrl = courseLiveBean.getCoverImage() != null && courseLiveBean.getCoverImage().contains("http") ? courseLiveBean.getCoverImage() : "http://oss.example/" + courseLiveBean.getCoverImage();
                ShareUtils.shareWeb(LiveDetailActivity.this, courseLiveBean.getLiveName() , courseLiveBean.getLiveSummary(), coverUrl, url, commentView);
            } else if (position == 1 && courseLiveBean != null) {
                // The QR code encodes url in a 240dp square, converted to pixels for the screen
                // density.
                Bitmap bitmap = QrcodeUtil.create2DCode(url, DensityUtil.dip2px(LiveDetailActivity.this, 240), DensityUtil.dip2px(LiveDetailActivity.this, 240));
                // The poster uses the second cover image, and the prefix is always added to it,
                // unlike the check made for the first image.
                CourseBillDialog.showCourseBill(LiveDetailActivity.this, "http://oss.example/" + courseLiveBean.getCoverImage2(), null, bitmap);
            }
            // This runs for every position, so any choice, including cancel, closes the dialog.
            if (bottomDialog != null) {
                bottomDialog.cancel();
            }
        }
    };

    @Override
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        titleBar.setRightImageResource(R.mipmap.share_bg_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBottomDialog();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBottomDialog();
            }
        });
        user.setVisibility(View.VISIBLE);
        // With user id "7" and id "42", url becomes live_url + "/42?userId=7&joinTraderId=7"; the
        // same user id fills both parameters.
        if (AppUtils.getUserBean(this).getId() != null){
            url = ConnectsH5.live_url + "/" + id + "?userId=" + AppUtils.getUserBean(this).getId() + "&joinTraderId=" + AppUtils.getUserBean(this).getId();
        }
        // Starts the asynchronous detail request; the views are filled only in its callback.
        liveDetail();

        ViewScaleUtils.changeViewScale(16, 9, cover, this);

    }


    /**
     * 直播详情
     */
    private void liveDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Sends the course id from the intent as the only query parameter.
        HttpHelper.getHttpHelper().doGet(Connects.live_detail, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 is handled by doing nothing. Any other success code is parsed as
                // LiveDetailEntity JSON, and a null parse result stops here.
                if (code == 2) {

                } else {
                    liveDetailEntity = DataFactory.getInstanceByJson(LiveDetailEntity.class, result);
                    if (liveDetailEntity == null) return;
                    courseLiveBean = liveDetailEntity.getCourseLive();
                    // Every view update below runs on the main thread through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception stops the remaining steps, for example a null cover
                            // path reaching contains. Views set before the throw keep their
                            // values, and later ones stay as laid out.
                            try {
                                if (courseLiveBean.getCoverImage().contains("http")) {
                                    Glide.with(XjfApplication.context).load(courseLiveBean.getCoverImage()).into(cover);
                                } else {
                                    Glide.with(XjfApplication.context).load("http://oss.example/" + courseLiveBean.getCoverImage()).into(cover);
                                }
                                titleName.setText(courseLiveBean.getLiveName());
                                time.setText(courseLiveBean.getStartTime());
                                if (courseLiveBean.getHoldName() != null && !StringUtil.isEmpty(courseLiveBean.getHoldName())) {
                                    user.setText("承办方：" + courseLiveBean.getHoldName());
                                }
                                // A fresh WebView is added on each response and fills the layout;
                                // onDestroy destroys the one held in the field.
                                webView = new WebView(LiveDetailActivity.this);
                                layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                HtmlFromUtils.setWebHtml(webView, courseLiveBean.getAnnouncement());
                                user_name.setText(courseLiveBean.getNickName());
                                // The description and avatar appear only when a user object is
                                // present, and user_head is made visible only here.
                                if (courseLiveBean.getUser()!=null){
                                    user_description.setText(courseLiveBean.getUser().getDescription());
                                    user_head.setVisibility(View.VISIBLE);
                                    Glide.with(XjfApplication.context).load(courseLiveBean.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(user_head);
                                }
                                // The "name" extra selects the title and button. Null, or any
                                // value other than "在线课堂", gives the plain detail title and gold
                                // button; "在线课堂" adds a price check.
                                if (name == null) {
                                    titleBar.setTitle("课程详情");
                                    button.setText("分享到微信观看");
                                    button.setBackgroundColor(Color.parseColor("#CAAE86"));
                                } else {
                                    if (name.equals("在线课堂")) {
                                        titleBar.setTitle("在线课堂");
                                        // Free courses (whetherFree 1) and bought courses get the
                                        // gold button. Otherwise the price goes into the text: a
                                        // price of 9.9 gives "分享到微信支付9.9元学习" on a red background.
                                        if (courseLiveBean.getWhetherFree() == 1 || courseLiveBean.isIsBuy()) {
                                            button.setText("分享到微信学习");
                                            button.setBackgroundColor(Color.parseColor("#CAAE86"));
                                        } else {
                                            button.setText("分享到微信支付" + courseLiveBean.getPrice() + "元学习");
                                            button.setBackgroundColor(Color.parseColor("#E34944"));
                                        }
                                    } else {
                                        titleBar.setTitle("课程详情");
                                        button.setText("分享到微信观看");
                                        button.setBackgroundColor(Color.parseColor("#CAAE86"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String result1) {

            }
        });
    }


    /**
     * 底部分享框
     */
    private void showShareBottomDialog() {
        // The order of the items defines the positions that onItemClickListener checks.
        bottomDialog = BottomDialog.showBottom(this, Arrays.asList("分享课程", "分享海报", "取消"), onItemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is still null if no detail response has added one.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
