/*
 * A screen for applying to become a community head parent, where the user picks a provincial
 * branch and then a partner and submits both ids. initView starts two requests. One loads the
 * user's branches into the branch dialog. The other loads the user's existing record, which can
 * prefill the name and lock either selector. The partner selector asks the server for the partners
 * of the chosen branch, and commit sends provBranchId and partnerId. All shared fields are written
 * inside runOnUiThread or click handlers. When the screen is destroyed, the stored user profile
 * and login flags are refreshed.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:申请社区大家长
 **/

public class UpParentActivity extends BaseActivity {
    @BindView(R.id.editname)
    public EditText editname;
    @BindView(R.id.address_select)
    public TextView address_select;
    @BindView(R.id.partner_select)
    public TextView partner_select;
    @BindView(R.id.commit)
    public TextView commit;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    /**
     * Set together with items on the UI thread: items[i] is the nickname of
     * getProvBranch().get(i), so a dialog index picks the matching branch.
     */
    private UserInformation userInformation;
    private String[] items;
    /**
     * The branch and partner ids sent by commit, where null means nothing is chosen yet; both can
     * come from a dialog pick or from the prefilled record.
     */
    private String provBranchId;
    private String partnerId;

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
        // The two requests are not ordered, so either response may arrive first or after the user
        // has already picked something; getPartnerDetail guards for this.
        getUserInformation();
        getPartnerDetail();

