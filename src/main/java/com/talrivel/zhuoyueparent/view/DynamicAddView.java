/*
 * Row of three image buttons for composing a post, for picking a picture, a user or a topic, each
 * forwarding its tap to one method of OnDynamicAddDialogListener. The view itself is the click
 * handler for all three, and onClick dispatches by view id. Until a listener is set, taps are
 * ignored.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivel.zhuoyueparent.R;

public class DynamicAddView extends LinearLayout implements View.OnClickListener {

    /**
     * May be null; every branch of onClick checks it before calling.
     */
    public OnDynamicAddDialogListener listener;

    private Context context;
    public DynamicAddView(Context context) {
        this(context,null);
    }

    public DynamicAddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DynamicAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        // Inflated with this view as root, so the three ImageViews become children and can be
        // looked up by id right after.
        LayoutInflater.from(context).inflate(R.layout.dynamic_add_dialog_layout,this);
        ImageView iv_dynamicadd_pic=findViewById(R.id.iv_dynamicadd_pic);
        ImageView iv_dynamicadd_selperson=findViewById(R.id.iv_dynamicadd_selperson);
        ImageView iv_dynamicadd_topic=findViewById(R.id.iv_dynamicadd_topic);
        iv_dynamicadd_pic.setOnClickListener(this);
        iv_dynamicadd_selperson.setOnClickListener(this);
        iv_dynamicadd_topic.setOnClickListener(this);
    }

    public void setOnDynamicAddDialogListener(OnDynamicAddDialogListener listener){
                this.listener = listener;
        }


    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_dynamicadd_pic:
                //选择图片
                if(listener!=null){
                    listener.selectPicture();
                }
                break;
            case R.id.iv_dynamicadd_selperson:
                //选择用户
                if(listener!=null){
                    listener.selectUser();
                }
                break;
            case R.id.iv_dynamicadd_topic:
                //选择话题
                if(listener!=null){
                    listener.selectTopic();
                }
                break;
        }
    }

    /**
     * One callback per button; the host decides what picking a picture, a user or a topic does.
     */
    public interface OnDynamicAddDialogListener{
        void selectPicture();
        void selectUser();
        void selectTopic();
    }
}
