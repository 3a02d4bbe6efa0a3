/*
 * Collects a province branch and a partner and submits their ids as an application. initView
 * starts two independent requests: getUserInformation fills items with province names for the
 * province dialog, and getPartnerDetail prefills the name and, where the server sends them, locks
 * the province and partner labels and sets their ids. A province pick sets provBranchId, which
 * getPartner needs to fetch that province's partners; commit then requires both ids and calls
 * upHomeParent. On success a QR code popup is shown, and either of its buttons finishes the
 * activity. onDestroy refreshes the stored user profile through setUserInfo.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.PartnerDetailEntity;
import com.talrivel.zhuoyueparent.entity.PartnerEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.VipSuccessQrcodeImage;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请首页家长
 */

public class UpParentActivity extends BaseActivity {


    /**
     * Filled by UpParentActivity_ViewBinding, which assigns the field directly, so it can't be
     * private.
     */
    @BindView(R.id.editname)
    public EditText editname;
    @BindView(R.id.address_select)
    public TextView address_select;
    @BindView(R.id.partner_select)
    public TextView partner_select;
    @BindView(R.id.commit)
    public TextView commit;

    /**
     * Set in the user_imformation callback; its getProvBranch list is index-aligned with items,
     * which the province dialog relies on when it maps a pick to an id.
     */
    private UserInformation userInformation;
    /**
     * Null until the user picks a province or getPartnerDetail supplies one; getPartner and commit
     * both refuse to proceed without it.
     */
    private String provBranchId;
    /**
     * Sent with the application; reset when the province changes, unless getPartnerDetail has
     * disabled the partner label.
     */
    private String partnerId;
    /**
     * Province names; null until getUserInformation succeeds, and while it is null a tap on the
     * province label does nothing.
     */
    private String[] items;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_up_patent;
    }

    @Override
    public void initView() {
        titlebar.setTitle("申请社区大家长");
        // The two requests run at the same time and their callbacks may arrive in either order;
        // each writes its own fields.
        getUserInformation();
        getPartnerDetail();
        address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before the province names arrive are ignored silently.
                if (items != null) {
                    new AlertDialog.Builder(UpParentActivity.this)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    address_select.setText(items[which]);
                                    address_select.setTextColor(Color.parseColor("#333333"));
                                    // which indexes both items and getProvBranch, so the id
                                    // matches the label only because items was built from this
                                    // same userInformation.
                                    provBranchId = userInformation.getProvBranch().get(which).getId();
                                    // A partner locked by getPartnerDetail is kept.
                                    if (partner_select.isEnabled()) {
                                        partnerId = null;
                                    }
                                }
                            }).show();
                }
            }
        });
        partner_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Partner lists are fetched per province, so a province id is needed first.
                if (provBranchId == null) {
                    showToastShort(UpParentActivity.this,"请先选择省中心");
                } else {
                    getPartner();
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are required; a missing province also shows the partner message.
                if (provBranchId == null || partnerId == null) {
                    showToastShort(UpParentActivity.this,"请先选择服务商");
                } else {
                    upHomeParent();
                }
            }
        });
    }

    private void getPartnerDetail() {

        HttpHelper.getHttpHelper().doGet(Connects.partner_detail, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                final PartnerDetailEntity partnerDetailEntity = (PartnerDetailEntity) DataFactory.getInstanceByJson(PartnerDetailEntity.class,body);
                // A null result leaves the form untouched and nothing is locked.
                if (partnerDetailEntity == null) {
                    return;
                }
                // View updates and the id writes happen on the main thread, the same thread the
                // dialogs read the ids on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editname.setText(partnerDetailEntity.getNickname());
                        if (partnerDetailEntity.getProvBranchNickName() != null) {
                            address_select.setText(partnerDetailEntity.getProvBranchNickName());
                            address_select.setTextColor(Color.parseColor("#333333"));
                            // A disabled view delivers no click events, so the province set by the
                            // server can no longer be changed from the dialog.
                            address_select.setEnabled(false);
                        }
                        if (partnerDetailEntity.getPartnerNickName() != null) {
                            partner_select.setText(partnerDetailEntity.getPartnerNickName());
                            partner_select.setTextColor(Color.parseColor("#333333"));
                            // This disabled state is what the province dialog checks to decide
                            // whether to keep partnerId.
                            partner_select.setEnabled(false);

                        }
                        // The ids are copied only when the server sends them, so a missing id
                        // keeps an earlier pick.
                        if (partnerDetailEntity.getProvBranchId() != null) {
                            provBranchId = partnerDetailEntity.getProvBranchId();
                        }
                        if (partnerDetailEntity.getPartnerId() != null) {
                            partnerId = partnerDetailEntity.getPartnerId();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void getUserInformation() {

        HttpHelper.getHttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                // Assigned on the callback thread and read later from the province dialog on the
                // main thread.
                userInformation = (UserInformation) DataFactory.getInstanceByJson(UserInformation.class,body);
                if (userInformation == null) {
                    return;
                }
                // An empty province list gives an empty array, so the dialog opens with no
                // choices. items is set on the main thread only once it is filled.
                final String[] names = new String[userInformation.getProvBranch().size()];
                for (int i = 0; i < userInformation.getProvBranch().size(); i++) {
                    names[i] = userInformation.getProvBranch().get(i).getNickname();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items = names;
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(UpParentActivity.this,msg);
            }
        });
    }

    private void getPartner() {

        Map<String, Object> map = new HashMap<>();
        map.put("provBranchId", provBranchId);
        HttpHelper.getHttpHelper().doGet(Connects.partner_list, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                // A response code of 2 returns before parsing, so no dialog opens.
                if (code == 2) {
                    return;
                }
                List<PartnerEntity> partnerEntityList = DataFactory.jsonToArrayList(body,PartnerEntity.class);
                // Entries with a null nickname get an empty label, so every slot lines up with
                // partnerEntityList by index.
                final String[] partner = new String[partnerEntityList.size()];
                for (int i = 0; i < partnerEntityList.size(); i++) {
                    if (partnerEntityList.get(i).getNickname() != null) {
                        partner[i] = partnerEntityList.get(i).getNickname();
                    } else {
                        partner[i] = "";
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // partner was just created above, so the dialog always opens, even with
                        // zero entries.
                        if (partner != null) {
                            new AlertDialog.Builder(UpParentActivity.this)
                                    .setItems(partner, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            partner_select.setText(partner[which]);
                                            partner_select.setTextColor(Color.parseColor("#333333"));
                                            // which indexes partner, built one entry per
                                            // partnerEntityList item, so the same index selects
                                            // the matching id.
                                            partnerId = partnerEntityList.get(which).getId();
                                        }
                                    }).show();
                        }

                    }
                });

            }

            @Override
            public void failure(int code, String msg) {
            }
        });
    }

    private void upHomeParent() {

        Map<String, Object> map = new HashMap<>();
        // Both ids travel as query parameters of this GET request.
        map.put("partnerId", partnerId);
        map.put("provBranchId", provBranchId);
        HttpHelper.getHttpHelper().doGet(Connects.up_parent, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       // The popup is shown before the toast; the activity stays open until a
                       // popup button finishes it.
                       popQrCode();
                        showToastShort(UpParentActivity.this,"申请成功");
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(UpParentActivity.this,"你已申请社区大家长");
                    }
                });
            }
        });

    }
    private void popQrCode() {
        // The popup dims the screen behind it to 0.6 and closes on an outside touch without
        // finishing the activity.
        EasyPopup mCirclePop = new EasyPopup(this)
                .setContentView(R.layout.layout_xhj_qrcode)
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
              .apply();
        View view = mCirclePop.getContentView();
        VipSuccessQrcodeImage ivQrcode =view.findViewById(R.id.iv_hl_qr_code);
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the rendered QR view as an image named by the current time in
                // milliseconds, so saves made at different milliseconds get different names.
                ImageUtils.viewSaveToImage(ivQrcode,(System.currentTimeMillis()+""));
                ToastUtils.showShort(UpParentActivity.this,"保存成功");
                // Both popup buttons dismiss the popup first and then finish, which closes this
                // screen.
                mCirclePop.dismiss();
                finish();
            }
        });
        ImageLoadUtils.loadHeadImg(this, CheckImgUtils.checkImg("https://oss.qrhost.example/image/default/qr/app_qr_12.png"),ivQrcode);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
                finish();
            }
        });
        // Shown centred over the window's decor view with no offset.
        mCirclePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    // 从服务器获取用户信息并保存到本地
    private void setUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Requests the profile with type set to APP.
        params.put("type","APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                User user = (User) DataFactory.getInstanceByJson(User.class,body);
                if(user != null){
                    // A parsed user is stored and is_login set to true; this branch writes from
                    // the callback thread directly, while the null branch below posts to the main
                    // thread.
                    PreferencesUtils.putBean(UpParentActivity.this,"user_info",user);
                    PreferencesUtils.setBooleanPreferences(UpParentActivity.this,"is_login",true);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An unparsable response clears local login state: an empty User, an
                            // empty token and is_login set to false.
                            User emptyUser = new User();
                            PreferencesUtils.putBean(UpParentActivity.this,"user_info",emptyUser);
                            PreferencesUtils.setStringPreferences(UpParentActivity.this,"token","");
                            PreferencesUtils.setBooleanPreferences(UpParentActivity.this,"is_login",false);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {
                // A failure with code 1 leaves stored data alone; any other code clears it the
                // same way as the null branch.
                if (code!=1){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User emptyUser = new User();
                            PreferencesUtils.putBean(UpParentActivity.this,"user_info",emptyUser);
                            PreferencesUtils.setStringPreferences(UpParentActivity.this,"token","");
                            PreferencesUtils.setBooleanPreferences(UpParentActivity.this,"is_login",false);
                        }
                    });
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the callbacks still use this activity as the Context for the
        // preference writes.
        setUserInfo();
    }
}
