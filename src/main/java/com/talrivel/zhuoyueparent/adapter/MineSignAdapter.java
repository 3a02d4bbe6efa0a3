/*
 * Fills the check-in task list. Each row shows the task name and, depending on isFlag, either a
 * finished label with one circle background or an action button with another. The row at adapter
 * position 3 gets special handling: on Saturdays and Sundays its action text is replaced with a
 * notice that there is no check-in course.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.MineSignBean;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的打卡Adapter
 */
public class MineSignAdapter extends BaseQuickAdapter<MineSignBean.DataBean, BaseViewHolder> {
    public MineSignAdapter(int layoutResId, @Nullable List<MineSignBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MineSignBean.DataBean item) {
        helper.setText(R.id.tv_item_mine_sign_name,item.getName());
        if(item.isFlag()){
            helper.getView(R.id.tv_fininsh).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_sign_do).setVisibility(View.GONE);
            helper.getView(R.id.item_mine_sign_view).setBackgroundResource(R.drawable.bg_circle_ddd);
        }else{
            helper.getView(R.id.tv_fininsh).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_sign_do).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_mine_sign_view).setBackgroundResource(R.drawable.bg_circle_c3d);
        }
        TextView signDo = helper.getView(R.id.tv_item_sign_do);
        // On first bind, the view's layout text is cached in a tag keyed by the same id. Each
        // later bind restores that text first, so a recycled view that once showed the weekend
        // notice gets its original text back.
        if (signDo.getTag(R.id.tv_item_sign_do) == null) {
            signDo.setTag(R.id.tv_item_sign_do, signDo.getText());
        }
        signDo.setText((CharSequence) signDo.getTag(R.id.tv_item_sign_do));
        // Only position 3 is checked. The current time goes through a Dateutils string round-trip
        // into a Calendar, where DAY_OF_WEEK 7 is Saturday and 1 is Sunday.
        if (helper.getAdapterPosition() == 3){
            String s = Dateutils.getDataToDay(new Date().getTime());
            Date date = Dateutils.getDayDate(s);
            Calendar curr = Calendar.getInstance();
            curr.setTime(date);
            if (curr.get(Calendar.DAY_OF_WEEK) == 7 || curr.get(Calendar.DAY_OF_WEEK) == 1){
               helper.setText(R.id.tv_item_sign_do,"无打卡课程");
            }
        }
    }
}
