/*
 * Lists micro courses that can be linked to a task, using the small-course row with the price
 * hidden and a FocusView toggle labelled "关联" or "已关联". Tapping a row checks login, then fetches
 * the course detail behind a loading dialog before routing to it. Tapping the toggle sends a link
 * request for taskId; on success the tapped row becomes the related one and the previously related
 * row is cleared. relatedPosition is the shared state that lets the adapter find that previous
 * row. It is written both during binding and after a successful link.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.Event.RelatedEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.RelatedMicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Constants;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联视频adapter
 */

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.VideoViewHolder> {
    /**
     * Must be an Activity because both HTTP paths post to runOnUiThread and the row click starts
     * LoginActivity.
     */
    private Activity mContext;
    /**
     * Rows; each related flag is changed in place when a link succeeds.
     */
    private List<RelatedMicroCourse> mVideoList;
    /**
     * Sent as "id" in every link request.
     */
    private String taskId;
    /**
     * -1 means no related row yet. It reflects only rows that have been bound, or linked, since
     * this adapter was built.
     */
    private int relatedPosition = -1;
    private boolean isRelated;

    public RelatedVideoAdapter(Activity mContext, List<RelatedMicroCourse> mVideoList, String taskId) {
        this.mContext = mContext;
        this.mVideoList = mVideoList;
        this.taskId = taskId;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares the item_home_smallcourse layout, and viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_smallcourse, parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        RelatedMicroCourse relatedCourse = mVideoList.get(position);
        // A null row, or a row whose MicroCourse is null, returns before the holder is touched.
        if (relatedCourse == null) {
            return;
        }
        final MicroCourse microCourse = relatedCourse.getMicroCourse();
        if (microCourse == null) return;

        holder.tvTitle.setText(microCourse.getTitle());
        // The price block of the shared layout is hidden and the toggle is shown on every bind.
        holder.rlPrice.setVisibility(View.GONE);
        holder.focusView.setVisibility(View.VISIBLE);
        if (relatedCourse.isRelated()) {
            // Recording the position here lets a later successful link clear this row.
            relatedPosition = position;
            holder.focusView.setFocusView(true, R.mipmap.related, "关联", "已关联");
        } else {
            holder.focusView.setFocusView(false, R.mipmap.related, "关联", "已关联");
        }
        holder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
        holder.tvTimelength.setText(Dateutils.formatTime2(microCourse.getDuration()));
        Glide.with(mContext).load("http://oss.example/"
                + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(holder.roundedIvIcon);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLogin(mContext)) {
                    getSmallcourseData(microCourse.getId());
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. notifyDataSetChanged after each link rebinds
                // every row, so captured positions are refreshed.
                RelatedSmallcourse(microCourse.getId(), position);
            }
        });

    }

    /**
     * Links micro course id to taskId with objectType 4. On success the tapped row becomes
     * related, the previous one is cleared and the list is redrawn. On failure a toast says so.
     */
    private void RelatedSmallcourse(final String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);
        map.put("objectType", 4);
        map.put("objectId", id);
        // Sends id=taskId, objectType=4 and objectId as GET parameters.
        HttpHelper.getHttpHelper().doGet(Connects.related_smallcourse_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // The list change and notifyDataSetChanged are posted to the UI thread, where the
                // adapter and its views must be touched.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Records the linked id in the global Constants.objectId and posts
                        // RelatedEvent(id, 4) for any EventBus subscriber.
                        Constants.objectId = id;
                        RelatedMicroCourse relatedCourse = mVideoList.get(position);
                        relatedCourse.setRelated(true);
                        mVideoList.set(position, relatedCourse);
                        EventBus.getDefault().post(new RelatedEvent(id, 4));
                        // Clearing runs after setting, so the tapped row itself is skipped to
                        // keep it related.
                        if (relatedPosition >= 0 && relatedPosition != position) {
                            RelatedMicroCourse relatedCourses = mVideoList.get(relatedPosition);
                            relatedCourses.setRelated(false);
                            mVideoList.set(relatedPosition, relatedCourses);
                        }
                        // Example: row 2 is related and row 5 is tapped, so 5 is set, 2 is cleared
                        // and relatedPosition becomes 5. Tapping 5 again sets it again, skips
                        // clearing and leaves 5.
                        relatedPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                // The list and relatedPosition stay as they were, so the toggle keeps its previous
                // state.
                ToastUtils.showShort(mContext, "关联失败");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mVideoList == null ? 0 : mVideoList.size();
    }

    /**
     * Shared between show and cancel. It is created on the UI thread in getSmallcourseData and
     * cancelled in either callback.
     */
    private CustomDialog customDialog;

    /**
     * The dialog is shown first, then a GET to smallcourse_detail/id with type=4 is sent. The JSON
     * is parsed into a MicroCourse, and routing uses the parsed id, not the tapped one.
     */
    private void getSmallcourseData(final String id) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(mContext, true);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.smallcourse_detail + "/" + id, params,
                new CallBack() {
                    @Override
                    public void success(int code, String json) {
                        // Parsing happens in the callback before posting to the UI thread. A null
                        // result still cancels the dialog but skips navigation.
                        final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, json);
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                customDialog.cancel();
                                if (microCourse != null) {
                                    RouterCenter.toSmallComplete(microCourse.getId());
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(int code, String json) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                customDialog.cancel();
                            }
                        });
                    }
                });
    }

    /**
     * Caches the small-course row views, including the price block that onBindViewHolder hides and
     * the FocusView toggle.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvNickname;
        private final RoundedImageView roundedIvIcon;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTimelength;
        private final LinearLayout llItem;
        private final RelativeLayout rlPrice;
        private final FocusView focusView;

        VideoViewHolder(View itemView) {
            super(itemView);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_item_smallcourse_nickname);
            roundedIvIcon = (RoundedImageView) itemView.findViewById(R.id.roundiv_item_smallcourse_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_smallcourse_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_smallcourse_price);
            tvTimelength = (TextView) itemView.findViewById(R.id.tv_item_smallcourse_tiemlength);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_home);
            rlPrice = (RelativeLayout) itemView.findViewById(R.id.rl_item_smallcourse_price);
            focusView = (FocusView) itemView.findViewById(R.id.focusview_item_smallcourse);
        }
    }
}
