/*
 * Builds an introduction screen for one course. initView reads the course id from the launching
 * Intent and starts two independent requests. getDetail loads the course record into the shared
 * fields course, user, courseDetail and columnId. It then fills the speaker, learner-count and
 * praise labels on the UI thread and only after that attaches the intro fragment, so the fragment
 * receives the loaded Course and columnId. getMmwz fetches cover and title data, drawing the cover
 * into courseIcon and a blurred copy into ivBg; of the clickable views, only the back button does
 * anything.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HlIntroduceIndexActivity extends BaseActivity {

    @BindView(R.id.courseIcon)
    RoundedImageView courseIcon;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.icLayout)
    ConstraintLayout icLayout;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_hl_praise)
    TextView tvHlPraise;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.ll_share_course)
    LinearLayout llShareCourse;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.class_ic)
    ImageView classIc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.scrollLayout)
    LinearLayout scrollLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.scollview)
    NestedScrollView scollview;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.gift_to_friends2)
    TextView giftToFriends2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_go_last)
    ImageView ivGoLast;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.tv_hl_comment)
    TextView tvHlComment;
    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    private Gson mGson;
    /**
     * Set only inside getDetail's success callback and null until then; initFragment reads course
     * and columnId, so it must run after they are assigned.
     */
    private Course course;
    private CourseDetail courseDetail;
    private User user;
    private String courseIdx;
    private String courseName;
    private String columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so every @BindView field is null until
        // this call completes.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // Layout that must contain every id looked up by the generated binding class, or binding
        // throws.
        return R.layout.activity_hl_introduce_index;
    }

    @Override
    public void initView() {
        mGson = new Gson();
        // A missing "id" extra leaves courseIdx null; getDetail puts that null into its request
        // map unchanged and initFragment passes it on as course_id.
        courseIdx = getIntent().getStringExtra("id");
        String courseIcon = getIntent().getStringExtra("img");
        courseName = getIntent().getStringExtra("name");
        //课程详情
        getDetail(courseIdx);
        //封面和标题
        getMmwz(5);
        // Both requests above return asynchronously, so the fragment is set up once the detail
        // response has been applied.
    }

    /**
     * A new fragment is built on each call; replace() keeps at most one fragment in fl_content
     * even if this runs twice. commitAllowingStateLoss lets the commit happen from the async
     * callback after state has been saved, at the cost of the transaction being dropped if the
     * activity is later restored.
     */
    private void initFragment(String course_id) {
        CoursehlIntroduceFragment coursehlIntroduceFragment = new CoursehlIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Course", course);
        bundle.putString("course_id", course_id);
        bundle.putString("columnId", columnId);
        coursehlIntroduceFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, coursehlIntroduceFragment)
                .commitAllowingStateLoss();
    }

    /**
     * contentType is appended straight onto the endpoint path, so initView's call with 5 requests
     * that path ending in 5. The body is parsed with the shared Gson into HlJdBean and applied
     * only when its status field is 200; any other status toasts the server message.
     */
    private void getMmwz(int contentType) {
        OkGo.get(Connects.GET_HL_AND_MMWZ + contentType)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean hlBean = mGson.fromJson(response.body(), HlJdBean.class);
                        // This checks the status inside the JSON body, not the HTTP response code.
                        if (hlBean.getStatus() == 200) {
                            HlJdBean.DataBean dataBean = hlBean.getData();
                            // Loads into the bound courseIcon view field, using the vertical cover
                            // path passed through CheckImgUtils.checkImg.
                            ImageLoadUtils.loadHeadImg(
                                    HlIntroduceIndexActivity.this,
                                    CheckImgUtils.checkImg(dataBean.getCoverImageVertical()),
                                    courseIcon);

                            // Glide is bound to the application context, so this load follows the
                            // application's lifecycle rather than the activity's. The blur uses
                            // radius 30 with sampling 1, meaning no downscaling before blurring.
                            Glide.with(XjfApplication.context)
                                    .load("http://oss.example/" + dataBean.getCoverImageVertical())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 1)))
                                    .into(ivBg);

                            // Name and summary are joined with a dot, e.g. name "A" and summary
                            // "B" give "A.B".
                            classTitle.setText(dataBean.getName() + "." + dataBean.getSummary());
                            Log.e("devuser", "onSuccess:红兰解读 " + response.body());
                        } else {
                            ToastUtils.showLong(HlIntroduceIndexActivity.this, hlBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The request sends the single parameter courseId. Callbacks post their view work through
     * runOnUiThread, while the plain field assignments happen on the callback's own thread before
     * the post.
     */
    private void getDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", id);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, map,
                new CallBack() {
                    @Override
                    public void success(int fcode, String json) {
                        // A callback code of 2 returns early, so no fields, labels or fragment are
                        // set on this path.
                        if (fcode == 2)
                            return;
                        // If DataFactory cannot produce a Course, the method stops here and the
                        // intro fragment is never attached.
                        course = (Course) DataFactory.getInstanceByJson(Course.class, json);
                        if (course == null)
                            return;
                        user = course.getUserData();
                        courseDetail = course.getCourseData();
                        // columnId is captured before the UI post because initFragment puts it
                        // into the fragment's arguments.
                        columnId = courseDetail.getColumnId();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The outside teacher name is preferred; the uploading user's
                                // nickname is the fallback.
                                if (courseDetail.getOutTeacherName() != null) {
                                    tvName.setText("主讲人：" + courseDetail.getOutTeacherName());
                                } else {
                                    tvName.setText("主讲人：" + user.getNickname());
                                }
                                // Only counts strictly above 10000 are divided by 10000 and shown
                                // with the 万 suffix. A count of exactly 10000 takes the else
                                // branch and shows "10000人已学习".
                                if (courseDetail.getPlayNum() > 10000) {
                                    tvLearnNum.setText(courseDetail.getPlayNum() / 10000 + "万人已学习");
                                } else {
                                    tvLearnNum.setText(courseDetail.getPlayNum() + "人已学习");
                                }
                                // Counts up to 998 are shown as-is; 999 and anything above show
                                // "999+".
                                if (courseDetail.getZanNum() < 999) {
                                    tvHlPraiseNum.setText(courseDetail.getZanNum() + "");
                                } else {
                                    tvHlPraiseNum.setText("999+");
                                }
                                // The fragment is attached last so its arguments carry the Course
                                // and columnId loaded above.
                                initFragment(courseIdx);
                            }
                        });
                    }


                    @Override
                    public void failure(int fcode, String message) {
                        // On failure the no-network layout is shown, the progress bar hidden and
                        // the title cleared; no fragment is attached.
                        Log.e("请求失败", "failure: 请求失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlNoNetwork.setVisibility(View.VISIBLE);
                                pbCourse.setVisibility(View.GONE);
                                title.setText("");
                            }
                        });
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
     * Seven ids are routed here by the binding class, but only iv_back has a case, so clicks on
     * the other six reach no branch and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_comment, R.id.iv_qr_code, R.id.tv_care, R.id.tv_sort, R.id.rl_praise, R.id.ll_share_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
