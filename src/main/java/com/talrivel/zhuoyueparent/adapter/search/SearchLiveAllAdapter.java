/*
 * Binds live-session rows from the dedicated live search result type, with the same layout mapping
 * and state handling as the combined search live list. Type 1 and type 2 items are inflated from
 * the two registered live layouts. LiveStateUtil's code, computed from start and end times, sets
 * the status badge and price text. A row click computes that code again to choose between the
 * replay screen and the detail screen. Only type 1 rows show the host description.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SearchLiveBean;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;

import java.util.List;

public class SearchLiveAllAdapter extends BaseMultiItemQuickAdapter<SearchLiveBean.DataBean.ListBean, BaseViewHolder> {

    public SearchLiveAllAdapter(List<SearchLiveBean.DataBean.ListBean> data) {
        super(data);

        // Layouts are registered for item types 1 and 2; the item's multi-item type decides which
        // one a row uses.
        addItemType(1, R.layout.item_live);

        addItemType(2, R.layout.item_live_nod);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchLiveBean.DataBean.ListBean item) {

        // Null items are skipped, and the reused row keeps its earlier content.
        if (item == null) {
            return;
        }
        // A type 3 row only receives the bottom-of-list message; none of the live fields are
        // touched.
        if (helper.getItemViewType() == 3) {
            helper.setText(R.id.messageText, "- 到底了，为你推荐直播回放 -");
        } else {

            ImageView cover = helper.getView(R.id.cover);
            Glide.with(mContext).load(CheckImgUtils.checkImg(item.getCoverImage())).into(cover);
            helper.setText(R.id.title, item.getLiveName());
            helper.setText(R.id.time, item.getStartTime());

            // Code 1 shows the reservation prompt. Codes 2 and 3 show the learn-now text if
            // getWhetherFree() equals 1, else the price. The default case clears the type and
            // price text but keeps any earlier badge background.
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

                    // Classifying again at click time means a session that has ended since binding
                    // opens the replay screen, not the detail screen.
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
            // A null nickname is replaced by a single space, so stale text from a reused row is
            // overwritten.
            if (item.getNickName() != null) {
                helper.setText(R.id.user, "主讲导师：" + item.getNickName());
            } else {
                helper.setText(R.id.user, " ");
            }

            if (helper.getItemViewType() == 1) {
                // One leading space is removed from the host name before the prefix, and only for
                // type 1 rows, which carry the description field.
                if (item.getHoldName().startsWith(" ")) {
                    helper.setText(R.id.description, "承办方：" + item.getHoldName().substring(1));
                } else {
                    helper.setText(R.id.description, "承办方：" + item.getHoldName());
                }
            }
        }
    }
}
