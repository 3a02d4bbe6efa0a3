/*
 * Shows an introduction screen for one course: a header card with a cover image and blurred
 * backdrop, presenter and learner counts, and a paged list of chapters. initView starts two
 * independent requests, getMmwz for the header card and getDetail for the course details.
 * getDetail requests the first chapter page only after it has parsed the details, so courseDetail
 * is already set when chapter rows are turned into play items. Each chapter page is appended to
 * beanList, which the adapter renders, and the list is then posted on EventBus along with a
 * rebuilt playBeanList. As the app bar collapses, the expanded header fades into a compact title
 * bar.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnOffsetChangedListener so that onOffsetChanged can cross-fade header views while the
 * AppBarLayout scrolls.
 */
public class HlIntroduceActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.courseIcon)
    RoundedImageView courseIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_learn_num)
    TextView tvLearnNum;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_hl_course_num)
    TextView tvHlCourseNum;
    @BindView(R.id.tv_hl_praise_num)
    TextView tvHlPraiseNum;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @BindView(R.id.tv_hl_comment_num)
    TextView tvHlCommentNum;
    @BindView(R.id.rl_hl_botom)
    RelativeLayout rlHlBotom;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollLayout)
    public LinearLayout scrollLayout;
    @BindView(R.id.titleView)
    ImageView titleView;
    @BindView(R.id.class_title2)
    TextView class_title2;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_hl_praise)
    TextView tvHlPraise;
    @BindView(R.id.tv_hl_comment)
    TextView tvHlComment;
    @BindView(R.id.class_ic)
    ImageView classIc;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    private Course course;
    private User user;
    private HlDetailActivity courseCompleteDetailActivity;
    private CourseDetail courseDetail;
    private String columnId;
    private Gson mGson;
    /**
     * Current 1-based chapter page. Load-more increments it before requesting, and a failed
     * request for that same page rolls it back.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. Each successful page is appended here, so it holds
     * every chapter loaded so far.
     */
    private List<Chapter> beanList = new ArrayList<>();
    private String courseIdx;
    private String courseName;
    private int orderType = -1;//反序正序标识符，默认-1正序，1反序
    private boolean isRunningThis = false;
    /**
     * Player items built from beanList. The list is cleared and rebuilt in full after every
     * successful page, so it always mirrors beanList.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    /**
     * Guards the offset listener so that repeated initData calls register it only once.
     */
    private boolean isFirst = true;
    private MyCommonAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_hl_introduce;
    }

    @Override
    public void initView() {
        mGson = new Gson();
        // The course id from the launching intent. Both the detail request and every chapter
        // request are keyed by it.
        courseIdx = getIntent().getStringExtra("id");
        getIntent().getStringExtra("img");
        courseName = getIntent().getStringExtra("name");
        // The adapter gets beanList itself, not a copy, so addAll on beanList followed by
        // notifyDataSetChanged is enough to show new rows.
        adapter = new MyCommonAdapter(R.layout.item_hl_introduce, beanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls as part of the collapsing layout instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Pull-to-refresh is disabled, so in practice only the load-more path of getRefresh runs
        // from this listener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        getDetail(courseIdx);
        // The header card is fetched with a fixed id of 5, independent of courseIdx.
        getMmwz(5);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (isFirst) {
            appbarLayout.addOnOffsetChangedListener(this);
            isFirst = false;
        }
    }

    /**
     * Fetches the header card by appending id to the endpoint path. On status 200 it loads the
     * cover into courseIcon, loads a blurred copy into classIc, and sets the title to name and
     * summary joined by a dot; on any other status it shows the server message.
     */
    private void getMmwz(int id) {
        OkGo.<String>get(Connects.GET_HL_AND_MMWZ + id).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HlJdBean bean = mGson.fromJson(response.body(), HlJdBean.class);
                if (bean.getStatus() == 200) {
                    HlJdBean.DataBean dataBean = bean.getData();
                    ImageLoadUtils.loadHeadImg(HlIntroduceActivity.this, CheckImgUtils.checkImg(dataBean.getCoverImageVertical()), courseIcon);
                    // BlurTransformation(30, 1) blurs with radius 30 and no downsampling, giving
                    // the soft backdrop behind the header.
                    Glide.with(XjfApplication.context).load("http://oss.example/" + dataBean.getCoverImageVertical())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 1))).into(classIc);
                    classTitle.setText(dataBean.getName() + "." + dataBean.getSummary());
                    Log.e("devlog", "onSuccess:示例解读 " + response.body());
                } else {
                    ToastUtils.showLong(HlIntroduceActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Loads course details, then fills the presenter, learner and praise views and starts the
     * first chapter request. A code of 2 or an unparsable body ends the call silently, so the
     * chapter list is never requested in that case.
     */
    private void getDetail(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.getHttpHelper().doGet(Connects.course_detail, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                if (code == 2)
                    return;
                course = (Course) DataFactory.getInstanceByJson(Course.class, json);
                if (course == null)
                    return;
                user = course.getUserData();
                courseDetail = course.getCourseData();
                // Fields are set on the callback thread before the UI runnable reads them;
                // courseDetail must be non-null here or the later play-item building fails.
                columnId = courseDetail.getColumnId();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An outside teacher's name takes priority; the uploader's nickname is the
                        // fallback.
                        if (courseDetail.getOutTeacherName() != null) {
                            tvName.setText("主讲人：" + courseDetail.getOutTeacherName());
                        } else {
                            tvName.setText("主讲人：" + user.getNickname());
                        }
                        // Counts over ten thousand are shown in units of 万 using integer division,
                        // so 25000 displays as "2万人已学习" and 10000 itself displays as "10000人已学习".
                        if (courseDetail.getPlayNum() > 10000) {
                            tvLearnNum.setText(courseDetail.getPlayNum() / 10000 + "万人已学习");
                        } else {
                            tvLearnNum.setText(courseDetail.getPlayNum() + "人已学习");
                        }
                        // Counts below 999 are shown as is; 999 and above all show "999+".
                        if (courseDetail.getZanNum() < 999) {
                            tvHlPraiseNum.setText(courseDetail.getZanNum() + "");
                        } else {
                            tvHlPraiseNum.setText("999+");
                        }
                        // The first page uses order -1, the same default that orderType holds.
                        getData(page, -1);
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                Log.e("请求失败", "failure: 请求失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the no-network layer is shown, the spinner is hidden and the
                        // compact title is cleared.
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        pbCourse.setVisibility(View.GONE);
                        class_title2.setText("");
                    }
                });
            }
        });
    }

    /**
     * Runs the page change through a zero-delay post on the refresh layout, so it executes on that
     * view's thread after the current listener returns. Refresh resets to page 1, removes footers
     * and re-enables load-more. Load-more advances the page. Each branch ends its animation right
     * after sending the request, not when the data arrives.
     */
    private void getRefresh(RefreshLayout refreshLayout, boolean isRrefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isRrefresh) {
                    page = 1;
                    adapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getData(page, orderType);
                    refreshLayout.finishRefresh();
                } else {
                    page = page + 1;
                    getData(page, orderType);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * Requests one page of up to 20 chapters with whetherFree fixed at 1. The parameter page
     * shadows the field, and the failure path compares the two to decide on a rollback.
     */
    private void getData(final int page, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseIdx);
        map.put("whetherFree", 1);
        map.put("page", page);
        map.put("limit", 20);
        map.put("orderType", orderType);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list1, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                Log.e("章节", "success:章节 " + json);
                // A code of 2 turns off load-more and leaves the list as it is; it is the only
                // place here where paging stops.
                if (code == 2) {
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                final List<Chapter> chapters = DataFactory.jsonToArrayList(json, Chapter.class);
                // The event carries the size of this page only, not the running total in beanList.
                EventBus.getDefault().post(new HlCourseNumEvent(chapters.size()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appending before notifying keeps the adapter and its backing list
                        // consistent on the main thread.
                        beanList.addAll(chapters);
                        adapter.notifyDataSetChanged();
                        pbCourse.setVisibility(View.GONE);
                if (beanList == null)
                    return;

                if (beanList.size() > 0) {
                    // Subscribers receive the first chapter and the whole accumulated list as two
                    // separate events, posted again after every page.
                    EventBus.getDefault().post(beanList.get(0));
                    EventBus.getDefault().post(beanList);
                }
                playBeanList.clear();
                // Rebuilds one play item per chapter. Every item shares the course cover image,
                // and the chapter's kpoint id is prefixed with "K?" to form the video id.
                for (int i = 0; i < beanList.size(); i++) {
                    PlayerServiceEvent.PlayBean bean = new PlayerServiceEvent.PlayBean();
                    bean.setVideoId("K?" + beanList.get(i).getKpointId());
                    bean.setDuration((long) beanList.get(i).getCourseDuration());
                    bean.setImage("http://oss.example/" + courseDetail.getCoverImagePath());
                    bean.setName(beanList.get(i).getKpointName());
                    bean.setType(beanList.get(i).getResourceType());
                    playBeanList.add(bean);
                }
                    }
                });
            }

            @Override
            public void failure(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbCourse.setVisibility(View.GONE);
                        // Rolls the field back only if it still equals the failed page, so a
                        // failed page 3 resets page to 2 and the next load-more retries page 3;
                        // page 1 is never decremented.
                        if (page > 1 && HlIntroduceActivity.this.page == page) {
                            HlIntroduceActivity.this.page = page - 1;
                        }
                        ToastUtils.showLong(HlIntroduceActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * Several views are bound here, but only the back button has a case; clicks on the others
     * reach the switch and do nothing.
     */
    @OnClick({R.id.tv_hl_comment, R.id.iv_share, R.id.tv_sort, R.id.back, R.id.ll_share, R.id.rl_praise,
            R.id.rl_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate so the window's decor view exists.
        setAndroidNativeLightStatusBar(this, false);
    }

    /**
     * With dark false, the flags let content draw under the status bar with a stable layout and
     * leave out LIGHT_STATUS_BAR, so status icons stay light. With dark true, the flags add
     * LIGHT_STATUS_BAR for dark icons.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Maps the collapse to 0 through 1: verticalOffset is 0 when fully expanded and equals
        // minus the total range when fully collapsed. With a 300px range and offset -150, alpha is
        // 0.5, so the header and the compact title are both half visible.
        float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        // The exact ends are handled apart from the middle so that the fully expanded and fully
        // collapsed states snap to clean values of 0 or 1.
        if (alpha == 0) {
            scrollLayout.setAlpha(1);
            titleView.setAlpha(0);
            class_title2.setAlpha(0);
        } else if (alpha == 1) {
            scrollLayout.setAlpha(0);
            titleView.setAlpha(1);
            class_title2.setAlpha(1);
        } else {
            scrollLayout.setAlpha(1 - alpha);
            titleView.setAlpha(alpha);
            class_title2.setAlpha(alpha);
        }
    }

    @OnClick(R.id.rl_hl_botom)
    public void onViewClicked() {
    }

    /**
     * 章节列表适配器
     */
    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Chapter item) {

            int position = helper.getAdapterPosition();
            // A chapter with no start time hides the update-date label; otherwise it shows the
            // formatted month followed by a separator.
            if (item.getStartTime() == null) {
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
                Date dataa = Dateutils.getDate(item.getStartTime());
                long time = dataa.getTime();
                helper.setText(R.id.tv_update_time, Dateutils.getDateMonth(dataa) + " | ");
            }
            // A zero duration clears the time-length text.
            if (item.getCourseDuration() != 0) {
                helper.setText(R.id.tv_time_long, Dateutils.formatTime2((long) item.getCourseDuration()) + " | ");
            } else {
                helper.setText(R.id.tv_time_long, "");
            }
            // Unlike the header, this uses floating division with one decimal, so 25000 plays
            // shows "2.5万人已学习".
            if (item.getPlayNum() > 10000) {
                helper.setText(R.id.playNum, String.format("%.1f", (item.getPlayNum() / 10000.0)) + "万人已学习");
            } else {
                helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");

            }
            // The 1-based row number is shown only for chapters whose whetherLook is 1.
            if (item.getWhetherLook() == 1) {
                helper.setText(R.id.No, String.valueOf(helper.getPosition() + 1));
            } else {
                helper.setText(R.id.No, "");
            }
            // Clicks on the transcript button are routed through the adapter's child-click
            // mechanism.
            helper.addOnClickListener(R.id.tv_hl_wengao);
            helper.setText(R.id.title, item.getKpointName());
            helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
            // The last-learned marker, the playing label and the state icon are always hidden, and
            // the title is always normal weight in #333333, because this screen does not track
            // playback progress.
            helper.getView(R.id.iv_last_learn).setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
            helper.getView(R.id.tv_playing).setVisibility(View.GONE);
            helper.getView(R.id.state).setVisibility(View.GONE);
            helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setImageResource(R.id.state, R.drawable.bg_common_white);
            helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            ConstraintLayout constraintLayout = helper.getView(R.id.touchLayout);

        }
    }
}
