/*
 * Lists the training camps of a course: convert maps each camp's level code to an icon and a level
 * title, writes the camp name, and registers the sign-up view so taps on it reach the adapter's
 * child-click listener.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewCourseDetailBean;

import java.util.List;

/**
 * 特训营列表
 */
public class CheckSpecailGroundAdapter extends BaseQuickAdapter<NewCourseDetailBean.CourseSeminar, BaseViewHolder> {


    public CheckSpecailGroundAdapter(int layoutResId, List<NewCourseDetailBean.CourseSeminar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCourseDetailBean.CourseSeminar item) {

        ImageView imageView = helper.getView(R.id.iv_ground_icon);
        // The level is compared as a string, so only "1", "2" and "3" set an icon and title; any
        // other value leaves both as the recycled view last had them, and a null level throws
        // NullPointerException.
        switch (item.getSeminarLevel()) {

            case "1":
                //初级
                imageView.setImageResource(R.mipmap.icon_first_ground);
                helper.setText(R.id.tv_ground_title,"初级特训营");
                break;
            case "2":
                //中级
                imageView.setImageResource(R.mipmap.icon_second_ground);
                helper.setText(R.id.tv_ground_title,"中级特训营");
                break;
            case "3":
                //高级
                imageView.setImageResource(R.mipmap.icon_ground_top);
                helper.setText(R.id.tv_ground_title,"高级特训营");
                break;
        }

        //具体标题
        helper.setText(R.id.tv_ground_des,item.getSeminarName());

        //点击事件
        helper.addOnClickListener(R.id.tv_ground_sign);

    }
}
