/*
 * Runs one search of type all for the keyword in the fragment arguments, asking for page 1 with at
 * most five results per category. It lays out up to six sections from the single response:
 * courses, live and replay micro courses, micro courses, seminars, authors and short videos. A
 * section's layout is made visible only when its list is non-empty. The more links and the author
 * count call SearchActivity.jumpPage with one number per category, so the host must be a
 * SearchActivity. The request is tagged with the fragment and cancelled in onDestroyView before
 * the views are unbound.
 */
package com.talrivel.zhuoyueparent.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.search.SearchCourseAdapter;
import com.talrivel.zhuoyueparent.adapter.search.SearchLiveAdapter;
import com.talrivel.zhuoyueparent.adapter.search.SearchMicroCourseAdapter;
import com.talrivel.zhuoyueparent.adapter.search.SearchSpecailGroundAdapter;
import com.talrivel.zhuoyueparent.adapter.search.SearchUserAdapter;
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.fragment.base.LazyBaseFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAllFragment extends LazyBaseFragment {


    @BindView(R.id.courseRecyclerView)
    RecyclerView courseRecyclerView;
    @BindView(R.id.moreCourse)
    LinearLayout moreCourse;
    @BindView(R.id.smallCourseRecyclerView)
    RecyclerView smallCourseRecyclerView;
    @BindView(R.id.moreSmallCourse)
    LinearLayout moreSmallCourse;
    @BindView(R.id.authorRecyclerView)
    RecyclerView authorRecyclerView;
    @BindView(R.id.tv_user_num)
    TextView tvUserNum;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;
    @BindView(R.id.moreVideo)
    LinearLayout moreVideo;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;
    @BindView(R.id.courseLayout)
    LinearLayout courseLayout;
    @BindView(R.id.smallCourseLayout)
    LinearLayout smallCourseLayout;
    @BindView(R.id.authorLayout)
    LinearLayout authorLayout;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Host activity, cast in loadData; the click handlers use it to switch to a category page.
     */
    private SearchActivity searchActivity;
    private String content;

    @BindView(R.id.scollview)
    ScrollView scollview;

    @BindView(R.id.pb_search)
    ProgressBar pbSearch;
    @BindView(R.id.ll_serach_live_more)
    LinearLayout llSerachLiveMore;
    @BindView(R.id.rv_search_live)
    RecyclerView rvSearchLive;
    @BindView(R.id.ll_search_live)
    LinearLayout llSearchLive;
    @BindView(R.id.rv_search_specail_ground)
    RecyclerView rvSearchSpecailGround;
    @BindView(R.id.ll_search_specail_ground_more)
    LinearLayout llSearchSpecailGroundMore;
    @BindView(R.id.ll_search_specail_ground)
    LinearLayout llSearchSpecailGround;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the annotated view fields and the click handler to the view the base class
        // inflated; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        content = getArguments().getString("search_content");
        getDatas(content);
        // The cast throws ClassCastException if the host activity is of another type.
        searchActivity = (SearchActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request tagged with this fragment in getDatas, so a late response does not
        // reach views that the unbind below clears; the cancel must come first.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_detail2;
    }

    private void getDatas(String content) {
        // A single request covers every category: page 1, limit 5, type all.
        OkGo.<String>get(Connects.SEARCH)
                .tag(this)
                .params("page", 1)
                .params("limit", 5)
                .params("type", "all")
                .params("keyword", content).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("chenming", "搜索 " + response.body());
                SearchAllBean searchAllBean = new Gson().fromJson(response.body(), SearchAllBean.class);
                if (searchAllBean.getStatus() == 200) {
                    final SearchAllBean.DataBean data = searchAllBean.getData();
                    // Totals arrive as strings and are compared with "0", so the empty view shows
                    // only when all six are exactly "0"; each section below is still checked on
                    // its own.
                    if (data.getCourse().getTotal().equals("0") && data.getCourseLive().getTotal().equals("0") &&
                            data.getMicroCourse().getTotal().equals("0") && data.getSeminar().getTotal().equals("0") &&
                            data.getShortVideo().getTotal().equals("0") && data.getUser().getTotal().equals("0")) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                    // The progress bar is swapped for the scroll view only on status 200; any
                    // other status just shows the toast.
                    pbSearch.setVisibility(View.GONE);
                    scollview.setVisibility(View.VISIBLE);
                    /**
                     * 课程的数据展示
                     */

                    if (searchAllBean.getData().getCourse().getList().size() > 0) {
                        courseLayout.setVisibility(View.VISIBLE);
                        final SearchAllBean.DataBean.CourseBean course = searchAllBean.getData().getCourse();
                        final SearchCourseAdapter searchCourseAdapter = new SearchCourseAdapter(R.layout.item_home_new_course, course.getList());
                        courseRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        courseRecyclerView.setAdapter(searchCourseAdapter);
                        courseRecyclerView.setNestedScrollingEnabled(false);
                        // A click indexes the captured course list with the adapter position to
                        // pick the course id.
                        searchCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RouterCenter.toCourseComplete(course.getList().get(position).getCourseId());
                            }
                        });


                    }

                    /**
                     * 微课直播的数据展示
                     */

                    SearchAllBean.DataBean.CourseLiveBean courseLive = searchAllBean.getData().getCourseLive();
                    if (courseLive.getList().size() > 0) {
                        //重新设置一个属性，有holdName时为直播，没有为回看
                        for (int j = 0; j < courseLive.getList().size(); j++) {
                            if (StringUtils.isBlank(courseLive.getList().get(j).getHoldName())) {
                                //表示是回看
                                courseLive.getList().get(j).setItemType(2);
                            } else {
                                //表示是直播
                                courseLive.getList().get(j).setItemType(1);
                            }
                        }
                        //有数据添加bean
                        llSearchLive.setVisibility(View.VISIBLE);
                        // The adapter is built after the loop, so every item already carries its
                        // item type.
                        final SearchLiveAdapter searchLiveAdapter = new SearchLiveAdapter(courseLive.getList());
                        rvSearchLive.setLayoutManager(new LinearLayoutManager(activity));
                        rvSearchLive.setAdapter(searchLiveAdapter);
                        rvSearchLive.setNestedScrollingEnabled(false);
                    }


                    /**
                     * 微课的数据展示
                     */

                    SearchAllBean.DataBean.MicroCourseBean microCourse = searchAllBean.getData().getMicroCourse();
                    if (microCourse.getList().size() > 0) {

                        smallCourseLayout.setVisibility(View.VISIBLE);
                        final SearchMicroCourseAdapter searchMicroCourseAdapter = new SearchMicroCourseAdapter(R.layout.item_home_smallcourse, microCourse.getList());
                        smallCourseRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        smallCourseRecyclerView.setAdapter(searchMicroCourseAdapter);
                        smallCourseRecyclerView.setNestedScrollingEnabled(false);



                    }


                    /*专场的数据展示；*/

                    final SearchAllBean.DataBean.SeminarBean seminar = searchAllBean.getData().getSeminar();

                    if (seminar.getList().size() > 0) {
                        llSearchSpecailGround.setVisibility(View.VISIBLE);
                        final SearchSpecailGroundAdapter specailGroundAdapter = new SearchSpecailGroundAdapter(R.layout.item_specail_ground, seminar.getList());
                        rvSearchSpecailGround.setLayoutManager(new LinearLayoutManager(activity));
                        rvSearchSpecailGround.setAdapter(specailGroundAdapter);
                        rvSearchSpecailGround.setNestedScrollingEnabled(false);
                        specailGroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(activity, SpecailGroundDetailsActivity.class);
                                // A seminar is passed as full when maxNum is at most indexNum:
                                // maxNum 30 with indexNum 30 gives isFull true, and indexNum 29
                                // gives false. The id is passed in both cases.
                                if (seminar.getList().get(position).getMaxNum() <= seminar.getList().get(position).getIndexNum()) {

                                    intent.putExtra("id", seminar.getList().get(position).getId());
                                    intent.putExtra("isFull", true);
                                } else {
                                    intent.putExtra("id", seminar.getList().get(position).getId());
                                    intent.putExtra("isFull", false);
                                }

                                startActivity(intent);

                            }
                        });
                    }




            /*
            作者的数据展示
             */
                    final SearchAllBean.DataBean.UserBean user = searchAllBean.getData().getUser();
                    if (user.getList().size() > 0) {

                        authorLayout.setVisibility(View.VISIBLE);
                        // The total is wrapped in HTML markup and parsed with Html.fromHtml, so
                        // only the number is drawn in its own colour.
                        tvUserNum.setText(Html.fromHtml("共 <font color='#F59E63'>" + user.getTotal() + "</font>个   >"));
                        final SearchUserAdapter searchUserAdapter = new SearchUserAdapter(R.layout.item_search_author_view2, user.getList());
                        // Authors are listed in a horizontal row, unlike the other sections.
                        authorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        authorRecyclerView.setAdapter(searchUserAdapter);

                        // A click on any child view of an author item opens the users page, like
                        // the count text; a click on the item itself opens that user's detail.
                        searchUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                searchActivity.jumpPage(6);
                            }
                        });
                        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                RouterCenter.toUserDetail(user.getList().get(position).getId());
                            }
                        });

                    }

            /*
            短视频的数据展示
             */
                    final SearchAllBean.DataBean.ShortVideoBean shortVideo = searchAllBean.getData().getShortVideo();
                    if (shortVideo.getList().size() > 0) {
                        videoLayout.setVisibility(View.VISIBLE);
                        final MyAdapter adapter = new MyAdapter(R.layout.item_short_video, shortVideo.getList());
                        // Short videos fill two columns of a vertical staggered grid.
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        videoRecyclerView.setLayoutManager(layoutManager);
                        videoRecyclerView.setAdapter(adapter);
                        videoRecyclerView.setNestedScrollingEnabled(false);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                                intent.putExtra("category_id", "");
                                // The clicked item's momentId is passed as dynamic_id.
                                intent.putExtra("dynamic_id", shortVideo.getList().get(position).getMomentId());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(activity, "搜索失败");
                }
            }
        });
    }


    /**
     * Maps each more link to a search activity page: 1 courses, 2 micro courses, 3 live, 4
     * seminars, 5 short videos, 6 authors.
     */
    @OnClick({R.id.moreCourse, R.id.moreSmallCourse, R.id.ll_serach_live_more, R.id.ll_search_specail_ground_more, R.id.moreVideo, R.id.tv_user_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moreCourse:
                searchActivity.jumpPage(1);
                break;
            case R.id.moreSmallCourse:
                searchActivity.jumpPage(2);
                break;
            case R.id.moreVideo:
                searchActivity.jumpPage(5);
                break;
            case R.id.tv_user_num:
                searchActivity.jumpPage(6);
                break;
            //直播界面的跳转；
            case R.id.ll_serach_live_more:
                searchActivity.jumpPage(3);
                break;
            //专场的跳转；
            case R.id.ll_search_specail_ground_more:
                searchActivity.jumpPage(4);

                break;

        }
    }

    /**
     * Binds short video items for the grid: cover and avatar images, nickname, text and like
     * count, plus an avatar click that needs a login.
     */
    class MyAdapter extends BaseQuickAdapter<SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SearchAllBean.DataBean.ShortVideoBean.ListBeanXXXX item) {
            helper.getAdapterPosition();
            ImageView imageView = (ImageView) helper.getView(R.id.cover);
            ImageView ivIc = (ImageView) helper.getView(R.id.icon);

            // Each Glide load is skipped once the activity is destroyed, because Glide refuses to
            // start a load for a destroyed activity.
            if (!activity.isDestroyed()) {
                // The cover address is a fixed host prefix followed by the item's images value.
                Glide.with(activity).load("http://oss.media.example/" + item.getImages()).apply(GlideUtil.getCenterOptions()).into(imageView);
            }
            if (item != null) {
                // The nickname passes through AppUtils.getNickName, and the avatar address passes
                // through CheckImgUtils.checkImg before loading.
                helper.setText(R.id.name, AppUtils.getNickName(item.getUserNickname()));
                if (!activity.isDestroyed()) {
                    Glide.with(activity).load(CheckImgUtils.checkImg(item.getUserImg())).apply(GlideUtil.getAvarOptions()).into(ivIc);
                }
                item.getUserId();
            } else {
                helper.setText(R.id.name, AppUtils.getNickName("账户不存在"));
                if (!activity.isDestroyed()) {
                    Glide.with(activity).load(GlideUtil.getAvarOptions()).into(ivIc);
                }
                item.getUserId();
            }
            helper.setText(R.id.title, item.getText());
            // The like count is turned into a String so setText shows it as text and does not read
            // it as a string resource id.
            helper.setText(R.id.num, String.valueOf(item.getZanNum()));

            ivIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When not logged in this opens LoginActivity; when logged in it opens the
                    // detail page of the video's author by userId.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(new Intent(activity, LoginActivity.class));//跳转到登录
                    } else {
                        RouterCenter.toUserDetail(item.getUserId());
                    }


                }
            });

        }
    }
}
