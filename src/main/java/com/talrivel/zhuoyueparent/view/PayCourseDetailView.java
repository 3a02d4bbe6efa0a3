/*
 * Course summary card that inflates layout_course_detail and, through setDetail, fills in the
 * cover, name, price and lecturer from a JSON response. The context must be a BaseActivity, since
 * init casts it.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.LiveDetailEntity;
import com.talrivel.zhuoyueparent.utils.DataFactory;

public class PayCourseDetailView extends LinearLayout {

    private BaseActivity activity;
    private ImageView cover;
    private TextView name, author, num, price;

    public PayCourseDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public PayCourseDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PayCourseDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = ((BaseActivity) context);
        LayoutInflater.from(context).inflate(R.layout.layout_course_detail, this);
        name = (TextView) findViewById(R.id.name);
        author = (TextView) findViewById(R.id.author);
        num = (TextView) findViewById(R.id.num);
        price = (TextView) findViewById(R.id.price);
        cover = (ImageView) findViewById(R.id.cover);

    }


    /**
     * Parses body into a LiveDetailEntity via DataFactory and reads every field from its
     * courseLive; a null body or a missing courseLive returns before any view changes. The price
     * comes from coinPrice, not from the JSON, and is formatted by plain double concatenation, so
     * 9.9 shows as "9.9 学习币" and 10 shows as "10.0 学习币".
     */
    public void setDetail(String body,double coinPrice) {
        if (body == null) {
            return;
        }
        LiveDetailEntity instanceByJson = (LiveDetailEntity) DataFactory.getInstanceByJson(LiveDetailEntity.class, body);
        if(instanceByJson.getCourseLive()==null){
            return;
        }
        // Cover paths containing "http" are loaded as they are; any other path is given the fixed
        // image host prefix.
        if (instanceByJson.getCourseLive().getCoverImage().contains("http")) {
            Glide.with(XjfApplication.context).load(instanceByJson.getCourseLive().getCoverImage()).into(cover);
        } else {
            Glide.with(XjfApplication.context).load( "http://images.example/" + instanceByJson.getCourseLive().getCoverImage()).into(cover);
        }

        name.setText(instanceByJson.getCourseLive().getLiveName());
        price.setText(coinPrice+" 学习币");
        // Cover, name and price are already set at this point, so a missing user only leaves the
        // author text unchanged.
        if(instanceByJson.getCourseLive().getUser()==null){
            return;
        }

        author.setText("主讲人：" + instanceByJson.getCourseLive().getUser().getNickname());
    }
}
