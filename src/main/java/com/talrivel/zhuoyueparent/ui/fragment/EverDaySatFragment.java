/*
 * Shows cards in a two-column staggered grid, fetched 10 per page with pull-down refresh and
 * load-more. findCard fills findCardEntityList, which MyAdapter shares. A refresh sets num back to
 * 1 and replaces the list, and load-more appends the next page. Tapping a card fetches a QR code
 * string and opens a dialog with the card image and the QR image. On API 23 and above, a scroll
 * listener turns pull-down refresh on only while an item at the top of the grid is visible.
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

public class EverDaySatFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;


    private int num;

    private List<FindCardEntity> findCardEntityList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);
        // Two vertical spans give the two columns of cards.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);//上下滑动
        recyclerView.setLayoutManager(layoutManager);
        // Adds 2.5dp of spacing, converted to pixels, on each of the four sides of every item.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f)));
        myAdapter = new MyAdapter(R.layout.item_find_card, findCardEntityList);
        recyclerView.setAdapter(myAdapter);
        // View.setOnScrollChangeListener only exists from API 23, so on older devices scrolling
        // never changes the pull-down setting.
        if(Build.VERSION.SDK_INT>=23){
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // With null, the layout manager allocates one entry per span, here two.
                    // Example: [0, 1] or [0, 3] keeps refresh enabled, and [4, 5] disables it.
                    int firstCompletelyPositions[] = layoutManager.findFirstVisibleItemPositions(null);
                    if(firstCompletelyPositions[0] == 0 || firstCompletelyPositions[1] == 1){
                        refreshLayout.setPullDownRefreshEnable(true);
                    }else{
                        refreshLayout.setPullDownRefreshEnable(false);
                    }

                }
            });
        }
        // The first load is page 1 as a refresh, so the list is replaced rather than appended.
        num = 1;
        findCard(num,false);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getQrCode(position);
            }
        });
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        findCard(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the current num, which already points one past the last page that loaded.
        findCard(num,true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    /**
     * Sends the page in num with a limit of 10, plus the fixed status and createTime values;
     * meShow false replaces the list and true appends.
     */
    private void findCard(final int num, final boolean meShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", num);
        map.put("limit", 10);
        map.put("status", 0);
        map.put("createTime", -1);
        HttpHelper.getHttpHelper().doGetList(Connects.find_card, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // A type 2 result only ends refreshing or loading; the list and num stay as they
                // are, for both refresh and load-more.
                if (type == 2) {
                    finishRefresh(refreshLayout, meShow);
                } else {
                    // Parsing happens in the callback, and only the list change and adapter
                    // refresh are posted to the UI thread.
                    final List<FindCardEntity> list = DataFactory.jsonToArrayList(result, FindCardEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!meShow) {
                                findCardEntityList.clear();
                            }
                            findCardEntityList.addAll(list);
                            // Advances the field, not the parameter: after page 1 loads, num
                            // becomes 2 for the next load-more.
                            EverDaySatFragment.this.num++;
                            refreshUi(refreshLayout, meShow, myAdapter);
                        }
                    });
                }
            }
            @Override
            public void failure(int type, String error) {
                finishRefresh(refreshLayout, meShow);
            }
        });
    }


    /**
     * Requests a QR code string, strips every double quote from the reply and converts it to an
     * image. The dialog is then shown with the image of the card at position, read when the reply
     * arrives.
     */
    private void getQrCode(final int position) {
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
            @Override
            public void success(int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String qrCode = result.replace("\"", "");
                            FindCardDialog.showCardBill(activity, "http://oss.cdn.example/" + findCardEntityList.get(position).getImgUrl(), QrCodeUtils.convertStringToIcon(qrCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Failure is ignored; no dialog appears.
            @Override
            public void failure(int i, String s) {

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
            ImageView imageView = helper.getView(R.id.cover);
            // The image URL is the same fixed host prefix plus imgUrl that the dialog uses;
            // loading options come from GlideUtil.
            Glide.with(activity).load("http://oss.cdn.example/" + item.getImgUrl()).apply(GlideUtil.getAvarOptions()).into(imageView);

        }
    }
}
