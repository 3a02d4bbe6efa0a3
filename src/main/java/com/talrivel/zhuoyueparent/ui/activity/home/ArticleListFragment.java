/*
 * Shows a paged list of recommended articles with pull-to-refresh and load-more. initView builds
 * the adapter over beanList and requests page 1. The refresh delegate resets num to 1 and reloads,
 * while load-more requests page num. Each successful response either replaces or extends beanList,
 * advances num, and asks the base class to redraw the list and stop the spinner. A failure only
 * stops the spinner. Tapping a row's container opens the article detail screen with that article's
 * id.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.ArticleDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private String mTitle;
    private ArticleAdapter adapter;
    /**
     * The adapter and the network callback use this same list object. It is changed in place with
     * clear and addAll, so the adapter sees the new rows.
     */
    List<OtherArticle> beanList = new ArrayList<>();
    /**
     * This is the next page to request. It starts at 1 and grows by one after each successful
     * load, so after pages 1 and 2 have loaded it is 3.
     */
    int num = 1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_list_article;
    }

    /**
     * Creates the fragment and sets the title directly on the instance rather than through
     * arguments.
     */
    public static ArticleListFragment getInstance(String title) {
        ArticleListFragment sf = new ArticleListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);
        setAdapter();
        num = 1;
        getData(num, false);
    }

    protected void setAdapter() {
        // The list is recreated before the adapter is built, so the adapter and the callbacks
        // share one list instance from here on.
        beanList = new ArrayList<>();
        adapter = new ArticleAdapter(activity, R.layout.item_home_article, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }


    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        // The page size is fixed at 10, and page is the 1-based index passed in.
        map.put("limit", 10);
        HttpHelper.gethttpHelper().doGet(Connects.recommend_article_list, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<OtherArticle> otherArticles = DataFactory.jsonToArrayList(result, OtherArticle.class);
                // A refresh (isLoadMore false) clears the old rows first, so page 1 replaces the
                // list. A load-more appends its rows after the existing ones.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(otherArticles);
                // num advances only on success, so a failed load-more asks for the same page again
                // next time.
                num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // When a load fails the list and num stay unchanged, and only the refresh or
                // load-more indicator is ended.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 1, and success then clears the list.
        num = 1;
        getData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        // Returning true keeps the load-more state active. refreshUi or finishRefresh in the
        // callback ends it.
        return true;
    }

    public class ArticleAdapter extends CommonAdapter<OtherArticle> {

        public ArticleAdapter(Context context, int layoutId, List<OtherArticle> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OtherArticle otherArticle, int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherArticle.getUserName()));
            holder.setText(R.id.tv_item_other_title, otherArticle.getTitle());

            Glide.with(activity).load(otherArticle.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_other_avar));
            Glide.with(activity).load(otherArticle.getImages()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));

            // The listener is set again on each bind, so a recycled row opens the article it
            // currently shows and not the one it showed before.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ArticleDetailActivity.class);
                    intent.putExtra("article_id", otherArticle.getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

}
