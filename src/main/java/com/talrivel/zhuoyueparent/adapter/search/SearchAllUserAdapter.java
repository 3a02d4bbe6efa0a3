/*
 * Binds a user search result: avatar, nickname and a follow button whose label follows isFollow.
 * Taps on the follow button go to the adapter's child-click callback, so the hosting screen
 * carries out the follow action and refreshes the item.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SearchUserBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

public class SearchAllUserAdapter extends BaseQuickAdapter<SearchUserBean.DataBean.ListBean, BaseViewHolder> {


    public SearchAllUserAdapter(int layoutResId, @Nullable List<SearchUserBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.DataBean.ListBean item) {
        // The head image path goes through CheckImgUtils.checkImg and is drawn by
        // ImageLoadUtils.loadDefaultImage into a CircleImageView.
        ImageLoadUtils.loadDefaultImage(mContext, CheckImgUtils.checkImg(item.getHeadImg()), (CircleImageView) helper.getView(R.id.iv_user_avar));
        helper.setText(R.id.tv_user_name, item.getNickName());
        TextView tvFollow = helper.getView(R.id.tv_follow_user);
        // Registering tv_follow_user sends its taps to the adapter's OnItemChildClickListener
        // along with the row position.
        helper.addOnClickListener(R.id.tv_follow_user);
        //判断状态
        if (item.isFollow()) {
            // Both branches set the label, so a recycled row never shows the follow state of its
            // previous user.
            tvFollow.setText("已关注");
        } else {
            tvFollow.setText("+ 关注");
        }
    }
}
