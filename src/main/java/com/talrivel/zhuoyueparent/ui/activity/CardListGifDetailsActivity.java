package com.talrivel.zhuoyueparent.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ShareSuccessEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.CardListBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.ImgConstant;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.Constants;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼品卡详情: one card of the giftable list. The list row passes the card as "data" and the cover
 * of its group as "img". "赠送" has the server record the share, then hands the card's claim page
 * to WeChat (a friend opens it to take the free lessons).
 */
public class CardListGifDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_card_list_img)
    ImageView ivCardListImg;
    @BindView(R.id.tv_item_card_details_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_details_des)
    TextView tvDes;
    @BindView(R.id.tv_card_details_date)
    TextView tvDate;
    @BindView(R.id.tv_send_des)
    TextView tvSendDes;
    @BindView(R.id.tv_card_details_send)
    TextView tvSend;

    private CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean data;
    private String img;

    @Override
    public int getContentView() {
        return R.layout.activity_card_list_gif_details;
    }

    @Override
    public void initView() {
        titleBar.setTitle("礼品卡详情");
        data = (CardListBean.PageDataBean.RowsBean.CouponsResultVoBean.CouponsListBean) getIntent().getSerializableExtra("data");
        img = getIntent().getStringExtra("img");
        // Without a card there is nothing to show or give.
        if (data == null) {
            finish();
            return;
        }
        ImageLoadUtils.loadHeadImg(this, CheckImgUtils.checkImg(img), ivCardListImg);
        tvTitle.setText(data.getTitle());
        tvDes.setText(data.getSummary());
        tvDate.setText("有效期至：" + data.getEndTime());
        showShared(data.getWhetherShare() == 1);
    }

    /**
     * Same labels as the list row: a card already given once offers "再次赠送".
     */
    private void showShared(boolean shared) {
        if (shared) {
            tvSendDes.setVisibility(View.VISIBLE);
            tvSend.setText("再次赠送");
        } else {
            tvSendDes.setVisibility(View.GONE);
            tvSend.setText("赠送");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_card_details_send)
    public void onViewClicked(View view) {
        shareCard();
    }

    /**
     * Only a status of 200 goes on to WeChat. The lists are told through ShareSuccessEvent, so the
     * giftable list reloads and shows the card as given.
     */
    private void shareCard() {
        // Marks the coming WeChat answer as a card share.
        Constants.SHARE_CARD = true;
        OkGo.<String>get(Connects.SHARE_CARD + data.getId())
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean successBean = new Gson().fromJson(response.body(), SuccessBean.class);
                        if (successBean == null || successBean.getStatus() != 200) {
                            ToastUtils.showShort(CardListGifDetailsActivity.this, "赠送失败");
                            return;
                        }
                        showShared(true);
                        EventBus.getDefault().post(new ShareSuccessEvent());
                        ShareBean shareBean = new ShareBean();
                        shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                        shareBean.setTitle(data.getTitle());
                        shareBean.setDescription(data.getSummary());
                        shareBean.setImage(ImgConstant.SHARE_CARD_IMG);
                        shareBean.setUrl(ConnectsH5.FREE_LESSION + data.getId());
                        CommentView commentView = new CommentView(CardListGifDetailsActivity.this);
                        commentView.shareWeChat(shareBean, 1);
                    }
                });
    }
}
