/*
 * Builds three menu grids of four items each and routes each tap to a screen, a QR popup or a web
 * page. init inflates the layout, fills each GridView through setGridView from parallel label and
 * icon arrays, and attaches one item-click listener per grid that switches on the tapped position.
 * Each switch's cases must keep the same order as the arrays passed to setGridView. The user given
 * to setUser is read only by the help-center item.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivel.zhuoyueparent.Event.HomeVipEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.AboutMeGridEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.mvp.activity.GroundCardActivity;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.MineBuyActivity;
import com.talrivel.zhuoyueparent.ui.activity.MineQrCodeDesActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.FeedHelpActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyCollectionListActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyDynamicActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.CardsActivity;
import com.talrivel.zhuoyueparent.ui.activity.wallet.MyWalletActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AboutmeListView extends LinearLayout {

    private GridView gridView1;
    private GridView gridView2;
    private GridView gridView3;
    /**
     * Host activity obtained by casting the context. It starts every target screen and hosts the
     * QR popup.
     */
    private BaseActivity activity;
    /**
     * Read only by the help-center tap, which does nothing while this is null.
     */
    private User user;

    /**
     * This constructor skips init, so no grid is inflated or filled.
     */
    public AboutmeListView(Context context) {
        super(context);
    }

    public AboutmeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutmeListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Any context that is not a BaseActivity throws ClassCastException on this cast.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_aboutme_list, this);
        gridView1 = findViewById(R.id.gridView1);
        gridView2 = findViewById(R.id.gridView2);
        gridView3 = findViewById(R.id.gridView3);
        gridView1.setGravity(Gravity.CENTER);
        gridView2.setGravity(Gravity.CENTER);
        gridView3.setGravity(Gravity.CENTER);
        // Labels and icons are paired by index, and entries 0 to 3 match cases 0 to 3 in the
        // listener below. Reordering an array without reordering the switch opens the wrong
        // screen.
        setGridView(new String[]{"我的钱包", "送礼品卡", "我的已购", "集团卡"},
                new int[]{R.mipmap.about_me_wellet, R.mipmap.about_me_cards, R.mipmap.about_me_buy, R.mipmap.icon_ground_card},
                gridView1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        activity.startActivity(MyWalletActivity.class);
                        break;
                    case 1:
                        activity.startActivity(CardsActivity.class);
                        // Besides opening the card screen, this tap stores hasTouch=true through
                        // SPUtils and posts HomeVipEvent(1) on the default EventBus for any
                        // subscriber.
                        SPUtils.putBoolean(activity, "hasTouch", true);
                        EventBus.getDefault().post(new HomeVipEvent(1));
                        break;
                    case 2:
                        activity.startActivity(MineBuyActivity.class);
                        break;
                    case 3:
                        activity.startActivity(GroundCardActivity.class);
                        break;
                }
            }
        });
        setGridView(new String[]{"我的收藏", "我的笔记", "我的作业", "官方公众号"},
                new int[]{R.mipmap.about_me_collection, R.mipmap.about_me_note, R.mipmap.about_me_work, R.mipmap.icon_public_wechat},
                gridView2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        activity.startActivity(MyCollectionListActivity.class);
                        break;
                    case 1:
                        activity.startActivity(MyCommentActivity.class);
                        break;
                    case 2:
                        activity.startActivity(MyDynamicActivity.class);
                        break;
                    case 3:
                        // Opens a popup instead of a screen.
                        popQrCode();
                        break;
                }
            }
        });
        setGridView(new String[]{"社群联盟", "帮助中心", "小慧君", "我的二维码"},
                new int[]{R.mipmap.about_me_community, R.mipmap.about_me_feedback, R.mipmap.ico_xiaohuijun, R.mipmap.icon_mine_qr_code},
                gridView3);
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // Reads the stored isVip flag, which defaults to false. A non-VIP user
                        // sees a long toast and is sent to NumberActivity instead.
                        if (SPUtils.getBoolean(activity, "isVip", false)) {
                            activity.startActivity(CommunityActivity.class);
                        } else {
                            ToastUtils.showLong(activity, "您还不是VIP，暂无法查看社群联盟");
                            activity.startActivity(NumberActivity.class);
                        }
                        break;
                    case 1:
                        // Opens nothing when setUser was never called or was given null.
                        if (user == null) {
                            return;
                        }
                        PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                        Intent intent = new Intent(activity, FeedHelpActivity.class);
                        // The "number" extra is added only when the status maps to a PersonRole,
                        // while userId is always added.
                        if (personRole != null) {
                            intent.putExtra("number", personRole.getName());
                        }
                        intent.putExtra("userId", user.getId());
                        activity.startActivity(intent);
                        break;
                    case 2:
                        // The page address is baseH5Url with the "my/guide" path appended.
                        RouterCenter.toCommonAdvertisement(Connects.baseH5Url + "my/guide");
                        break;
                    case 3:
                        activity.startActivity(MineQrCodeDesActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Shows a centred popup over a 0.6 dim with a QR image. Tapping the image saves it through
     * ImageUtils under a name made from the current millisecond time, shows a short toast and
     * closes the popup; the cancel view only closes it.
     */
    private void popQrCode() {
        // Declared final so the anonymous click listeners can capture it and dismiss the popup.
        final EasyPopup mCirclePop;
        mCirclePop = new EasyPopup(activity)
                .setContentView(R.layout.layout_hl_qrcode)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View view = mCirclePop.getContentView();
        final ImageView ivQrcode = view.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.viewSaveToImage(ivQrcode, System.currentTimeMillis() + "");
                ToastUtils.showShort(activity,"保存成功");
                mCirclePop.dismiss();
            }
        });
        // The image URL passes through CheckImgUtils.checkImg before loading.
        ImageLoadUtils.loadHeadImg(activity, CheckImgUtils.checkImg("https://assets.example/image/default/qr/qrcode.png"), ivQrcode);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        // Anchoring on the window's decor view centres the popup over the whole screen.
        mCirclePop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns without setting an adapter when the lengths differ, so a call with 4 names and 3
     * icons leaves the grid empty.
     */
    private void setGridView(String[] names, int[] icons, GridView gridView) {
        if (names.length != icons.length) {
            return;
        }
        List<AboutMeGridEntity> mList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AboutMeGridEntity entity = new AboutMeGridEntity();
            entity.setIcon(icons[i]);
            entity.setName(names[i]);
            mList.add(entity);
        }
        GridAdapter adapter = new GridAdapter(activity, R.layout.item_aboutme, mList);
        gridView.setAdapter(adapter);
    }

    /**
     * Only stores the user; nothing is redrawn, and the value is read later by the help-center
     * tap.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Static, so the adapter holds no reference to the enclosing view.
     */
    private static class GridAdapter extends CommonAdapter<AboutMeGridEntity> {

        GridAdapter(Context context, int layoutId, List<AboutMeGridEntity> mList) {
            super(context, layoutId, mList);
        }

        @Override
        protected void convert(ViewHolder holder, AboutMeGridEntity aboutMeGridEntity, int position) {
            // Each cell shows the entry's icon as the background of R.id.icon and its label in
            // R.id.name.
            holder.setBackgroundRes(R.id.icon, aboutMeGridEntity.getIcon());
            holder.setText(R.id.name, aboutMeGridEntity.getName());
        }
    }
}
