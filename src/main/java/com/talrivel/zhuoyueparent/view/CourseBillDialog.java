/*
 * Shows a course poster as a full-width bottom dialog with a QR bitmap, a header image and a
 * two-item share grid. showCourseBill builds and shows the dialog and stores the layout views and
 * the activity in static fields. onCreate (cancel button), onWindowFocusChanged (poster sizing)
 * and the click handlers read those fields. Long-pressing the poster saves it as an image; tapping
 * a grid cell saves it and passes it to CommentView for sharing. The dialog registers with
 * EventBus in onStart, closes on a ShareEvent, and in onStop unregisters and clears the statics
 * when they still point at its own views.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.zhuoyueparent.Event.ShareEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseBillDialog extends Dialog {
    /**
     * These statics are shared by every instance; each showCourseBill call overwrites them, so
     * they hold the most recently built dialog's views.
     */
    public static FrameLayout llCoursebill;
    private static Activity mContext;
    static GridView gvShare;
    private static TextView tv_cancel;

    public CourseBillDialog(Context context) {
        super(context);
    }

    public CourseBillDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tv_cancel must already be set here; showCourseBill assigns it before calling show(),
        // which is what triggers onCreate.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns a dialog that is already showing; the bitmap goes straight into the QR ImageView,
     * and imageUrl is appended to the fixed image host.
     */
    public static CourseBillDialog showCourseBill(final Activity context, String imageUrl, User user, Bitmap bitmap) {

        mContext = context;
        // 加载布局
        final CourseBillDialog bottomDialog = new CourseBillDialog(context, R.style.BottomDialog);
        View root = LayoutInflater.from(context).inflate(
                R.layout.layout_course_playbill, null);
        llCoursebill = root.findViewById(R.id.ll_coursebill);
        ImageView ivHeader = root.findViewById(R.id.iv_coursebill_icon);
        ImageView ivCode = root.findViewById(R.id.iv_coursebill_qrcode);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        // 设置二维码
        ivCode.setImageBitmap(bitmap);
        Glide.with(mContext).load("http://oss.app.example/" + imageUrl).into(ivHeader);

        // 将布局设置给Dialog
        bottomDialog.setContentView(root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // 高度减去刘海或状态栏的高度
        boolean hasNotchInScreen = ImmersionBar.hasNotchScreen(context);
        // Reserves the notch height when the screen has a notch, otherwise the status bar height;
        // a notch screen that reports height 0 also falls back. Example: a 2340 px screen with an
        // 80 px notch gives a root 2260 px tall.
        int height = 0;
        if (hasNotchInScreen) {
            height = ImmersionBar.getNotchHeight(context);
        }
        if (height == 0) {
            height = ScreenUtils.getStatusHeight(context);
        }
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels - height;
        root.setLayoutParams(layoutParams);
        // 设置dialog显示位置
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        llCoursebill.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The file name is the current millis as text; a blank returned path is treated as
                // a failed save.
                String imageUrl = ImageUtils.viewSaveToImage(llCoursebill, System.currentTimeMillis() + "");
                if (StringUtils.isNotBlank(imageUrl)) {
                    Toast.makeText(mContext, "海报保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "海报保存失败！", Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        gvShare = root.findViewById(R.id.gv_share);
        gvShare.setNumColumns(2);


        String[] shareArray = {"微信好友", "微信朋友圈"};
        List<String> shareList = Arrays.asList(shareArray);
        // Indexed by grid position, so it must keep the same order and length as shareArray.
        final int[] shareDrawables = {R.mipmap.fx_friend, R.mipmap.fx_circl};
        gvShare.setAdapter(new CommonAdapter<String>(context, R.layout.item_share, shareList) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, int position) {
                viewHolder.setImageResource(R.id.iv_item_share, shareDrawables[position]);
                viewHolder.setText(R.id.tv_item_share, s);
            }
        });
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShareBean shareBean = new ShareBean();
                shareBean.setRescouseType(ShareBean.RescouseType.IMAGE);
                //分享图片
                String viewImage = ImageUtils.viewSaveToImage(llCoursebill, System.currentTimeMillis() + "");
                CommentView commentView = new CommentView(mContext);
                switch (i) {
                    case 0:
                        shareBean.setType(ShareBean.Type.WECHAT);
                        shareBean.setImage(viewImage);
                        commentView.share(shareBean);
                        break;
                    case 1:
                        shareBean.setType(ShareBean.Type.WXCIRCLE);
                        shareBean.setImage(viewImage);
                        commentView.share(shareBean);
                        break;
                }
                // Cancels after every tap, whatever the position.
                bottomDialog.cancel();
            }
        });
        return bottomDialog;
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the statics only when they still hold this dialog's layout; if a newer
        // showCourseBill replaced them, that dialog keeps its references.
        if (findViewById(R.id.ll_coursebill) == llCoursebill) {
            mContext = null;
            llCoursebill = null;
            gvShare = null;
            tv_cancel = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads the display metrics through the static activity set by showCourseBill.
        WindowManager dm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        assert dm != null;
        dm.getDefaultDisplay().getMetrics(displayMetrics);

        ViewGroup.LayoutParams params = llCoursebill.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measures with unspecified specs before the size is overridden below.
        llCoursebill.measure(w, h);
        // Poster width is 70% of the screen and height keeps a 9:16 ratio, both with integer
        // division: a 1080 px wide screen gives 7560/10 = 756 wide and 12096/9 = 1344 tall.
        int width = displayMetrics.widthPixels * 7 / 10;
        int height = (width * 16) / 9;
        params.width = width;
        params.height = height;
        llCoursebill.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShareEvent shareEvent) {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the guarded unregister in onStop.
        EventBus.getDefault().register(this);
    }
}
