/*
 * Shows one card with the user's study hours, finished courses, clock-in days, nickname, a course
 * image and a QR code that is fetched from the server. Each instance carries an index from its
 * arguments, and EventBus events decide what each card does. On a card-change event, the card
 * whose index matches is drawn at full size and the others shrink. On a save or share event, only
 * the matching card renders its llSaveQrcode view to an image file and either keeps it or passes
 * it on for WeChat sharing. Events are registered in initView and unregistered in onDestroy, which
 * also recycles the cached render.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.zxing.common.BitMatrix;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.Event.QrCardEvent;
import com.talrivel.zhuoyueparent.Event.QrCardSaveEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.QrCodeBgBean;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.MineQrcodeImage;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * class note：二维码卡片
 */
public class MineQrCodeCardFragment extends BaseFragment {

    /**
     * Its corner radius is set to 0 before the card is captured and back to 16 afterwards.
     */
    @BindView(R.id.iv_coursebill_icon)
    MineQrcodeImage ivCoursebillIcon;
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_clock_in_num)
    TextView tvClockInNum;
    @BindView(R.id.iv_card_qrcode)
    ImageView ivCardQrcode;
    Unbinder unbinder;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;//用户昵称
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_dialog_learn_time_long)
    TextView tvDialogLearnTimeLong;
    @BindView(R.id.qrLayout)
    ConstraintLayout qrLayout;
    /**
     * Bound to ll_coursebill. This is the whole card: it is scaled by QrCardEvent and rendered to
     * the image that is saved or shared.
     */
    @BindView(R.id.ll_coursebill)
    LinearLayout llSaveQrcode;
    /**
     * QR bitmap decoded from the server response. It stays null until getQrCode succeeds, and both
     * share cases refuse to run while it is null.
     */
    private Bitmap bitmap;
    /**
     * Position of this card among its siblings, or -1 when the argument is absent. It is compared
     * with the index in every event.
     */
    private int index;
    /**
     * Latest render from viewSaveToImage, kept until onDestroy recycles it.
     */
    private Bitmap cachebmp;
    private User userBean;

    @Override
    protected void initView() {

        // Arguments come from newInstance. A missing "clock" or "qr" entry gives null here, and
        // the dereferences below then throw NullPointerException.
        ClockInRecordBean.DataBean dataBean = (ClockInRecordBean.DataBean) getArguments().getSerializable("clock");
        QrCodeBgBean.PageDataBean.RowsBean rowsBean = (QrCodeBgBean.PageDataBean.RowsBean) getArguments().getSerializable("qr");
        index = getArguments().getInt("index", -1);
        // Appending "" turns the number into a String, so setText(CharSequence) is called instead
        // of the int overload that would treat the number as a string resource id.
        tvTimeNum.setText(dataBean.getPlayHour() + "");//学习时长
        tvCourseNum.setText(dataBean.getPlayKpoint() + "");//完成课程数
        tvClockInNum.setText(dataBean.getClockinCount() + "");//完成打卡天数
        //加载中间课程图片
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg(rowsBean.getImgUrl()), ivCoursebillIcon);
        // The request is asynchronous, so bitmap is still null when initView returns.
        getQrCode();//获取二维码
        // Registration happens once per instance. The nickname and the 3:4 image scale are applied
        // to every new view.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        userBean = AppUtils.getUserBean(activity);
        tvCardName.setText(userBean.getNickname());//设置昵称
        // 切换课程图片大小比例
        ViewScaleUtils.changeViewScale(3, 4, ivCoursebillIcon, activity);
    }

    /**
     * Example: an event with index 2 shrinks the card at index 1 to 0.9 and restores the card at
     * index 2 to 1.0. The null check skips events that arrive after onDestroyView has cleared the
     * bound views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QrCardEvent event) {
        if (event != null && llSaveQrcode != null) {
            if (event.getIndex() != index) {
                llSaveQrcode.setScaleY(0.9f);
                llSaveQrcode.setScaleX(0.9f);

            } else {
                llSaveQrcode.setScaleY(1.0f);
                llSaveQrcode.setScaleX(1.0f);
            }

        }
    }

    /**
     * Type 0 shares to a WeChat friend, 1 shares to Moments and 2 saves to storage. Any other
     * type, or an event for a different index, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QrCardSaveEvent event) {
        if (event != null && index == event.getIndex()) {
            switch (event.getType()) {
                //微信分享
                case 0:
                    if (null == bitmap) {
                        showToastShort(activity, "获取二维码失败");
                        return;
                    }
                    // The card is flattened to an opaque white, square-cornered layout before
                    // capture, and shared() puts the rounded style back afterwards.
                    llSaveQrcode.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivCoursebillIcon.setCornerRadius(0f);
                    shared(0);

                    break;
                //分享朋友圈
                case 1:
                    if (null == bitmap) {
                        showToastShort(activity, "获取二维码失败");
                        return;
                    }
                    // This case captures the card without changing its background or radius.
                    // shared() still sets radius 16 and the rounded background afterwards.
                    shared(1);

                    break;
                //保存图片
                case 2:
                    llSaveQrcode.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivCoursebillIcon.setCornerRadius(0f);
                    // The current milliseconds serve as the file name. The returned value is the
                    // JPG path from sharePic, or "" when that write fails.
                    String path = viewSaveToImage(llSaveQrcode, "" + System.currentTimeMillis());
                    // The rounded style is put back whatever path comes back.
                    ivCoursebillIcon.setCornerRadius(16f);
                    llSaveQrcode.setBackgroundResource(R.drawable.bg_white_r8);
                    // isNotBlank counts both null and "" as failure.
                    if (StringUtils.isNotBlank(path)) {
                        showToastShort(activity, "保存图片成功");
                    } else {
                        showToastShort(activity, "保存图片失败");
                    }


                    break;


            }
        }
    }

    /**
     * Renders the view once and writes it twice. First it writes filename.png into the app image
     * directory, only when external storage is mounted, and asks the media scanner to index that
     * file. Then it writes filename.jpg through sharePic and returns that result. Exceptions from
     * the PNG step are printed and swallowed, so the JPG step always runs.
     */
    public String viewSaveToImage(View view, String filename) {
        Log.e("ssh", "a");
        cachebmp = loadBitmapFromView(view);
        File file = null;
        try {
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                file = new File(XjfApplication.mSdcardImageDir, filename
                        + ".png");
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality value of 90.
                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

            } else {

                // Thrown only to jump to the catch. In that case file stays null, so no scan
                // broadcast is sent.
                throw new Exception("创建文件失败!");
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        //
        // 将 缓存关闭.
        view.destroyDrawingCache();
        //
        if (null != file) {
            // The scan broadcast lets gallery apps list the new PNG.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            XjfApplication.mContext.sendBroadcast(intent);
        }

        // The caller receives the JPG path, not the PNG path.
        return sharePic(cachebmp, filename);
    }


    /**
     * Writes bm to picName.jpg at quality 100, replacing any existing file with that name. Returns
     * "" when bm is null, the stream cannot be opened or writing threw an IOException. Otherwise
     * it returns the path.
     */
    private String sharePic(Bitmap bm, String picName) {
        // Any existing file is deleted and recreated first. Errors during creation are only
        // printed, and whether the stream opens decides the outcome.
        File mFileTemp = new File(XjfApplication.mSdcardImageDir,
                picName + ".jpg");
        FileOutputStream fos = null;
        if (mFileTemp.exists()) {
            try {
                mFileTemp.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            mFileTemp.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        try {
            fos = new FileOutputStream(mFileTemp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fos = null;
        }

        if (null == bm) {
            return "";
        }
        try {
            if (null != fos) {
                // JPEG has no alpha channel, which is one reason callers set an opaque white
                // background before capture.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } else {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return mFileTemp.getPath();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, which uses 4 bytes per pixel.
     * Example: a 600x800 card takes 1,920,000 bytes. A view that has not been laid out has width
     * or height 0, and createBitmap then throws IllegalArgumentException.
     */
    private android.graphics.Bitmap loadBitmapFromView(View v) {
        int left = v.getLeft();
        int top = v.getTop();
        int width = v.getWidth();
        int height = v.getHeight();
        LogUtil.e(v.getWidth() + "-------" + v.getHeight());
        Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height,
                android.graphics.Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Laying the view out again with its own bounds leaves its position unchanged. draw()
        // paints relative to the view's own origin, so the image starts at the canvas corner.
        v.layout(left, top, left + width, top + height);
        v.draw(c);
        return bitmap;
    }

    /**
     * Captures the card through ImageUtils, not this class's viewSaveToImage, and wraps the path
     * in an image ShareBean for CommentView. Type 0 targets a WeChat chat and 1 targets Moments;
     * any other value leaves the target unset. Exceptions are printed and swallowed.
     */
    private void shared(int type) {
        try {
            String path = ImageUtils.viewSaveToImage(llSaveQrcode, "" + System.currentTimeMillis());
            CommentView mCommentView = new CommentView(activity);
            ShareBean shareBean = new ShareBean();
            shareBean.setRescouseType(ShareBean.RescouseType.IMAGE);
            shareBean.setTitle("二维码");
            shareBean.setDescription("这是分享的二维码");

            if (type == 0) {
                shareBean.setType(ShareBean.Type.WECHAT);
            } else if (type == 1) {
                shareBean.setType(ShareBean.Type.WXCIRCLE);
            }

            shareBean.setImage(path);
            mCommentView.share(shareBean);
            // Restores the rounded style that case 0 removed before capture.
            ivCoursebillIcon.setCornerRadius(16f);
            llSaveQrcode.setBackgroundResource(R.drawable.bg_white_r8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops events from reaching this destroyed fragment. The isRegistered check
        // keeps a second call from failing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != cachebmp) {
            cachebmp.recycle();
            cachebmp = null;
        }

    }

    //获取二维码url
    private void getQrCode() {
        // Sends a GET with no parameters. The callback switches to the UI thread because it writes
        // bitmap and updates ivCardQrcode.
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null,
                new CallBack() {

                    @Override
                    public void success(int type, final String result) {

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Every double-quote character is removed, so a JSON string
                                    // body such as "abc" becomes abc before it is converted.
                                    String temp = result.replace("\"", "");
                                    LogUtil.e("qt--------------------------------------" + result);
                                    bitmap = QrCodeUtils.convertStringToIcon(temp);
                                    // Glide gets the application context, so this load is not tied
                                    // to the fragment's lifecycle.
                                    Glide.with(XjfApplication.context)
                                            .load(bitmap)
                                            .apply(GlideUtil.getAvarOptions())
                                            .into(ivCardQrcode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void failure(int type, String response) {

                    }
                });
    }


    /**
     * These keys must match the ones initView reads back.
     */
    public static MineQrCodeCardFragment newInstance(ClockInRecordBean.DataBean dataBean, QrCodeBgBean.PageDataBean.RowsBean rowsBean, int index) {
        Bundle args = new Bundle();
        args.putSerializable("clock", dataBean);
        args.putSerializable("qr", rowsBean);
        args.putInt("index", index);
        MineQrCodeCardFragment fragment = new MineQrCodeCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Crops a matrix to the bounding box of its set bits. getEnclosingRectangle returns {left,
     * top, width, height}, and the +1 makes the result one column and one row larger than that
     * box. Example: the box {4, 4, 21, 21} gives a 22x22 result copied from columns and rows 4
     * through 25. A matrix with no set bits returns null, and rec[2] then throws
     * NullPointerException.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * 截屏并获取分享图片
     */
    private void viewToBitmap() {
        // Runs the save and the WeChat share one after another on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = viewSaveToImage(llSaveQrcode, "" + System.currentTimeMillis());
                shareWeChat(path);
            }
        }).start();
    }


    /**
     * 分享图片给微信好友
     */
    public static void shareWeChat(String path) {
        // When the file does not exist, the method returns without sending anything.
        if (!new File(path).exists()) {
            return;
        }
        //初始化一个WXImageObject对象，填写分享图片
        WXImageObject imageObject = new WXImageObject();
        //设置分享图片的路径
        imageObject.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        //初始化WXMediaMessage 对象
        msg.mediaObject = imageObject;
        // Decodes the full image only to build a 120x150 thumbnail, then recycles the full-size
        // bitmap right away.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");//transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends the image to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        XjfApplication.mWxApi.sendReq(req);
    }


    /**
     * Builds the type followed by the current milliseconds, for example "img" plus the time. A
     * null type gives only the milliseconds.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout. The Unbinder is kept so
        // onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, which is why the event handler checks llSaveQrcode. A
        // second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_qrcode_card;
    }
}
