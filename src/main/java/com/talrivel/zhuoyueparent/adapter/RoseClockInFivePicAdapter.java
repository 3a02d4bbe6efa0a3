/*
 * Each row shows five images from one RoseFivePicBean, each loaded through CheckImgUtils.checkImg
 * and ImageLoadUtils.loadHeadImg. Tapping a slot opens ImagePreviewActivity on the shared imgs
 * list at a fixed index, 0 to 4, matching the slot's place. The index does not depend on the row's
 * position, so in every row the third image opens the preview at index 2 of the same list.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.RoseFivePicBean;
import com.talrivel.zhuoyueparent.ui.activity.ImagePreviewActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

import java.util.ArrayList;
import java.util.List;

public class RoseClockInFivePicAdapter extends BaseQuickAdapter<RoseFivePicBean, BaseViewHolder> {
    /**
     * The constructor overwrites the initial empty list with the caller's list. Each click casts
     * it to ArrayList, so the caller must pass an ArrayList or the click throws
     * ClassCastException.
     */
    private List<String> imgs = new ArrayList<>();

    public RoseClockInFivePicAdapter(int layoutResId, @Nullable List<RoseFivePicBean> data, List<String> list) {
        super(layoutResId, data);
        imgs = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoseFivePicBean item) {
        // Each slot loads on its own, so a missing URL in one slot does not stop the other four.
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getOnePic()), (ImageView) helper.getView(R.id.iv_one));
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getTwoPic()), (ImageView) helper.getView(R.id.iv_two));
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getThreePic()), (ImageView) helper.getView(R.id.iv_three));
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getFourPic()), (ImageView) helper.getView(R.id.iv_four));
        ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getFivePic()), (ImageView) helper.getView(R.id.iv_five));

        // Listeners are replaced on every bind. Each one reads imgs at click time, so it sees
        // whatever list the adapter holds then.
        helper.getView(R.id.iv_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) imgs, 0);
            }
        });
        helper.getView(R.id.iv_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) imgs, 1);
            }
        });
        helper.getView(R.id.iv_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) imgs, 2);
            }
        });
        helper.getView(R.id.iv_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) imgs, 3);
            }
        });
        helper.getView(R.id.iv_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) imgs, 4);
            }
        });
    }

    /**
     * Applies ViewScaleUtils.changeViewScale with arguments 1 and 1 to the view the caller passes.
     * Like the other helpers, it needs mContext to be an Activity.
     */
    public void ViewStu(View view) {
        ViewScaleUtils.changeViewScale(1, 1, view, (Activity) mContext);
    }
}
