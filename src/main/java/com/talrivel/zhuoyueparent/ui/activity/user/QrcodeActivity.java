/*
 * Builds the user's shareable QR card screen. initView fills the avatar and nickname from the
 * stored user, then starts three independent requests: the QR image text (decoded into the
 * `bitmap` field), the learning counters, and a background picture. Save and share actions
 * snapshot the static card view `llSaveQrcode` to an image file. The share actions also need
 * `bitmap` to be non-null, which is only true after getQrcode has decoded a server response. The
 * class also holds ZXing helpers that encode text as a QR bitmap, trim its white border, or place
 * a logo in its centre.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.QrCodeBgBean;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.ui.dialog.WechatDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.SquaredImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Route(path = "/user/qrcode")
public class QrcodeActivity extends BaseActivity {
    /**
     * Opaque ARGB colours that create2DCode paints for set and unset modules.
     */
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Static and looked up with findViewById in initView rather than bound by ButterKnife;
     * onDestroy sets it back to null.
     */
    public static FrameLayout flQrcode; //hint：显示二维码的视图
    @BindView(R.id.iv_qrcode_qrcode)
    public SquaredImageView ivQrcode;
    @BindView(R.id.civ_qrcode_avar)
    public CircleImageView civAvar;
    @BindView(R.id.tv_qrcode_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;
    @BindView(R.id.tv_clock_in_num)
    TextView tvClockInNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_qrcode_circle)
    LinearLayout llQrcodeCircle;
    /**
     * Static so the static viewToBitmap can reach it. Every saved or shared image is whatever this
     * card shows at that moment, so the background, counters and QR appear only if they have
     * loaded before the tap.
     */
    private static CardView llSaveQrcode; //hint：需要保存图片的视图
    @BindView(R.id.iv_coursebill_qrcode)
    ImageView ivCoursebillQrcode;
    @BindView(R.id.ll_card_bg)
    RelativeLayout llCardBg;
    @BindView(R.id.iv_qr_bg)
    ImageView ivQrBg;
    private Bitmap qrCode;
    /**
     * Pixel side of the code that createCode encodes, and the divisor of the logo ratio in
     * modifyLogo (88/440 gives one fifth).
     */
    private static final int CODE_WIDTH = 440;
    /**
     * Logo side used by createCode when the source logo is narrower or shorter than CODE_WIDTH;
     * LOGO_WIDTH_MIN is used when it is 440 or larger.
     */
    private static final int LOGO_WIDTH_MAX = 88;
    private static final int LOGO_WIDTH_MIN = 44;
    private WechatDialog wechatDialog;
    /**
     * QR decoded from the server; it stays null until getQrcode succeeds and also if decoding
     * throws. onClick treats null as "no QR yet" for all three share buttons.
     */
    private Bitmap bitmap;
    /**
     * Callback for the dialog opened by showBottomDialog; it saves the card and sends it to a
     * WeChat chat on a background thread.
     */
    WechatDialog.OnWechatShareClickListener listener = new WechatDialog.OnWechatShareClickListener() {
        @Override
        public void onClick() {
            viewToBitmap();
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Without a stored user it only shows a toast and returns, so none of the requests are
        // started and the card keeps its layout defaults.
        User userBean = AppUtils.getUserBean(QrcodeActivity.this);
        if (userBean == null) {
            Toast.makeText(this, "用户信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The application context is used, so Glide ties this load to the application's lifecycle
        // rather than to this activity.
        Glide.with(XjfApplication.context).load(userBean.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
        tvNickname.setText(AppUtils.getNickName(userBean.getNickname()));
        // These two static views are resolved here because ButterKnife binds only the instance
        // fields.
        flQrcode = (FrameLayout) findViewById(R.id.fl_qrcode);
        llSaveQrcode = (CardView) findViewById(R.id.ll_save_qrcode);

        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        //hint：这里面是userId,以及用户头像的路径，用户昵称
        map.put("userId", userBean.getId());
        map.put("userAvatar", userBean.getAvatar());
        map.put("userNick", userBean.getNickname());

        // tvUserName gets the raw nickname, while tvNickname above gets it after
        // AppUtils.getNickName.
        tvUserName.setText(userBean.getNickname());
        // Each of the three requests fills only its own views, so they may finish in any order.
        getQrcode();
        setNumAndTime();

        getQrBg();
    }

    /**
     * Reads a QrCodeBgBean and loads only the first row's imgUrl, after passing it through
     * CheckImgUtils.checkImg. A non-200 status or an empty row list leaves ivQrBg unchanged.
     */
    private void getQrBg() {
        OkGo.<String>get(Connects.GET_QRCODE_BG).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                QrCodeBgBean qrCodeBgBean = gson.fromJson(response.body(), QrCodeBgBean.class);
                if (qrCodeBgBean.getStatus() == 200){
                    if (qrCodeBgBean.getPageData().getRows().size() > 0){
                        Log.e("lixiaofei", "onSuccess: " + CheckImgUtils.checkImg(qrCodeBgBean.getPageData().getRows().get(0).getImgUrl()));
                        ImageLoadUtils.loadHeadImg(QrcodeActivity.this, CheckImgUtils.checkImg(qrCodeBgBean.getPageData().getRows().get(0).getImgUrl()), ivQrBg);
                    }
                }
            }
        });
    }

    /**
     * On status 200 it writes play hours, clock-in count and played points into the three
     * counters; on any other status it shows a long toast and keeps the old text.
     */
    private void setNumAndTime() {
        OkGo.<String>get(Connects.GET_LEARN_RECORD).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                ClockInRecordBean clockInRecordBean = gson.fromJson(response.body(), ClockInRecordBean.class);
                if (clockInRecordBean.getStatus() == 200) {
                    ClockInRecordBean.DataBean data = clockInRecordBean.getData();
                    // Appending "" turns the value into a String; a bare int passed to setText
                    // would be read as a string resource id.
                    tvTimeNum.setText(data.getPlayHour() + "");
                    tvClockInNum.setText(data.getClockinCount() + "");
                    tvCourseNum.setText(data.getPlayKpoint() + "");
                } else {
                    ToastUtils.showLong(QrcodeActivity.this, "获取失败");
                }
            }
        });

    }

    @Override
    public void initData() {
        /**
         * 设置头像,昵称,
         * 学习课时数，学习课程数，打卡天数,直接在initView设置了
         */
    }

    //显示二维码底部弹出框
    private void showBottomDialog() {
        wechatDialog = WechatDialog.showWechatDialog(this, listener);
    }


    /**
     * 二维码
     */
    private void getQrcode() {
        // The response body is the QR image as a quoted string. It is unquoted, turned into a
        // Bitmap by QrCodeUtils.convertStringToIcon and shown in ivCoursebillQrcode. The work runs
        // inside runOnUiThread because the view is touched there. failure does nothing, so
        // `bitmap` stays null.
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {

            @Override
            public void success(final int code, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Removes every double quote; for example, the body "abc" wrapped in
                            // quotes becomes abc before decoding.
                            String substring = result.replace("\"", "");
                            LogUtil.e("qt--------------------------------------" + result);
                            bitmap = QrCodeUtils.convertStringToIcon(substring);
                            Glide.with(XjfApplication.context).load(bitmap).apply(GlideUtil.getAvarOptions()).into(ivCoursebillQrcode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }


    /**
     * Encodes str in UTF-8 at error-correction level H with a one-module margin, then trims the
     * white border. The returned bitmap can therefore be smaller than codeWidth x codeHeight. Any
     * exception, including empty input, yields null.
     */
    public static Bitmap create2DCode(String str, int codeWidth, int codeHeight) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter qrcodeWriter = new QRCodeWriter();
            BitMatrix matrix = qrcodeWriter
                    .encode(str, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
            matrix = deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index y * width + x, matching the stride `width` later passed
                        // to setPixels.
                        pixels[y * width + x] = BLACK;
                    } else {
                        pixels[y * width + x] = WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width,
                    height);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param matrix
     * @return
     * @description 删除白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // rec holds left, top, width and height of the set region; for a matrix with no set bits
        // it is null, and the access below throws.
        int[] rec = matrix.getEnclosingRectangle();
        // The copy covers the enclosing rectangle plus one extra column and one extra row.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Shifts by the rectangle's corner; with rec[0] = 10 and rec[1] = 10, target (0,0)
                // reads source (10,10).
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * 往生成的二维码中加入头像
     */
    public Bitmap modifyLogo(Bitmap src, Bitmap logo) {
        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // The logo is shrunk to 1/5 of the code size and centred. For a 400x400 code it is at most
        // 80x80, drawn at offset 160. Flag 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, so the
        // passed logo may be recycled and must not be reused.
        logo = ThumbnailUtils.extractThumbnail(logo, srcWidth * LOGO_WIDTH_MAX / CODE_WIDTH, srcHeight * LOGO_WIDTH_MAX / CODE_WIDTH, 2);
        // 创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        // 创建一个新的画布
        Canvas canvas = new Canvas(newb);
        // 在画布上绘制二维码
        canvas.drawBitmap(src, 0, 0, null);
        // 在画布上绘制logo
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2, (srcHeight - logo.getHeight()) / 2, null);
        // 保存
        canvas.save();
        canvas.restore();
        if (newb.isRecycled()) {
            newb.recycle();
        }
        return newb;
    }


    /**
     * Scales logoBm to 88 or 44 pixels on each axis and encodes str at 440x440 with level H and
     * margin 2. It then paints logo pixels over the modules in a centred window and everything
     * else black or white. It returns null only on WriterException.
     */
    public Bitmap createCode(String str, Bitmap logoBm) {
        Bitmap bitmap = logoBm; //二维码中间添加的logo图片
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        // logo缩放后的宽度和高度
        int logoW;
        int logoH;
        // Each axis is chosen independently: a 500x300 logo becomes 44x88, with scale factors
        // 0.088 and about 0.293.
        if (logoWidth >= CODE_WIDTH) {
            logoW = LOGO_WIDTH_MIN;
        } else {
            logoW = LOGO_WIDTH_MAX;
        }
        if (logoHeight >= CODE_WIDTH) {
            logoH = LOGO_WIDTH_MIN;
        } else {
            logoH = LOGO_WIDTH_MAX;
        }

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) logoW) / logoWidth;
        float scaleHeight = ((float) logoH) / logoHeight;
        matrix.setScale(scaleWidth, scaleHeight);
        // Builds a scaled copy. The sizes are re-read afterwards because float scaling can round
        // the result by a pixel.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, logoWidth, logoHeight, matrix, false);
        logoWidth = bitmap.getWidth();
        logoHeight = bitmap.getHeight();

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置最高级纠错
        hst.put(EncodeHintType.MAX_SIZE, LOGO_WIDTH_MAX);
        hst.put(EncodeHintType.MIN_SIZE, LOGO_WIDTH_MIN);
        hst.put(EncodeHintType.MARGIN, 2); //二维码的边框宽度

        BitMatrix bitMatrix = null;
        try {
            bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, CODE_WIDTH, CODE_WIDTH, hst);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strict bounds. With a 440-wide matrix and an 88-wide logo, halfW is 220 and x
                // runs from 177 to 263, so getPixel reads logo columns 1 to 87, all inside the
                // 0..87 range.
                if (x > halfW - logoWidth / 2 && x < halfW + logoWidth / 2
                        && y > halfH - logoHeight / 2 && y < halfH + logoHeight / 2) { //设置中间logo图片生成区域
                    pixels[y * width + x] = bitmap.getPixel(x - halfW + logoWidth / 2, y - halfH + logoHeight / 2);
                } else {
                    if (bitMatrix.get(x, y)) {
                        // Same opaque black and white as the BLACK and WHITE constants.
                        pixels[y * width + x] = 0xff000000; //颜色
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }
        Bitmap fBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); //ARGB_8888/ARGB_4444/RGB_565/ALPHA_8
        fBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return fBitmap;
    }

    /**
     * 将视图保存到图片中
     */
    private static void viewToBitmap() {
        // Saves the card on a new thread under a current-millis file name and passes the returned
        // path directly to shareWeChat.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = ImageUtils.viewSaveToImage(llSaveQrcode, System.currentTimeMillis() + "");
                shareWeChat(filePath);
            }
        }).start();

    }

    /**
     * 分享图片到微信
     */
    public static void shareWeChat(String filePath) {

        File imgFile = new File(filePath);
        // A missing file ends the share without feedback to the user.
        if (!imgFile.exists()) {
            return;
        }

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        // WeChat gets a 120x150 thumbnail. The full decoded image is recycled as soon as the
        // scaled copy exists.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneSession sends to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        XjfApplication.mWxApi.sendReq(req);
    }


    private static String buildTransaction(final String type) {
        // Yields the type followed by the current millis, such as "img" plus digits, or the millis
        // alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @OnClick({R.id.iv_qrcode_back, R.id.ll_qrcode_circle, R.id.ll_qrcode_save, R.id.tv_qrcode_share, R.id.ll_qrcode_wx})
    public void onClick(View view) {
        // The three share buttons require a decoded QR and otherwise show "获取二维码失败". Saving works
        // without one.
        switch (view.getId()) {
            case R.id.ll_qrcode_wx: //hint：微信
                if (bitmap == null) {
                    showToastShort(QrcodeActivity.this, "获取二维码失败");
                    return;
                }
                shared(0);
                break;
            case R.id.ll_qrcode_circle:
                if (bitmap == null) {
                    showToastShort(QrcodeActivity.this, "获取二维码失败");
                    return;
                }
                shared(1);
                break;
            case R.id.ll_qrcode_save: //hint：保存
                // viewSaveToImage returns the saved path; a null or blank path counts as failure.
                if (StringUtils.isNotBlank(ImageUtils.viewSaveToImage(llSaveQrcode, System.currentTimeMillis() + ""))) {
                    showToastShort(QrcodeActivity.this, "保存图片成功");
                } else {
                    showToastShort(QrcodeActivity.this, "保存图片失败");
                }
                break;
            case R.id.tv_qrcode_share: //hint：分享
                if (bitmap == null) {
                    showToastShort(QrcodeActivity.this, "获取二维码失败");
                    return;
                }
                showShareDialog();
                break;
            case R.id.iv_qrcode_back: //hint：返回
                finish();
                break;
        }
    }

    private void showShareDialog() {
        // onClick already runs on the UI thread, so runOnUiThread executes this body at once. Any
        // save or share exception is only printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = ImageUtils.viewSaveToImage(llSaveQrcode, System.currentTimeMillis() + "");
                    CommentView commentView = new CommentView(QrcodeActivity.this);
                    ShareUtils.shareImage(QrcodeActivity.this, "分享图片", "这是分享的图片", path, commentView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * i = 0 sends to a WeChat chat and i = 1 to Moments; any other value leaves the share type
     * unset. Exceptions are printed and swallowed.
     */
    private void shared(int i) {
        try {
            String path = ImageUtils.viewSaveToImage(llSaveQrcode, System.currentTimeMillis() + "");
            CommentView commentView = new CommentView(this);
            ShareBean shareBean = new ShareBean();
            shareBean.setRescouseType(ShareBean.RescouseType.IMAGE);
            shareBean.setTitle("二维码");
            shareBean.setDescription("这是分享的二维码");
            if (i == 0) {
                shareBean.setType(ShareBean.Type.WECHAT);
            } else if (i == 1) {
                shareBean.setType(ShareBean.Type.WXCIRCLE);
            }

            shareBean.setImage(path);
            commentView.share(shareBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and attaches the onClick handlers through
        // QrcodeActivity_ViewBinding. It looks views up in the activity's content, so the layout
        // must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the static view references so they do not keep this activity's views alive after
        // it is destroyed.
        flQrcode = null;
        llSaveQrcode = null;
        super.onDestroy();
    }
}
