/*
 * Builds and shows a full-width bottom dialog with the current user's avatar and nickname, a class
 * name and a QR code generated from the class id, and lets the user save or share that code as an
 * image. showQrcode does all the setup and keeps its views in static fields shared by every
 * instance, so a newer dialog overwrites what an older one stored. A share tap posts a runnable on
 * the QR layout that saves it to a file through ImageUtils and sends the file to WeChat, while a
 * long press only saves it. Dismissing the dialog clears the statics if they still point at its
 * own views.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.QrcodeUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class QrcodeDialog extends Dialog {
    private OnItemClickListener onItemClickListener;
    /**
     * Static, so only one set of views is held at a time; showQrcode assigns these and the dismiss
     * listener resets them to null.
     */
    private static RelativeLayout llQrcode;
    private static Context mContext;
    private static LinearLayout iqrcodeLayout;
    private static LinearLayout exitLayout;



    public QrcodeDialog(Context context) {
        super(context);
    }

    /**
     * exitLayout must already hold the inflated exit view here; showQrcode assigns it just before
     * calling this constructor.
     */
    public QrcodeDialog(Context context, int theme) {
        super(context, theme);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void create() {
        super.create();
    }


    /**
     * 显示班级二维码的底部dialog
     */
    public static QrcodeDialog showQrcode(final Context context, Classes classes) {
        mContext=context;
        User userBean = AppUtils.getUserBean(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_qrcode, null);
        // Assigned before the constructor below runs, since that constructor attaches the dismiss
        // click to this view.
        exitLayout=(LinearLayout)view.findViewById(R.id.exitLayout);
        final QrcodeDialog bottomDialog = new QrcodeDialog(context, R.style.BottomDialog);
        //show内容部分
        CircleImageView imageView=view.findViewById(R.id.civ_avar);
        TextView tv_nickname=view.findViewById(R.id.tv_nickname);
        ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);
        TextView tv_classname=view.findViewById(R.id.tv_classname);
        llQrcode=view.findViewById(R.id.ll_qrcode);
        LinearLayout  llShare=view.findViewById(R.id.ll_share);


        // Without a stored user the avatar and nickname keep whatever the layout shows by default.
        if (userBean != null) {
            Glide.with(XjfApplication.context).load(userBean.getAvatar()).apply(GlideUtil.getAvarOptions()).into(imageView);
            tv_nickname.setText(AppUtils.getNickName(userBean.getNickname()));
        }
        tv_classname.setText(classes.getName());
        // The code is square and 110 dp narrower than the screen; e.g. on a 1080-pixel screen
        // where 110 dp converts to 330 pixels, the bitmap is 750 by 750.
        int qrcodeWidth= ScreenUtils.getScreenWidth(context)- DensityUtil.dip2px(context,110);
        Bitmap mQrcode = QrcodeUtil.create2DCode("http://mobile.app.example/app?circleId=" + classes.getId(), qrcodeWidth,qrcodeWidth);
        iv_qrcode.setImageBitmap(mQrcode);

        bottomDialog.setContentView(view);
        //宽度铺满屏幕
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Captured locally so the listeners created below keep this dialog's own layout even after
        // a later showQrcode call replaces the static field.
        final RelativeLayout ownQrcode = llQrcode;
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops an older dialog's dismissal from wiping the statics of
                // a newer dialog that has replaced them.
                if (llQrcode == ownQrcode) {
                    llQrcode = null;
                    mContext = null;
                    iqrcodeLayout = null;
                    exitLayout = null;
                }
            }
        });
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        final ImageView qrcodeImage=view.findViewById(R.id.iv_qrcode);

        iqrcodeLayout=view.findViewById(R.id.iqrcodeLayout);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the static field, which the dismiss listener or a newer dialog may have
                // changed, because viewToBitmap reads it instead of taking a parameter.
                llQrcode = ownQrcode;
                viewToBitmap();
            }
        });
        llQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (StringUtils.isNotBlank(ImageUtils.viewSaveToImage(ownQrcode, System.currentTimeMillis() + ""))) {
                    Toast.makeText(context, "保存二维码成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存二维码失败！", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return bottomDialog;
    }

    /**
     * Saving and sharing are posted to the view's main thread queue, since views must be drawn there.
     */
    private static void viewToBitmap(){

        // Copied to a final local so the runnable works on the layout that was current when it was
        // posted.
        final RelativeLayout layout = llQrcode;
        layout.post(new Runnable(){
            public void run() {
                shareWeChat(ImageUtils.viewSaveToImage(layout,
                        System.currentTimeMillis() + ""));
            }
        });


    }


    /**
     * 设置条目的监听。
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        /**
         * 条目点击时的回调
         */
        void onItemClick(int position);
    }

    /**
     * 微信分享图片
     * @param imagPath
     */
    public static void shareWeChat(String imagPath) {

        File file = new File(imagPath);
        // A missing file ends the share silently, with no message to the user.
        if (!file.exists()) {
            return ;
        }

        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject();
        //设置图片完整路径
        imageObject.setImagePath(imagPath);
        //初始化WXMediaMessage对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap bmp = BitmapFactory.decodeFile(imagPath);
        // The thumbnail is scaled to a fixed 120 by 150 pixels whatever the source aspect ratio;
        // the full bitmap is recycled right after, so bmp must not be used again.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        mediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        // WXSceneSession sends the image to a chat picked in WeChat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;


        // Uses the API object held by the application class; the image path and thumbnail travel
        // inside req.message.
        XjfApplication.mWxApi.sendReq(req);

    }

    private static String buildTransaction(final String type) {
        // A type of "img" gives "img" followed by the current millisecond count, such as
        // img1234567890123; a null type gives only the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
