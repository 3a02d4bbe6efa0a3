/*
 * Binds one row of a ranked user list with a nickname, a circular avatar and a ranking number.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.mvp.moudle.IdentityUpdateBean;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IndentityUpdateAdapter extends BaseQuickAdapter<IdentityUpdateBean.PageDataBean.RowsBean, BaseViewHolder> {

    public IndentityUpdateAdapter(int layoutResId, @Nullable List<IdentityUpdateBean.PageDataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityUpdateBean.PageDataBean.RowsBean item) {
        helper.setText(R.id.tv_name,item.getNickname());
        // An empty or null avatar path falls back to a fixed default avatar address; a non-empty
        // path is passed through CheckImgUtils.checkImg first.
        if (StringUtils.isEmpty(item.getAvatar())){
            //头像路径为空
            ImageLoadUtils.loadHeadImg(mContext,"https://assets.example/image/default/avatar.png",(CircleImageView)helper.getView(R.id.iv_avatar));
        }else {
            //头像路径不为空
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getAvatar()),(CircleImageView)helper.getView(R.id.iv_avatar));
        }

        // The ranking text is the holder's adapter position converted with String.valueOf, so it
        // follows the row's place in the adapter rather than any field of the bean.
        if (mData.size()!=0)
        helper.setText(R.id.tv_ranking_num,String.valueOf(helper.getAdapterPosition()));
    }
}
