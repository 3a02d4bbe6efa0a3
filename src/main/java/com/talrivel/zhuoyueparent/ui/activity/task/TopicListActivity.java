/*
 * Shows a paged list of topics fetched from the server and lets the user pick one to send back to
 * the calling screen. A pull-to-refresh resets the page counter to 1 and requests that page. Each
 * successful non-empty response either replaces or extends beanList, advances num and refreshes
 * the list through the base class. Tapping the add icon in a row puts that topic's id and title
 * into a TopicModel, sets it as the OK result under DATA and closes the activity. beanList and
 * adapter are created in setAdapter and must exist before any response arrives, since the callback
 * writes into them.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Topic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicListActivity extends BaseListActivity {
    /**
     * Extra key under which the chosen TopicModel is returned to the caller.
     */
    public static final String DATA = "data";
    String mTitle;
    /**
     * Next page to request; it starts at 1 and grows by one after each page that brings data.
     */
    int num = 1;
    private List<Topic> beanList;
    private MyCommonAdapter adapter;
    private String courseId;

    @Override
    protected void setRefresh() {
        // A refresh starts again from page 1, which replaces the whole list.
        num = 1;
        setData(num, false);
    }

    @Override
    public void initView() {
        super.initView();
        listView.setDividerHeight(DensityUtil.dip2px(this,1));
    }

    @Override
    protected void setAdapter() {
        beanList = new ArrayList<>();
        adapter = new MyCommonAdapter(this, R.layout.item_topic, beanList);
        listView.setAdapter(adapter);
        setTitle("话题列表");
    }

    /**
     * Loading more does not request another page here; it only ends the load-more state at once.
     */
    @Override
    protected void setLoad() {
        finishRefresh(true);
    }

    /**
     * Reports the next page number to the base class.
     */
    @Override
    protected int getNum() {
        return num;
    }

    @Override
    public void initListener() {

    }

    /**
     * Requests one page of 20 topics. isLoadMore decides whether the result is appended or
     * replaces the current rows, and finishRefresh gets the same flag so the matching indicator
     * stops.
     */
    private void setData(final int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",20);
        HttpHelper.getHttpHelper().doGetList(Connects.topic_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A code of 2 is treated as no data: the indicator stops and the list and page
                // counter stay as they were.
                if(code == 2) {
                    finishRefresh(isLoadMore);
                    return;
                }
                ArrayList<Topic> list = DataFactory.jsonToArrayList(result, Topic.class);
                // An empty or unparsed page also leaves the list and num unchanged, so the next
                // request asks for the same page again.
                if(list == null || list.size() == 0){
                    finishRefresh(isLoadMore);
                    return;
                }
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(list);
                // Reached only with data; for example, after page 1 loads, num becomes 2.
                num++;
                refreshUi(swipeProject, isLoadMore, adapter);
            }

            @Override
            public void failure(int code, String result) {
                finishRefresh(isLoadMore);
            }
        });
    }

    /**
     * The rows read from the same list instance as beanList, passed in setAdapter, so changes to
     * beanList show once the adapter is refreshed.
     */
    class MyCommonAdapter extends CommonAdapter<Topic> {
        List<Topic> datas;
        public MyCommonAdapter(Context context, int layoutId, List<Topic> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, Topic topic, final int position) {
            // The title is wrapped in # marks, so a title Reading shows as #Reading#.
            holder.setText(R.id.tv_item_topic_name,"#"+topic.getTitle()+"#");
            Glide.with(XjfApplication.context).load(topic.getImage())
                    .apply(GlideUtil.getCourseOptions())
                    .apply(GlideUtil.getAvarOptions())
                    .into((ImageView) holder.getView(R.id.iv_item_topic_icon));
            holder.getView(R.id.iv_item_topic_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    TopicModel model = new TopicModel();
                    // The topic is read from beanList by the row's position at click time, not
                    // from the topic bound in this call.
                    model.setTopicId(beanList.get(position).getId());
                    model.setTopicName(beanList.get(position).getTitle());
                    intent.putExtra(TopicListActivity.DATA,model);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
    }
}
