/*
 * Renders a user's profile header (nickname, avatar, role line, community badge, VIP icon and
 * follow, fan and member counts) and sends taps to other screens. The child views are looked up
 * once in init. setUser then fills them on the UI thread and starts two requests: getFans for the
 * counts and, when the user has a branch value, getProvBrach for the role line. roleName is set
 * inside setUser and read again later by getProvBrach's callbacks, so the two share that field.
 * setIsVipEntity works on its own and only swaps the VIP icon.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Probranch;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.FocusFansActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MeDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.NameIsPhone;
import com.talrivel.zhuoyueparent.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AboutmeDetailView extends LinearLayout implements View.OnClickListener {
    private ImageView vip_head;
    private ImageView vip_head_logo;
    private LinearLayout edit;
    private TextView name;
    private TextView number;
    private ImageView ivStuta;
    /**
     * Host activity obtained by casting the context. It is used to post view updates from request
     * callbacks and to start the target screens.
     */
    private BaseActivity activity;
    /**
     * 职业身份
     */
    private String roleName;
    /**
     * Last value passed to setUser. The head-logo click handler reads it and does nothing while it
     * is null or has no id.
     */
    private User user;
    private TextView mTvCareNum;
    private TextView mTvFansNum;
    private TextView mTvUnserPersonNum;
    /**
     * Row holding the member count. setUser shows it only when validateStatus is 11 or more.
     */
    private LinearLayout mLlUserPerson;
    private ImageView mIvIsVip;
    /**
     * 社区联盟会长、城市王
     */
    private ImageView mIvCommunityIdentity;

    /**
     * This constructor skips init, so the layout is not inflated and every view field stays null;
     * only the attribute-set constructors bind the views.
     */
    public AboutmeDetailView(Context context) {
        super(context);
    }

    public AboutmeDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutmeDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // The cast ties this view to a BaseActivity host; any other context throws
        // ClassCastException here.
        activity = (BaseActivity) context;
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, which lets the findViewById calls below reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_aboutme_detail, this);
        edit = (LinearLayout) findViewById(R.id.edit);
        vip_head_logo = (ImageView) findViewById(R.id.vip_head_logo);
        vip_head = (ImageView) findViewById(R.id.vip_head);
        number = (TextView) findViewById(R.id.number);
        name = (TextView) findViewById(R.id.name);
        mTvCareNum = (TextView) findViewById(R.id.tv_care_num);
        ivStuta = (ImageView) findViewById(R.id.iv_identity);
        mTvFansNum = (TextView) findViewById(R.id.tv_fans_num);
        mTvUnserPersonNum = (TextView) findViewById(R.id.tv_under_person_num);
        mLlUserPerson = (LinearLayout) findViewById(R.id.ll_unser_person);
        mIvIsVip = (ImageView) findViewById(R.id.iv_is_vip);
        mIvCommunityIdentity = (ImageView) findViewById(R.id.iv_community_identity);
        // The follow, fan, user-info and member rows all share the onClick switch below, while the
        // head logo gets its own listener.
        findViewById(R.id.ll_care).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.rl_to_user_info).setOnClickListener(this);
        mLlUserPerson.setOnClickListener(this);
        vip_head_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null && user.getId() != null) {
                    RouterCenter.toUserDetail(user.getId());
                }
            }
        });

    }


    /**
     * The user is stored before the post, so click handlers see it at once. runOnUiThread runs the
     * block immediately when already on the UI thread and queues it otherwise.
     */
    public void setUser(final User user) {
        this.user = user;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null user is still stored above, but the views keep whatever they showed
                // before.
                if (user == null) {
                    return;
                }
                getFans(user.getId());
                // The nickname goes through NameIsPhone.changeName only when the changed form
                // passes ValidateUtil.isMobile; otherwise the raw nickname is shown.
                if (ValidateUtil.isMobile(NameIsPhone.changeName(user.getNickname()))) {
                    name.setText(NameIsPhone.changeName(user.getNickname()));
                } else {
                    name.setText(user.getNickname());
                }
                // A validateStatus below 11 hides the member row. The same threshold picks the
                // default roleName a few lines down.
                if (user.getValidateStatus() < 11) {
                    mLlUserPerson.setVisibility(GONE);
                } else {
                    mLlUserPerson.setVisibility(VISIBLE);
                }
                // Resetting roleName on each call keeps an earlier user's label from carrying
                // over. It stays empty when status is 11 or more and level is not 1. For example,
                // status 3 with level 1 ends with the level-1 label, because that assignment comes
                // later, while status 12 with level 2 leaves it empty.
                roleName = "";
                if (user.getValidateStatus() < 11) {
                    roleName = "学习者";
                }
                //社区联盟会长/城市王
                if (user.getValidateLevel() == 1) {
                    roleName = "引领者";
                    mIvCommunityIdentity.setVisibility(VISIBLE);
                    mIvCommunityIdentity.setImageResource(R.mipmap.icon_mine_community);
                } else if (user.getValidateLevel() == 2) {
                    mIvCommunityIdentity.setVisibility(VISIBLE);
                    mIvCommunityIdentity.setImageResource(R.mipmap.icon_mine_city);
                } else {
                    mIvCommunityIdentity.setVisibility(GONE);
                }
                // A null or empty avatar falls back to the fixed default image.
                if (user.getAvatar() == null) {
                    ImageLoadUtils.loadHeadImg(XjfApplication.context, "https://assets.example/image/default/avatar.png", vip_head);
                } else if (user.getAvatar().equals("")) {
                    ImageLoadUtils.loadHeadImg(XjfApplication.context, "https://assets.example/image/default/avatar.png", vip_head);
                } else {
                    ImageLoadUtils.loadHeadImg(XjfApplication.context, user.getAvatar(), vip_head);
                }
                // With a blank branch value the role line is built here: the PersonRole name, a
                // dash and roleName, replaced by the fixed level-1 text when level is 1. If the
                // status maps to no PersonRole, number keeps its old text. A non-blank branch
                // value hands the work to getProvBrach.
                if (StringUtils.isBlank(user.getProvBrach())) {
                    PersonRole personRole = PersonRole.getByValue(user.getValidateStatus());
                    if (personRole != null) {
                        number.setText(personRole.getName() + "-" + roleName);
                        if (user.getValidateLevel() == 1) {
                            number.setText("社区分会会长" + "-" + roleName);
                        }
                    }
                } else {
                    getProvBrach(user);
                }
            }
        });
    }

    /**
     * 关注粉丝
     */
    private void getFans(String id) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("userId", id);
        // The body is parsed as a JSON object whose followNum, fansNum and memberNum fields are
        // read as strings and shown as given.
        HttpHelper.getHttpHelper().doGet(Connects.focus_fans_count, objectMap, new CallBack() {
            @Override
            public void success(int code, String body) {
                Log.e("AboutmeDetailView", "success:粉丝 " + body);
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                final String followNum = jsonObject.get("followNum").getAsString();
                final String fansNum = jsonObject.get("fansNum").getAsString();
                final String memberNum = jsonObject.get("memberNum").getAsString();
                // The views are touched only inside runOnUiThread, not directly in the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /* 关注人数 粉丝人数 下级人数 */
                        mTvCareNum.setText(followNum);
                        mTvFansNum.setText(fansNum);
                        mTvUnserPersonNum.setText(memberNum);
                    }
                });
            }

            // A failed request changes nothing, so the counts keep their previous text.
            @Override
            public void failure(int code, String body) {

            }
        });
    }


    /**
     * Requests branch data with no parameters and builds the role line as branch nickname,
     * PersonRole name and roleName joined by dashes. roleName is read when the reply arrives, so a
     * setUser call made in between changes it.
     */
    private void getProvBrach(final User mUser) {
        HttpHelper.getHttpHelper().doGet(Connects.getprobranch_url, null, new CallBack() {
            @Override
            public void success(int code, String body) {
                // The result is checked for null below; the null path produces the same text
                // setUser builds when there is no branch.
                final Probranch probranch = (Probranch) DataFactory.getInstanceByJson(Probranch.class, body);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PersonRole personRole = PersonRole.getByValue(mUser.getValidateStatus());
                        if (probranch != null) {
                            if (personRole != null) {
                                number.setText(probranch.getNickname() + "-" + personRole.getName() + "-" + roleName);
                            } else {
                                number.setText(probranch.getNickname() + "-" + roleName);
                            }
                            //社区分会会长
                            if (mUser.getValidateLevel() == 1) {
                                number.setText(probranch.getNickname() + "-" + "社区分会会长" + "-" + roleName);
                            }
                        } else {
                            if (personRole != null) {
                                number.setText(personRole.getName() + "-" + roleName);
                            }
                            //社区分会会长
                            if (mUser.getValidateLevel() == 1) {
                                number.setText("社区分会会长" + "-" + roleName);
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String body) {
                // On failure only the PersonRole name is shown, without roleName. If the status
                // maps to no role, number is left unchanged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PersonRole personRole = PersonRole.getByValue(mUser.getValidateStatus());
                        if (personRole != null) {
                            number.setText(personRole.getName());
                        }
                    }
                });
            }
        });
    }

    /*是否是vip*/
    public void setIsVipEntity(final boolean isVipEntity) {
        // Posted to the UI thread so callers need not be on it. A true value shows the VIP icon
        // and false shows the non-VIP icon.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVipEntity) {
                    mIvIsVip.setImageResource(R.mipmap.icon_mine_new_vip);
                } else {
                    mIvIsVip.setImageResource(R.mipmap.icon_mine_no_vip);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The follow and fan rows open the same FocusFansActivity and differ only in the "index"
        // extra: 0 for follow and 1 for fans.
        switch (view.getId()) {
            case R.id.ll_care:
                intent = new Intent(activity, FocusFansActivity.class);
                intent.putExtra("index", 0);
                activity.startActivity(intent);
                break;
            case R.id.ll_fans:
                intent = new Intent(activity, FocusFansActivity.class);
                intent.putExtra("index", 1);
                activity.startActivity(intent);
                break;
            case R.id.ll_unser_person:
                // BaseActivity's startActivity(Class) overload opens the screen without an
                // explicit Intent.
                activity.startActivity(CommunityActivity.class);
                break;
            case R.id.rl_to_user_info:
                activity.startActivity(MeDetailActivity.class);
                break;

            default:
                break;
        }
    }


}
