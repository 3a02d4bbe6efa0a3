/*
 * Shows a list of MicroCourse items as rows, in one of two modes chosen once per adapter. In link
 * mode each row shows a FocusView button that sends a request tying the course to taskId. In the
 * other mode each row shows either a study-now label or the discount price. Tapping a row sends a
 * user who is not logged in to LoginActivity. Otherwise it shows a loading dialog, fetches the
 * course detail, cancels the dialog and routes to the course by the returned id; the shared
 * customDialog field links the step that shows the dialog to the callbacks that cancel it.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
	private Activity mContext;
	private List<MicroCourse> mVideoList;
	/**
	 * Fixed at construction; decides for every row whether the link button or the price area is
	 * shown.
	 */
	private boolean isRelated;
	/**
	 * Set when a detail fetch starts and cancelled in both the success and the failure callback,
	 * so it holds only the most recently shown dialog.
	 */
	private CustomDialog customDialog;
	/**
	 * Sent as the "id" parameter of every link request this adapter makes.
	 */
	private String taskId;
	public VideoAdapter(Activity mContext, List<MicroCourse> purchasedList, String taskId, boolean isRelated) {
		this.mContext = mContext;
		// The list is kept as given, not copied; it may be null, which getItemCount treats as
		// empty.
		this.mVideoList = purchasedList;
		this.isRelated = isRelated;
		this.taskId = taskId;
	}

	@Override
	public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_smallcourse, parent, false);
		return new VideoViewHolder(view) ;
	}

	@Override
	public void onBindViewHolder(VideoViewHolder holder, final int position) {
		MicroCourse microCourse = mVideoList.get(position);
		holder.tvTitle.setText(microCourse.getTitle());
		// The study count gets a fixed suffix meaning that many people have studied it.
		holder.lookNum.setText(microCourse.getLookNum()+"人已学习");
		// The first row hides its divider, so no separator sits above the first item.
		if (position == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// Each branch sets the visibility of both the price area and the link button, so a
		// recycled holder never keeps the state of the row it showed before.
		if (isRelated) {
			holder.rlPrice.setVisibility(View.GONE);
			holder.focusView.setVisibility(View.VISIBLE);
			holder.focusView.setFocusView(false, R.mipmap.related, "关联", "已关联");
		}else {
			holder.focusView.setVisibility(View.GONE);
			holder.rlPrice.setVisibility(View.VISIBLE);
			// A bought course shows the study-now label in the price slot; otherwise a discount
			// price of 9.9 shows as "¥ 9.9".
			if (microCourse.getFlagBuy()){
				holder.tvPrice.setText("立即学习");
			}else {
				holder.tvPrice.setText("¥ "+microCourse.getDiscountPrice());
			}
		}
		// Resource types other than 1 and 2 show no type icon.
		if (microCourse.getResourceType() == 1) {
			holder.resource_type.setBackgroundResource(R.mipmap.course_type_video);
		}else if (microCourse.getResourceType() == 2){
			holder.resource_type.setBackgroundResource(R.mipmap.course_type_voice);
		}else {
			// Resource 0 clears any icon left from the row this holder showed before.
			holder.resource_type.setBackgroundResource(0);
		}
		// A non-blank title is joined to the formatted nickname with " · "; a blank or null title
		// leaves the nickname alone.
		if (StringUtils.isNotBlank(microCourse.getUserTitle())) {
			holder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName())+" · "+microCourse.getUserTitle());
		}else {
			holder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
		}
		holder.tvTimelength.setText(Dateutils.formatTime2(microCourse.getDuration()));
		// The cover path from the item is appended to a fixed image host base.
		Glide.with(mContext).load("http://oss.app.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(holder.roundedIvIcon);
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!AppUtils.isLogin(mContext)) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
					return;
				}
				// The id is read from the list at click time, using the position captured when the
				// row was bound.
				getSmallcourseData(mVideoList.get(position).getId());
			}
		});
		// The link button gets a listener only in link mode; in the other mode it is hidden.
		if (isRelated) {
			holder.focusView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					RelatedSmallcourse(mVideoList.get(position).getId(), position);
				}
			});
		}
	}

	/**
	 * 关联微课
	 * @param position
	 */
	private void RelatedSmallcourse(String objectId, final int position) {
		// The request names the task as "id", a fixed object type 4 and the course as "objectId";
		// neither callback changes the row or the list.
		Map<String, Object> params = new HashMap<>();
		params.put("id", taskId);
		params.put("objectType", 4);
		params.put("objectId", objectId);
		HttpHelper.getHttpHelper().doGet(Connects.related_smallcourse_url, params, new CallBack() {

			@Override
			public void success(int statusCode, String result) {
			}

			@Override
			public void failure(int statusCode, String error) {
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return mVideoList == null ? 0 : mVideoList.size();
	}

	/**
	 * 加载微课播放详情
	 */
	private void getSmallcourseData(final String id) {
		// Showing the dialog through runOnUiThread lets this method be called from any thread.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customDialog = CustomDialog.show(mContext, true);
			}
		});
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", 4);
		// The course id goes into the URL path, and the fixed "type" 4 goes as a query parameter.
		final String mCourseUrl = Connects.smallcourse_detail + "/" + id;
		HttpHelper.getHttpHelper().doGet(mCourseUrl, params, new CallBack() {
			@Override
			public void success(int statusCode, String result) {
				final MicroCourse smallCourseDetail = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
				// Cancelling the dialog and routing are posted to the UI thread, because Android
				// views may only be touched there.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						customDialog.cancel();
						if (smallCourseDetail != null) {
							// The route uses the id from the parsed response; if parsing gives
							// null, the dialog just closes and nothing opens.
							RouterCenter.toSmallComplete(smallCourseDetail.getId());
						}
					}
				});
			}

			@Override
			public void failure(int statusCode, String error) {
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
	 * Looks up each child view once per inflated row, so binding does no view searches.
	 */
	public class VideoViewHolder extends RecyclerView.ViewHolder {
		private final ImageView line;
		private final TextView tvNickname;
		private final RoundedImageView roundedIvIcon;
		private final TextView tvTitle;
		private final TextView tvPrice;
		private final LinearLayout llItem;
		private final FocusView focusView;
		private final TextView lookNum;
		private final TextView tvTimelength;
		private final ImageView resource_type;
		private final RelativeLayout rlPrice;
		VideoViewHolder(View view) {
			super(view);
			resource_type = (ImageView) view.findViewById(R.id.resource_type);
			line = (ImageView) view.findViewById(R.id.line);
			tvNickname = (TextView) view.findViewById(R.id.tv_item_smallcourse_nickname);
			roundedIvIcon = (RoundedImageView) view.findViewById(R.id.roundiv_item_smallcourse_icon);
			tvTitle = (TextView) view.findViewById(R.id.tv_item_smallcourse_title);
			tvPrice = (TextView) view.findViewById(R.id.tv_item_smallcourse_price);
			tvTimelength = (TextView) view.findViewById(R.id.tv_item_smallcourse_tiemlength);
			llItem = (LinearLayout) view.findViewById(R.id.ll_item_home);
			rlPrice = (RelativeLayout) view.findViewById(R.id.rl_item_smallcourse_price);
			focusView = (FocusView) view.findViewById(R.id.focusview_item_smallcourse);
			lookNum = (TextView) view.findViewById(R.id.tv_item_other_studycount);
		}
	}
}
