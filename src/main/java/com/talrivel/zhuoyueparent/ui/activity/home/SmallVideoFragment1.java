/*
 * Shows a paged list of short videos (type 4, 10 per page) in a RecyclerView backed by
 * VideoAdapter1, with pull-to-refresh and load-more. initView sets up the adapter and loads page 1
 * at once; the refresh callback starts again from page 1, and load-more continues from num. The
 * fragment also ties playback to the list: a recycled row releases the shared player if that row
 * held it, onStop releases the current player, and onDestroyView cancels the adapter's timer.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.VideoAdapter1;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频列表
 */
public class SmallVideoFragment1 extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	public BGARefreshLayout refreshLayout;
	String mTitle;
	List<MicroCourse> beanList = new ArrayList<>();

	private VideoAdapter1 adapter;
	public static SmallVideoFragment1 getInstance(String title) {
		SmallVideoFragment1 sf = new SmallVideoFragment1();
		sf.mTitle = title;
		return sf;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_video_small;
	}

	@Override
	protected void initView() {
		setRefresh(refreshLayout,true);
		setAdapter();
		num = 1;
		getData(num,false);
	}

	private void setAdapter() {
		LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(hLayoutManager);
		recyclerView.setHasFixedSize(true);
		// A fresh list replaces the field's initial one before the adapter is built, so the
		// adapter and getData share this instance.
		beanList = new ArrayList<>();
		adapter = new VideoAdapter1(activity,beanList);
		recyclerView.setAdapter(adapter);
		// release the player when its item is recycled
		recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
			@Override
			public void onViewRecycled(RecyclerView.ViewHolder holder) {
				// The cast expects every holder in this list to be a
				// VideoAdapter1.VideoViewHolder.
				VideoPlayer videoPlayer = ((VideoAdapter1.VideoViewHolder) holder).mVideoPlayer;
				// Only the row holding the current player triggers a release, so recycling other
				// rows leaves playback alone.
				if (videoPlayer == VideoPlayerManager.getInstance().getCurrentVideoPlayer(activity)) {
					VideoPlayerManager.getInstance().releaseVideoPlayer();
				}
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	protected void setDelegate(BGARefreshLayout refreshLayout) {
		refreshLayout.setDelegate(this);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		num = 1;
		getData(num, false);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		getData(num, true);
		return true;
	}

	/**
	 * Next page to request. It is incremented after every successful response, so a load-more
	 * after pages 1 and 2 asks for page 3.
	 */
	int num = 1;
	private void getData(int pageIndex, final boolean isLoadMore) {
		Map<String, Object> map = new HashMap<>();
		map.put("page", pageIndex);
		map.put("limit",10);
		map.put("type",4);
		HttpHelper.gethttpHelper().doGet(Connects.small_video_list, map, new CallBack() {
			@Override
			public void success(int type, String result) {
				ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
				// A refresh replaces the whole list, while load-more appends to it.
				if(!isLoadMore) beanList.clear();
				beanList.addAll(microCourses);
				num++;
				refreshUi(refreshLayout, isLoadMore, adapter);
			}
			@Override
			public void failure(int type, String msg) {
				finishRefresh(refreshLayout, isLoadMore);
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releases the current player whenever the fragment stops, whichever row holds it.
		VideoPlayerManager.getInstance().releaseVideoPlayer();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter's token timer restarts itself; it ends with the list that initView made.
		adapter.cancelTimer();
	}

}
