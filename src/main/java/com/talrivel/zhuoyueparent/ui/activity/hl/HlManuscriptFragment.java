/*
 * Shows the manuscript (HTML text) of one lecture point in a WebView, with a list of recommended
 * courses below it. Both are fetched by the lecture-point id taken from the fragment arguments.
 * They are fetched again when a RefreshManuscriptEvent brings a new id, and the recommendations
 * alone are fetched again after a PayCourseSuccessEvent. Tapping the banner or a course saves the
 * current course id, point id and position into static Constant fields, posts PauseEvent(1),
 * routes to the course and finishes the host activity. Images tapped inside the HTML are caught by
 * the WebViewClient and shown in a zoomable popup.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.PayCourseSuccessEvent;
import com.talrivel.zhuoyueparent.Event.RefreshManuscriptEvent;
import com.talrivel.zhuoyueparent.Event.play.PauseEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.ManuscriptBean;
import com.talrivel.zhuoyueparent.bean.RecommendBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.NewCourseEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.imgview.BannerImage;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.SPUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.widget.CustomNestedScrollWebView;
import com.zyyoona7.popup.EasyPopup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlManuscriptFragment extends BaseFragment {

    @BindView(R.id.iv_recommend_course)
    BannerImage ivRecommendCourse;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rvRecommendCourse;
    @BindView(R.id.webview_content)
    CustomNestedScrollWebView webviewContent;
    /**
     * Course id passed in through the arguments; it is only copied into Constant.GO_COURSE_ID
     * before leaving this screen.
     */
    private String cousId;
    private RecommendBean bean;
    private Gson mGson;
    /**
     * Current lecture-point id; a RefreshManuscriptEvent replaces it, so a later
     * PayCourseSuccessEvent refetches recommendations for the newest point.
     */
    private String kpId;
    /**
     * The same list object is handed to CourseAdapter, so clearing and refilling it here changes
     * what the adapter shows, and click positions index into it directly.
     */
    private List<NewCourseEntity> courseList = new ArrayList<>();
    private CourseAdapter courseAdapter;
    /**
     * Read once in initView; convert uses it to choose play icons for column items.
     */
    private boolean isVip = false;
    @BindView(R.id.fl_record)
    FrameLayout flRecord;
    private int kpPos;
    private DecimalFormat decfmt;


    Unbinder unbinder;

    @Override
    protected int getContentView() {
        return R.layout.fragment_hl_manuscript;
    }


    @Override
    protected void initView() {
        // Pattern "##0.00" always prints two decimals, e.g. 3.5 becomes "3.50".
        decfmt = new DecimalFormat("##0.00");
        mGson = new Gson();
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and these calls throw; a missing kpPos reads as 0.
        kpId = getArguments().getString("kpId");
        cousId = getArguments().getString("cousId");
        kpPos = getArguments().getInt("kpPos");

        getData(kpId);
        getRecommendCourse(kpId);
        // The requests above finish asynchronously and update views through runOnUiThread; the
        // EventBus registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        ivRecommendCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until bean holds data; only the first entry is used, and
                // objectType 1 opens the full course page while any other value opens the
                // small-course page.
                if (bean == null) {
                    return;
                }
                if (bean.getData().get(0).getObjectType() == 1) {
                    RouterCenter.toCourseComplete(bean.getData().get(0).getObjectId());
                } else {
                    RouterCenter.toSmallComplete(bean.getData().get(0).getObjectId());
                }
                // These three static fields are written before the activity finishes, so they can
                // still be read from Constant after this screen is gone.
                Constant.GO_COURSE_ID = cousId;
                Constant.GO_KP_POS = kpPos;
                Constant.GO_KP_ID = kpId;
                EventBus.getDefault().post(new PauseEvent(1));
                activity.finish();
            }
        });

        // A stored preference that changes later is not seen here until initView runs again.
        isVip = SPUtils.getBoolean(activity, "isVip", false);
        courseAdapter = new CourseAdapter(courseList);
        rvRecommendCourse.setLayoutManager(new LinearLayoutManager(activity));
        rvRecommendCourse.setAdapter(courseAdapter);
        // With nested scrolling off, the list does not handle nested scroll gestures itself, and
        // it is not fixed-size because its item count follows each response.
        rvRecommendCourse.setNestedScrollingEnabled(false);
        rvRecommendCourse.setHasFixedSize(false);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user who is not logged in is sent to the login screen, and this screen stays
                // open with no state saved.
                if (!AppUtils.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                Constant.GO_COURSE_ID = cousId;
                Constant.GO_KP_POS = kpPos;
                Constant.GO_KP_ID = kpId;
                EventBus.getDefault().post(new PauseEvent(1));
                // position indexes courseList, which is the adapter's own data list.
                RouterCenter.toCourseComplete(courseList.get(position).getCourseId());
                activity.finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCourseNum(RefreshManuscriptEvent event) {
        if (event != null) {
            kpId = event.getKpId();
            getData(kpId);
            getRecommendCourse(kpId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayCourseSuccessEvent event) {
        if (event != null) {
            getRecommendCourse(kpId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes sure unregister runs only while this fragment is
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getRecommendCourse(String kpointId) {
        Map<String, Object> map = new HashMap<>();
        map.put("kpointId", kpointId);
        // A callback of type 2 hides the whole recommendation block; any other type shows it and
        // parses result as a JSON array of NewCourseEntity.
        HttpHelper.getHttpHelper().doGet(Connects.NEW_HL_RECOMMENDCOURSE, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // View changes are posted to the UI thread rather than assuming which thread the
                // callback runs on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 2) {
                            flRecord.setVisibility(View.GONE);
                            return;
                        }
                        flRecord.setVisibility(View.VISIBLE);
                        rvRecommendCourse.setVisibility(View.VISIBLE);
                        ArrayList<NewCourseEntity> list = DataFactory.jsonToArrayList(result, NewCourseEntity.class);
                        setCourseData(list);
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                // On failure nothing in the UI changes, so the previous list and its visibility
                // stay as they were.
                try {
                    message.contains("User Token");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setCourseData(final List<NewCourseEntity> list) {
        // The clear runs at once on the caller's thread, while the refill and notify are posted to
        // the UI thread.
        courseList.clear();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    // Column items get type 2 (the VIP layout) and all others type 1, matching the
                    // addItemType pairs in CourseAdapter; e.g. [column, plain] becomes types [2,
                    // 1].
                    if (list.get(i).isColumn()) {
                        list.get(i).setItemType(2);
                    } else {
                        list.get(i).setItemType(1);
                    }
                }
                courseList.addAll(list);
                courseAdapter.notifyDataSetChanged();
            }
        });
    }


    private void getData(String kpointId) {
        // Issues a GET to GET_MANUSCRIPT with the point id appended and parses the body into a
        // ManuscriptBean.
        OkGo.<String>get(Connects.GET_MANUSCRIPT + kpointId).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ManuscriptBean manuscriptBean = new Gson().fromJson(response.body(), ManuscriptBean.class);
                Log.e("AAAA", "onSuccess: " + response.body());
                // Only status 200 updates the page, and only when the announcement is non-null; if
                // the announcement is null the WebView keeps its previous content, and any other
                // status shows a toast.
                if (manuscriptBean.getStatus() == 200) {
                    ManuscriptBean.DataBean data = manuscriptBean.getData();
                    // 显示文稿内容
                    if (data.getKpoint().getAnnouncement() != null) {
                        // The wrapper fits the viewport to the device width, blocks user scaling,
                        // removes margins and caps images at 100% width. On load, its script adds
                        // a click handler to every img that navigates the window to that image's
                        // src, which the WebViewClient below then catches.
                        String detailStr = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">" +
                                "<style>html,body,div,img{margin:0;padding:0;display: block;max-width:100%;}" +
                                "</style></head><body><script>function showimg(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].addEventListener(\"click\",function(log){window.location.href=log.toElement.src})}}" +
                                "window.onload=showimg;</script>" + data.getKpoint().getAnnouncement() + "</body></html>";
                        LogUtil.e("JumpUrl----------" + detailStr);
                        WebSettings webSettings = webviewContent.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setSupportZoom(true);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setDisplayZoomControls(false);
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setDefaultTextEncodingName("utf-8");
                        // The page is loaded from an in-memory string with a null base URL rather
                        // than from a server address.
                        webviewContent.loadDataWithBaseURL(null, detailStr, "text/html", "utf-8", null);
                        webviewContent.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView wb, String url) {
                                // Called instead of the WebResourceRequest overload below API 24.
                                if (url.contains("png") || url.contains("jpg")) {
                                    intiPic(url);
                                }
                                return true;
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView wb, WebResourceRequest request) {
                                // The WebResourceRequest overload is called only from API 24;
                                // older devices use the String overload above.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    String mUrl = request.getUrl().toString();
                                    LogUtil.e("JumpUrl----------" + mUrl);
                                    if (mUrl.contains("png") || mUrl.contains("jpg")) {
                                        //弹窗放大显示图片
                                        intiPic(mUrl);
                                    }
                                }
                                return true;
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(activity, "获取失败");
                }
            }
        });
    }


    /**
     * Builds a dimmed popup as wide as the decor view, loads the image with Glide into its
     * PhotoView, closes it when the image is tapped, and centers it over the window.
     */
    private void intiPic(String iconUrl) {
        EasyPopup mCirclePop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_hl_pic, getActivity().getWindow().getDecorView().getWidth(), 0)
                .setAnimationStyle(R.style.DialogStyle)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)//弹出popWindow时，背景是否变暗
                .setDimValue(0.6f)//弹出popWindow时，背景变暗的透明度
                .apply();
        PhotoView photoView = (PhotoView) mCirclePop.getContentView().findViewById(R.id.iv);
        Glide.with(activity).load(iconUrl).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirclePop.dismiss();
            }
        });
        // 显示PopupWindow
        View rootView = getActivity().getWindow().getDecorView();
        mCirclePop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Callable from page JavaScript; because bridge calls arrive off the main thread, the layout
     * change is posted to the UI thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The height is in CSS pixels and is scaled by the display density, e.g. 500 at
                // density 3.0 gives 1500 px; the width is the full screen width.
                webviewContent.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Two row layouts keyed by item type: 1 for plain courses and 2 for columns, as set in
     * setCourseData.
     */
    class CourseAdapter extends BaseMultiItemQuickAdapter<NewCourseEntity, BaseViewHolder> {

        CourseAdapter(List<NewCourseEntity> data) {
            super(data);
            addItemType(1, R.layout.item_home_new_course);
            addItemType(2, R.layout.item_home_new_course_vip);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewCourseEntity item) {
            ImageView playImg = (ImageView) holder.getView(R.id.iv_play_permission);
            TextView title = (TextView) holder.getView(R.id.tv_item_other_title);

            // Type-2 rows load the VIP badge and put white-coloured filler text before the course
            // name.
            if (item.getItemType() == 2) {
                Glide.with(XjfApplication.context).load("https://oss.company.example/image/default/mobile/vips/VIP.png").into((ImageView) holder.getView(R.id.vip_sign));
                title.setText(Html.fromHtml("<font color='#ffffff'>间距间距</font>" + item.getCourseName()));
            } else {
                holder.setText(R.id.tv_item_other_title, item.getCourseName());
            }
            // An empty username falls back to a default speaker label.
            if (StringUtils.isEmpty(item.getUsername())) {
                holder.setText(R.id.tv_item_other_nickname, "主讲人：示例课堂");
            } else {
                holder.setText(R.id.tv_item_other_nickname, "主讲人：" + item.getUsername());
            }
            holder.setText(R.id.description, item.getCourseSummary());
            // Counts above 10000 go through NumberFormatUtils with the 万 suffix; 10000 itself and
            // anything lower print raw, e.g. 8500 prints "8500人已学习".
            if (item.getPlayNum() > 10000) {
                holder.setText(R.id.tv_item_other_studycount, NumberFormatUtils.getDouble(item.getPlayNum()) + "万人已学习");
            } else {
                holder.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            }
            // For bought items the play area shows and both price rows hide; a column shows
            // icon_free for non-VIP users, and every other case shows the take-play icon.
            if (item.isBuy()) {
                holder.getView(R.id.fl_content_normal_play).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_last_cost).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_vip_price).setVisibility(View.GONE);
                if (item.isColumn()) {
                    if (isVip) {
                        playImg.setImageResource(R.mipmap.icon_hl_take_play);
                    } else {
                        playImg.setImageResource(R.mipmap.icon_free);
                    }
                } else {
                    playImg.setImageResource(R.mipmap.icon_hl_take_play);
                }
            } else {
                // For unbought columns only the icon is set, using the same VIP rule as for bought
                // columns.
                if (item.isColumn()) {
                    if (isVip) {
                        playImg.setImageResource(R.mipmap.icon_hl_take_play);
                    } else {
                        playImg.setImageResource(R.mipmap.icon_free);
                    }
                } else {
                    // For an unbought plain course the play area hides, the original price is
                    // struck through, and the VIP price is discountPrice times 0.9 to two
                    // decimals, e.g. 99.0 gives "VIP:￥89.10".
                    holder.getView(R.id.fl_content_normal_play).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_last_cost)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    double vipPrice = item.getDiscountPrice() * 0.9;
                    holder.getView(R.id.tv_last_cost).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_vip_price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_last_cost, "原价:￥" + item.getDiscountPrice());
                    holder.setText(R.id.tv_item_vip_price, "VIP:￥" + String.format("%.2f", vipPrice));
                }
            }
            // The cover URL is the fixed host prefix followed by the item's vertical cover path.
            Glide.with(XjfApplication.context).load("http://oss.company.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            String tags = item.getTags();
            LaybelLayout laybelLayout = (LaybelLayout) holder.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tags)) {
                // The full-width comma is turned into an ASCII comma so both separators split,
                // e.g. "a，b,c,d" gives [a, b, c, d], of which only the first three are shown.
                String tag = tags.replace("，", ",");
                List<String> tagStr = Arrays.asList(tag.split(","));
                // 最多展示3个标签
                List<String> subList = null;
                if (tagStr != null && tagStr.size() > 3) {
                    subList = tagStr.subList(0, 3);
                } else {
                    subList = tagStr;
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(subList));
            } else {
                // A blank tag string clears the label adapter, so a recycled row does not keep an
                // earlier item's tags.
                laybelLayout.setAdapter(null);
            }
        }
    }


}
