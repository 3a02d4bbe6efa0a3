/*
 * Lists courses that can be linked to a task and lets the user mark one of them as linked. Pages
 * are fetched by getData when the fragment becomes visible, on pull-to-refresh, and on load-more
 * using num. Tapping a row's focus view calls RelatedCourse, which sends the link request. On
 * success it stores the object id in the static Constants.objectId, which later requests read. It
 * also posts a RelatedEvent and moves the linked flag from the old row to the new one.
 * relatedPosition holds the index of the row shown as linked. A reload resets it to -1, and the
 * adapter sets it again while binding a linked row.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.Event.RelatedEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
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

public class RelatedCourseFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    private CourseAdapter adapter;
    private String categoryId ;
    private String mTitle;
    List<RelatedCourse> beanList = new ArrayList<>();
    int num = 1;
    /**
     * Set to -1 when no row is known to be linked. Otherwise it is the index in beanList whose
     * flag must be cleared when another row gets linked.
     */
    private int relatedPosition = -1;
    private String taskId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_article;
    }

    /**
     * Sets only the title. The category_id and task_id arguments must still be supplied, because
     * initView reads them from getArguments().
     */
    public static RelatedCourseFragment getInstance(String title) {
        RelatedCourseFragment sf = new RelatedCourseFragment();
        sf.mTitle = title;
        return sf;
    }
    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        categoryId = arguments.getString("category_id");
        taskId = arguments.getString("task_id");
        // Data is not fetched here. The first load comes from setUserVisibleHint.
        setRefresh(refreshLayout, true);
        setAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, page 1 is fetched again and replaces the current
        // rows.
        if (isVisibleToUser) {
            getData(1, false);
        }
    }


    protected void setAdapter() {
        // Makes a new list and hands that instance to the adapter. From then on the callbacks and
        // RelatedCourse change this list in place.
        beanList = new ArrayList<>();
        adapter = new CourseAdapter(activity, R.layout.item_home_course, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        String userId = AppUtils.getUserId(XjfApplication.context);
        if (StringUtils.isNotBlank(userId)) {
            map.put("userId", userId);
        }
        //获取关联的对象ID
        if (StringUtils.isNotBlank(Constants.objectId)) {
            // Sends the id stored by the last successful link, whether it was set here or
            // elsewhere in the app.
            map.put("objectId", Constants.objectId);
        }
        // A blank categoryId or the value "100" sends no categoryId filter.
        if (StringUtils.isNotBlank(categoryId)&& !"100".equals(categoryId)) {
            map.put("categoryId", categoryId);
        }
        HttpHelper.gethttpHelper().doGet(Connects.related_course_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final ArrayList<RelatedCourse> relatedCourses = DataFactory.jsonToArrayList(result, RelatedCourse.class);
                // When a first-page load (not load-more) reports callback type 2, the list's empty
                // view is set up before the rows are applied.
                if (!isLoadMore && type == 2) {
                    setListViewEmptyView(listView);

                }
                // The list backs the adapter, so it is only changed on the main thread, through
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reload clears the rows, forgets the linked row and resets num to 1.
                        // The num++ below then makes it 2, ready for load-more to ask for page 2.
                        if (!isLoadMore) {
                            beanList.clear();
                            relatedPosition = -1;
                            num = 1;
                        }
                        beanList.addAll(relatedCourses);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // Failure stops the indicator. On a first-page load it also sets up the empty
                // view. On load-more the current rows stay.
                finishRefresh(refreshLayout, isLoadMore);
                if  (!isLoadMore) {
                    setListViewEmptyView(listView);
                }
            }
        });
    }
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData(1, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more asks for num, which success has already moved past the last page received.
        getData(num, true);
        return true;
    }

    /***
     * 关联
     */
    private void RelatedCourse(final String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        map.put("objectType", 1);
        map.put("objectId",id);
        HttpHelper.gethttpHelper().doGet(Connects.related_smallcourse_url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the id here makes later getData calls in this and other
                        // fragments send it as objectId.
                        Constants.objectId = id;
                        EventBus.getDefault().post(new RelatedEvent(id,1));
                        // The old row is cleared before the new one is set. If the same row is
                        // tapped again, its flag ends up true rather than being cleared.
                        if (relatedPosition>=0){
                            RelatedCourse relatedCourse = beanList.get(relatedPosition);
                            relatedCourse.setIsRelated(false);
                            beanList.set(relatedPosition,relatedCourse);
                        }
                        RelatedCourse relatedCourse = beanList.get(position);
                        relatedCourse.setIsRelated(true);
                        beanList.set(position,relatedCourse);

                        // Remembers the new linked row, so the next link can clear its flag.
                        relatedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // A failed link leaves the flags, relatedPosition and Constants.objectId unchanged.
            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * An inner class, so convert can write the fragment's relatedPosition and call RelatedCourse
     * for the tapped row.
     */
    public class CourseAdapter extends CommonAdapter<RelatedCourse> {
        public CourseAdapter(Context context, int layoutId, List<RelatedCourse> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, final RelatedCourse relatedCourse, final int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(relatedCourse.getObjectContenVo().getObjectName()));
            holder.setText(R.id.tv_item_other_title, relatedCourse.getObjectContenVo().getObjectName());
            // Builds labels such as "共12课" and " | 340人已学习" from the object's sumNum and
            // objectNum.
            holder.setText(R.id.tv_item_other_coursecount, "共" + relatedCourse.getObjectContenVo().getSumNum() + "课");
            holder.setText(R.id.tv_item_other_studycount, " | " + relatedCourse.getObjectContenVo().getObjectNum() + "人已学习");
            holder.setVisible(R.id.focusview_item_other,true);
            holder.setVisible(R.id.tv_item_other_price, false);
            FocusView focusView = holder.getView(R.id.focusview_item_other);
            // Binding a row that is already linked records its position. This way the next link
            // can clear its flag, even after a reload has reset relatedPosition to -1.
            if(relatedCourse.isIsRelated()){
                relatedPosition = position;
                focusView.setFocusView(true, R.mipmap.related, "关联","已关联");
            }else {
                focusView.setFocusView(false, R.mipmap.related, "关联","已关联");
            }
            // Loads the vertical cover image with Glide by joining a fixed base address with the
            // image path, using the shared course image options.
            Glide.with(activity).load( "http://cdn.example/"+relatedCourse.getObjectContenVo().getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            // 添加标签
            String tag = relatedCourse.getObjectContenVo().getTags();
            LaybelLayout laybelLayout = holder.getView(R.id.laybelLayout);
            // Type 1 gets the video icon and type 2 the voice icon. Other values clear the icon.
            if (relatedCourse.getObjectContenVo().getResourceType() == 1) {
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_video);
            } else if (relatedCourse.getObjectContenVo().getResourceType() == 2) {
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, R.mipmap.course_type_voice);
            } else {
                holder.setBackgroundRes(R.id.iv_item_other_rescoursetype, 0);
            }
            if (StringUtils.isNotBlank(tag)) {
                // Full-width commas are turned into ASCII commas so both kinds split. For example,
                // "a，b,c,d" becomes [a, b, c, d].
                tag = tag.replace("，",",");
                String[] tags = tag.split(",");
                List<String> tagList = Arrays.asList(tags);
                if (tagList != null) {
                    //判断集合元素个数,只显示前三个
                    if (tagList.size() > 3) {
                        // Keeps only the first three tags. In the example above, that shows a, b
                        // and c.
                        tagList = tagList.subList(0, 3);
                    }
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
            } else {
                // A blank tag string clears the tag row by setting a null adapter.
                laybelLayout.setAdapter(null);
            }

            // Tapping the row itself opens the course through RouterCenter with the object id. It
            // does not change the linked state.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击条目直接跳转详情
                    RouterCenter.toCourseComplete(relatedCourse.getObjectContenVo().getObjectId());

                }
            });
            holder.setOnClickListener(R.id.focusview_item_other, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row's index in beanList, which RelatedCourse uses to set the
                    // flag once the server confirms.
                    RelatedCourse(relatedCourse.getObjectContenVo().getObjectId(),position);
                }
            });

        }


    }
}
