/*
 * Binds one clock-in post row: the like and comment counters, the like button with its network
 * request, the collapsible post text, the time, avatar, name and day count, then an image list
 * whose layout depends on how many pictures there are, a nested comment list and a header naming
 * the likers. The row's data item is the shared state: a successful like writes the new flag,
 * count and likers back into it, so a later rebind of the same row shows the liked state without
 * another request. The screen width from the constructor sets the text widths.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;
import com.talrivel.zhuoyueparent.bean.RoseFivePicBean;
import com.talrivel.zhuoyueparent.bean.RosePlayPraiseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.ImagePreviewActivity;
import com.talrivel.zhuoyueparent.ui.activity.roseplan.PraiseUserListActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.widget.ExpandTextView;
import com.talrivel.zhuoyueparent.widget.MoreExpandTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RoseClockinAdapter extends BaseQuickAdapter<RoaseClockinBean.DataBean, BaseViewHolder> {
    /**
     * Screen width given by the caller, used as the wrap width for the post text and, less 50, for
     * the likers header.
     */
    private int width;
    private Drawable zanSelect;
    private Drawable zanUnselect;

    /**
     * The two drawables are the liked and unliked icons drawn at the start of the like counter.
     */
    public RoseClockinAdapter(int layoutResId, @Nullable List<RoaseClockinBean.DataBean> data, int screenWidth, Drawable dzselect, Drawable dzunselect) {
        super(layoutResId, data);
        this.width = screenWidth;
        this.zanSelect = dzselect;
        this.zanUnselect = dzunselect;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoaseClockinBean.DataBean item) {
        TextView tv_praise = helper.getView(R.id.tv_praise);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_share = helper.getView(R.id.tv_share);
        // Clicks on these child views go through the adapter's child-click callback, so the host
        // screen decides what avatar, name, comment and share taps do.
        helper.addOnClickListener(R.id.iv_hl_comment_avatar);
        helper.addOnClickListener(R.id.tv_hl_comment_name);

        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_share);
        MoreExpandTextView mPraise = helper.getView(R.id.tv_roase_clockin_praise);
        // 点赞数
        if (item.getZanCount() == 0) {
            tv_praise.setText("点赞");
        } else {
            tv_praise.setText(item.getZanCount() + "");
        }

        if (item.getCommentCount() == 0) {
            tv_comment.setText("评论");
        } else {
            tv_comment.setText(item.getCommentCount() + "");
        }
        //点赞
        if (item.isZan()) {
            tv_praise.setCompoundDrawablesRelativeWithIntrinsicBounds(zanSelect, null, null, null);
            tv_praise.setEnabled(false);
            tv_praise.setTextColor(Color.parseColor("#CE5958"));

        } else {
            tv_praise.setCompoundDrawablesRelativeWithIntrinsicBounds(zanUnselect, null, null, null);
            tv_praise.setEnabled(true);

            // The request fires only from an unliked row, and the view only changes when the
            // server reports status 200; any other status leaves the row unliked and the button
            // still enabled.
            tv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OkGo.<String>get(Connects.PRAISE_ROSE_PLAN + item.getId())
                            .execute(new NomalTokenCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    RosePlayPraiseBean bean = new Gson().fromJson(response.body(), RosePlayPraiseBean.class);
                                    if (bean.getStatus() == 200) {
                                        // The like, its count and the likers are kept in the
                                        // item, so a later bind of the row shows them too.
                                        item.setZan(true);
                                        item.setZanCount(item.getZanCount() + 1);
                                        item.setZanUsers(bean.getData());
                                        tv_praise.setCompoundDrawablesRelativeWithIntrinsicBounds(zanSelect, null, null, null);
                                        tv_praise.setText(String.valueOf(item.getZanCount()));
                                        tv_praise.setTextColor(Color.parseColor("#CE5958"));
                                        tv_praise.setEnabled(false);
                                        // Builds the likers header from the names the server
                                        // returned, for example ["A","B","C"] gives "♡ A,B,C",
                                        // with no comma after the last name.
                                        String s = "♡ ";
                                        mPraise.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            if (i == bean.getData().size() - 1) {
                                                s += bean.getData().get(i);//添加到字符串的末尾
                                            } else {
                                                s += bean.getData().get(i) + ",";//间隔数组的值
                                            }
                                        }

                                        // Here the header allows 3 lines, while a normal bind
                                        // below allows 2 and has no space after the heart.
                                        mPraise.setMaxLines(3);
                                        mPraise.initWidth(width - 50);
                                        mPraise.setCloseText(s);
                                    }
                                }
                            });
                }
            });
        }

        //评论内容
        ExpandTextView tvComment = helper.getView(R.id.tv_hl_comment_content);
        // The post text is laid out against the full screen width and collapsed to 3 lines.
        tvComment.setMaxLines(3);
        tvComment.initWidth(width);
        tvComment.setCloseText(item.getContent());
        //评论时间
        helper.setText(R.id.tv_hl_comeent_time, Dateutils.getRencentTime(item.getCreateTime()));
        // An empty or missing avatar URL loads the default avatar, so recycled rows never keep an
        // old picture.
        if (StringUtils.isEmpty(item.getAvatar())) {
            ImageLoadUtils.loadHeadImg(mContext, Constant.DEFAULT_AVATAR, (ImageView) helper.getView(R.id.iv_hl_comment_avatar));
        } else {
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getAvatar()), (ImageView) helper.getView(R.id.iv_hl_comment_avatar));
        }
        //评论人
        helper.setText(R.id.tv_hl_comment_name, item.getNickname());
        helper.setText(R.id.tv_clock_num, "打卡 "+item.getClockinCount()+" 天");
        RecyclerView rvPic = helper.getView(R.id.rv_rose_clock_in_pic);
        List<String> imgurl = item.getImagesUrl();
        // The view with id tv is shown only when the post has at least one image.
        if (imgurl.size() != 0) {
           TextView tvPic = helper.getView(R.id.tv);
           tvPic.setVisibility(View.VISIBLE);
        } else {
           helper.getView(R.id.tv).setVisibility(View.GONE);
        }
        //判断多图显示
        if (imgurl.size() == 1) {
            RoaseClockInPicAdapter adapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_one, item.getImagesUrl(),1);
            rvPic.setLayoutManager(new LinearLayoutManager(mContext));
            rvPic.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast only works if the bean's list is an ArrayList at runtime; the
                    // tapped position becomes the preview's starting page.
                    ImagePreviewActivity.start(mContext, (ArrayList<String>) item.getImagesUrl(), position);
                }
            });
        } else if (imgurl.size() == 2 || imgurl.size() == 4) {
            RoaseClockInPicAdapter adapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_two, item.getImagesUrl(),2);
            rvPic.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvPic.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImagePreviewActivity.start(mContext, (ArrayList<String>) item.getImagesUrl(), position);
                }
            });
        } else if (imgurl.size() == 5) {
            // All five URLs go into one bean, so the five-picture adapter draws a single row; this
            // branch sets no item click listener here.
            List<RoseFivePicBean> list = new ArrayList<>();
            list.add(new RoseFivePicBean(imgurl.get(0),imgurl.get(1),imgurl.get(2),imgurl.get(3),imgurl.get(4)));
            RoseClockInFivePicAdapter adapter = new RoseClockInFivePicAdapter(R.layout.item_rose_pic_five, list,imgurl);
            rvPic.setLayoutManager(new LinearLayoutManager(mContext));
            rvPic.setAdapter(adapter);
        } else {
            RoaseClockInPicAdapter adapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_three, item.getImagesUrl(),3);
            rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvPic.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImagePreviewActivity.start(mContext, (ArrayList<String>) item.getImagesUrl(), position);
                }
            });
        }
        RecyclerView reCommentList = helper.getView(R.id.rv_roase_clockin_comment);
        //评论列表
        RoseClockinCommentAdapter adapter = new RoseClockinCommentAdapter(R.layout.item_rose_clockin_comment, item.getId(), item.getComments(), helper.getAdapterPosition());
        reCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        reCommentList.setAdapter(adapter);
        /**
         * 点赞头部
         */
        if (item.getZanUsers().size() > 0) {
            String s = "♡";
            mPraise.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getZanUsers().size(); i++) {
                if (i == item.getZanUsers().size() - 1) {
                    s += (String) item.getZanUsers().get(i);//添加到字符串的末尾
                } else {
                    s += (String) item.getZanUsers().get(i) + ",";//间隔数组的值
                }
            }
            mPraise.setMaxLines(2);
            mPraise.initWidth(width - 50);
            mPraise.setCloseText(s);

            Log.e("demo_user", "convert: " + s.trim());
        } else {
            helper.getView(R.id.tv_roase_clockin_praise).setVisibility(View.GONE);
        }
        // Tapping the header opens the full liker list for this post, keyed by the post id.
        mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, PraiseUserListActivity.class);
                i.putExtra("id", item.getId());
                mContext.startActivity(i);
            }
        });
    }
}
