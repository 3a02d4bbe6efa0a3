/*
 * Shows one row per user search result with the user's nickname and an avatar loaded through
 * Glide. The row at adapter position 4 becomes a "more" entry instead of a normal user row.
 */
package com.talrivel.zhuoyueparent.adapter.search;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.SearchAllBean;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchAllBean.DataBean.UserBean.ListBeanXXXXX,BaseViewHolder> {
    public SearchUserAdapter(int layoutResId, @Nullable List<SearchAllBean.DataBean.UserBean.ListBeanXXXXX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean.DataBean.UserBean.ListBeanXXXXX item) {
        // The nickname is set on every bind, so a recycled holder that last showed the "more"
        // label gets the real name back before the position check below.
        helper.setText(R.id.tv_item_searchauthor_author,item.getNickName());
        Glide.with(XjfApplication.context).load(item.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((ImageView) helper.getView(R.id.civ_item_searchauthor));

        // The fifth row (position 4) keeps the loaded avatar but overwrites the nickname with the
        // "more" label and swaps the icon for the background view. It also registers a child click
        // on author_search for the host to handle.
        if (helper.getAdapterPosition()==4){
            helper.getView(R.id.ic_author_more).setVisibility(View.GONE);
            helper.getView(R.id.bg_author_more).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_searchauthor_author,"更多");
            helper.addOnClickListener(R.id.author_search);
        } else {
            // Both branches set the two views' visibility because holders are reused, and one last
            // bound at position 4 would otherwise keep the "more" styling.
            helper.getView(R.id.ic_author_more).setVisibility(View.VISIBLE);
            helper.getView(R.id.bg_author_more).setVisibility(View.GONE);
        }
    }
}
