/*
 * Shows a paged list of short-video posts for one category and keeps each row's like, comment and
 * follow state in step with server calls and EventBus events. initView reads the category, wires
 * the adapter and refresh layout, registers for events and loads page 1. Pull-to-refresh reloads
 * page 1, and load-more asks for the page held in num. beanList is the one list the adapter draws
 * and the position-based handlers index into. Like, unlike and follow requests change it on
 * success, then repaint by patching the visible row's views or by notifyDataSetChanged.
 */
package com.talrivel.zhuoyueparent.ui.activity.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.Event.ShortVideoCommentEvent;
import com.talrivel.zhuoyueparent.Event.ShortVideoFocus;
import com.talrivel.zhuoyueparent.Event.ShortVideoGoodEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.dynamic.DynamicRelayActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh delegate through setDelegate, so the two BGARefreshLayout callbacks
 * below drive all paging.
 */
public class ShortVideoListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private String title;
    private Banner banner;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.listview)
    public ListView listview;
    /**
     * Read from the arguments in initView. The value "100" drops the category filter from list
     * requests and makes the row-mapping helpers subtract header views.
     */
    private String categoryId;
    private boolean isFocus;
    /**
     * Shared by getCourseData and getSmallcourseData: each shows a new dialog on the UI thread and
     * cancels it when its own request finishes.
     */
    private CustomDialog customDialog;

    /**
     * Sets only title. The caller must also supply arguments holding category_id, because initView
     * reads it from getArguments().
     */
    public static ShortVideoListFragment getInstance(String title) {
        ShortVideoListFragment sf = new ShortVideoListFragment();
        sf.title = title;
        return sf;
    }

    private MyAdapter adapter;
    /**
     * Next page for load-more. It starts at 1 and becomes page + 1 after each successful load, so
     * it is 3 once page 2 has arrived.
     */
    int num = 1;
    /**
     * The adapter gets this same list in setAdapter, so a row position and a beanList index are
     * the same number for the adapter's own callbacks.
     */
    List<Dynamic> beanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_videolist_short;
    }

    @Override
    protected void initView() {
        categoryId = getArguments().getString("category_id");
        setRefresh(refreshLayout, true);
        setAdapter();
        num = 1;
        // Registered here and unregistered in onDestroyView. EventBus throws if one subscriber
        // registers twice, so the pair must stay matched for each view lifecycle.
        EventBus.getDefault().register(this);
        // The first load passes isLoadMore false, so it clears beanList before filling it.
        getDynamicListData(num, false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 点赞回调
     *
     * @param shortVideoGoodEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoGoodEvent shortVideoGoodEvent) {
        // An event is applied to every row whose video id matches. isGood true goes to cancelView
        // and false goes to updataView.
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getVideoId().equals(shortVideoGoodEvent.getVideoId())) {
                if (shortVideoGoodEvent.isGood()) {
                    cancelView(i);
                } else {
                    updataView(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent shortVideoCommentEvent) {
        // Matches on the dynamic id rather than the video id, and acts only when isComment is
        // true.
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getId().equals(shortVideoCommentEvent.getDynamicId())) {
                if (shortVideoCommentEvent.isComment()) {
                    addComment(i);
                }
            }
        }
    }

    /*
    * 关注回调
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoFocus shortVideoFocus) {
        // Only rebinds the rows. No follow flag in beanList is changed here.
        adapter.notifyDataSetChanged();
    }


    private void setAdapter() {
        adapter = new MyAdapter(activity, R.layout.item_shortvideo_list,beanList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the player with the tapped post's id and the current categoryId.
                Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                String dynamicId = beanList.get(position).getId();
                intent.putExtra("dynamic_id", dynamicId);
                intent.putExtra("category_id", categoryId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout bga
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always asks for page 1, whatever num holds. On success num is reset to 2.
        getDynamicListData(1, false);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout bga
     * @return 是否开始加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true puts the layout into loading state. It stays there until the request
        // callback calls refreshUi or finishRefresh.
        getDynamicListData(num, true);
        return true;
    }

    /**
     * 短视频
     *
     * @param page
     * @param isLoadMore
     */
    public void getDynamicListData(final int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Page size is fixed at 10 rows per request.
        map.put("limit", 10);
        if (!"100".equals(categoryId)) {//如果不是全部分类
            map.put("categoryId", categoryId);
        }
        map.put("type", 2);
        // userId is sent only when the user is logged in and the stored id is not blank.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.gethttpHelper().doGetList("https://api.app-host.example/api/content/v1/shareMoment/list", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<Dynamic> dynamics = DataFactory.jsonToArrayList(result,
                        Dynamic.class);
                // The empty view is attached only on a fresh load whose callback type is 2.
                if (!isLoadMore && type == 2) {
                    setListViewEmptyView(listview);
                }
                // Refresh replaces the list, while load-more appends to it.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(dynamics);
                num = page + 1;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // On failure num and beanList stay as they were, so the next load-more asks for
                // the same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });


    }

    /**
     * 转发
     *
     * @param dynamic dy
     */
    private void showBottomDialog(final Dynamic dynamic) {
        CommentView commentView = new CommentView(activity);
        // Opens the share sheet for this post. Its inside option opens the relay screen with the
        // whole Dynamic as an extra, which putExtra accepts only for Serializable or Parcelable
        // objects.
        ShareUtils.share(activity, 4, 5, dynamic.getId(), commentView, new ShareUtils.OnInsideClickListener() {
            @Override
            public void insideClick() {
                Intent intent = new Intent(activity, DynamicRelayActivity.class);
                intent.putExtra("dynamic", dynamic);
                startActivity(intent);
            }
        });
    }

    /**
     * 查看关联课程
     */
    private void getCourseData(final String courseId) {
        // customDialog is assigned inside this runnable on the UI thread. The request below is
        // started without waiting for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(activity, true);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.app-host.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        // Routing happens only when the response parses to a Course whose course
                        // data is non-null. Otherwise the dialog just closes.
                        Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                        if (course != null) {
                            CourseDetail courseDetail = course.getCourseData();
                            if (courseDetail != null) {
                                RouterCenter.toCourseComplete(courseId);
                            }
                        }

                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    private void getSmallcourseData(final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(activity, true);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        // The id goes into the URL path, while type 4 is sent as a query parameter.
        String url = Connects.smallcourse_detail + "/" + id;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Parsing runs on the callback's thread. The UI runnable then cancels the dialog
                // and routes by the parsed micro-course's own id.
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        if (microCourse != null) {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }


    //点赞
    private void goods(Dynamic dynamic, final int positon) {
        // The like request is keyed by the post id with type 4. The row is updated through
        // updataView only on success, so a failed request leaves the count and icon as they were.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.gethttpHelper().doGet("https://api.app-host.example/api/user/v1/zan/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(positon);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }


    //取消赞
    private void cancel(Dynamic dynamic, final int positon) {
        // Sends to the remove endpoint instead of the add endpoint, and runs cancelView on
        // success.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.gethttpHelper().doGet("https://api.app-host.example/api/user/v1/zan/remove", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelView(positon);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    //点赞
    public void updataView(int posi) {
        /**
         * 如果所在条目可见 直接更新其中的view和数据 之后刷新列表
         */
        int visibleFirstPosi;
        // In category "100" both ends of the visible range are moved back by the header count, so
        // that beanList index posi lines up with ListView child (posi - visibleFirstPosi). For
        // example, with one header, first visible 3 and last visible 6, the range becomes 2..5,
        // and posi 4 maps to child 2.
        if (categoryId.equals("100")) {
            visibleFirstPosi = listview.getFirstVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            visibleFirstPosi = listview.getFirstVisiblePosition();
        }
        int i;
        if (categoryId.equals("100")) {
            i = listview.getLastVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            i = listview.getLastVisiblePosition();
        }

        // The item's count and like flag in beanList change whether or not its row is on screen.
        // Off-screen rows are redrawn by the notifyDataSetChanged below.
        Dynamic dynamic = beanList.get(posi);
        dynamic.setZanNum(dynamic.getZanNum() + 1);
        dynamic.setZan(true);
        if (posi >= visibleFirstPosi && posi <= i) {
            //得到要更新的item的view zancount
            View view = listview.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.setText(R.id.tv_item_shortvideo_goodcount, "" + dynamic.getZanNum());
            holder.setImageResource(R.id.iv_item_shortvideo_goodcount, R.mipmap.comm_good_up);
            beanList.set(posi, dynamic);
        }

        // The repaint is posted to the UI thread. Both callers shown, the goods success runnable
        // and the MAIN-mode event handler, already run there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //取消点赞
    public void cancelView(int posi) {
        // Uses the same visible-range mapping as updataView. It lowers the like count by one,
        // clears the like flag and sets the down icon, then repaints at once on the calling
        // thread.
        int visibleFirstPosi;
        if (categoryId.equals("100")) {
            visibleFirstPosi = listview.getFirstVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            visibleFirstPosi = listview.getFirstVisiblePosition();
        }
        int i;
        if (categoryId.equals("100")) {
            i = listview.getLastVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            i = listview.getLastVisiblePosition();
        }

        Dynamic dynamic = beanList.get(posi);
        dynamic.setZanNum(dynamic.getZanNum() - 1);

        dynamic.setZan(false);
        if (posi >= visibleFirstPosi && posi <= i) {
            //得到要更新的item的view zancount
            View view = listview.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.setText(R.id.tv_item_shortvideo_goodcount, "" + dynamic.getZanNum());
            holder.setImageResource(R.id.iv_item_shortvideo_goodcount, R.mipmap.comm_good_down);
            beanList.set(posi, dynamic);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same visible-range mapping. Inside that visibility check it adds one to the row's
     * comment count and shows it in the row's view, then rebinds the list.
     */
    public void addComment(int posi) {
        int visibleFirstPosi;
        if (categoryId.equals("100")) {
            visibleFirstPosi = listview.getFirstVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            visibleFirstPosi = listview.getFirstVisiblePosition();
        }
        int i;
        if (categoryId.equals("100")) {
            i = listview.getLastVisiblePosition() - listview.getHeaderViewsCount();
        } else {
            i = listview.getLastVisiblePosition();
        }

        if (posi >= visibleFirstPosi && posi <= i) {
            //得到要更新的item的view commentcount
            View view = listview.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            Dynamic dynamic = beanList.get(posi);
            dynamic.setCommentNum(dynamic.getCommentNum() + 1);
            holder.setText(R.id.tv_item_shortvideo_commentcount, "" + dynamic.getCommentNum());
            beanList.set(posi, dynamic);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each Dynamic to an item_shortvideo_list row and wires its buttons to the fragment's
     * network methods. The positions it captures index straight into beanList.
     */
    class MyAdapter extends CommonAdapter<Dynamic> {
        /**
         * Reassigned on each convert call to the follow button of the row being bound, so it
         * refers to the most recently bound row.
         */
        private FocusView focusView;
        Context context;

        public MyAdapter(Context context, int layoutId, List<Dynamic> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        /**
         * Holds the user id of the most recently bound row that has a user.
         */
        private String userId;

        @Override
        protected void convert(ViewHolder viewHolder, Dynamic obj, int position) {
            // Final copies let the anonymous click listeners below capture this row's data and
            // position.
            final Dynamic dynamic = obj;
            final int positon = position;
            focusView = (FocusView) viewHolder.getConvertView().findViewById(R.id.focusview_authorinfo_focus);
            if (dynamic.getUser() != null) {
                viewHolder.setText(R.id.tv_item_shortvideo_nickname, AppUtils.getNickName(dynamic.getUser().getNickname()));
                Glide.with(activity).load(dynamic.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) viewHolder.getView(R.id.civ_item_shortvideo_avar));
                userId = dynamic.getUserId();
            }

            viewHolder.setText(R.id.tv_item_shortvideo_time, Dateutils.getRencentTime(dynamic.getCreateTime()));
            // The cover URL is the fixed host prefix followed by the images field.
            Glide.with(activity).load("http://oss.app-host.example/" + dynamic.getImages()).apply(GlideUtil.getCenterOptions()).into((RoundedImageView) viewHolder.getView(R.id.roundiv_item_shortvideo_icon));

            // Counts below 9999 show as plain numbers. Larger ones are divided by 10000 and
            // formatted to two decimals with the 万 suffix, so 25000 gives 2.5 and shows as
            // "2.50万".
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            String playNum = "";
            if (dynamic.getPlayNum()<9999){
                playNum = dynamic.getPlayNum()+"";
            }else{
                double valueD=(double) dynamic.getPlayNum()/10000;
                String valueS=decimalFormat.format(valueD);
                playNum = valueS+"万";
            }
            viewHolder.setText(R.id.play_num_text,playNum);
            // A zero count shows the label 评论 instead of 0. Likes follow the same rule below with
            // 点赞.
            if (dynamic.getCommentNum()==0){
                viewHolder.setText(R.id.tv_item_shortvideo_commentcount,"评论");
            }else {
                viewHolder.setText(R.id.tv_item_shortvideo_commentcount, "" + dynamic.getCommentNum());
            }

            if (AppUtils.getUserId(activity).equals(dynamic.getUserId())) {
                // 如果查看到用户自己的短视频 不显示关注
                focusView.setVisibility(View.INVISIBLE);
            } else {
                focusView.setVisibility(View.VISIBLE);
            }

            // isFocus mirrors the follow flag of the last row bound.
            if (dynamic.isFollow()) {
                isFocus = true;
                focusView.setFocusView(true);
            } else {
                isFocus = false;
                focusView.setFocusView(false);
            }

            if (dynamic.getZanNum()==0){
                viewHolder.setText(R.id.tv_item_shortvideo_goodcount, "点赞");
            }else {
                viewHolder.setText(R.id.tv_item_shortvideo_goodcount, "" + dynamic.getZanNum());
            }

            viewHolder.setText(R.id.tv_item_shortvideo_title, dynamic.getText());
            // Liked rows get the up icon and red text, other rows the down icon and gray text.
            // updataView and cancelView set only the icon and count, and their
            // notifyDataSetChanged then rebinds the row here with its colour.
            if (dynamic.isZan()) {
                viewHolder.setImageResource(R.id.iv_item_shortvideo_goodcount, R.mipmap.comm_good_up);
                viewHolder.setTextColor(R.id.tv_item_shortvideo_goodcount, getResources().getColor(R.color.main_button_red));
            } else {
                viewHolder.setImageResource(R.id.iv_item_shortvideo_goodcount, R.mipmap.comm_good_down);
                viewHolder.setTextColor(R.id.tv_item_shortvideo_goodcount, getResources().getColor(R.color.main_text_gray));
            }

            // The look-other area is shown only when the post has a non-blank id, since its click
            // handler needs that id.
            if (StringUtils.isNotBlank(dynamic.getId())) {
                viewHolder.setVisible(R.id.ll_item_shortvideo_lookother, true);
            } else {
                viewHolder.setVisible(R.id.ll_item_shortvideo_lookother, false);
            }
            // The avatar, like, comment and share handlers first send logged-out users to
            // LoginActivity.
            viewHolder.setOnClickListener(R.id.civ_item_shortvideo_avar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (dynamic.getUser() != null) {
                            RouterCenter.toUserDetail(dynamic.getUser().getId());
                        }
                    }
                }
            });
            viewHolder.setOnClickListener(R.id.ll_item_shortvideo_goodcount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The current isZan flag chooses the request, so tapping like on a liked
                        // row removes the like.
                        if (dynamic.isZan()) {
                            //取消点赞
                            cancel(dynamic, positon);
                        } else {
                            //点赞
                            goods(dynamic, positon);
                        }

                    }
                }
            });
            // For a logged-in user this tap does nothing in this adapter.
            viewHolder.setOnClickListener(R.id.ll_item_shortvideo_commentcount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            viewHolder.setOnClickListener(R.id.ll_item_shortvideo_sharecount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        showBottomDialog(dynamic);
                    }
                }
            });
            viewHolder.setOnClickListener(R.id.ll_item_shortvideo_lookother, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 fetches a course by the post's id. Type 4 opens a micro-course after
                    // a login check. Any other type does nothing.
                    if (dynamic.getType() == 1) {
                        getCourseData(dynamic.getId());
                    } else if (dynamic.getType() == 4) {
                        if (!AppUtils.isLogin(mContext)) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            getSmallcourseData(dynamic.getId());
                        }
                    }
                }
            });
            viewHolder.setOnClickListener(R.id.focusview_authorinfo_focus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focus(positon);
                }
            });
        }

        //关注
        private void focus(final int positon) {
            // follow is read before the request. It picks the endpoint and decides which way the
            // flag is flipped on success.
            if (!AppUtils.isLogin(activity)) {
                startActivity(new Intent(activity, LoginActivity.class));
            } else {
                Map<String, Object> map = new HashMap<>();
                final boolean follow = beanList.get(positon).isFollow();
                map.put("followUserId", beanList.get(positon).getUserId());
                String focusUrl;
                if (follow) {
                    focusUrl = "https://api.app-host.example/api/user/v1/follow/remove";
                } else {
                    focusUrl = "https://api.app-host.example/api/user/v1/follow/add";
                }
                HttpHelper.gethttpHelper().doGet(focusUrl, map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (follow) {
                                    isFocus = false;
                                    beanList.get(positon).setFollow(false);
                                    // focusView is the field set by the last convert call.
                                    // notifyDataSetChanged then rebinds every row from beanList,
                                    // so each row shows its own follow flag.
                                    focusView.setFocusView(false);
                                } else {
                                    isFocus = true;
                                    beanList.get(positon).setFollow(true);
                                    focusView.setFocusView(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void failure(int type, String msg) {

                    }
                });
            }
        }
    }
}
