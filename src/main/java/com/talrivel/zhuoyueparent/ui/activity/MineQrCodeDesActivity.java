/*
 * Shows the signed-in user's avatar, nickname and a QR image fetched from the server, and lets the
 * card holding them be shared or saved as a picture. initView starts the asynchronous QR request
 * before it fills in the avatar and name. The success callback decodes the response text into the
 * bitmap field on the UI thread and loads it into the image view. Share and save clicks give the
 * rlShareQrcode container a plain white background, render it to an image file, then restore
 * bg_white_r8. The bitmap field is shared by the fetch, the null check in shared() and onDestroy,
 * which recycles it.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.SaveImgToLocalUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;

import org.apache.commons.lang.StringUtils;

public class MineQrCodeDesActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_mine_qrcode_des_avatar)
    CircleImageView ivMineQrcodeDesAvatar;
    @BindView(R.id.tv_mine_qrcode_des_name)
    TextView tvMineQrcodeDesName;
    @BindView(R.id.iv_mine_qrcode_des_qrimg)
    ImageView ivMineQrcodeDesQrimg;
    @BindView(R.id.rl_share_qrcode)
    RelativeLayout rlShareQrcode;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_qrcode_wx)
    LinearLayout llQrcodeWx;
    @BindView(R.id.ll_qrcode_circle)
    LinearLayout llQrcodeCircle;
    @BindView(R.id.ll_qrcode_save)
    LinearLayout llQrcodeSave;

    /**
     * Null until the QR response has been decoded; shared() refuses to share while it is null, and
     * onDestroy recycles it and sets it back to null.
     */
    private Bitmap bitmap;

    @Override
    public int getContentView() {
        return R.layout.activity_mine_qrcode_des;
    }

    @Override
    public void initView() {
        // The request is asynchronous, so the avatar and name below are shown before the QR image
        // arrives.
        getQrCode();
        User userBean = AppUtils.getUserBean(MineQrCodeDesActivity.this);
        // An empty avatar path falls back to Constant.DEFAULT_AVATAR; otherwise the stored path
        // goes through CheckImgUtils.checkImg before loading.
        if (StringUtils.isEmpty(userBean.getAvatar())) {
            ImageLoadUtils.loadHeadImg(MineQrCodeDesActivity.this, Constant.DEFAULT_AVATAR, ivMineQrcodeDesAvatar);
        } else {
            ImageLoadUtils.loadHeadImg(MineQrCodeDesActivity.this, CheckImgUtils.checkImg(userBean.getAvatar()), ivMineQrcodeDesAvatar);
        }
        tvMineQrcodeDesName.setText(userBean.getNickname());
    }


    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }

    /**
     * type 0 shares to WeChat and type 1 to moments; any other value leaves the share type unset.
     * Exceptions are printed, the card background is restored and a toast is shown.
     */
    private void shared(int type) {


        try {
            // The card also holds the avatar and name, but sharing still waits until the QR
            // response has been decoded.
            if (bitmap == null) {
                showToastShort(MineQrCodeDesActivity.this, "获取二维码失败");

                return;
            }

            // The container is rendered with a solid white background instead of bg_white_r8; both
            // the normal path and the catch block put bg_white_r8 back afterwards.
            rlShareQrcode.setBackgroundColor(Color.WHITE);

            //保存图片到本地，方便别的地方使用
            String imgPath = ImageUtils.viewSaveToImage(rlShareQrcode, System.currentTimeMillis() + "");

            //显示分享第三方渠道
            final CommentView commentView = new CommentView(MineQrCodeDesActivity.this);
            //实例化分享内容bean类
            ShareBean shareBean = new ShareBean();
            //设置分享图片
            shareBean.setRescouseType(ShareBean.RescouseType.IMAGE);
            shareBean.setTitle("二维码");
            shareBean.setDescription("这是分享的二维码");
            if (type == 0) {
                //分享到微信图片
                shareBean.setType(ShareBean.Type.WECHAT);

            } else if (type == 1) {
                shareBean.setType(ShareBean.Type.WXCIRCLE);

            }
            // imgPath points to the file rendered from the whole container, so the shared picture
            // is the full card and not only the QR bitmap.
            shareBean.setImage(imgPath);
            commentView.share(shareBean);
            // This restore runs only after share() returns; the catch block repeats it so that an
            // exception does not leave the card white.
            rlShareQrcode.setBackgroundResource(R.drawable.bg_white_r8);
        } catch (Exception e) {
            e.printStackTrace();
            rlShareQrcode.setBackgroundResource(R.drawable.bg_white_r8);
            showToastShort(MineQrCodeDesActivity.this, "分享失败");
        }


    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {

        finish();
    }

    @OnClick(R.id.ll_qrcode_wx)
    public void onLlQrcodeWxClicked() {
        shared(0);

    }

    @OnClick(R.id.ll_qrcode_circle)
    public void onLlQrcodeCircleClicked() {
        shared(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the QR request never succeeded and no bitmap was
        // ever created.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @OnClick(R.id.ll_qrcode_save)
    public void onLlQrcodeSaveClicked() {

        // Saving has no bitmap check; it renders whatever the container shows at that moment,
        // whether or not the QR image has loaded.
        rlShareQrcode.setBackgroundColor(Color.WHITE);
        //保存图片到本地，方便别的地方使用
        String imgPath = SaveImgToLocalUtils.viewSaveToImage(rlShareQrcode, System.currentTimeMillis() + "");

        // A blank path from SaveImgToLocalUtils counts as a failed save; both branches restore the
        // background.
        if (StringUtils.isNotBlank(imgPath)){
            showToastShort(MineQrCodeDesActivity.this, "保存图片成功");
            rlShareQrcode.setBackgroundResource(R.drawable.bg_white_r8);
        }else {
            showToastShort(MineQrCodeDesActivity.this, "保存图片失败");
            rlShareQrcode.setBackgroundResource(R.drawable.bg_white_r8);

        }

    }

    private void getQrCode(){
        // The request sends no parameters. failure() is empty, so on an error bitmap stays null
        // and the image view stays blank.
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @Override
            public void success(int code, final String result) {

                // Writing the bitmap field and the Glide load are posted with runOnUiThread, so
                // they run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // Every double quote is removed before decoding; for example, a body
                            // of "abc" including its quotes becomes abc, which convertStringToIcon
                            // turns into a Bitmap.
                            String qrcode = result.replace("\"","");

                            bitmap = QrCodeUtils.convertStringToIcon(qrcode);
                            // The load uses the application context and
                            // GlideUtil.getAvarOptions(). An exception from decoding or loading is
                            // only printed, which leaves the image empty.
                            Glide.with(XjfApplication.context ).load(bitmap).apply(GlideUtil.getAvarOptions()).into(ivMineQrcodeDesQrimg);
                        }catch (Exception e){

                            e.printStackTrace();

                        }




                    }
                });

            }

            @Override
            public void failure(int code, String msg) {

            }
        });

    }
}
