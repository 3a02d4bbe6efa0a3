/*
 * Shows one category's free content as a banner, a list of sub-categories, a list of micro courses
 * and a two-column grid of short videos. initView reads the category id and banner type from the
 * arguments, attaches the adapters and starts the first load; any NetRefreshEvent from EventBus
 * loads again. getFree fetches everything in one request and shows or hides each section by
 * whether its part of the reply is empty. The micro and short-video adapters read lists owned by
 * the fragment, which getFree refills in place before notifying them. Tapping a video's like area
 * calls goods or cancel, which flip the like flag and count after the server accepts.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.NetRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.WelfareAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.WelfareBean;
import com.talrivel.zhuoyueparent.entity.FirstFreeCourse;
import com.talrivel.zhuoyueparent.entity.FirstFreeShare;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.FreeBannerView;
import com.talrivel.zhuoyueparent.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for one welfare category; every section is filled from a single response of getFree
 * rather than from separate requests.
 */
public class WelfareFragment extends BaseFragment {

    @BindView(R.id.freeBanner)
    public FreeBannerView freeBanner;
    @BindView(R.id.courseList)
    public RecyclerView courseList;
    @BindView(R.id.courseLayout)
    public LinearLayout courseLayout;
    @BindView(R.id.microList)
    public ListView microList;
    @BindView(R.id.microLayout)
    public LinearLayout microLayout;
    @BindView(R.id.lectureList)
    public ListView lectureList;
    @BindView(R.id.lectureLayout)
    public LinearLayout lectureLayout;
    @BindView(R.id.shortLayout)
    public LinearLayout shortLayout;
    @BindView(R.id.recyclerView)
    public MyRecyclerView recyclerView;
    /**
     * Made visible only when the micro course list comes back empty.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    Unbinder unbinder;
    private CourseAdapter courseAdapter;
    private MicroAdapter microAdapter;
    private ShortAdapter shortAdapter;
    /**
     * Backing list for CourseAdapter; nothing in this class adds to it.
     */
    private List<FirstFreeCourse> courseListBeans = new ArrayList<>();
    /**
     * Backing list for MicroAdapter; getFree clears and refills this same instance, so the adapter
     * keeps seeing it without being re-created.
     */
    private List<WelfareBean.DataBean.MicroCourseListBean> microCourseListBeans = new ArrayList<>();
    /**
     * Passed to ShortAdapter's constructor and read by goods and cancel by position, so it is
     * mutated in place and never reassigned.
     */
    private List<FirstFreeShare> shareMomentListBeans = new ArrayList<>();
    /**
     * Sent as a query parameter by getFree and passed on to the short video player when a cover is
     * tapped.
     */
    private String categoryId;

    @Override
    protected void initView() {
        // Requires arguments: a fragment created without a Bundle fails on the next line.
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        // Bundle.getInt gives 0 when "type" was not put, and that 0 is passed to the banner.
        int type = bundle.getInt("type");
        // Adapters are created before getFree runs so the response handler can call
        // notifyDataSetChanged on them.
        microAdapter = new MicroAdapter();
        shortAdapter = new ShortAdapter(R.layout.item_short_video, shareMomentListBeans);
        microList.setAdapter(microAdapter);
        // Two vertical columns; items of different heights are packed into whichever column is
        // shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(shortAdapter);
        getFree();
        // The banner loads itself for the given type; only after it reports success is its height
        // recomputed by adaptWindow.
        freeBanner.setType(type, new FreeBannerView.LoadBanner() {
            @Override
            public void success() {
                adaptWindow();
            }
        });
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again on an already registered fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_first_free2;
    }

