/*
 * Shows a paged list of discussion topics fetched over HTTP and returns the one the user picks to
 * the calling screen. A pull-to-refresh resets the page counter to 1 and calls setData. Its
 * callback replaces or extends beanList, the same list the adapter draws from, and advances the
 * counter. Tapping an item's add icon packs that topic's id and title into a TopicModel, sets it
 * as the RESULT_OK extra under DATA and finishes the activity.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.textutillib.model.TopicModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseListActivity;
import com.talrivel.zhuoyueparent.entity.Topic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicListActivity extends BaseListActivity {

    String mTitle;
    /**
     * Holds the next page to request; it starts at 1 and advances only after a page that returned
     * at least one topic.
     */
    int num = 1;
    private String courseId;
    private MyCommonAdapter adapter;
    private List<Topic> beanList;
    public static final String DATA = "data";

    @Override
    public void initListener() {

    }

    @Override
    protected void setRefresh() {

        // The counter is reset before the request, so a refresh always asks for page 1 and the
        // success branch clears the old rows.
        num = 1;
        setData(num, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Converts a 1dp divider to pixels so the line has the same physical height on every
        // screen density.
        listView.setDividerHeight(DensityUtil.dip2px(this, 1));
    }

    @Override
    protected void setAdapter() {
        // The adapter keeps this same list, so changing beanList in setData is what changes the
        // rows.
        beanList = new ArrayList<>();
        adapter = new MyCommonAdapter(this, R.layout.item_topic, beanList);
        listView.setAdapter(adapter);
        setTitle("话题列表");
    }

    @Override
    protected void setLoad() {
        // Load-more fetches nothing here; it only ends the loading state, passed as a load-more.
        finishRefresh(true);
    }

    @Override
    protected int getNum() {
        return num;
    }

    /**
     * Requests page num with 20 topics per page; isLoadMore decides whether the results replace or
     * extend the list, and which indicator is closed.
     */
    private void setData(int num, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("page", num);
        map.put("limit", 20);
        String mUrl = "https://prodapi.parentapp.example/api/content/v1/shareSubject/list";
        HttpHelper.gethttpHelper().doGetList(mUrl, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // For callback type 2 the result is not parsed, and only the refresh indicator is
                // closed.
                if (type == 2) {
                    finishRefresh(isLoadMore);
                } else {
                    ArrayList<Topic> myCourses = DataFactory.jsonToArrayList(result, Topic.class);
                    // An empty or unparsable page leaves both the list and the page counter as
                    // they were.
                    if (myCourses == null || myCourses.size() == 0) {
                        finishRefresh(isLoadMore);
                    } else {
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(myCourses);
                        // Qualified with the class name to reach the field, because the parameter
                        // num shadows it; after page 1 succeeds, the next request asks for page 2.
                        TopicListActivity.this.num++;
                        refreshUi(swipeProject, isLoadMore, adapter);
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(isLoadMore);
            }
        });
    }


    class MyCommonAdapter extends CommonAdapter<Topic> {
        List<Topic> datas;

        public MyCommonAdapter(Context context, int layoutId, List<Topic> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Topic item, final int position) {
            // The title is wrapped in hash marks, so a topic titled Reading shows as #Reading#.
            viewHolder.setText(R.id.tv_item_topic_name, "#" + item.getTitle() + "#");
            Glide.with(TopicListActivity.this)
                    .load(item.getImage())
                    .apply(GlideUtil.getCourseOptions())
                    .into((ImageView) viewHolder.getView(R.id.iv_item_topic_icon));
            viewHolder.getView(R.id.iv_item_topic_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    TopicModel model = new TopicModel();
                    // Reads from beanList by position; this is the adapter's own list, so it gives
                    // the same topic as item.
                    model.setTopicId(beanList.get(position).getId());
                    model.setTopicName(beanList.get(position).getTitle());
                    intent.putExtra(DATA, model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }

}
