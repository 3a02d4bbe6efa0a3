/*
 * Shows the details of one gift order: what was given, its price, order times, payment method and
 * whether a friend has received it. initView expects giftType and orderId to be set already. It
 * picks one of three detail requests by giftType. Each request sends orderId, parses the answer
 * into detailGifts and fills the views on the UI thread. A failed request shows the error and
 * closes the page. detailGifts is the state these methods share: the share button reads it through
 * giftShared, which asks the server for share content and opens a WeChat link share.
 */
package com.talrivel.zhuoyueparent.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.DetailGifts;
import com.talrivel.zhuoyueparent.entity.GiftShared;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * There are three cover views, one for each gift kind, and each detail method makes only its own
 * cover visible.
 */
@Route(path = "/user/give/detail")
public class GiveDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.iv_item_other_icon)
    public ImageView cover;
    @BindView(R.id.iv_item_other_icon2)
    public ImageView cover2;
    @BindView(R.id.iv_item_other_icon3)
    public ImageView cover3;
    @BindView(R.id.tv_item_smallcourse_tiemlength)
    public TextView time_length;
    @BindView(R.id.gift)
    public ImageView gift;
    /**
     * Its text and colour follow the gift status: yellow "in progress" for status 1, green "done"
     * for status 2.
     */
    @BindView(R.id.give_progress)
    public TextView give_progress;
    @BindView(R.id.tv_item_other_title)
    public TextView giftTitle;
    @BindView(R.id.tv_item_other_usertitle)
    public TextView gift_user;
    @BindView(R.id.piece_txt)
    public TextView piece_txt;
    @BindView(R.id.give_state)
    public TextView give_state;
    @BindView(R.id.get_time)
    public TextView get_time;
    /**
     * Tapping it starts giftShared. It is shown only while the gift status is 1, meaning not yet
     * received.
     */
    @BindView(R.id.give_friend)
    public TextView give_friend;
    @BindView(R.id.pay_number)
    public TextView pay_number;
    @BindView(R.id.serial_number)
    public TextView serial_number;
    @BindView(R.id.pay_type)
    public TextView pay_type;
    @BindView(R.id.create_time)
    public TextView create_time;
    @BindView(R.id.pay_time)
    public TextView pay_time;
    //已领取用户信息
    @BindView(R.id.userLayout)
    public LinearLayout userLayout;
    @BindView(R.id.userIcon)
    public ImageView userIcon;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.userTime)
    public TextView userTime;

    /**
     * Chooses the detail request in initView. It stays 0 when the intent has no "type" extra, and
     * 0 matches no case.
     */
    @Autowired(name = "type")
    int giftType;

    /**
     * Sent as the "orderId" parameter of whichever detail request runs. It is null if the intent
     * carried no such extra.
     */
    @Autowired(name = "orderId")
    String orderId;
    /**
     * Null until a detail request succeeds. The share click checks it, and giftShared takes the
     * order id and gift type from it rather than from the intent values.
     */
    private DetailGifts detailGifts;

    @Override
    public int getContentView() {
        return R.layout.activity_give_detail;
    }

    /**
     * Views are filled only later, from the request callback, so the page shows layout defaults
     * until the answer comes back.
     */
    @Override
    public void initView() {
        titleBar.setTitle("赠送详情");

        // There is no default branch. Any value other than 1, 2 or 3 sends no request, which
        // leaves the page unfilled and the share button inert.
        switch (giftType) {
            case 1:
                getGoodGiveDetail();
                break;
            case 2:
                getMicroGiveDetail();
                break;
            case 3:
                getCommunityGiveDetail();
                break;
        }

        give_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any detail has been parsed, a tap does nothing.
                if (detailGifts != null) {
                    giftShared();
                }
            }
        });

    }

    /**
     * Nothing is needed here, because the click listener is set in initView.
     */
    @Override
    public void initListener() {

    }

    /**
     * Nothing is needed here, because the data request starts in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Builds the share request from the loaded order plus the signed-in user's id. On an answer,
     * it turns the returned title, description, image and base URL into a web-link share for
     * WeChat.
     */
    private void giftShared() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", detailGifts.getOrderId());
        params.put("userId", AppUtils.getUserId(this));
        // The "giftType" key takes the type reported by the server in detailGifts, not the
        // giftType field from the intent.
        params.put("giftType", detailGifts.getType());
        HttpHelper.getHttpHelper().doGet(Connects.gift_shared, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Every callback type except 2 is handled as a usable answer and parsed. Type 2
                // does nothing.
                switch (type) {
                    default: {
                        // Parsing happens in the callback itself, and only the UI work is posted
                        // to the UI thread.
                        final GiftShared giftShared = (GiftShared) DataFactory.getInstanceByJson(GiftShared.class, result);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A CommentView is built here only to reach its shareWeChat
                                // method. It is created on the UI thread because it takes this
                                // activity as its context.
                                CommentView comment = new CommentView(GiveDetailActivity.this);
                                ShareBean shareBean = new ShareBean();
                                // WEBURL makes the share a link whose target is the base URL
                                // returned by the server.
                                shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                shareBean.setTitle(giftShared.getTitle());
                                shareBean.setDescription(giftShared.getDescription());
                                shareBean.setImage(giftShared.getImag());
                                shareBean.setUrl(giftShared.getBaseurl());
                                comment.shareWeChat(shareBean, 1);
                            }
                        });
                        break;
                    }
                    case 2: {
                        break;
                    }
                }
            }

            @Override
            public void failure(int type, String strMsg) {

            }
        });

    }


    //课程
    private void getGoodGiveDetail() {
        // Course kind (giftType 1): queries Connects.gift_detail and fills the page using cover.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        HttpHelper.getHttpHelper().doGet(Connects.gift_detail, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // As in giftShared, type 2 is ignored and every other type is parsed as a detail
                // answer.
                switch (type) {
                    default: {
                        // detailGifts is assigned before the UI work is posted, so the share
                        // button works as soon as parsing finishes, even if the views are not yet
                        // filled.
                        detailGifts = (DetailGifts) DataFactory.getInstanceByJson(DetailGifts.class, result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the page has closed: Glide rejects a
                                // destroyed activity, so nothing is filled in then.
                                if (isDestroyed()) {
                                    return;
                                }
                                giftTitle.setText(detailGifts.getTitle());
                                // The yuan sign is prefixed to whatever getActualPrice returns, so
                                // 19.9 shows as ￥19.9.
                                piece_txt.setText("￥" + detailGifts.getActualPrice());
                                create_time.setText(detailGifts.getCreateTime());
                                pay_time.setText(detailGifts.getPayTime());
                                pay_number.setText(detailGifts.getOrderId());
                                userName.setText(detailGifts.getTagertUserName());
                                // Only this kind's cover is made visible here. cover2 and cover3
                                // keep whatever visibility the layout gives them.
                                cover.setVisibility(View.VISIBLE);
                                LogUtil.e("avatar---------------------------------------" + detailGifts.getTagertUserAvatar());
                                // The receiver's avatar and name are set whatever the status is,
                                // even though userLayout is hidden while the status is 1.
                                Glide.with(GiveDetailActivity.this).load(detailGifts.getTagertUserAvatar()).apply(GlideUtil.getCourseOptions()).into(userIcon);
                                // getCoverImage is appended to a fixed host prefix, so the server
                                // is expected to return a path under that host rather than a full
                                // URL.
                                Glide.with(GiveDetailActivity.this).load("http://oss.cdn.example/" + detailGifts.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(cover);
                                // Status 1 shows the share button and hides the receiver block.
                                // Status 2 does the reverse. Any other status leaves these views
                                // as the layout defines them.
                                if (detailGifts.getGiftStatus() == 1) {
                                    gift.setBackgroundResource(R.mipmap.gift_yellow);
                                    give_progress.setText("赠送中...");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_button_yellow));
                                    give_friend.setVisibility(View.VISIBLE);
                                    userLayout.setVisibility(View.GONE);
                                    give_state.setText("课程暂未被领取");
                                } else if (detailGifts.getGiftStatus() == 2) {
                                    gift.setBackgroundResource(R.mipmap.gift_green);
                                    give_progress.setText("赠送完成");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_text_greendeep));
                                    give_friend.setVisibility(View.GONE);
                                    userLayout.setVisibility(View.VISIBLE);
                                    give_state.setText("课程已被好友领取");
                                }
                                // Payment codes: 22 is WeChat Pay, 12 is Alipay and 31 is study
                                // coins. Any other code leaves pay_type untouched.
                                if (detailGifts.getPayType() == 22) {
                                    pay_type.setText("微信支付");
                                } else if (detailGifts.getPayType() == 12) {
                                    pay_type.setText("支付宝支付");
                                } else if (detailGifts.getPayType() == 31) {
                                    pay_type.setText("学习币支付");
                                }
                            }
                        });
                        break;
                    }
                    case 2: {
                        break;
                    }
                }
            }

            @Override
            public void failure(int type, String strMsg) {
                // The toast shows the server's message, and then the page closes, because there is
                // nothing to display without the detail.
                showToastUiShort(GiveDetailActivity.this,strMsg);
                finish();

            }
        });

    }

    //微课
    private void getMicroGiveDetail() {
        // Micro-course kind (giftType 2): this works like getGoodGiveDetail, but it uses
        // Connects.micro_gift_detail, fills cover2 and also makes time_length visible.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        HttpHelper.getHttpHelper().doGet(Connects.micro_gift_detail, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                switch (type) {
                    default: {
                        detailGifts = (DetailGifts) DataFactory.getInstanceByJson(DetailGifts.class, result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the page has closed: Glide rejects a
                                // destroyed activity, so nothing is filled in then.
                                if (isDestroyed()) {
                                    return;
                                }
                                giftTitle.setText(detailGifts.getTitle());
                                piece_txt.setText("￥" + detailGifts.getActualPrice());
                                create_time.setText(detailGifts.getCreateTime());
                                pay_time.setText(detailGifts.getPayTime());
                                pay_number.setText(detailGifts.getOrderId());
                                userName.setText(detailGifts.getTagertUserName());
                                // Only cover2 and the length label are revealed for this kind.
                                // time_length's text is left as the layout sets it.
                                cover2.setVisibility(View.VISIBLE);
                                time_length.setVisibility(View.VISIBLE);
                                LogUtil.e("avatar---------------------------------------" + detailGifts.getTagertUserAvatar());
                                Glide.with(GiveDetailActivity.this).load(detailGifts.getTagertUserAvatar()).apply(GlideUtil.getCourseOptions()).into(userIcon);
                                Glide.with(GiveDetailActivity.this).load("http://oss.cdn.example/" + detailGifts.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(cover2);
                                // The status handling matches the course kind: 1 shows the share
                                // button, and 2 shows the receiver block.
                                if (detailGifts.getGiftStatus() == 1) {
                                    gift.setBackgroundResource(R.mipmap.gift_yellow);
                                    give_progress.setText("赠送中...");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_button_yellow));
                                    give_friend.setVisibility(View.VISIBLE);
                                    userLayout.setVisibility(View.GONE);
                                    give_state.setText("课程暂未被领取");
                                } else if (detailGifts.getGiftStatus() == 2) {
                                    gift.setBackgroundResource(R.mipmap.gift_green);
                                    give_progress.setText("赠送完成...");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_text_greendeep));
                                    give_friend.setVisibility(View.GONE);
                                    userLayout.setVisibility(View.VISIBLE);
                                    give_state.setText("课程已被好友领取");
                                }
                                if (detailGifts.getPayType() == 22) {
                                    pay_type.setText("微信支付");
                                } else if (detailGifts.getPayType() == 12) {
                                    pay_type.setText("支付宝支付");
                                } else if (detailGifts.getPayType() == 31) {
                                    pay_type.setText("学习币支付");
                                }
                            }
                        });
                        break;
                    }
                    case 2: {
                        break;
                    }
                }
            }

            @Override
            public void failure(int type, String strMsg) {
                // On failure the message is shown and the page closes, the same as for the other
                // kinds.
                showToastUiShort(GiveDetailActivity.this,strMsg);
                finish();

            }
        });

    }

    /**
     * Third kind (giftType 3): queries Connects.community_gift_detail and fills the page using
     * cover3.
     */
    private void getCommunityGiveDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        HttpHelper.getHttpHelper().doGet(Connects.community_gift_detail, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                switch (type) {
                    default: {
                        detailGifts = (DetailGifts) DataFactory.getInstanceByJson(DetailGifts.class, result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The answer can arrive after the page has closed: Glide rejects a
                                // destroyed activity, so nothing is filled in then.
                                if (isDestroyed()) {
                                    return;
                                }
                                giftTitle.setText(detailGifts.getTitle());
                                piece_txt.setText("￥" + detailGifts.getActualPrice());
                                create_time.setText(detailGifts.getCreateTime());
                                pay_time.setText(detailGifts.getPayTime());
                                pay_number.setText(detailGifts.getOrderId());
                                userName.setText(detailGifts.getTagertUserName());
                                // cover3 is the only cover revealed for this kind.
                                cover3.setVisibility(View.VISIBLE);
                                LogUtil.e("avatar---------------------------------------" + detailGifts.getTagertUserAvatar());
                                Glide.with(GiveDetailActivity.this).load(detailGifts.getTagertUserAvatar()).apply(GlideUtil.getCourseOptions()).into(userIcon);
                                // This kind's cover always shows the app launcher icon.
                                // getCoverImage is not read here.
                                Glide.with(GiveDetailActivity.this).load(R.mipmap.ic_launcher).apply(GlideUtil.getCourseOptions()).into(cover3);
                                if (detailGifts.getGiftStatus() == 1) {
                                    gift.setBackgroundResource(R.mipmap.gift_yellow);
                                    give_progress.setText("赠送中...");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_button_yellow));
                                    give_friend.setVisibility(View.VISIBLE);
                                    userLayout.setVisibility(View.GONE);
                                    give_state.setText("课程暂未被领取");
                                } else if (detailGifts.getGiftStatus() == 2) {
                                    gift.setBackgroundResource(R.mipmap.gift_green);
                                    give_progress.setText("赠送完成...");
                                    give_progress.setTextColor(getResources().getColor(R.color.main_text_greendeep));
                                    give_friend.setVisibility(View.GONE);
                                    userLayout.setVisibility(View.VISIBLE);
                                    give_state.setText("课程已被好友领取");
                                }
                                // The payment codes map to labels the same way as in the other two
                                // detail methods.
                                if (detailGifts.getPayType() == 22) {
                                    pay_type.setText("微信支付");
                                } else if (detailGifts.getPayType() == 12) {
                                    pay_type.setText("支付宝支付");
                                } else if (detailGifts.getPayType() == 31) {
                                    pay_type.setText("学习币支付");
                                }
                            }
                        });
                        break;
                    }
                    case 2: {
                        break;
                    }
                }
            }

            @Override
            public void failure(int type, String strMsg) {
                // Failure closes the page after showing the server's message.
                showToastUiShort(GiveDetailActivity.this,strMsg);
                finish();
            }
        });

    }
}
