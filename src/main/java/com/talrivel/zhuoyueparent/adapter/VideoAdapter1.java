/*
 * Binds a list of MicroCourse items into RecyclerView rows, each with a VideoPlayer, a fresh
 * ListVideoPlayerController, author info, relative time and a cover image. Every row shares one
 * TokenBean. getToken fetches it over HTTP when the adapter is built and again each time the
 * 3500-second TimeCount finishes. A row's play tap copies that row's video id into the token
 * before handing it to the player. Tapping a row's content area passes that item's id to
 * RouterCenter.toSmallComplete. The owner must call cancelTimer to stop the refresh cycle.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.player.controller.ListVideoPlayerController;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.List;

public class VideoAdapter1 extends RecyclerView.Adapter<VideoAdapter1.VideoViewHolder> {

    private Context mContext;
    private List<MicroCourse> mVideoList;
    /**
     * Holds the controller made by the latest onBindViewHolder call; bindData reads it for the
     * cover image, so it must be set before bindData runs.
     */
    private ListVideoPlayerController controller;
    private TimeCount timeCount;
    /**
     * Shared by every row and replaced whenever a token request succeeds; it stays null until the
     * first success.
     */
    private TokenBean tokenBean;

    public VideoAdapter1(Context context, List<MicroCourse> videoList) {
        this.mContext = context;
        this.mVideoList = videoList;
        // 3500 * 1000 ms is 3,500,000 ms, well inside int range; the 1000 ms tick does nothing
        // because onTick is empty.
        timeCount=new TimeCount(3500*1000, 1000);
        // Starts the first fetch and the refresh timer right away, so a token may already be on
        // its way before any row is bound.
        getToken();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_small_video, parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(itemview);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // position indexes straight into mVideoList, so the list must not change size without
        // notifying the adapter.
        MicroCourse microCourse = mVideoList.get(position);
        holder.tvTitle.setText(microCourse.getTitle());
        holder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
        // Puts a separator in front of the relative creation time.
        holder.tvTime.setText("  . " +Dateutils.getRencentTime(microCourse.getCreateTime()));
        Glide.with(mContext).load(microCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into(holder.civavar);

        // A new controller is made on every bind, including rebinds of recycled holders, and the
        // adapter field now points to it.
        controller = new ListVideoPlayerController(mContext);
        //将视频和控制器添加到item中
        holder.setController(controller);
        holder.bindData(microCourse,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mVideoList == null ? 0 : mVideoList.size();
    }

    /**
     * 倒计时3500秒（每秒回调一次），结束后重新获取token
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // getToken restarts this same timer, so the token refreshes every 3500 seconds until
            // cancelTimer is called.
            getToken();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoPlayer mVideoPlayer;
        public ListVideoPlayerController mController;
        private final TextView tvNickname;
        private final TextView tvTitle;
        private final TextView tvTime;
        private final CircleImageView civavar;
        private final LinearLayout llcontent;

        VideoViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = itemView.findViewById(R.id.videoPlayer);
            tvNickname = itemView.findViewById(R.id.tv_item_videosmall_nickname);
            tvTitle = itemView.findViewById(R.id.tv_item_videosmall_title);
            tvTime = itemView.findViewById(R.id.tv_item_videosmall_time);
            civavar = itemView.findViewById(R.id.civ_item_videosmall_avar);
            llcontent=itemView.findViewById(R.id.ll_item_videosmall);
        }

        /**
         * Must run before bindData, which calls into mController.
         */
        void setController(ListVideoPlayerController controller) {
            mController = controller;
            mVideoPlayer.setController(mController);
        }
        void bindData(final MicroCourse microCourse,final int position) {
            //播放时间
            String durarion=microCourse.getDuration();
            // Turns the raw duration string into display text for the controller.
            String rencentTime = Dateutils.formatTime(durarion);
            mController.setConent(rencentTime);
            // The listener keeps position and looks the item up when tapped, so it reads the list
            // as it is at tap time.
            mController.setOnStartListener(new VideoPlayerController.OnStartListener() {
                @Override
                public void onStart() {
                    // Before a token has arrived, tapping play only requests one. The
                    // single shared tokenBean gets this row's video id just before it is passed to
                    // the player.
                    if (tokenBean!=null&&mVideoList!=null){
                        tokenBean.setVideoId(mVideoList.get(position).getVideoId());
                        //设置播放资源
                        mVideoPlayer.setResource(tokenBean, mVideoList.get(position).getVideoId(),null,1);
                    } else if (tokenBean==null){
                        getToken();
                    }
                }
            });
            // Uses the adapter's controller field, which onBindViewHolder pointed at this holder's
            // controller just before calling bindData; the cover URL is the media host followed by
            // the item's cover path.
            Glide.with(mContext)
                    .load("http://media.service.example/" + microCourse.getCoverImage())
                    .apply(GlideUtil.getCourseOptions())
                    .into(controller.imageView());
            llcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at tap time, not the microCourse bound above.
                    RouterCenter.toSmallComplete(mVideoList.get(position).getId());
                }
            });
        }
    }

    /**
     * Stops the token timer; the owner calls this when its list goes.
     */
    public void cancelTimer() {
        timeCount.cancel();
    }

    /**
     * 获取token
     */
    private void getToken() {
        // The timer starts before the request, so a failed request is retried when the next
        // countdown ends, or when play is tapped while no token is held.
        timeCount.start();
        HttpHelper.gethttpHelper().doGet("https://api.service.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The token member is turned back into JSON text with JsonElement.toString, and
                // DataFactory builds the TokenBean from that text.
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                String token = jsonObject.get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

}
