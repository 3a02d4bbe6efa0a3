/*
 * Shows one camp's details and lets the user buy it, share it, comment on it or contact service.
 * initView reads the id and isFull extras, starts the details request and registers for EventBus
 * events, while getInfo and getUserInfo fetch the current user in parallel. A successful details
 * response fills the header and the buy button, and on the first load it builds the intro and
 * comment fragments plus the tab bar. Buying opens a pay dialog whose dismissal re-fetches the
 * details in refresh mode. Almost every click handler reads the data field, which is set only
 * after the details request succeeds.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.SpecailGroundDetailsBean;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.entity.WeiXin;
import com.talrivel.zhuoyueparent.enums.PersonRole;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog;
import com.talrivel.zhuoyueparent.ui.dialog.SpecailGeoundPayDialog;
import com.talrivel.zhuoyueparent.ui.fragment.SpecailCommentFragment;
import com.talrivel.zhuoyueparent.ui.fragment.SpecailShowFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.SaveFileUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.UdeskView;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecailGroundDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_specail_details_img)
    ImageView ivSpecailDetailsImg;
    @BindView(R.id.tv_specail_details_title)
    TextView tvSpecailDetailsTitle;
    @BindView(R.id.tv_specail_details_des)
    TextView tvSpecailDetailsDes;
    @BindView(R.id.tv_specail_details_buy)
    TextView tvSpecailDetailsBuy;
    @BindView(R.id.tv_specail_details_look_num)
    TextView tvSpecailDetailsLookNum;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles, matched by index with mFragments: 0 is the intro and 1 is the comments; both the
     * pager adapter and the indicator adapter read this array.
     */
    private String[] mTitles = {"简介", "评论"};
    /**
     * Filled once, on the first non-refresh details response; the pager's page count is the size
     * of this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    /**
     * The last successfully parsed details payload; it stays null until the first status-200
     * response arrives.
     */
    private SpecailGroundDetailsBean.DataBean data;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_share_has_text)
    TextView tvShareHasText;
    @BindView(R.id.tv_normal_buy)
    TextView tvNormalBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private String id;
    private Gson mGson;
    /**
     * Intent flag, false by default; the buy handlers check it before the server-side quota check
     * has any say.
     */
    private boolean isFull;
    /**
     * User id from getUserInfo; the share link uses it as both userId and joinTraderId.
     */
    private String mId;
    private EasyPopup mCommentPop;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * userId and name are filled by getInfo and read by toService, which does nothing until both
     * are set.
     */
    private String userId;
    private String name;
    @BindView(R.id.rl_specail_ground_details_comment)
    RelativeLayout rlSpecailGroundDetailsComment;

    private EasyPopup mSuccessPop;
    /**
     * The current pay dialog, replaced on each buySpecail call and closed by the WeiXin event
     * handler.
     */
    private SpecailGeoundPayDialog dialog;
    /**
     * Chooses between the pay dialog and the sign-up confirmation in onViewClicked.
     */
    private boolean isVip;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.ll_comment)
    RelativeLayout llComment;
    @BindView(R.id.cl_parent)
    CoordinatorLayout clParent;
    @BindView(R.id.pb_details)
    ProgressBar pbDetails;

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Created before getDetailsData because that request's callback parses with mGson.
        mGson = new Gson();
        id = getIntent().getStringExtra("id");
        isFull = getIntent().getBooleanExtra("isFull", false);
        // refresh is false here, so the callback builds the fragments and tabs as well as the
        // header.
        getDetailsData(id, false);
        title.setText("特训营");
        tvShareHasText.setVisibility(View.VISIBLE);
        // Registration lets Event(WeiXin) receive posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getInfo();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 得到用户类型
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                User userBean = DataFactory.getInstanceByJson(User.class, result);
                if (userBean != null) {
                    // The role is looked up from validateStatus, and its display name is kept so
                    // toService can split it into region and remainder.
                    PersonRole byValue = PersonRole.getByValue(userBean.getValidateStatus());
                    name = byValue.getName();
                    userId = userBean.getId();
                }
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    /**
     * Splits the role name at its first space, for example "A B" gives region "A" and substring "
     * B" (the leading space stays, because substring starts at the space index). A name with no
     * space gives the fixed fallback region and the whole name. Returns silently if getInfo has
     * not yet delivered a user.
     */
    private void toService() {
        if (name == null || userId == null) {
            return;
        }
        String substring = name;
        String region ;
        if (name.contains(" ")) {
            region = name.substring(0,name.indexOf(" "));
            substring = substring.substring(substring.indexOf(" "));
        }else {
            region = "暂无省中心";
        }
        UdeskView.goUdesk(this, userId, region, substring);

    }

    /**
     * Delivered on the main thread; any non-null WeiXin event dismisses the pay dialog, which
     * fires its dismiss listener and so the refresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXin weiXin) {
        if (weiXin != null) {
            dialog.dismiss();
        }
    }

    /**
     * Fetches the details by id with OkGo. With refresh false it fills the page and builds the
     * tabs; with refresh true it only updates the header and buy button, and pops the success
     * dialog if the camp is now bought.
     */
    private void getDetailsData(String id, boolean refresh) {
        OkGo.<String>get(Connects.GET_SPECAIL_GROUND_DETAILS + "id=" + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SpecailGroundDetailsBean detailsBean = mGson.fromJson(response.body(), SpecailGroundDetailsBean.class);
                        Log.e("SpecailGround", "onSuccess: " + response.body());
                        // Any status other than 200 only shows a failure toast, and data keeps its
                        // previous value.
                        if (detailsBean.getStatus() == 200) {
                            // The bottom buy bar appears only after a successful response.
                            llBottom.setVisibility(View.VISIBLE);
                            data = detailsBean.getData();
                            ImageLoadUtils.loadHeadImg(SpecailGroundDetailsActivity.this, CheckImgUtils.checkImg(data.getCoverImage()), ivSpecailDetailsImg);
                            tvSpecailDetailsTitle.setText(data.getName());
                            tvSpecailDetailsDes.setText(data.getSubName());
                            tvSpecailDetailsLookNum.setText(data.getPlayNum() + "人已学习");
                            // The button has three states: bought shows the entry-QR label; full
                            // when maxNum <= indexNum (for example max 50 and index 50) disables
                            // it and greys it out; otherwise it shows the VIP or normal price,
                            // depending on the stored "isVip" flag.
                            if (data.isBuy()) {
                                tvNormalBuy.setText("查看进营二维码");
                                // refresh is true only after the pay dialog closes, so this popup
                                // appears right after a purchase completes.
                                if (refresh) {
                                    popSuccess();
                                }
                            } else {
                                if (data.getMaxNum() <= data.getIndexNum()) {
                                    tvNormalBuy.setText("名额已满");
                                    tvNormalBuy.setBackgroundResource(R.drawable.bg_eee_r16);
                                    tvNormalBuy.setEnabled(false);
                                    tvNormalBuy.setTextColor(Color.parseColor("#FF999999"));
                                } else {
                                    if (SPUtils.getBoolean(SpecailGroundDetailsActivity.this, "isVip", false)) {
                                        tvNormalBuy.setText("￥" + data.getVipPrice() + " 购买课程");
                                    } else {
                                        tvNormalBuy.setText("￥" + data.getPrice() + " 购买课程");
                                    }
                                }
                            }
                            // An early return on refresh keeps the fragments from being added
                            // twice and the pager from being rebuilt.
                            if (refresh) {
                                return;
                            }
                            // The order must match mTitles: the content fragment first, then the
                            // comments for this camp's id.
                            mFragments.add(SpecailShowFragment.newInstants(data.getContent()));
                            mFragments.add(SpecailCommentFragment.newInstants(data.getId()));
                            initTab();
                        } else {
                            ToastUtils.showLong(SpecailGroundDetailsActivity.this, "获取失败");
                        }
                    }
                });
    }

    private void initTab() {
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // ViewPager replaces limits below 1 with 1, so the neighbouring page is still kept alive.
        viewpager.setOffscreenPageLimit(0);
        // The indicator is built after the adapter is set, because ViewPagerHelper.bind links it
        // to this pager.
        initIndicator();
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the comment tab the buy bar is swapped for the comment bar only if the camp
                // is bought; otherwise the buy bar stays. Returning to the intro always restores
                // the buy bar.
                switch (position) {
                    case 0:
                        llBottom.setVisibility(View.VISIBLE);
                        llComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (data.isBuy()) {
                            llBottom.setVisibility(View.GONE);
                            llComment.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(SpecailGroundDetailsActivity.this);
        // Adjust mode spreads the two titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so the click listener can capture it and move the pager to the
                // matching page.
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(SpecailGroundDetailsActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_specail_gound_detail;
    }

    @Override
    public void initData() {
        // A second user request that stores the user under "user_info" and sets mId for share
        // links.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                User userBean = DataFactory.getInstanceByJson(User.class, result);
                if (userBean != null) {
                    PreferencesUtils.putBean(SpecailGroundDetailsActivity.this, "user_info", userBean);
                    mId = userBean.getId();
                }
            }

            @Override
            public void failure(int code, String result) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewBackClicked() {
        finish();
    }

    /**
     * Tapping the comment bar opens customer service, not the comment popup.
     */
    @OnClick(R.id.ll_comment)
    public void onCommentViewClicked() {
        toService();
    }

    /**
     * Only buyers may comment; others get a toast. The popup spans the decor view's width, focuses
     * its input, and posts the text when the IME action is 4 (EditorInfo.IME_ACTION_SEND).
     */
    private void popComment() {
        if (!data.isBuy()) {
            ToastUtils.showLong(this, "加入特训营方可评论");
            return;
        }
        mCommentPop = new EasyPopup(this)
                .setContentView(R.layout.layout_pop_comment, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.BottomDialog_Animation)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        final EditText edtComment = (EditText) mCommentPop.getContentView().findViewById(R.id.edt_comment);
        edtComment.setFocusable(true);
        edtComment.setFocusableInTouchMode(true);
        edtComment.requestFocus();

        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 4) {
                    postComment(edtComment);
                }
                // Returning false leaves the key event to the default handling.
                return false;
            }
        });
        mCommentPop.showAtLocation(VideoPlayer.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Posts the trimmed text for this camp's id. Both callbacks switch to the UI thread before
     * touching views. On success it posts GoodCommentEvent(true) and closes the popup; on failure
     * it shows a short toast.
     */
    private void postComment(EditText editText) {
        Map map = new HashMap();
        map.put("type", "5");
        map.put("typeId", data.getId());
        map.put("content", editText.getText().toString().trim());
        map.put("parentId", "-1");
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                SpecailGroundDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GoodCommentEvent(true));
                        mCommentPop.dismiss();
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                SpecailGroundDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(SpecailGroundDetailsActivity.this, "评论失败");
                    }
                });
            }
        });
    }

    /**
     * Serves fragments from mFragments and titles from mTitles by position, so the two must stay
     * the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Builds the H5 detail link from the camp id and mId, and passes the summary as the share
     * description.
     */
    @OnClick(R.id.iv_share)
    public void onShareViewClicked() {
        CommentView commentView = new CommentView(this);
        shareClass(this, Connects.baseH5Url + "camp/campDetail?id=" + data.getId() + "&userId=" + mId + "&joinTraderId=" + mId, commentView, null, "", data.getSummary());
    }

    private void shareClass(Activity activity, String qrLink, CommentView commentView, ShareUtils.OnInsideClickListener clickListener, String type, String shareDes) {
        ShareClassDialog shareClassDialog = new ShareClassDialog(activity, false);
        shareClassDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShareBean shareBean = new ShareBean();
                shareBean.setRescouseType(ShareBean.RescouseType.WEBURL);
                shareBean.setTitle(data.getName());
                if (shareDes != null) {
                    shareBean.setDescription(shareDes);
                } else {
                    if (data.getSummary() == null) {
                        shareBean.setDescription("家慧库分享");
                    } else {
                        if (data.getSummary().contains("http://")) {
                            shareBean.setDescription("家慧库分享");
                        } else {
                            String substring = data.getSummary();
                            shareBean.setDescription(substring);
                        }
                    }
                }
                if (position == 0) {
                    shareBean.setType(ShareBean.Type.WECHAT);
                } else if (position == 1) {
                    shareBean.setType(ShareBean.Type.WXCIRCLE);
                } else if (position == 2) {//课程码
                    User user = AppUtils.getUserBean(SpecailGroundDetailsActivity.this);
                    // The quote-stripped copy is only logged and passed to QrCodeUtils; the
                    // poster's bitmap is made from the unmodified qrLink.
                    String qrLink1 = qrLink.replace("\"", "");
                    Log.e("SpecailGround", "onItemClick: " + qrLink1);
                    QrCodeUtils.convertStringToIcon(qrLink1);
                    CourseBillDialog.showCourseBill(SpecailGroundDetailsActivity.this, CheckImgUtils.checkImg(data.getPosterImage()), user, createQRImage(qrLink));
                } else if (position == 4) {
                    if (clickListener != null) {
                        clickListener.insideClick();
                    }
                }
                // For every position, the dialog is cancelled and the bean gets its image and URL
                // before being passed to commentView.shareClass.
                shareClassDialog.cancel();
                shareBean.setImage("http://oss.app.example//image/default/mobile/share/seminar.png");
                shareBean.setUrl(qrLink);
                commentView.shareClass(shareBean);
            }
        });
    }

    /**
     * Holds the most recent QR bitmap made by createQRImage.
     */
    private Bitmap bitmap;

    /**
     * Returns null for a null or empty url. Otherwise it encodes a 200x200 QR matrix and maps each
     * cell to opaque black or white in row-major order: pixel (x=3, y=2) lands at index 2*200+3 =
     * 403. On WriterException it returns the previously stored bitmap, or null if none exists.
     */
    private Bitmap createQRImage(String url) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so that non-ASCII characters in the link are encoded correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200, hst);
            int width = 200;
            int height = 200;
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y) == true) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The bottom button: an unbought camp with isFull set only shows a toast; a bought camp
     * reopens the success popup; otherwise the pay dialog opens.
     */
    @OnClick(R.id.tv_normal_buy)
    public void onNormalViewClicked() {
        if (!data.isBuy()) {
            if (isFull) {
                ToastUtils.showLong(this, "报名人数已满");
                return;
            }
        }
        if (data.isBuy()) {
            popSuccess();
        } else {
            buySpecail(data.getId());
        }

    }


    @OnClick(R.id.tv_comment)
    public void onViewCommentClicked() {
        popComment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The header button follows the same rules, except that an unbought camp goes to the pay
     * dialog only when isVip is set, and to the sign-up confirmation otherwise.
     */
    @OnClick(R.id.tv_specail_details_buy)
    public void onViewClicked() {
        if (!data.isBuy()) {
            if (isFull) {
                ToastUtils.showLong(this, "报名人数已满");
                return;
            }
        }
        if (data.isBuy()) {
            popSuccess();
        } else {
            if (isVip) {
                buySpecail(data.getId());
            } else {
                signupTo();
            }
        }
    }

    /**
     * A centred confirmation popup: confirm opens NumberActivity and closes the popup, and cancel
     * only closes it.
     */
    private void signupTo() {
        EasyPopup mCirclePop = new EasyPopup(VideoPlayer.getActivity())
                .setContentView(R.layout.pop_comfirm, VideoPlayer.getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mCirclePop.getContentView();
        contentView.findViewById(R.id.tv_check_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NumberActivity.class);
                mCirclePop.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        mCirclePop.showAtLocation(VideoPlayer.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Every dismissal, paid or not, re-fetches the details with refresh true, so the button
     * reflects the latest purchase state.
     */
    private void buySpecail(String id) {
        dialog = new SpecailGeoundPayDialog(this, id);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getDetailsData(id, true);
            }
        });
    }

    /**
     * A centred popup at full decor width whose content is filled by intitView before it is shown.
     */
    private void popSuccess() {
        mSuccessPop = new EasyPopup(this)
                .setContentView(R.layout.pop_specail_success, getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .apply();
        View contentView = mSuccessPop.getContentView();
        intitView(contentView, mSuccessPop);
        mSuccessPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the two step lines, the account and its description. The QR image is loaded only when
     * rqCode is non-null; confirm downloads the same image, if present, and then closes the popup.
     */
    private void intitView(View contentView, EasyPopup mSuccessPop) {
        TextView tvPopSpecailOne = (TextView) contentView.findViewById(R.id.tv_pop_specail_one);
        tvPopSpecailOne.setText(Html.fromHtml("<font color='#C32626'>步骤一： </font>复制号码 -  打开微信 -  点击右上角"));

        TextView tvPopSpecailTwo = (TextView) contentView.findViewById(R.id.tv_pop_specail_two);
        tvPopSpecailTwo.setText(Html.fromHtml("<font color='#C32626'>步骤二： </font>选择添加好友 ,将号码粘贴至输入框 "));
        TextView tvPopSpecailDes = (TextView) contentView.findViewById(R.id.tv_pop_specail_des);
        TextView tvPopSpecailWechat = (TextView) contentView.findViewById(R.id.tv_pop_specail_wechat);
        tvPopSpecailWechat.setText(data.getAccount());
        TextView tvPopSpecailComfirm = (TextView) contentView.findViewById(R.id.tv_pop_specail_comfirm);
        tvPopSpecailDes.setText(data.getAccountDes());
        ImageView ivSuccessDes = (ImageView) contentView.findViewById(R.id.iv_success_des);
        if (data.getRqCode() != null) {
            ImageLoadUtils.loadHeadImg(this, CheckImgUtils.checkImg(data.getRqCode()), ivSuccessDes);
        }
        tvPopSpecailComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getRqCode() != null) {
                    SaveFileUtils.file_download(CheckImgUtils.checkImg(data.getRqCode()), SpecailGroundDetailsActivity.this);
                }
                mSuccessPop.dismiss();
            }
        });
    }

}
