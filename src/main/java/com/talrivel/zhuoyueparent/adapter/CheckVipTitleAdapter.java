/*
 * Renders category tabs on the VIP page: each item's name goes into a text view whose background
 * and text colour follow the item's check flag, selected tabs getting bg_86e_13dp with white text
 * and the rest a white background with dark grey text.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.List;

/**
 * 查看vip上面标题
 */
public class CheckVipTitleAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.CategoryListBean, BaseViewHolder> {


    public CheckVipTitleAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.CategoryListBean item) {

        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getCategoryName());

        if (item.isCheck()) {
            setTv(textView,R.drawable.bg_86e_13dp,"#FFFFFF");
        }else{
            helper.getView(R.id.tv).setBackgroundResource(R.drawable.bg_white_15);
            setTv(textView,R.drawable.bg_white_15,"#333333");
        }

    }

    /**
     * Sets background and text colour together so the two styles never mix; color must be a string
     * Color.parseColor accepts, such as "#333333", or it throws IllegalArgumentException.
     */
    private void setTv(TextView textView,int result,String color){
        textView.setBackgroundResource(result);
        textView.setTextColor(Color.parseColor(color));
    }
}