    /**
     * Delivered on the main thread; any non-null event reloads all sections with the same
     * categoryId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NetRefreshEvent event) {
        if (event != null) {
            getFree();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment no longer receives
        // refresh events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getFree() {
        Map<String,Object> map=new HashMap<>();
        map.put("categoryId",categoryId);
        map.put("page",1);
        map.put("limit",1000);
        // One GET with page 1 and limit 1000, so the whole category is expected in a single page;
        // there is no loading of later pages.
        OkGo.<String>get(Connects.NEW_WELFARE)
                .params("categoryId", categoryId)
                .params("page", 1)
                .params("limit", 1000)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WelfareBean entity = new Gson().fromJson(response.body(), WelfareBean.class);
                        // The status checked is the one inside the JSON body; any value other than
                        // 200 leaves all sections as they were and shows a toast.
                        if (entity.getStatus() == 200) {
                            if (entity.getData().getSubContentCategories().size() > 0) {
                                courseLayout.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are built for each response,
                                // replacing whatever the previous load showed.
                                WelfareAdapter welfareAdapter=new WelfareAdapter(R.layout.item_new_welfare,entity.getData().getSubContentCategories());
                                courseList.setLayoutManager(new LinearLayoutManager(activity));
                                courseList.setAdapter(welfareAdapter);
                            } else {
                                // Detaching the adapter drops the rows of a previous load before
                                // the section is hidden.
                                courseList.setAdapter(null);
                                courseLayout.setVisibility(View.GONE);
                            }
                            if (entity.getData().getMicroCourseList().size() > 0) {
                                // Cleared and refilled rather than replaced, because MicroAdapter
                                // reads this list directly.
                                microCourseListBeans.clear();
                                microCourseListBeans.addAll(entity.getData().getMicroCourseList());
                                microLayout.setVisibility(View.VISIBLE);
                                microAdapter.notifyDataSetChanged();
                            }
                            else {
                                // An empty reply also clears old rows, so a later refresh that
                                // returns courses starts from an empty list.
                                microCourseListBeans.clear();
                                microAdapter.notifyDataSetChanged();
                                microLayout.setVisibility(View.GONE);
                                view.setVisibility(View.VISIBLE);
                            }
                            // The short videos refill the list shortAdapter reads, like the micro courses.
                            shareMomentListBeans.clear();
                            // A null video list is treated like an empty one: the grid is cleared
                            // and shows nothing.
                            if (entity.getData().getShareMomentList() != null) {
                                shareMomentListBeans.addAll(entity.getData().getShareMomentList());
                            }
                            shortAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(activity, "获取失败");
                        }
                    }
                });
    }

    /**
     * ListView adapter over courseListBeans; getItem returns the position itself, not the course,
     * and each click reads the course from the list at click time.
     */
    private class CourseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return courseListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no row view is
            // reused while scrolling.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_home_course, null);
            TextView title = (TextView) inflate.findViewById(R.id.tv_item_other_title);
            TextView description = (TextView) inflate.findViewById(R.id.description);
            TextView nickname = (TextView) inflate.findViewById(R.id.tv_item_other_nickname);
            TextView price = (TextView) inflate.findViewById(R.id.tv_item_other_price);
            TextView coursecount = (TextView) inflate.findViewById(R.id.tv_item_other_coursecount);
            ImageView icon = (ImageView) inflate.findViewById(R.id.iv_item_other_icon);
            ImageView coursetype = (ImageView) inflate.findViewById(R.id.iv_item_other_rescoursetype);
            LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.ll_item_home);
            title.setText(courseListBeans.get(position).getCourseName());
            description.setText(courseListBeans.get(position).getCourseSummary());
            nickname.setText("主讲人：" + courseListBeans.get(position).getTeacher());
            // Only counts strictly above 10000 go through NumberFormatUtils; 10000 itself prints
            // as "10000人已学习".
            if (courseListBeans.get(position).getPlayNum() > 10000) {
                coursecount.setText(NumberFormatUtils.getDouble(courseListBeans.get(position).getPlayNum()) + "人已学习");
            } else {
                coursecount.setText(courseListBeans.get(position).getPlayNum() + "人已学习");
            }
            // The cover URL is the fixed media host followed by the course's vertical cover path.
            Glide.with(XjfApplication.context).load("http://media.example/" + courseListBeans.get(position).getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(icon);
            // A resource type of 1 shows the video icon; every other value shows the voice icon.
            if (courseListBeans.get(position).getResourceType() == 1) {
                coursetype.setImageResource(R.mipmap.course_type_video);
            } else {
                coursetype.setImageResource(R.mipmap.course_type_voice);
            }
            price.setText("立即学习");
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login instead of the course; the course id is
                    // read only when logged in.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        RouterCenter.toCourseComplete(courseListBeans.get(position).getCourseId());
                    }
                }
            });

            return inflate;
        }
    }


    /**
     * ListView adapter over microCourseListBeans; getItem and getItemId return null and 0, so
     * callers get the row data only through the list.
     */
    private class MicroAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return microCourseListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_home_smallcourse, null);
            TextView title = (TextView) inflate.findViewById(R.id.tv_item_smallcourse_title);
            TextView nickname = (TextView) inflate.findViewById(R.id.tv_item_smallcourse_nickname);
            TextView price = (TextView) inflate.findViewById(R.id.tv_item_smallcourse_price);
            FrameLayout fl_normal = (FrameLayout) inflate.findViewById(R.id.fl_content_normal_play);
            TextView studyCount = (TextView) inflate.findViewById(R.id.tv_item_other_studycount);
            ImageView icon = (ImageView) inflate.findViewById(R.id.roundiv_item_smallcourse_icon);
            ImageView resourceType = (ImageView) inflate.findViewById(R.id.resource_type);
            LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.ll_item_home);
            title.setText(microCourseListBeans.get(position).getTitle());
            nickname.setText(microCourseListBeans.get(position).getUserName());
            studyCount.setText(microCourseListBeans.get(position).getLookNum() + "人已学习");
            Glide.with(XjfApplication.context).load("http://media.example/" + microCourseListBeans.get(position).getCoverImage()).apply(GlideUtil.getCourseOptions()).into(icon);
            if (microCourseListBeans.get(position).getResourceType() == 1) {
                resourceType.setImageResource(R.mipmap.course_type_video);
            } else {
                resourceType.setImageResource(R.mipmap.course_type_voice);
            }
            price.setText("立即学习");
            // INVISIBLE keeps the price's space in the row, unlike GONE, so the layout matches
            // rows that show a price.
            price.setVisibility(View.INVISIBLE);
            fl_normal.setVisibility(View.VISIBLE);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same login gate as the course rows, with the branches in the opposite order.
                    if (AppUtils.isLogin(activity)) {
                        RouterCenter.toSmallComplete(microCourseListBeans.get(position).getId());
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Binds each FirstFreeShare in the staggered grid; the click handlers set here reach back into
     * the fragment for the like requests and navigation.
     */
    private class ShortAdapter extends BaseQuickAdapter<FirstFreeShare, BaseViewHolder> {

        ShortAdapter(int layoutResId, @Nullable List<FirstFreeShare> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FirstFreeShare item) {
            // The position captured at bind time is what goods and cancel later use to index
            // shareMomentListBeans; notifyDataSetChanged rebinds all rows, so it is refreshed
            // after each change.
            final int position = helper.getAdapterPosition();
            TextView title = helper.getView(R.id.title);
            TextView name = helper.getView(R.id.name);
            TextView num = helper.getView(R.id.num);
            ImageView cover = helper.getView(R.id.cover);
            ImageView icon = helper.getView(R.id.icon);
            ImageView good = helper.getView(R.id.good);
            LinearLayout zanLayout = helper.getView(R.id.zan);
            // Glide.with throws for a destroyed activity, so images are skipped then while the
            // text fields below are still bound.
            if (!activity.isDestroyed()) {
                Glide.with(activity).load("http://media.example/" + item.getImages()).apply(GlideUtil.getCenterOptions()).into(cover);
                // Posts without a user get no avatar load and, further down, no nickname.
                if (item.getUser() != null) {
                    Glide.with(activity).load(item.getUser().getAvatar()).apply(GlideUtil.getCenterOptions()).into(icon);
                }
            }
            title.setText(item.getText());
            num.setText(String.valueOf(item.getZanNum()));
            if (item.getUser() != null) {
                name.setText(item.getUser().getNickname());
            }
            // The like flag chooses both the thumb icon and the count colour: red when liked, gray
            // otherwise.
            if (item.isIsZan()) {
                good.setImageResource(R.mipmap.comm_good_up);
                num.setTextColor(getResources().getColor(R.color.main_button_red));
            } else {
                good.setImageResource(R.mipmap.comm_good_down);
                num.setTextColor(getResources().getColor(R.color.main_text_gray));
            }
            // Opening the player needs no login; the post id and this fragment's category are
            // passed as extras.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                    intent.putExtra("dynamic_id", item.getId());
                    intent.putExtra("category_id", categoryId);
                    startActivity(intent);
                }
            });
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request chosen depends on the flag as bound; the flag itself changes
                    // only after the server call succeeds.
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
                    // Viewing a user's page needs login; a post without a user id does nothing
                    // after the check passes.
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (item.getUserId()==null){
                            return;
                        }
                        RouterCenter.toUserDetail(item.getUserId());
                    }
                }
            });
        }
    }

    /**
     * Sends a like with objectId and type 4; on success the flag is set and the count goes up by
     * one, e.g. 5 becomes 6. A failure changes nothing on screen.
     */
    private void goods(final FirstFreeShare dynamic, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("objectId", dynamic.getId());
        param.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, param, new CallBack() {
            @Override
            public void success(int code, String message) {
                // The list and adapter are touched only inside runOnUiThread, so the change is
                // made on the main thread whatever thread the callback runs on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setIsZan(true);
                        // The new count is taken from the list entry at the stored position, not
                        // from dynamic, then written back with set before the grid is redrawn.
                        dynamic.setZanNum(shareMomentListBeans.get(position).getZanNum() + 1);
                        shareMomentListBeans.set(position, dynamic);
                        shortAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Removes a like with the same objectId and type 4; on success the flag is cleared and the
     * count drops by one, e.g. 6 becomes 5, and a failure changes nothing.
     */
    private void cancel(final FirstFreeShare dynamic, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("objectId", dynamic.getId());
        param.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, param, new CallBack() {
            @Override
            public void success(int code, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dynamic.setIsZan(false);
                        // Like goods, the count comes from the list entry at position, so that
                        // position must still match the bound item.
                        dynamic.setZanNum(shareMomentListBeans.get(position).getZanNum() - 1);
                        shareMomentListBeans.set(position, dynamic);
                        shortAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Sets the banner's height from the screen width; the width in its layout params is left as it
     * is.
     */
    public void adaptWindow() {

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams layoutParams = freeBanner.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        freeBanner.measure(w, h);
        // banner keeps a 69:26 aspect ratio over the screen width minus 30dp
        layoutParams.height = ((metrics.widthPixels - DensityUtil.dip2px(activity, 30)) * 26) / 69;
        freeBanner.setLayoutParams(layoutParams);
    }

}