        address_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the branch list arrives, or if it failed or had no branches, items stays
                // null and a tap does nothing.
                if (items != null) {
                    new AlertDialog.Builder(UpParentActivity.this)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // 点击后的逻辑
                                    address_select.setText(items[which]);
                                    address_select.setTextColor(Color.parseColor("#333333"));
                                    // which indexes both items and getProvBranch(), because names
                                    // was built in list order.
                                    provBranchId = userInformation.getProvBranch().get(which).getId();
                                    // A partner locked by getPartnerDetail is kept.
                                    if (partner_select.isEnabled()) {
                                        // A partner picked under the previous branch no longer
                                        // matches the new one, so it is cleared and commit will
                                        // ask for it again.
                                        partnerId = null;
                                    }
                                }
                            }).show();
                }

            }
        });
        partner_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Partners are fetched per branch, so a branch id is required before the request
                // can be built.
                if (provBranchId == null) {
                    showToastShort(UpParentActivity.this, "请先选择省中心");
                } else {
                    getPartner();
                }


            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both ids are required, and either may have come from the prefilled record rather
                // than a dialog.
                if (provBranchId == null || partnerId == null) {
                    showToastShort(UpParentActivity.this, "请先选择服务商");
                } else {
                    upHomeParent();
                }

            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * @Description 获取个人信息
     * @Name getPartnerDetail
     * @Return void
     */
    private void getPartnerDetail() {
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getMyExInfo", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parsing and the null check run in the callback, while every view change is
                // posted with runOnUiThread.
                final PartnerDetailEntity partnerDetailEntity = DataFactory.getInstanceByJson(PartnerDetailEntity.class, result);
                if (partnerDetailEntity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editname.setText(partnerDetailEntity.getNickname());
                            if (partnerDetailEntity.getProvBranchNickName() != null) {
                                address_select.setText(partnerDetailEntity.getProvBranchNickName());
                                address_select.setTextColor(Color.parseColor("#333333"));
                                // A disabled view gets no clicks, so the branch dialog can no
                                // longer replace the prefilled branch.
                                address_select.setEnabled(false);

                            }
                            if (partnerDetailEntity.getPartnerNickName() != null) {
                                partner_select.setText(partnerDetailEntity.getPartnerNickName());
                                partner_select.setTextColor(Color.parseColor("#333333"));
                                partner_select.setEnabled(false);

                            }
                            // Each id is taken from the record when its selector was locked above
                            // or when nothing has been chosen yet. The commit check only looks at
                            // these two ids.
                            if (provBranchId == null || partnerDetailEntity.getProvBranchNickName() != null) {
                                // For example, if the user picked branch A before this response
                                // and the record has no branch nickname, A is kept; if the record
                                // names a branch, its id replaces A.
                                provBranchId = partnerDetailEntity.getProvBranchId();
                            }
                            if (partnerId == null || partnerDetailEntity.getPartnerNickName() != null) {
                                partnerId = partnerDetailEntity.getPartnerId();
                            }

                        }
                    });

                }

            }

            @Override
            public void failure(int type, String msg) {

            }
        });

    }

    /**
     * @Description 获取用户数据
     * @Name getUserInformation
     * @Return void
     */
    private void getUserInformation() {
        HttpHelper.gethttpHelper().doGet(Connects.user_imformation, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                final UserInformation info = DataFactory.getInstanceByJson(UserInformation.class, result);
                // With no parsed data or no branch list, items stays null and the branch dialog
                // never opens.
                if (info == null || info.getProvBranch() == null) {
                    return;
                }
                // The names array is built in the callback, and only the finished pair is assigned
                // on the UI thread, so click handlers see a matching items and userInformation.
                final String[] names = new String[info.getProvBranch().size()];
                for (int i = 0; i < info.getProvBranch().size(); i++) {
                    names[i] = info.getProvBranch().get(i).getNickname();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userInformation = info;
                        items = names;
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(UpParentActivity.this, msg);

            }
        });
    }

    /**
     * @Description 获取服务商
     * @Name getPartner
     * @Return void
     */
    private void getPartner() {
        Map<String, Object> map = new HashMap<>();
        // Non-null here, because the partner click handler calls this only after a branch is
        // chosen.
        map.put("provBranchId", provBranchId);

        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getPartnerByBranchId", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback whose type is 2 shows no dialog.
                if (type != 2) {
                    final List<PartnerEntity> partnerEntityList = DataFactory.jsonToArrayList(result, PartnerEntity.class);

                    // Entries with a null nickname become empty strings in the array instead of
                    // being skipped. This keeps partner[i] lined up with partnerEntityList.get(i).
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
                            if (partner != null) {
                                new AlertDialog.Builder(UpParentActivity.this)
                                        .setItems(partner, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 点击后的逻辑
                                                partner_select.setText(partner[which]);
                                                partner_select.setTextColor(Color.parseColor("#333333"));
                                                // The same which indexes the entity list, because
                                                // partner[i] was filled from
                                                // partnerEntityList.get(i).
                                                partnerId = partnerEntityList.get(which).getId();

                                            }
                                        }).show();
                            }
                        }
                    });


                }
            }


            @Override
            public void failure(int type, String msg) {

            }
        });


    }

    /**
     * @Description 申请社区大家长
     * @Name upHomeParent
     * @Return void
     */
    private void upHomeParent() {
        Map<String, Object> map = new HashMap<>();
        // Both values are non-null, because commit only calls this after its check.
        map.put("partnerId", partnerId);
        map.put("provBranchId", provBranchId);

        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/becomeDJZ", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(UpParentActivity.this, "申请成功");
                        // finish leads to onDestroy, which refreshes the stored user profile.
                        finish();
                    }
                });


            }


            @Override
            public void failure(int type, String msg) {
                // Every failure shows the same already-applied message, and msg is not shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(UpParentActivity.this, "你已申请社区大家长");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time the screen closes, the profile is fetched again so the stored user_info
        // reflects any change made here.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.gethttpHelper().doGet("https://api.example/api/user/v1/getUserInfo", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                User user = DataFactory.getInstanceByJson(User.class, result);
                // A parsed user is saved and marks the app logged in; a result that cannot be
                // parsed resets to an empty User, a blank token and is_login false.
                if (user != null) {
                    PreferencesUtils.putBean(UpParentActivity.this, "user_info", user);
                    PreferencesUtils.setBooleanPreferences(UpParentActivity.this, "is_login", true);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(UpParentActivity.this, "user_info", user);
                            PreferencesUtils.setStringPreferences(UpParentActivity.this, "token", "");
                            PreferencesUtils.setBooleanPreferences(UpParentActivity.this, "is_login", false);

                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // A failure of type 1 leaves the stored login untouched; any other type clears the
                // user, the token and is_login.
                if (type != 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            User user = new User();
                            PreferencesUtils.putBean(UpParentActivity.this, "user_info", user);
                            PreferencesUtils.setStringPreferences(UpParentActivity.this, "token", "");
                            PreferencesUtils.setBooleanPreferences(UpParentActivity.this, "is_login", false);
                        }
                    });
                }
            }
        });
    }

}
