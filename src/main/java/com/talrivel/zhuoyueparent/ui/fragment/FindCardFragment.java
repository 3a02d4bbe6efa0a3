/*
 * Shows server-supplied card images in a paged two-column staggered grid, with pull-to-refresh and
 * load-more handled by BGARefreshLayout. Tapping a card fetches a QR code and shows the card image
 * together with that code in a dialog. num holds the next page to request: the first load and each
 * refresh reset it to 1, and each page that arrives raises it by one. List changes are posted to
 * the UI thread before findCardEntityList, which the adapter renders directly, is modified.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.FindCardEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.FindCardDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCardFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private MyAdapter myAdapter;
    private List<FindCardEntity> findCardEntityList = new ArrayList<>();
    private int num;

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);

        // Two columns that scroll vertically.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                DensityUtil.dip2px(activity, 2.5f),
                DensityUtil.dip2px(activity, 2.5f),
                DensityUtil.dip2px(activity, 2.5f),
                DensityUtil.dip2px(activity, 2.5f)));

        myAdapter = new MyAdapter(R.layout.item_find_card, findCardEntityList);
        recyclerView.setAdapter(myAdapter);

        // View.setOnScrollChangeListener exists only from API 23. Below that, pull-down refresh is
        // never toggled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // With two spans this returns two positions, one per column. Pull-down stays
                    // enabled unless column 0 is past item 0 and column 1 is past item 1. For
                    // example, [0,1] and [0,3] keep it on, while [4,5] turns it off.
                    int[] first = layoutManager.findFirstVisibleItemPositions(null);
                    if(first[0] != 0 && first[1] != 1){
                        refreshLayout.setPullDownRefreshEnable(false);
                    }else{
                        refreshLayout.setPullDownRefreshEnable(true);
                    }
                }
            });
        }

        // The first load requests page 1 and replaces the list.
        num = 1;
        findCard(num, false);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getQrCode(position);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh starts over from page 1, and the list is cleared once that page arrives.
        num = 1;
        findCard(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more requests the page held in num and appends it. Returning true tells
        // BGARefreshLayout that loading more has started and will be ended by this fragment.
        findCard(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshlayout) {
        // Routes the refresh and load-more callbacks of the layout to this fragment.
        bgaRefreshlayout.setDelegate(this);
    }

    private void findCard(int page, final boolean isLoadMore){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Pages hold 10 cards each. The status and createTime values are sent as given.
        map.put("limit", 10);
        map.put("status", 0);
        map.put("createTime", -1);

        HttpHelper.getHttpHelper().doGetList(Connects.find_card, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A response code of 2 only ends the refresh or load-more indicator, leaving the
                // list and num unchanged.
                if(code == 2){
                    finishRefresh(refreshLayout, isLoadMore);
                }else{
                    final List<FindCardEntity> list = DataFactory.jsonToArrayList(result, FindCardEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isLoadMore){
                                // A refresh replaces the list, and a load-more appends to it.
                                findCardEntityList.clear();
                            }
                            findCardEntityList.addAll(list);
                            // num rises only after a page is received, so a failed page is
                            // requested again with the same number. After the first load num is 2;
                            // a load-more then asks for page 2 and leaves num at 3.
                            num += 1;
                            refreshUi(refreshLayout, isLoadMore, myAdapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String message) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    private void getQrCode(final int position){
        // The QR request carries no parameters and is the same for every card.
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @Override
            public void success(int code, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Every double-quote character in the response is removed, not just
                            // the outer pair, and the rest is used as the QR content.
                            String url = result.replace("\"", "");
                            // The card is read at response time from the current list. Any
                            // exception while building the dialog, including a position no longer
                            // in the list, is printed and no dialog is shown.
                            FindCardDialog.showCardBill(activity,
                                    "http://cdn.example/" + findCardEntityList.get(position).getImgUrl(),
                                    QrCodeUtils.convertStringToIcon(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_find_card;
    }

    private class MyAdapter extends BaseQuickAdapter<FindCardEntity, BaseViewHolder> {

        MyAdapter(int layoutResId, @Nullable List<FindCardEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindCardEntity item) {
            ImageView cover = helper.getView(R.id.cover);
            // Each card's image URL is the fixed host prefix followed by the entity's imgUrl,
            // loaded with GlideUtil's options.
            Glide.with(activity).load("http://cdn.example/" + item.getImgUrl()).apply(GlideUtil.getAvarOptions()).into(cover);
        }
    }
}
