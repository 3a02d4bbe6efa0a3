/*
 * Binds one user who gave a praise into a row, showing an avatar and a nickname. An avatar path
 * that is null or "" falls back to Constant.DEFAULT_AVATAR. Any other path goes through
 * CheckImgUtils.checkImg before ImageLoadUtils.loadHeadImg draws it.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.PraiseUserListBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 点赞用户列表Adapter
 */

public class PraiseUserListAdapter extends BaseQuickAdapter<PraiseUserListBean.DataBean, BaseViewHolder> {

    public PraiseUserListAdapter(int layoutResId, @Nullable List<PraiseUserListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The row layout must hold iv_avatar as a CircleImageView, because it is cast to that type on
     * every bind, and it must also hold a tv_user_name text view.
     */
    @Override
    protected void convert(BaseViewHolder helper, PraiseUserListBean.DataBean item) {
        // StringUtils.isEmpty is true for both null and "", so either case takes the default
        // avatar and no empty path reaches checkImg.
        if (StringUtils.isEmpty(item.getAvatar())) {
            ImageLoadUtils.loadHeadImg(mContext, Constant.DEFAULT_AVATAR, (CircleImageView) helper.getView(R.id.iv_avatar));
        } else
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getAvatar()), (CircleImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_name, item.getNickname());
    }
}
