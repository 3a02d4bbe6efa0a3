/*
 * Lets a user redeem a membership activation code. Setup asks the server for an ad list whose
 * first entry supplies a default productId. It also shows a three-column grid of membership cards,
 * where a tap replaces productId and columnId, and keeps the activate button disabled while the
 * code box is empty. Pressing activate asks for confirmation, then sends the code with the current
 * productId. On success it toasts, shows a QR popup and posts a VipRefreshEvent, and either button
 * in that popup closes the screen. Network callbacks move to the UI thread before they touch
 * fields or views.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.VipRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.VipSuccessQrcodeImage;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActiveVipActivity extends BaseActivity {
    /**
     * Backing list shared by the adapter and the card click handler; select indexes into it.
     */
    private List<VipListEntity> vipListEntities = new ArrayList<>();
    private VipAdapter vipAdapter;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.active)
    public TextView active;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_original_cost)
    TextView tvOriginalCost;
    /**
     * Adapter position of the highlighted card. It starts at 0, so the first card is drawn
     * selected before any tap.
     */
    private int select = 0;
    /**
     * productId is written by both the ad list response and card taps, so whichever comes last is
     * what activateVip sends.
     */
    private String productId, columnId, name, active_code;

    @Override
    public int getContentView() {
        return R.layout.activity_active_vip;
    }

    @Override
    public void initView() {
        titlebar.setTitle("会员激活码");
        // Sets the strike-through flag on the paint, so the original price is drawn crossed out.
        tvOriginalCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vipAdapter = new VipAdapter(vipListEntities);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(vipAdapter);
        // Started before the listeners are attached; its response only sets productId and touches
        // no views.
        vipList();
        // The button starts disabled because the code box starts empty; the watcher below enables
        // it on the first typed character.
        active.setBackgroundResource(R.drawable.et_vip_unactive);
        active.setEnabled(false);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, with no check on its format. For example,
                // typing "a" enables it and deleting that character disables it again.
                if (et_code.getText().toString().length() > 0) {
                    active.setBackgroundResource(R.drawable.et_vip_active);
                    active.setEnabled(true);
                } else {
                    active.setBackgroundResource(R.drawable.et_vip_unactive);
                    active.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms; the negative button only closes the
                // dialog.
                AlertDialogUtil.createNormalDialog(ActiveVipActivity.this, "是否激活家慧库VIP？", "确认购买", true, new AlertDialogUtil.DialogClick() {
                    @Override
                    public void positiveButton(DialogInterface dialogInterface, int i) {
                        // The code is read at confirm time and kept in active_code, so edits made
                        // before confirming are included.
                        active_code = et_code.getText().toString();
                        activateVip(active_code);
                    }

                    @Override
                    public void negativeButton(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        });
    }

    /**
     * Builds a popup with the background dimmed to 0.6 and the QR image centred on the window.
     * Tapping the image saves it, then closes both the popup and the activity. The cancel icon
     * closes both without saving.
     */
    private void popQrCode() {
        EasyPopup mCirclePop = new EasyPopup(this).setContentView(R.layout.layout_xhj_qrcode)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f).apply();
        View contentView = mCirclePop.getContentView();
        VipSuccessQrcodeImage ivQrcode = contentView.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names the saved image with the current time in milliseconds, so saves made at
                // different moments get different names.
                ImageUtils.viewSaveToImage(ivQrcode, System.currentTimeMillis() + "");
                ToastUtils.showShort(ActiveVipActivity.this, "保存成功");
                mCirclePop.dismiss();
                finish();
            }
        });
        ImageLoadUtils.loadHeadImg(this, CheckImgUtils.checkImg("https://oss.app-assets.example/image/default/qr/app_qr_10.png"), ivQrcode);
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                finish();
            }
        });
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the code, the current productId, the page tag and device 2 as parameters. On failure
     * the server's text is shown unchanged as a toast.
     */
    private void activateVip(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("productId", productId);
        params.put("pageIndex", Constant.GO_VIP_TAG);
        params.put("device",2);
        HttpHelper.getHttpHelper().doGet(Connects.activate_vip2, params, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                // The callback is not assumed to run on the main thread, so the toast, the popup
                // and the event are posted to the UI thread.
                ActiveVipActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActiveVipActivity.this.showToastShort(ActiveVipActivity.this, "会员兑换成功");
                        // A screen the user has left gets no popup: its window is gone.
                        if (!isFinishing()) {
                            popQrCode();
                        }
                        // Posted whether or not the popup is shown, so subscribers to
                        // VipRefreshEvent refresh even when this screen is finishing.
                        EventBus.getDefault().post(new VipRefreshEvent(1));
                    }
                });
            }

            @Override
            public void failure(int requestCode, String json) {
                ActiveVipActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActiveVipActivity.this.showToastShort(ActiveVipActivity.this, json);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Fetches ads of type 16 and takes the first ad's objectUrl as the default productId to redeem
     * against.
     */
    private void vipList() {
        final Map<String, Object> params = new HashMap<>();
        params.put("type", 16);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int requestCode, String result) {
                Log.e("devuser", "success:vip列表11111 " + result);
                // A requestCode of 2 ends the callback without parsing, leaving productId as it
                // was.
                if (requestCode == 2) {
                    return;
                }
                LogUtil.e("vip cover----------------" + result);
                final List<Ad> vipCovers = DataFactory.<Ad>jsonToArrayList(result, Ad.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread, the same thread as the card taps that also
                        // write productId.
                        productId = vipCovers.get(0).getObjectUrl();
                    }
                });
            }

            @Override
            public void failure(int requestCode, String json) {
                // Error text containing "User Token" is handled as an ended session: the stored
                // user becomes an empty one, the token is cleared, the login flag is set false and
                // the login screen opens. Any other error is ignored.
                try {
                    if (json.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(ActiveVipActivity.this, "user_info", user);
                        PreferencesUtils.setStringPreferences(ActiveVipActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(ActiveVipActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's view tree; those fields stay null until
        // this call returns.
        ButterKnife.bind(this);
    }

    /**
     * Maps item type 1 to the selectable card layout and type 2 to the other layout.
     */
    class VipAdapter extends BaseMultiItemQuickAdapter<VipListEntity, BaseViewHolder> {

        VipAdapter(List<VipListEntity> data) {
            super(data);
            addItemType(1, R.layout.layout_activite_vip_act);
            addItemType(2, R.layout.layout_activite_vip_unact);
        }

        @Override
        protected void convert(final BaseViewHolder holder, VipListEntity item) {
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // the captured value is refreshed before the next click.
            final int position = holder.getAdapterPosition();
            // Only type 1 gets text and a click handler; type 2 items fall through the switch and
            // show their layout as inflated.
            switch (holder.getItemViewType()) {
                case 1:
                    holder.setText(R.id.first_title, item.getName());
                    holder.setText(R.id.first_description, item.getSummary());
                    // Only the card at select gets the selected background. For example, tapping
                    // the third card sets select to 2, and the redraw moves the highlight there.
                    if (position == select) {
                        holder.setBackgroundRes(R.id.bg_layout, R.drawable.et_vip_select);
                    } else {
                        holder.setBackgroundRes(R.id.bg_layout, R.drawable.et_vip_unselect);
                    }
                    holder.getView(R.id.bg_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select = position;
                            // productId and columnId come from the backing list at the tapped
                            // index, overriding the default taken from the ad list.
                            productId = vipListEntities.get(select).getId();
                            columnId = vipListEntities.get(select).getColumnId();
                            vipAdapter.notifyDataSetChanged();
                        }
                    });

                    break;
            }
        }
    }
}
