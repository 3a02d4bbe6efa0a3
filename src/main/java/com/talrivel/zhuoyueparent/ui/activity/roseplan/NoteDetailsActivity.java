/*
 * Shows one clock-in note. initView reads the note id from the launching intent and fetches the
 * note, and onRestart fetches it again each time the user comes back to the page. Each successful
 * fetch stores the response data in a field and rebuilds every section from it: the author, time
 * and expandable text, the liker avatars and count, a picture area whose layout depends on the
 * image count, the comment list, and the praise button state. Tapping the author opens the user
 * page, the praise button sends a like request, and the comment bar opens HlPushCommentActivity
 * with this note's id.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.content.Intent;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RoaseClockInPicAdapter;
import com.talrivel.zhuoyueparent.adapter.RoseClockInFivePicAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.ClockInAvatarAdapter;
import com.talrivel.zhuoyueparent.adapter.roseplan.NoteDetailsCommentAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.NoteDetailsBean;
import com.talrivel.zhuoyueparent.bean.RoseFivePicBean;
import com.talrivel.zhuoyueparent.bean.RosePlayPraiseBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.ImagePreviewActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 笔记详情
 */

public class NoteDetailsActivity extends BaseActivity {
	@BindView(R.id.title_activity_learn_history)
	TitleBar titleActivityLearnHistory;
	@BindView(R.id.iv_hl_comment_avatar)
	CircleImageView ivHlCommentAvatar;
	@BindView(R.id.tv_hl_comment_name)
	TextView tvHlCommentName;
	@BindView(R.id.tv_hl_comeent_time)
	TextView tvHlComeentTime;
	@BindView(R.id.tv_hl_comment_content)
	ExpandTextView tvHlCommentContent;
	@BindView(R.id.view)
	View view;
	@BindView(R.id.rv_clockin_user_avatar)
	RecyclerView rvClockinUserAvatar;
	@BindView(R.id.tv_push_clockin_num)
	TextView tvPushClockinNum;
	@BindView(R.id.tv_praise)
	TextView tvPraise;
	@BindView(R.id.ll)
	LinearLayout ll;
	@BindView(R.id.view2)
	View view2;
	@BindView(R.id.rv_note_details_comment)
	RecyclerView rvNoteDetailsComment;
	@BindView(R.id.rv_pic)
	RecyclerView rvPic;
	@BindView(R.id.cl_foot)
	ConstraintLayout clFoot;
	@BindView(R.id.fl_comment_publish)
	FrameLayout flCommentPublish;
	/**
	 * Holds the note id taken from the intent extra "id"; every refetch reuses it and it is passed
	 * to the comment screen.
	 */
	private String id;
	private RoaseClockInPicAdapter mAdapter;
	/**
	 * Set only by a successful fetch. onViewClicked and praise read it, so taps are ignored until a
	 * load has finished.
	 */
	private NoteDetailsBean.DataBean data;

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		id = getIntent().getStringExtra("id");
		titleActivityLearnHistory.setTitle("详情");
		getData(id);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getData(id);
	}

	private void getData(String id) {
		// Gson parses the response body, and only status 200 fills the screen; any other status
		// shows a short failure toast and leaves the previous content and data untouched.
		OkGo.get(Connects.GET_NOTE_DETAILS + "?id=" + id).execute(new NomalTokenCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				NoteDetailsBean noteDetailsBean = new Gson().fromJson(response.body(), NoteDetailsBean.class);
				if (noteDetailsBean.getStatus() == 200) {
					data = noteDetailsBean.getData();
					// A null or empty avatar string falls back to the default avatar constant;
					// otherwise the URL goes through CheckImgUtils first.
					if (StringUtils.isEmpty(data.getAvatar())) {
						ImageLoadUtils.loadHeadImg(NoteDetailsActivity.this, Constant.DEFAULT_AVATAR, ivHlCommentAvatar);
					}else {
						ImageLoadUtils.loadHeadImg(NoteDetailsActivity.this, CheckImgUtils.checkImg(data.getAvatar()), ivHlCommentAvatar);
					}
					tvHlComeentTime.setText(Dateutils.getRencentTime(data.getCreateTime()));
					// The text view is limited to three lines and given the window's current
					// decor-view width before the content is set.
					tvHlCommentContent.setMaxLines(3);
					tvHlCommentContent.initWidth(getWindow().getDecorView().getWidth());
					tvHlCommentContent.setCloseText(data.getContent());
					tvHlCommentName.setText(data.getNickname());
					//用户头像列表
					ClockInAvatarAdapter avatarAdapter = new ClockInAvatarAdapter(R.layout.item_clockin_avatar, data.getZanAvatars());
					// A horizontal list shows the avatars of users who liked the note, and each
					// fetch builds a fresh adapter for it.
					rvClockinUserAvatar.setLayoutManager(new LinearLayoutManager(NoteDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
					rvClockinUserAvatar.setAdapter(avatarAdapter);
					//点赞人数
					tvPushClockinNum.setText(data.getZanCount() + "人赞过   >");
					//图片
					final List<String> imagesUrl = data.getImagesUrl();
					// The picture layout is picked by count. One image uses a single-column list,
					// 2 or 4 images use a two-column grid (4 gives 2 rows of 2), and 5 use a
					// dedicated layout. Every other count, including 0 and 3, uses a three-column
					// grid, so 7 images fill rows of 3, 3 and 1.
					if(imagesUrl.size() == 1){//一张图片
						//打卡图片部分
						mAdapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_one, imagesUrl, 1);
						rvPic.setLayoutManager(new LinearLayoutManager(NoteDetailsActivity.this));
						rvPic.setAdapter(mAdapter);
						mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								// The preview opens at the tapped position within the note's full
								// URL list.
								ImagePreviewActivity.start(NoteDetailsActivity.this, (ArrayList<String>) imagesUrl, position);
							}
						});
					}else if(imagesUrl.size() == 2 || imagesUrl.size() == 4){//两张或者四张图片
						mAdapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_two, imagesUrl, 2);
						rvPic.setLayoutManager(new GridLayoutManager(NoteDetailsActivity.this, 2));
						rvPic.setAdapter(mAdapter);
						mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								ImagePreviewActivity.start(NoteDetailsActivity.this, (ArrayList<String>) imagesUrl, position);
							}
						});
					}else if(imagesUrl.size() == 5){//五张图片
						// All five URLs are packed into one row object, so the five-image adapter
						// renders a single item. It also receives the raw list, and no click
						// listener is set on it here.
						List<RoseFivePicBean> fivePicBeen = new ArrayList<>();
						fivePicBeen.add(new RoseFivePicBean(imagesUrl.get(0), imagesUrl.get(1), imagesUrl.get(2), imagesUrl.get(3), imagesUrl.get(4)));
						RoseClockInFivePicAdapter fivePicAdapter = new RoseClockInFivePicAdapter(R.layout.item_rose_pic_five, fivePicBeen, imagesUrl);
						rvPic.setLayoutManager(new LinearLayoutManager(NoteDetailsActivity.this));
						rvPic.setAdapter(fivePicAdapter);
					}else{//其他数量的图片
						// The integer passed to the adapter is 3 here, matching the 1 and 2 used
						// above with the single list and the two-column grid.
						mAdapter = new RoaseClockInPicAdapter(R.layout.item_rose_pic_three, imagesUrl, 3);
						rvPic.setLayoutManager(new GridLayoutManager(NoteDetailsActivity.this, 3));
						rvPic.setAdapter(mAdapter);
						mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								ImagePreviewActivity.start(NoteDetailsActivity.this, (ArrayList<String>) imagesUrl, position);
							}
						});
					}

					//评论列表
					NoteDetailsCommentAdapter noteDetailsCommentAdapter = new NoteDetailsCommentAdapter(R.layout.item_note_details_comment, data.getComments());
					rvNoteDetailsComment.setLayoutManager(new LinearLayoutManager(NoteDetailsActivity.this));
					rvNoteDetailsComment.setAdapter(noteDetailsCommentAdapter);
					// Nested scrolling is turned off so the comment list scrolls with the
					// surrounding page instead of on its own.
					rvNoteDetailsComment.setNestedScrollingEnabled(false);
					// Only a liked note changes the button: it becomes unclickable and, on API 21
					// and up where Context.getDrawable(int) exists, shows the selected heart. An
					// unliked note leaves the button as it already is.
					if(data.isZan()){
						tvPraise.setClickable(false);
						if (Build.VERSION.SDK_INT >= 21) {
							tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_love_select), null, null, null);
						}
					}
				} else {
					ToastUtils.showShort(NoteDetailsActivity.this,"获取失败");
				}
			}
		});
	}

	@Override
	public void initData() {

	}

	@Override
	public int getContentView() {
		return R.layout.activity_note_details;
	}

	@OnClick({R.id.iv_hl_comment_avatar, R.id.tv_hl_comment_name, R.id.tv_praise})
	public void onViewClicked(View view) {
		if (data == null) {
			return;
		}
		switch (view.getId()) {
			// The avatar and the name both open the author's user page with the note's user id.
			case R.id.iv_hl_comment_avatar:
				RouterCenter.toUserDetail(data.getUserId());
				break;
			case R.id.tv_hl_comment_name:
				RouterCenter.toUserDetail(data.getUserId());
				break;
			case R.id.tv_praise:
				praise();
				break;
		}
	}

	private void praise() {
		// The note id is appended straight to the praise URL. On status 200 the button is disabled
		// and its icon switched, mirroring the liked state that getData sets. The like count and
		// avatar list are not refreshed here, and any other status changes nothing.
		OkGo.get(Connects.PRAISE_ROSE_PLAN + data.getId()).execute(new NomalTokenCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				RosePlayPraiseBean rosePlayPraiseBean = new Gson().fromJson(response.body(), RosePlayPraiseBean.class);
				if(rosePlayPraiseBean.getStatus() == 200){
					tvPraise.setClickable(false);
					if (Build.VERSION.SDK_INT >= 21) {
						tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_love_select), null, null, null);
					}
				}
			}
		});
	}

	@OnClick(R.id.fl_comment_publish)
	public void onCommentViewClicked() {
		// Starts the comment screen with type 1 and this note's id under the extra key "commetId".
		// onRestart refetches when the user returns, so the comment list is reloaded then.
		Intent intent = new Intent(this, HlPushCommentActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("commetId", id);
		startActivity(intent);
	}
}
