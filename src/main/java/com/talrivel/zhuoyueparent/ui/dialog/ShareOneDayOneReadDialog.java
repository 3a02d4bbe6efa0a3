/*
 * Builds a nearly full-height bottom sheet showing a poster image with a QR code and the user's
 * check-in count and study hours. From the sheet the user can share that poster to WeChat friends
 * or moments, or save it locally. showCourseBill is the entry point: it fills static fields
 * (activity, poster view, cancel text) that onCreate, the grid handler and onStop read later, so
 * it must assign them before show() triggers onCreate. Every grid choice captures the poster view
 * to an image file, sends a check-in request and closes the sheet. Once shown, the dialog listens
 * for ShareEvent on EventBus until cancel unregisters it.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.Event.ShareEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.bean.ClockInRecordBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.OnDayOneSayImg;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareOneDayOneReadDialog extends Dialog {

    /**
     * Static so the static factory can fill it before the dialog is shown; onCreate attaches the
     * close handler to it.
     */
    private static TextView tv_cancel;

    public ShareOneDayOneReadDialog(@NonNull Context context) {
        super(context);
    }

    public ShareOneDayOneReadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static context and poster view shared by showCourseBill, the async callbacks and onStop;
     * they point at the most recently built sheet until onStop clears them.
     */
    private static Activity mContext;
    private static LinearLayout llCoursebill;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in cancel, so a ShareEvent can close this sheet once it has
        // been shown.
        EventBus.getDefault().register(this);

        // tv_cancel must already have been set by showCourseBill; it is, because show() is called
        // after the lookup.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Static, so a value found on one call carries into the next; it is only replaced when the
     * screen reports a notch, or when it is still 0 and the status bar height is used.
     */
    private static int notchHeight;

    public static ShareOneDayOneReadDialog showCourseBill(final Activity mcontext, String img, User user, Bitmap
            qrCode, final String id) {
        // Strips one leading and one trailing character whenever img contains any double quote,
        // e.g. a JSON-quoted value "a.png" becomes a.png; img must be non-null here.
        img = img.contains("\"") ? img.substring(1, img.length() - 1) : img;
        LogUtil.e("adImage-----------------"+ img);
        mContext = mcontext;

        if (ImmersionBar.hasNotchScreen(mContext)) {
            notchHeight = ImmersionBar.getNotchHeight(mContext);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(mContext);
        }

        final ShareOneDayOneReadDialog bottomDialog = new ShareOneDayOneReadDialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_one_day_one_read_share, null);
        llCoursebill = contentView.findViewById(R.id.ll_coursebill);

        final OnDayOneSayImg ivCoursebillIcon = contentView.findViewById(R.id.iv_coursebill_icon);
        ImageView ivCoursebillQrcode = contentView.findViewById(R.id.iv_coursebill_qrcode);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvSignNum = contentView.findViewById(R.id.tv_dialog_sign_num);
        TextView tvLearnTimeLong = contentView.findViewById(R.id.tv_dialog_learn_time_long);
        /**
         * 设置打卡次数和学习时长
         */
        setNumAndTime(tvSignNum,tvLearnTimeLong);

        ivCoursebillQrcode.setImageBitmap(qrCode);

        final ConstraintLayout qrLayout = contentView.findViewById(R.id.qrLayout);

        // 相对路径补全为完整地址
        if(!img.contains("http://") && !img.contains("https://")){
            // For example a stripped value of a.png becomes the image host prefix followed by
            // a.png; a value already holding either scheme anywhere in it is left alone.
            img = "http://oss.example/"+img;
        }

        // Returning false from both callbacks leaves Glide's normal handling in place, so the
        // image is still set into ivCoursebillIcon; on failure qrLayout's visibility is never
        // changed here.
        Glide.with(mContext).load(img).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 图片加载完毕才显示二维码页面
                qrLayout.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(ivCoursebillIcon);

        bottomDialog.setContentView(contentView);
        // Read after setContentView, when the params exist. Height leaves room for the notch or
        // status bar plus 20 px: a 2340 px screen with an 80 px notch gives 2340 - 80 - 20 = 2240
        // px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - notchHeight - 20;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // show() runs onCreate, which registers with EventBus and wires tv_cancel; the grid below
        // is filled after the sheet is already visible.
        bottomDialog.show();

        GridView gvShare = contentView.findViewById(R.id.gv_share);
        gvShare.setNumColumns(3);


        // Labels and icons share indexes: 0 and 1 are the two share targets and 2 is
        // save-to-device, matching the switch cases in the click handler.
        List<String> data = (Arrays.asList("微信好友","微信朋友圈","保存本地"));
        final int[] all = new int[]{R.mipmap.icon_wechat_share, R.mipmap.icon_wechat_cirle_share,R.mipmap.icon_save_img};//icon集合
        final int[] finalDrawables = all;

        gvShare.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_share, data) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setImageResource(R.id.iv_item_share, finalDrawables[position]);
                holder.setText(R.id.tv_item_share, item);
            }
        });

        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                //分享跳转实体类
                ShareBean shareBean = new ShareBean();
                shareBean.setRescouseType(ShareBean.RescouseType.IMAGE);

                // Captured on every tap, before the switch, so the save case relies on this same
                // call; a blank path is what the save case reports as failure.
                String imagePath = ImageUtils.viewSaveToImage(llCoursebill,""+System.currentTimeMillis());

                CommentView commentView = new CommentView(mContext);

                switch (position){
                    case 0:
                        shareBean.setType(ShareBean.Type.WECHAT);

                        shareBean.setImage(imagePath);
                        commentView.share(shareBean);
                        clockIn(mContext,id);

                        break;
                    case 1:
                        shareBean.setType(ShareBean.Type.WXCIRCLE);

                        shareBean.setImage(imagePath);
                        commentView.share(shareBean);
                        clockIn(mContext,id);

                        break;
                    // Unlike the share cases, this one uses the path only to decide which toast to
                    // show, since the capture above already wrote the file.
                    case 2:
                        clockIn(mContext,id);

                        if(StringUtils.isNotBlank(imagePath)){
                            Toast.makeText(mContext,"海报保存成功！",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"海报保存失败！",Toast.LENGTH_SHORT).show();

                        }
                        break;
                }
                // Closes the sheet for all three positions; cancel also unregisters from EventBus.
                bottomDialog.cancel();

            }
        });
        return bottomDialog;
    }


    /**
     * 填入打卡次数 和 学习时长
     * @param tvSignNum
     * @param tvLearnTimeLong
     */
    private static void setNumAndTime(final TextView tvSignNum, final TextView tvLearnTimeLong) {
        // Fills the texts only on status 200, wrapping each number in an orange font tag via
        // Html.fromHtml; any other status shows a toast through the static mContext, which
        // showCourseBill sets before calling this.
        OkGo.<String>get(Connects.GET_LEARN_RECORD)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockInRecordBean clockInRecordBean = new Gson().fromJson(response.body(), ClockInRecordBean.class);
                        if (clockInRecordBean.getStatus() == 200) {
                            ClockInRecordBean.DataBean data = clockInRecordBean.getData();

                            tvSignNum.setText(Html.fromHtml("我在家慧库APP已打卡 <font " +
                                    "color='#FF9D00'>" + (data.getClockinCount()) + "</font> 次"));

                            tvLearnTimeLong.setText(Html.fromHtml("累计学习时长  <font " +
                                    "color='#FF9D00'>" + (data.getPlayHour()) + "</font> 小时"));

                        } else {
                            ToastUtils.showLong(mContext, "获取失败");
                        }
                    }
                });
    }


    /**
     * 一天一读 打卡
     */
    private static void clockIn(Activity mContext, String id) {
        // The URL is CLOCK_IN followed by 9, a slash and the given id. On status 200 it sets the
        // global Connects.IS_CLOCKIN flag and posts ClockInStutaEvent(1); other statuses change
        // nothing.
        OkGo.<String>get(Connects.CLOCK_IN + 9+"/"+id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e("testuser", "onSuccess: 打卡" + response.body());
                        SuccessBean successBean = new Gson().fromJson(response.body(),SuccessBean.class);
                        if(successBean.getStatus()==200){
                            Connects.IS_CLOCKIN = true;
                            EventBus.getDefault().post(new ClockInStutaEvent(1));

                        }
                    }
                });
    }





    @Override
    protected void onStop() {
        super.onStop();
        // Clears the statics only when they still belong to this sheet; an older sheet stopping
        // after a newer one was built leaves the newer sheet's references alone.
        if (findViewById(R.id.ll_coursebill) == llCoursebill) {
            mContext = null;
            llCoursebill = null;
            tv_cancel = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Any ShareEvent posted on EventBus closes this sheet; the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareEvent event) {
        cancel();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Guarded so that repeated cancel calls only unregister once.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

       }




}
