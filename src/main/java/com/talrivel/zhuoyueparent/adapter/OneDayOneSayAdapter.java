/*
 * Binds each daily quote item to a list row with a praise label, comment and share buttons, and a
 * cover image with a play icon. Tapping praise on an item not yet praised sends a GET to
 * Connects.good. When the reply's status is 200, the item's isZan flag and count are updated in
 * place and the label is restyled; any other status opens LoginActivity. Tapping the play icon
 * fetches a token, then builds a VideoPlayView inside the row's frame and stores the player as the
 * frame's tag. The next convert on that row reads the tag to remove and release that player before
 * showing the cover again.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.bean.cach.OneSayBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;

import java.util.List;

/**
 *   一天一句
 */

public class OneDayOneSayAdapter extends BaseQuickAdapter<OneSayBean,BaseViewHolder> {
    /**
     * Start-side drawables for the praised and unpraised label states, supplied by whoever creates
     * the adapter.
     */
    private Drawable drawablePraiseSelect;
    private Drawable drawablePraiseNormal;
    public OneDayOneSayAdapter(int layoutResId, @Nullable List<OneSayBean> data, Drawable drawablePraiseSelect, Drawable drawablePraiseNormal) {
        super(layoutResId, data);
        this.drawablePraiseSelect = drawablePraiseSelect;
        this.drawablePraiseNormal = drawablePraiseNormal;
    }

    /**
     * Sets the colour (parsed by Color.parseColor, so it must be a form such as "#RRGGBB"), the
     * start drawable and the text. A count of 0 shows the word "点赞" instead of "0"; a count of 5
     * shows "5".
     */
    private void setTextStyle(TextView tvPraise,String color,Drawable drawable,int number){
        tvPraise.setTextColor(Color.parseColor(color));
        tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        if(number == 0){
            tvPraise.setText("点赞");
        }else{
            tvPraise.setText(""+number);
        }
    }

    /**
     * i is sent as the "type" parameter, and the only caller passes 4. The item is changed only
     * inside the 200 branch, so a failed request leaves the local count and flag as they were.
     */
    private void priase(int i, String id, final TextView tvPraise,OneSayBean item) {
        OkGo.<String>get(Connects.good)
                .params("objectId", id)
                .params("type", i)
                .execute(new NomalTokenCallback(){
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean successBean = new Gson().fromJson(response.body(), SuccessBean.class);
                        // The isZan flag and the raised count are written back to the item, and
                        // the label shows the updated count.
                        if (successBean.getStatus() == 200) {
                            item.setIsZan(true);
                            item.setZanNum(item.getZanNum()+1);
                            setTextStyle(tvPraise,"#CE5958",drawablePraiseSelect,item.getZanNum());
                            ToastUtils.showLong(mContext,"点赞成功");
                        }else if(successBean.getStatus() == 99101){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }else{
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
    }

    /**
     * Runs on every bind of a recycled row, so the listeners are attached again each time and
     * always capture the current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OneSayBean item) {
        final TextView tvPraise = helper.getView(R.id.tv_one_day_one_say_like);
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item already marked as praised ignores the tap, so repeated taps cannot raise
                // the count more than once.
                if(item.isIsZan()){
                    return;
                }
                priase(4,item.getId(),tvPraise,item);
            }
        });
        // Comment and share taps go to the child-click listener that BaseQuickAdapter users
        // register, not to this class.
        helper.addOnClickListener(R.id.tv_one_day_one_say_comment);
        helper.addOnClickListener(R.id.tv_one_day_one_say_share);
        // The label is set from the item on every bind because a recycled row still shows the
        // style of its previous item.
        if(item.isIsZan()){
            //已点赞
            setTextStyle(tvPraise,"#CE5958",drawablePraiseSelect,item.getZanNum());
        }else{
            setTextStyle(tvPraise,"#333333",drawablePraiseNormal,item.getZanNum());
        }
        try{
            final RoundedImageView ivPlay = helper.getView(R.id.iv_play);
            final ImageView ivPlayIcon =  helper.getView(R.id.iv_play_icon);
            // The frame's tag holds the VideoPlayer set by getToken. A recycled row may still host
            // a player from another item, so its container is removed and the player released. The
            // tag is then cleared so a later bind does not release it again.
            FrameLayout flOld = helper.getView(R.id.fl_one_day_one_say_video_play);
            Object oldPlayer = flOld.getTag();
            if (oldPlayer instanceof VideoPlayer) {
                flOld.removeView(((VideoPlayer) oldPlayer).getSecondContainer());
                ((VideoPlayer) oldPlayer).release();
                flOld.setTag(null);
            }
            // Shows the cover and play icon again, since getToken hides them once a player is
            // shown.
            ivPlay.setVisibility(View.VISIBLE);
            ivPlayIcon.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadHeadImg(mContext, CheckImgUtils.checkImg(item.getImages()),ivPlay);
            ivPlayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The container is looked up again when the icon is tapped.
                    FrameLayout flContainer = helper.getView(R.id.fl_one_day_one_say_video_play);
                    getToken(item,ivPlay,ivPlayIcon,flContainer);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests a token from Connects.get_osstoken and maps the reply's "token" member into a
     * TokenBean. On the main thread it then sizes the frame to 16:9, hides the cover and icon,
     * adds a new player filling the frame, tags the frame with it and starts the item's video. The
     * failure callback does nothing, so the cover and icon stay visible.
     */
    private void getToken(final OneSayBean item, final RoundedImageView ivPlay, final ImageView ivPlayIcon, final FrameLayout view) {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                LogUtil.e("token:" + msg);
                JsonObject asJsonObject = new JsonParser().parse(msg).getAsJsonObject();
                // The "token" element is turned back into JSON text so DataFactory can map it into
                // TokenBean.
                final TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, asJsonObject.get("token").toString());
                // The view changes are posted to the main thread through OkGo's
                // HttpUtils.runOnUiThread.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // mContext is cast to Activity here; if it is not one, the
                            // ClassCastException is caught below and no player is built.
                            ViewScaleUtils.changeViewScale(16, 9, view, ((Activity) mContext));
                            ivPlay.setVisibility(View.GONE);
                            ivPlayIcon.setVisibility(View.GONE);
                            //初始化播放器
                            videoPlayView = new VideoPlayView(mContext);
                            view.addView(videoPlayView.getVideoPlayer().getSecondContainer(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            // The tag lets the next convert on this row find and release this
                            // player.
                            view.setTag(videoPlayView.getVideoPlayer());
                            videoPlayView.setPlayer(tokenBean,item.getVideoId(),null);
                            videoPlayView.getVideoPlayer().getController().hideTitle();
                            // Playback state is read right after setPlayer. Whether or not it is
                            // playing yet, the player is shown and both images stay hidden.
                            if (videoPlayView.getVideoPlayer().isPlaying()) {
                                ivPlay.setVisibility(View.GONE);
                                videoPlayView.setVisibility(View.VISIBLE);
                                ivPlayIcon.setVisibility(View.GONE);
                            }else{
                                videoPlayView.setVisibility(View.VISIBLE);
                                ivPlay.setVisibility(View.GONE);
                                ivPlayIcon.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
            }
        });
    }

    /**
     * Holds the most recent player built by getToken and is replaced on each play tap. Earlier
     * players stay reachable only through their frame's tag.
     */
    private VideoPlayView videoPlayView;
    private VipVideoView vipVideoView;
}
