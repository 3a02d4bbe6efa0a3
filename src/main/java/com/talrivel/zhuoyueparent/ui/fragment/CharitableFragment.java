/*
 * Shows one list from the NEW_CHARITABLE endpoint, with its kind chosen by the "type" argument
 * read in initView. Type 4 shows short videos in a two-column staggered grid through ShortAdapter,
 * type 6 shows micro courses through MicroAdapter, and any other type shows CharitableBean rows
 * through CharitableAdapter. getCharitable fetches 50 items per page using num: page 1 clears the
 * backing lists, and later pages append through the adapter that type uses. Pull-down refresh is
 * turned off, so further pages come through load-more, which increments num before sending and
 * relies on restorePage to step it back when that page fails. In the video grid, the like control
 * calls goods or cancel, which update the item's like state and count only after the server
 * succeeds.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.CharitableAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.CharitableBean;
import com.talrivel.zhuoyueparent.entity.FirstFreeCourse;
import com.talrivel.zhuoyueparent.entity.FirstFreeMicro;
import com.talrivel.zhuoyueparent.entity.FirstFreeShare;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharitableFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Default adapter over mDatas, used for any type other than 4 and 6.
     */
    private CharitableAdapter mAdadpter;
    private CourseAdapter courseAdapter;
    private MicroAdapter microAdapter;
    private ShortAdapter shortAdapter;
    /**
     * Backing lists for the adapters. Each adapter wraps its list directly, so clearing a list
     * here empties that adapter too.
     */
    private List<FirstFreeCourse> courseListBeans = new ArrayList<>();
    private List<FirstFreeMicro> microCourseListBeans = new ArrayList<>();
    private List<FirstFreeShare> shareMomentListBeans = new ArrayList<>();
    private List<CharitableBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Read once from the arguments; it picks the adapter in initView, is sent as the request's
     * type parameter, and picks how getCharitable parses the response.
     */
    private int detailType;
    /**
     * Latest page requested. Example: the first load asks for page 1, a load-more moves num to 2,
     * and if page 2 fails restorePage sets it back to 1.
     */
    private int num;

    @Override
    protected int getContentView() {
        return R.layout.fragment_charitable;
    }

    @Override
    protected void initView() {
        // The fragment must be created with an arguments Bundle; Bundle.getInt returns 0 when
        // "type" is missing, which falls to the default CharitableAdapter branch.
        detailType = getArguments().getInt("type");
        // The default layout and adapter are attached first; for types 4 and 6 the switch below
        // replaces both the layout manager and the adapter.
        mAdadpter = new CharitableAdapter(R.layout.item_new_welfare, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdadpter);
        setRefresh(refreshLayout, true);
        refreshLayout.setPullDownRefreshEnable(false);
        num = 1;
        // The request starts before the switch below. Its results go to the adapter that ends up
        // attached: short videos for type 4, micro courses for type 6, mDatas otherwise.
        getCharitable(num, false);
        switch (detailType) {
            case 4:
                shortAdapter = new ShortAdapter(R.layout.item_short_video, shareMomentListBeans);
                // Two vertical columns with staggered heights for the video cards.
                StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager2);
                // Adds 13dp on the left and right and 5dp on top around the grid, with no bottom
                // padding.
                recyclerView.setPadding(DensityUtil.dip2px(activity, 13), DensityUtil.dip2px(activity, 5),DensityUtil.dip2px(activity, 13),0);
                recyclerView.setAdapter(shortAdapter);
                break;
            case 6:
                microAdapter = new MicroAdapter(R.layout.item_home_smallcourse, microCourseListBeans);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(microAdapter);
                break;
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down is disabled in initView, but if a refresh does start it reloads from page 1,
        // which clears every list.
        num = 1;
        getCharitable(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num is advanced before the request is sent, and a failed request steps it back.
        num++;
        getCharitable(num, true);
        return false;
    }

    /**
     * page is final so the callbacks can pass the page that was actually requested to restorePage,
     * even if num has moved on since.
     */
    private void getCharitable(final int page, final boolean isLoadMore) {
        // GET with type, page and a page size of 50; the body is parsed in onSuccess.
        OkGo.<String>get(Connects.NEW_CHARITABLE)
                .params("type", detailType)
                .params("page", page)
                .params("limit", 50)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole body is parsed into CharitableBean to read status and data,
                        // even for types 4 and 6, which parse the data field again as their own
                        // entity.
                        CharitableBean bean = new Gson().fromJson(response.body(), CharitableBean.class);
                        Log.e("慈善", "onSuccess: " + response.body());
                        if (bean.getStatus() == 200) {
                            // An empty page returns before anything is cleared or rolled back, so
                            // the current rows and num stay as they are.
                            if (bean.getData().size() == 0) {
                                return;
                            }
                            // Page 1 clears the lists that back the adapters, so addData leaves
                            // only the new rows. Later pages append.
                            if (page == 1){
                                mDatas.clear();
                                shareMomentListBeans.clear();
                                microCourseListBeans.clear();
                            }
                            // Types 4 and 6 list short videos and micro courses in the same data.
                            String data = DataFactory.getValue("data", response.body());
                            switch (detailType) {
                                case 4:
                                    // addData appends to the list the adapter wraps and notifies
                                    // it, so no separate notify call is needed.
                                    shortAdapter.addData(DataFactory.jsonToArrayList(data, FirstFreeShare.class));
                                    break;
                                case 6:
                                    microAdapter.addData(DataFactory.jsonToArrayList(data, FirstFreeMicro.class));
                                    break;
                                default:
                                    mAdadpter.addData(bean.getData());
                                    break;
                            }
                        } else {
                            // A non-200 status shows a toast and steps num back, so the next
                            // load-more asks for the same page again.
                            ToastUtils.showShort(activity, "获取失败");
                            restorePage(page);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback handles the error first, then the page counter is
                        // rolled back the same way as for a non-200 status.
                        super.onError(response);
                        restorePage(page);
                    }
                });
    }

    /**
     * Steps num back only when the failed page is still the latest one requested and is not page
     * 1. Example: num is 3 and page 3 fails, so num becomes 2. If num has already moved to 4, a
     * late failure of page 3 leaves it at 4. A failure of page 1 never changes num.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && num == failedPage) {
            num = failedPage - 1;
        }
    }

    /**
     * Binds FirstFreeMicro rows to item_home_smallcourse with title, author, view count, cover and
     * a video or voice badge.
     */
    private class MicroAdapter extends BaseQuickAdapter<FirstFreeMicro, BaseViewHolder> {
        MicroAdapter(int layoutResId, @Nullable List<FirstFreeMicro> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstFreeMicro item) {
            TextView title = helper.getView(R.id.tv_item_smallcourse_title);
            TextView nikename = helper.getView(R.id.tv_item_smallcourse_nickname);
            TextView price = helper.getView(R.id.tv_item_smallcourse_price);
            TextView people = helper.getView(R.id.tv_item_other_studycount);
            ImageView icon = helper.getView(R.id.roundiv_item_smallcourse_icon);
            ImageView tag = helper.getView(R.id.resource_type);
            LinearLayout itme = helper.getView(R.id.ll_item_home);
            title.setText(item.getTitle());
            nikename.setText(item.getUserName());
            people.setText(item.getLookNum() + "人已学习");
            // The cover path is appended to a fixed host prefix, and the load is tied to the
            // application context, not to this fragment's lifecycle.
            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(icon);
            // resourceType 1 gets the video badge; any other value, including 0, gets the voice
            // badge.
            if (item.getResourceType() == 1) {
                tag.setImageResource(R.mipmap.course_type_video);
            } else {
                tag.setImageResource(R.mipmap.course_type_voice);
            }
            price.setText("立即学习");
            itme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to the login screen, and the course does
                    // not open.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toSmallComplete(item.getId());
                }
            });
        }
    }

    /**
     * Binds FirstFreeCourse rows, showing course name, summary, teacher, play count and the
     * vertical cover; a tap opens the course by courseId after the same login check.
     */
    private class CourseAdapter extends BaseQuickAdapter<FirstFreeCourse, BaseViewHolder> {
        CourseAdapter(int layoutResId, @Nullable List<FirstFreeCourse> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstFreeCourse item) {
            TextView name = helper.getView(R.id.tv_item_other_title);
            TextView desc = helper.getView(R.id.description);
            TextView teh = helper.getView(R.id.tv_item_other_nickname);
            TextView price = helper.getView(R.id.tv_item_other_price);
            TextView cor_count = helper.getView(R.id.tv_item_other_coursecount);
            ImageView cor_img = helper.getView(R.id.iv_item_other_icon);
            ImageView tag = helper.getView(R.id.iv_item_other_rescoursetype);
            LinearLayout itme = helper.getView(R.id.ll_item_home);
            name.setText(item.getCourseName());
            desc.setText(item.getCourseSummary());
            teh.setText("主讲人：" + item.getTeacher());
            cor_count.setText(item.getPlayNum() + "人已学习");
            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(cor_img);
            if (item.getResourceType() == 1) {
                tag.setImageResource(R.mipmap.course_type_video);
            } else {
                tag.setImageResource(R.mipmap.course_type_voice);
            }
            price.setText("立即学习");
            itme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }

    /**
     * Binds FirstFreeShare items to the short-video cards in the grid, with cover, author, text
     * and like state.
     */
    private class ShortAdapter extends BaseQuickAdapter<FirstFreeShare, BaseViewHolder> {
        ShortAdapter(int layoutResId, @Nullable List<FirstFreeShare> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstFreeShare item) {
            // Position is captured at bind time and passed to the like callbacks.
            final int position = helper.getAdapterPosition();
            TextView desc = helper.getView(R.id.title);
            TextView zan = helper.getView(R.id.name);
            TextView zan_num = helper.getView(R.id.num);
            ImageView cor_img = helper.getView(R.id.cover);
            ImageView icon = helper.getView(R.id.icon);
            ImageView good = helper.getView(R.id.good);
            LinearLayout zan_layout = helper.getView(R.id.zan);
            // Glide rejects loads for a destroyed activity, so the images are skipped once the
            // host activity is gone.
            if (!activity.isDestroyed()) {
                Glide.with(activity).load("http://oss.example/" + item.getImages()).apply(GlideUtil.getCenterOptions()).into(cor_img);
                // The user can be null; the avatar and nickname are then left as the recycled view
                // had them.
                if (item.getUser() != null) {
                    Glide.with(activity).load(item.getUser().getAvatar()).apply(GlideUtil.getCenterOptions()).into(icon);
                }
            }
            desc.setText(item.getText());
            zan_num.setText(String.valueOf(item.getZanNum()));
            if (item.getUser() != null) {
                zan.setText(item.getUser().getNickname());
            }
            // A liked item shows the raised icon and a red count; otherwise the lowered icon and a
            // gray count.
            if (item.isIsZan()) {
                good.setImageResource(R.mipmap.comm_good_up);
                zan_num.setTextColor(getResources().getColor(R.color.main_button_red));
            } else {
                good.setImageResource(R.mipmap.comm_good_down);
                zan_num.setTextColor(getResources().getColor(R.color.main_text_gray));
            }
            // A cover tap opens ShortVideoPlayActivity with the item id and a fixed category id of
            // "100".
            cor_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                    intent.putExtra("dynamic_id", item.getId());
                    intent.putExtra("category_id", "100");
                    startActivity(intent);
                }
            });
            zan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's current isZan picks unlike or like. Neither changes the item
                    // until the server responds, so a second tap before the response sends the
                    // same request again.
                    if (item.isIsZan()) {
                        cancel(item, position);
                    } else {
                        goods(item, position);
                    }
                }
            });
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A profile opens only for a logged-in user and an item that has a userId.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (item.getUserId() == null) {
                        return;
                    }
                    RouterCenter.toUserDetail(item.getUserId());
                }
            });
        }
    }

    /**
     * Sends a like for the item with object type 4. On success it marks the item liked and adds
     * one to its count on the UI thread. A failure changes nothing, so the card keeps its old
     * state.
     */
    private void goods(final FirstFreeShare dynamic, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", dynamic.getId());
        params.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setIsZan(true);
                        // The new count is read from the liked item itself, e.g. 7 becomes 8.
                        dynamic.setZanNum(dynamic.getZanNum() + 1);
                        // The whole grid is rebound, not just the changed card.
                        shortAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String errorText) {

            }
        });
    }

    /**
     * Mirror of goods: it removes the like and, on success, lowers the count by one, e.g. 8
     * becomes 7. A failure leaves the item unchanged.
     */
    private void cancel(final FirstFreeShare dynamic, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", dynamic.getId());
        params.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setIsZan(false);
                        dynamic.setZanNum(dynamic.getZanNum() - 1);
                        // Rebinds every card, so the changed one picks up its new icon, color and
                        // count.
                        shortAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String errorText) {
            }
        });
    }
}
