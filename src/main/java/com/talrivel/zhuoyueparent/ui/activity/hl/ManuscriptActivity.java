/*
 * Shows one manuscript's detail screen, keyed by the "id" Intent extra, and lets the user like it,
 * follow its author, open its comments and share it. initView starts two independent requests:
 * getUserInfo fills mUserId for share links, and getData fills the shared field data and the
 * views. When the article request succeeds, getPraise is chained to it and sets the like icon from
 * the server. Every click handler reads data and does nothing until that first request has
 * succeeded.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.WebView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.IsPraiseBean;
import com.talrivel.zhuoyueparent.bean.ManuscriptBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.OneDayOneSpeckCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * The bound view fields are assigned by ManuscriptActivity_ViewBinding and are nulled again when
 * it unbinds.
 */
public class ManuscriptActivity extends BaseActivity {
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_head_icon)
    CircleImageView tvHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.webview_content)
    WebView webviewContent;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;
    @BindView(R.id.title_manuscript)
    TitleBar titleManuscript;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * The like icon is shown by swapping the top compound drawable of tvPraise between these two.
     */
    private Drawable drawableLikeNormal;
    private Drawable drawableLikeSelect;
    private Gson mGson;
    /**
     * Stays null until getData's request returns status 200; every click handler checks it before
     * using it.
     */
    private ManuscriptBean.DataBean data;

    /**
     * Read from the "type" extra with default 1; it only selects which subtitle and image the
     * share dialog uses.
     */
    private int type;
    /**
     * Filled asynchronously by getUserInfo; until that response arrives it keeps its default
     * value.
     */
    private String mUserId;
    /**
     * Set after a successful follow request, because data.isIsFollow() is not updated locally; it
     * stops a second tap from sending the request again.
     */
    private boolean mFollowed;

    @OnClick(R.id.rl_praise)
    public void onRlPraiseClicked() {
        if(data!=null){
            // Likes the course with type 2, the same type that getPraise queries with.
            OkGo.<String>get(Connects.good)
                    .params("objectId", data.getKpoint().getCourseId())
                    .params("type", 2)
                    .execute(new NomalTokenCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Status 200 means the like was accepted and 99101 sends the user to
                            // login; any other status leaves the views unchanged.
                            SuccessBean bean = mGson.fromJson(response.body(), SuccessBean.class);
                            if (bean.getStatus() == 200) {
                                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                                // Shows the server count plus one without changing data: zanNum
                                // 998 displays "999", and zanNum 999 displays "999+".
                                if(data.getZanNum()<999){
                                    tvPraiseNum.setText(String.valueOf(data.getZanNum()+1));
                                }
                                else {
                                    tvPraiseNum.setText("999+");
                                }

                            } else if (bean.getStatus() == 99101){

                                startActivity(LoginActivity.class);
                            }
                        }
                    });
        }
    }

    //跳转评论
    @OnClick(R.id.rl_comment)
    public void onRlCommentClicked() {
        if (data == null) {
            return;
        }
        // The comment screen receives type 0 and the course id, not the kpoint id.
        Intent intent = new Intent(this, OneDayOneSpeckCommentActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("id", data.getKpoint().getCourseId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_care)
    public void onViewClicked() {
        // Returns without a request while the article is unloaded or the author is already
        // followed, by the server's flag or by this session.
        if (data == null || data.isIsFollow() || mFollowed){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (data != null){
            map.put("followUserId",data.getUser().getId());
        }
        // Any success callback marks the author as followed, whatever code or body it carries; on
        // failure the label stays unchanged.
        HttpHelper.getHttpHelper().doGet(Connects.focus, map, new CallBack() {
            @Override
            public void success(int code, String body) {

                // The view update is posted with runOnUiThread so tvCare is only changed on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFollowed = true;
                        tvCare.setText("已关注");
                    }
                });

            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_manuscript;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        drawableLikeNormal = getResources().getDrawable(R.mipmap.icon_hl_like);
        drawableLikeSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        titleManuscript.setTitle("文稿");
        mGson = new Gson();
        // A missing "id" extra makes the request URL end in "null".
        String id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        //获取UserId
        getUserInfo();
        // Runs in parallel with getUserInfo with no ordering, so a share made before user info
        // arrives builds its URL without a loaded mUserId.
        getData(id);
        titleManuscript.setRightImageResource(R.mipmap.share_bg_black);
        titleManuscript.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                // Uses the kpoint id, not the course id, and passes mUserId both as userId and as
                // joinTraderId.
                String shareUrl = Connects.baseH5Url + "famous/draft/" + data.getKpoint().getKpointId()+"?userId="+mUserId+"&joinTraderId="+mUserId;

                CommentView shareView = new CommentView(ManuscriptActivity.this);
                // Only type 1 gets the first subtitle and image; every other value gets the second
                // pair.
                if (type == 1) {
                    ShareUtils.shareWeb(ManuscriptActivity.this, data.getKpoint().getKpointName(), "听的是故事，长的是见识", "https://oss.share-cdn.example/image/default/mobile/share/mmwz.png", shareUrl, shareView);
                } else {
                    ShareUtils.shareWeb(ManuscriptActivity.this, data.getKpoint().getKpointName(), "帮你理清家中事", "https://oss.share-cdn.example/image/default/mobile/share/hljd.png", shareUrl, shareView);
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                // If the body cannot be parsed into a User, info is null and mUserId keeps its
                // previous value.
                User info = (User) DataFactory.getInstanceByJson(User.class, body);
                if (info != null) {
                    mUserId = info.getId();

                }
            }

            @Override
            public void failure(int code, String body) {
            }
        });
    }

    /**
     * 获取文章详情
     *
     * @param id
     */
    private void getData(String id) {
        // The id is appended straight to the endpoint path.
        OkGo.<String>get(Connects.GET_MANUSCRIPT + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ManuscriptBean bean = mGson.fromJson(response.body(), ManuscriptBean.class);
                        Log.e("AAAA", "onSuccess: " + response.body());
                        if (bean.getStatus() == 200) {
                            data = bean.getData();
                            // data is assigned before the views are filled; the getPraise callback
                            // runs after this method returns and replaces the like icon set below.
                            getPraise(data.getKpoint().getCourseId());
                            pbCard.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);
                            rlHlBotom.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadHeadImg(ManuscriptActivity.this, CheckImgUtils.checkImg(data.getKpoint().getCoverUrl()), ivCover);
                            tvCourseTitle.setText(bean.getData().getKpoint().getKpointName());
                            ImageLoadUtils.loadHeadImg(ManuscriptActivity.this, CheckImgUtils.checkImg(data.getUser().getAvatar()), tvHeadIcon);
                            tvName.setText(data.getUser().getNickname());
                            tvFans.setText(data.getFansNum() + "粉丝");
                            if (data.isIsFollow()){
                                tvCare.setText("已关注");
                            } else {
                                tvCare.setText("关注");
                            }
                            if (data.isIsFollow()) {
                                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            } else {
                                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeNormal, null, null);
                            }
                            // commentNum is a String and is parsed here, so a non-numeric value
                            // throws NumberFormatException; "1200" displays "999+" and "42"
                            // displays "42".
                            if (Integer.parseInt(data.getCommentNum()) > 999) {
                                tvCommentNum.setText("999+");
                            } else {
                                tvCommentNum.setText(data.getCommentNum());
                            }
                            // Since the check is "> 999", a count of exactly 999 still displays
                            // "999".
                            if (data.getZanNum() > 999) {
                                tvPraiseNum.setText("999+");
                            } else {
                                tvPraiseNum.setText(data.getZanNum() + "");
                            }
                            // Without announcement HTML the WebView keeps no content, but the rest
                            // of the screen is still shown.
                            if (data.getKpoint().getAnnouncement() != null) {

                                HtmlFromUtils.setWebHtml(webviewContent, data.getKpoint().getAnnouncement());
                            }
                        } else {
                            // On a non-200 status the progress bar stays visible and the content
                            // and bottom bar stay hidden.
                            ToastUtils.showShort(ManuscriptActivity.this, "获取失败");
                        }
                    }
                });
    }

    /**
     * 是否点赞
     *
     * @param courseId
     */
    private void getPraise(String courseId) {
        // Builds the query string by hand with type=2, matching the type used by
        // onRlPraiseClicked.
        OkGo.<String>get(Connects.is_like + "?type=2&id=" + courseId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("PraiseCheck", "onSuccess: 是否点赞" + response.body());
                        IsPraiseBean bean = mGson.fromJson(response.body(), IsPraiseBean.class);
                        if (bean.getStatus() == 200) {
                            // The icon follows only the server's boolean; on a non-200 status the
                            // icon set by getData stays.
                            if (bean.isData())
                                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeSelect, null, null);
                            else {
                                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableLikeNormal, null, null);
                            }
                        } else {
                            ToastUtils.showShort(ManuscriptActivity.this, "获取点赞失败");
                        }
                    }
                });
    }


}
