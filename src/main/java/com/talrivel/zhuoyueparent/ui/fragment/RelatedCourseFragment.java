/*
 * Lists courses that can be linked to a task and links the one the user taps. Paging runs through
 * BGARefreshLayout: becoming visible and pull-to-refresh load page 1, load-more asks for page num,
 * and each request adds the user id, the shared Constants.objectId and an optional category
 * filter. Tapping a row's focus view calls RelatedCourse, which on success stores the course id in
 * Constants.objectId, posts a RelatedEvent and moves the linked mark to that row. relatedPosition
 * tracks the marked row and is written both by that success path and by the adapter while it binds
 * rows.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.RelatedEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.RelatedCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Constants;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.LaybelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

// 关联课程
public class RelatedCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * setAdapter hands this list to the adapter, so a page that answers before the view exists
     * still shows. Later code must therefore change its contents rather than reassign it.
     */
    List<RelatedCourse> beanList = new ArrayList<>();
    /**
     * Created in setAdapter over beanList; getData hands it to refreshUi after each page arrives.
     */
    private CourseAdapter adapter;

    /**
     * 父级标题
     */
    private String mTitle;
    /**
     * Sent as the "id" parameter of the link request.
     */
    private String taskId;
    /**
     * Optional filter read from the arguments; a blank value or "100" is left out of the request.
     */
    private String categoryId;

    /**
     * Only the title is stored here; initView expects an arguments Bundle that holds category_id
     * and task_id.
     */
    public static RelatedCourseFragment getInstance(String title) {
        RelatedCourseFragment sf = new RelatedCourseFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        categoryId = bundle.getString("category_id");
        taskId = bundle.getString("task_id");
        // setDelegate, overridden below, registers this fragment to receive the refresh and
        // load-more callbacks.
        setRefresh(refreshLayout, true);
        setAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads page 1 and replaces the list.
        if (isVisibleToUser) {
            getData(1, false);
        }
    }

    protected void setAdapter() {
        adapter = new CourseAdapter(R.layout.item_home_course, beanList);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    /**
     * Page for the next load-more. A replacing load resets it to 1 and each successful page adds
     * one, so it is 2 after a first page.
     */
    int num = 1;

    private void getData(int num, final boolean isUp) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 10);

        // userId and objectId are sent only when non-blank. objectId is the static value that a
        // successful link stores, so a link also changes every later list request.
        String userId = AppUtils.getUserId(XjfApplication.context);
        if (StringUtils.isNotBlank(userId)) {
            map.put("userId", userId);
        }
        if (StringUtils.isNotBlank(Constants.objectId)) {
            map.put("objectId", Constants.objectId);
        }
        //100 表示全部，不传分类
        if (StringUtils.isNotBlank(categoryId)&&(!"100".equals(categoryId))) {
            map.put("categoryId", categoryId);
        }

        HttpHelper.getHttpHelper().doGet(Connects.related_course_list, map, new CallBack() {
            @Override
            public void success(int type, String data) {
                // Parsing runs on the callback's thread; only the list and adapter changes are
                // posted to the UI thread.
                final List<RelatedCourse> list = DataFactory.jsonToArrayList(data, RelatedCourse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A replacing load also forgets the linked row, because the old position
                        // refers to cleared items.
                        if (!isUp) {
                            beanList.clear();
                            relatedPosition = -1;
                            // num grows by one per response and does not depend on the page
                            // requested; it is 2 after a first page and 3 after the next
                            // load-more.
                            RelatedCourseFragment.this.num = 1;
                        }
                        beanList.addAll(list);
                        RelatedCourseFragment.this.num++;
                        refreshUi(refreshLayout, isUp, adapter);
                    }
                });
            }

            // Only ends the refresh or load-more indicator; the list and num stay as they were.
            @Override
            public void failure(int type, String data) {
                finishRefresh(refreshLayout, isUp);
            }

        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getData(1, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Asks for the page in num and returns true in every case.
        getData(num, true);
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_article;
    }

    /**
     * Links a course to the task by sending taskId as "id", objectType 1 and the course id as
     * objectId. position is the adapter position captured when that row was bound.
     */
    private void RelatedCourse(final String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        map.put("objectType", 1);
        map.put("objectId", id);
        HttpHelper.getHttpHelper().doGet(Connects.related_smallcourse_url, map, new CallBack() {
            @Override
            public void success(int type, String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Later getData calls send this id as objectId.
                        Constants.objectId = id;
                        EventBus.getDefault().post(new RelatedEvent(id,1));
                        // Unmarks the previously linked row, if there is one, before marking the
                        // new one, so the mark moves from the old row to the new one.
                        if(relatedPosition>=0){
                            RelatedCourse test = beanList.get(relatedPosition);
                            test.setIsRelated(false);
                            beanList.set(relatedPosition,test);
                        }
                        RelatedCourse test = beanList.get(position);
                        test.setIsRelated(true);
                        beanList.set(position,test);
                        // convert also overwrites this whenever it binds a row whose item reports
                        // isRelated.
                        relatedPosition = position;
                        // Rebinds every row so both the old and the new focus view redraw.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String data) {
                showToastUiShort(activity, "关联失败");
            }

        });
    }

    //记录已关联的位置
    private int relatedPosition = -1;
    /**
     * Binds each RelatedCourse to item_home_course, reading every displayed value from its
     * ObjectContenVo.
     */
    public class CourseAdapter extends BaseQuickAdapter<RelatedCourse, BaseViewHolder> {

        public CourseAdapter(int layoutResId, @Nullable List<RelatedCourse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final RelatedCourse item) {
            // Captured at bind time; the focus-view click below passes it to RelatedCourse as the
            // row to mark.
            final int position = holder.getAdapterPosition();
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(item.getObjectContenVo().getObjectName()));
            holder.setText(R.id.tv_item_other_title, item.getObjectContenVo().getObjectName());
            holder.setText(R.id.tv_item_other_coursecount, "共" + item.getObjectContenVo().getSumNum() + "课");
            holder.setText(R.id.tv_item_other_studycount, " | " + item.getObjectContenVo().getObjectNum() + "人已学习");
            holder.setVisible(R.id.focusview_item_other, true);
            holder.setVisible(R.id.tv_item_other_price, false);

            FocusView focusView = holder.getView(R.id.focusview_item_other);
            if (item.isIsRelated()) {
                relatedPosition = position;
                //已关联
                focusView.setFocusView(true, R.mipmap.related, "关联", "已关联");
            } else {
                //未关联
                focusView.setFocusView(false, R.mipmap.related, "关联", "已关联");
            }
            // The cover path is appended to a fixed host prefix.
            Glide.with(XjfApplication.context)
                    .load("http://images.example/" + item.getObjectContenVo().getCoverImageVertical())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) holder.getView(R.id.iv_item_other_icon));

            String ContentTitle = item.getObjectContenVo().getTags();
            LaybelLayout laybelLayout = holder.getView(R.id.laybelLayout);
            //1视频 2语音
            if (item.getObjectContenVo().getResourceType() == 1) {
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_video);
            } else if (item.getObjectContenVo().getResourceType() == 2) {
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_voice);
            } else {
                // Any other resource type sets background resource 0, so a recycled row does not
                // keep the previous icon.
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, 0);
            }

            if (StringUtils.isNotBlank(ContentTitle)) {
                // Full-width commas become ASCII commas before the split; for example "a，b,c,d"
                // gives four tags, and only the first three are shown.
                ContentTitle = ContentTitle.replace("，", ",");
                List<String> strings = Arrays.asList(ContentTitle.split(","));
                if (strings != null && strings.size() > 3) {
                    laybelLayout.setAdapter(new LaybelLayout.Adapter(strings.subList(0, 3)));
                } else {
                    laybelLayout.setAdapter(new LaybelLayout.Adapter(strings));
                }
            } else {
                laybelLayout.setAdapter(null);
            }
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the course by its object id; only the focus view
                    // starts a link.
                    RouterCenter.toCourseComplete(item.getObjectContenVo().getObjectId());
                }
            });
            holder.setOnClickListener(R.id.focusview_item_other, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RelatedCourse(item.getObjectContenVo().getObjectId(), position);
                }
            });
        }
    }

}
