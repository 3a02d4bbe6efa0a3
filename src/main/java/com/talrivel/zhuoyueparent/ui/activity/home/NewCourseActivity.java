/*
 * Shows a paged list of the newest courses with pull-to-refresh and load-more. initView reads the
 * intent extras, binds MyAdapter to beanList and opens a course by its id when a row is tapped.
 * initData and the refresh callback both reset num to 1 and call getData, while load-more reuses
 * the current num. getData asks for 10 items per page; a non-empty result replaces the list on
 * refresh or extends it on load-more, then advances num and lets the base class update the adapter
 * and layout. A failure, a type 2 success or an empty page only ends the refresh animation and
 * leaves num unchanged.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCourseActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@BindView(R.id.lv_newcourse)
	public ListView listView;
	@BindView(R.id.titlebar)
	public TitleBar titleBar;
	@BindView(R.id.refreshLayout)
	public BGARefreshLayout refreshLayout;

	/**
	 * Next page to request. It starts at 1 and grows only after a page that returned items, so a
	 * failed or empty load-more asks for the same page again.
	 */
	int num = 1;
	/**
	 * MyAdapter receives this same list instance, so changes made here appear once the adapter is
	 * notified.
	 */
	List<CourseDetail> beanList = new ArrayList<>();
	private MyAdapter adapter;

	private String categoryId;
	private String courseId;
	private String price;

	@Override
	public int getContentView() {
		return R.layout.activity_new_course;
	}

	@Override
	public void initView() {
		titleBar.setTitle("最新");
		Intent intent = getIntent();
		courseId = intent.getStringExtra("course_id");
		categoryId = intent.getStringExtra("category_id");
		price = intent.getStringExtra("price");
		// Registers the layout with the base class; setDelegate below then routes its refresh and
		// load-more callbacks to this activity.
		setRefresh(refreshLayout,true);
		adapter = new MyAdapter(NewCourseActivity.this,R.layout.item_newcourse,beanList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes beanList directly because the adapter is backed by that same
				// list.
				RouterCenter.toCourseComplete(beanList.get(position).getCourseId());
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initData() {
		num = 1;
		getData(num, false);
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
		// num is not reset, so the page after the last successful one is requested: after pages 1
		// and 2 have loaded, num is 3. Returning true tells the layout that this activity handles
		// the load.
		getData(num, true);
		return true;
	}

	private void getData(int pageIndex, final boolean isLoadMore) {
		Map<String, Object> map = new HashMap<>();
		map.put("page", pageIndex);
		map.put("limit", 10);
		HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getNewestList", map, new CallBack() {
			@Override
			public void success(int type, String result) {
				// A type of 2 is handled like an empty result: the data stays as it is and only
				// the spinner stops.
				if (type == 2) {
					finishRefresh(refreshLayout, isLoadMore);
				} else {
					ArrayList<CourseDetail> courseDetails = DataFactory.jsonToArrayList(result, CourseDetail.class);
					if (courseDetails != null && courseDetails.size() != 0) {
						// The list is cleared only on refresh and only after new items arrived, so
						// a refresh that returns nothing keeps the old rows on screen.
						if (!isLoadMore)  beanList.clear();
						beanList.addAll(courseDetails);
						num++;
						refreshUi(refreshLayout, isLoadMore, adapter);
					} else {
						finishRefresh(refreshLayout, isLoadMore);
					}
				}
			}

			@Override
			public void failure(int type, String msg) {
				finishRefresh(refreshLayout, isLoadMore);
			}
		});

	}

	class MyAdapter extends CommonAdapter<CourseDetail> {
		List<CourseDetail> comments;

		public MyAdapter(Context context, int layoutId, List<CourseDetail> datas) {
			super(context, layoutId, datas);
			comments = datas;
		}

		@Override
		protected void convert(ViewHolder viewHolder, CourseDetail courseDetail, int position) {
			viewHolder.setText(R.id.tv_item_newcourse_title, courseDetail.getCourseName());
			viewHolder.setText(R.id.tv_item_newcourse_description, courseDetail.getCourseSummary());
			// The "更新" suffix is appended to the update time string exactly as the server sent it.
			viewHolder.setText(R.id.tv_item_newcourse_time, courseDetail.getUpdateTime() + "更新");
			// The cover path is joined to the image host prefix before Glide loads it with the
			// shared course options.
			Glide.with(NewCourseActivity.this).load("http://oss.example/" + courseDetail.getCoverImagePath())
					.apply(GlideUtil.getCourseOptions()).into((ImageView) viewHolder.getView(R.id.iv_item_newcourse_icon));
		}
	}

}
