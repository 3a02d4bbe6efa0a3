/*
 * Binds live-session search results in a multi-type adapter, where item type 1 uses the full live
 * layout and type 2 uses the alternate layout. For each item it loads the cover and sets the title
 * and start time. It then asks LiveStateUtil to classify the session from its start and end times,
 * and that state code chooses the status text, badge background and price label. Clicking the row
 * classifies the session again and opens the replay screen for ended sessions or the detail screen
 * otherwise, passing the live id and a fixed screen name.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;

import java.util.List;

public class SearchLiveAdapter extends BaseMultiItemQuickAdapter<SearchAllBean.DataBean.CourseLiveBean.ListBean, BaseViewHolder> {

    public SearchLiveAdapter(List<SearchAllBean.DataBean.CourseLiveBean.ListBean> data) {
        super(data);

        // Each item's own multi-item type picks the layout; the constructor registers types 1 and
        // 2.
        addItemType(1, R.layout.item_live);

        addItemType(2, R.layout.item_live_nod);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchAllBean.DataBean.CourseLiveBean.ListBean item) {

        // A null item returns at once, leaving whatever the reused row last displayed.
        if (item == null) {
            return;
        }
        // Type 3 rows only set the end-of-list recommendation message and skip every live field.
        if (helper.getItemViewType() == 3) {
            helper.setText(R.id.messageText, "- 到底了，为你推荐直播回放 -");
        } else {

            ImageView cover = helper.getView(R.id.cover);
            Glide.with(mContext).load(CheckImgUtils.checkImg(item.getCoverImage())).into(cover);
            helper.setText(R.id.title, item.getLiveName());
            helper.setText(R.id.time, item.getStartTime());

            // State code 1 (upcoming) shows the reservation text. Codes 2 (live) and 3 (ended)
            // show the learn-now text when getWhetherFree() is 1 and the price otherwise. Any
            // other code blanks both labels but leaves the badge background unchanged.
            switch (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime())) {
                //待开始
                case 1: {
                    helper.setText(R.id.type, "待开始");
                    helper.setBackgroundRes(R.id.type, R.drawable.bg_live_wait);
                    helper.setText(R.id.price, "立即预约");
                    break;
                }
                //直播中
                case 2: {
                    helper.setText(R.id.type, "直播中");
                    helper.setBackgroundRes(R.id.type, R.drawable.bg_live_playing);
                    if (item.getWhetherFree() == 1) {
                        helper.setText(R.id.price, "立即学习");
                    } else {
                        helper.setText(R.id.price, "￥ " + item.getPrice());
                    }
                    break;
                }
                //已结束
                case 3: {
                    helper.setText(R.id.type, "直播回放");
                    helper.setBackgroundRes(R.id.type, R.drawable.bg_live_end);
                    if (item.getWhetherFree() == 1) {
                        helper.setText(R.id.price, "立即学习");
                    } else {
                        helper.setText(R.id.price, "￥ " + item.getPrice());
                    }
                    break;
                }
                default: {
                    helper.setText(R.id.type, "");
                    helper.setText(R.id.price, "");
                }
            }

            helper.getView(R.id.liveLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The state is evaluated again on click, so a session that ended after the row
                    // was bound still opens the replay screen.
                    if (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime()) == 3) {
                        Intent intent = new Intent(mContext, LiveReplayActivity.class);
                        intent.putExtra("id", item.getLiveId());
                        intent.putExtra("name", "在线课堂");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, LiveDetailActivity.class);
                        intent.putExtra("id", item.getLiveId());
                        intent.putExtra("name", "在线课堂");
                        mContext.startActivity(intent);
                    }

                }
            });
            // A null nickname sets a single space rather than leaving the previous row's text.
            if (item.getNickName() != null) {
                helper.setText(R.id.user, "主讲导师：" + item.getNickName());
            } else {
                helper.setText(R.id.user, " ");
            }

            if (helper.getItemViewType() == 1) {
                // Only type 1 layouts get the host line, and only one leading space is stripped,
                // so " Org" becomes "承办方：Org".
                if (item.getHoldName().startsWith(" ")) {
                    helper.setText(R.id.description, "承办方：" + item.getHoldName().substring(1));
                } else {
                    helper.setText(R.id.description, "承办方：" + item.getHoldName());
                }
            }
        }
    }
}
