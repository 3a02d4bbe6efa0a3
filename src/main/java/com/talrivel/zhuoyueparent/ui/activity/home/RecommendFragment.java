/*
 * Builds the home recommendation feed from five independent requests, all of which fill one shared
 * RecommendData object that RecommendAdapter renders. initRecyclerView binds the adapter first and
 * then starts the ad, course, user, article and micro-course requests together. Each success
 * callback parses its list, then on the UI thread stores it in its own RecommendData slot and
 * notifies the adapter. Responses may arrive in any order and each one replaces only its own slot,
 * so the feed fills in section by section. Failure callbacks do nothing, leaving that slot as it
 * was.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RecommendAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.entity.OtherCourse;
import com.talrivel.zhuoyueparent.entity.RecommendData;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的推荐
 */
public class RecommendFragment extends BaseFragment{
	@BindView(R.id.recycleView)
	public RecyclerView recyclerView;

	String title;
	/**
	 * Single container shared by all five callbacks and the adapter. It exists before the adapter
	 * is built, so the adapter holds it from construction and sees every later update.
	 */
	RecommendData recommendData = new RecommendData();
	private RecommendAdapter recommendAdapter;
	public static Fragment getInstance(String title) {
		RecommendFragment sf = new RecommendFragment();
		sf.title = title;
		return sf;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_home1;
	}

	@Override
	protected void initView() {
		initRecyclerView();
	}

	private void initRecyclerView() {
		LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(hLayoutManager);
		// Puts a 10dp gray divider between the sections.
		recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity,10), getResources().getColor(R.color.app_gray)));
		// The adapter is created before any request starts, so every callback has an adapter to
		// notify.
		recommendAdapter = new RecommendAdapter(activity,recommendData);
		recyclerView.setAdapter(recommendAdapter);
		// These requests run concurrently; none of them uses another's result.
		getAdData();
		getCourseData();
		getUserGuide();
		getArticleData();
		getSmallCourseData();
	}
	/**
	 * 首页轮播数据
	 * */
	private void getAdData() {
		Map<String, Object> map = new HashMap<>();
		map.put("type", 2);
		HttpHelper.gethttpHelper().doGet("https://api.example/api/marketing/advert/get", map, new CallBack() {
			@Override
			public void success(int type, String result) {
				// Results with type 2 are skipped, and the ads slot keeps its current value.
				if (type != 2) {
					final List<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
					// Parsing runs on the callback's thread; only the data swap and the notify are
					// posted to the UI thread, where adapter changes must happen.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							recommendData.setAds(ads);
							recommendAdapter.notifyDataSetChanged();
						}
					});
				}
			}

			@Override
			public void failure(int type, String msg) {
			}
		});
	}
	/***首页Common课程数据**/
	private void getCourseData(){
		Map<String,Object> map = new HashMap<>();
		map.put("page",1);
		map.put("limit",10);
		HttpHelper.gethttpHelper().doGet(Connects.course_category_list,map, new CallBack() {
			@Override
			public void success(int type, String result) {
				// Unlike getAdData, this callback parses every success type and stores the result
				// without a null or empty check.
				final ArrayList<OtherCourse> otherCourses = DataFactory.jsonToArrayList(result, OtherCourse.class);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recommendData.setOtherCourses(otherCourses);
						recommendAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void failure(int type, String msg) {

			}
		});
	}

	/** 首页推荐用户 */
	private void getUserGuide() {
		Map<String, Object> map = new HashMap<>();
		map.put("page", 1);
		map.put("limit", 10);
		if (AppUtils.isLogin(activity)) {
			// userId is sent only for a logged-in user.
			map.put("userId", AppUtils.getUserId(activity));
		}
		HttpHelper.gethttpHelper().doGetList("https://api.example/api/portal/v1/recomUser", map, new CallBack() {
			@Override
			public void success(int type, String result) {
				final ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recommendData.setUserGuides(userGuides);
						recommendAdapter.notifyDataSetChanged();
					}
				});
			}
			@Override
			public void failure(int type, String msg) {
			}
		});
	}
	/***首页小视频课程**/
	private void getSmallCourseData(){
		Map<String,Object> map = new HashMap<>();
		map.put("page",1);
		// Only 2 micro-courses are fetched for the home section.
		map.put("limit",2);
		map.put("type",4);
		// Unlike getUserGuide, this request always includes userId, whether or not the user is
		// logged in.
		map.put("userId",AppUtils.getUserId(activity));
		HttpHelper.gethttpHelper().doGet(Connects.small_video_list,map, new CallBack() {
			@Override
			public void success(int type, String result) {
				final ArrayList<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recommendData.setMicroCourses(microCourses);
						recommendAdapter.notifyDataSetChanged();
					}
				});
			}
			@Override
			public void failure(int type, String msg) {

			}
		});
	}

	/** 推荐文章数据 */
	private void getArticleData() {
		Map<String, Object> map = new HashMap<>();
		map.put("page", 1);
		// Two articles from the first page fill the home article section.
		map.put("limit", 2);
		HttpHelper.gethttpHelper().doGet(Connects.recommend_article_list, map, new CallBack() {
			@Override
			public void success(int type, String result) {
				final ArrayList<OtherArticle> otherArticles = DataFactory.jsonToArrayList(result, OtherArticle.class);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recommendData.setOtherArticles(otherArticles);
						recommendAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void failure(int type, String msg) {

			}
		});
	}
}
