/*
 * Displays one home category as a paged RecyclerView list through OtherAdapter, with
 * pull-to-refresh and load-more. Loading starts in initView when the arguments set from_member;
 * otherwise it starts whenever setUserVisibleHint reports the fragment visible, and both paths
 * reset num to 1. getData uses the member list URL for category "-1000" and the category list URL
 * for any other id, then fills beanList. On a first page it also calls getTeacherData, which
 * appends one extra entry of type 4 holding recommended users. Both requests write to the shared
 * beanList and update the screen through the base class's refreshUi.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.OtherAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.OtherBean;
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

import org.apache.commons.lang.StringUtils;

/**
 * 首页分类列表，"-1000" 分类显示会员权益列表
 */
public class OtherFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	public BGARefreshLayout refreshLayout;
	String title;
	List<OtherBean> beanList = new ArrayList<>();
	List<UserGuide> guideList = new ArrayList<>();

	private OtherAdapter adapter;
	private String categoryId;
	private boolean fromMember;
	private View bannerView;
	/**
	 * Sets only the title. category_id and from_member still have to be supplied through
	 * setArguments, because initView reads both from getArguments().
	 */
	public static OtherFragment getInstance(String title) {
		OtherFragment sf = new OtherFragment();
		sf.title = title;
		return sf;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_other;
	}

	@Override
	protected void initView() {
		Bundle arguments = getArguments();
		categoryId = arguments.getString("category_id");
		// Defaults to false, in which case the first load waits for setUserVisibleHint.
		fromMember = arguments.getBoolean("from_member",false);
		setRefresh(refreshLayout,true);
		LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
		recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(activity, 1), getResources().getColor(R.color.app_gray)));
		recyclerView.setLayoutManager(hLayoutManager);
		adapter = new OtherAdapter(activity,beanList);
		recyclerView.setAdapter(adapter);
		if(fromMember){
			num = 1;
			getData(num,false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads from page 1 every time the fragment becomes visible, not just the first time, so
		// returning to this tab fetches the list again.
		if(isVisibleToUser){
			num = 1;
			getData(num,false);
		}
	}

	private void getTeacherData(){
		Map<String, Object> map = new HashMap<>();
		map.put("page",1);
		map.put("limit",20);
		// userId is added only when the user is logged in and the stored id is not blank;
		// otherwise the request is sent without it.
		if(AppUtils.isLogin(activity)) {
			if(StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
				map.put("userId", AppUtils.getUserId(activity));
			}
		}
		map.put("categoryId", categoryId);
		HttpHelper.gethttpHelper().doGetList(Connects.classify_user_url, map, new CallBack() {
			@Override
			public void success(int type, String result) {
				// Only type 1 results are parsed; other success types add nothing.
				if(type == 1){
					ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
					if(userGuides != null){
						OtherBean otherBean = new OtherBean();
						otherBean.setData(userGuides);
						// The whole user list goes into a single OtherBean tagged type 4, which is
						// appended to the end of beanList whenever this response arrives.
						otherBean.setType(4);
						beanList.add(otherBean);
						refreshUi(refreshLayout,false,adapter);
					}
				}
			}
			@Override
			public void failure(int type, String msg) {

			}
		});
	}

	/**
	 * Next page for getData. Refresh, visibility and the from_member start all reset it to 1, and
	 * it is incremented after every successful response, even one with no items.
	 */
	int num = 1;
	private void getData(int pageIndex,final boolean isLoadMore){
		Map<String, Object> map = new HashMap<>();
		map.put("page",pageIndex);
		map.put("limit",10);
		String url;
		// For "-1000" the member list endpoint is used and the categoryId parameter is left out.
		if(("-1000").equals(categoryId)) {
			url = Connects.member_power_list;
		}else{
			map.put("categoryId",categoryId);
			url = Connects.home_other;
		}
		HttpHelper.gethttpHelper().doGet(url,map, new CallBack() {
			@Override
			public void success(int type, String result) {
				ArrayList<OtherBean> otherBeans = DataFactory.jsonToArrayList(result, OtherBean.class);
				if(!isLoadMore) {
					beanList.clear();
					// The user-list request starts only for first pages, so load-more never adds a
					// second user entry.
					getTeacherData();
				}
				if(otherBeans != null) {
					beanList.addAll(otherBeans);
				}
				// num grows even when otherBeans is null or empty, so the next load-more still
				// asks for the following page.
				num++;
				refreshUi(refreshLayout,isLoadMore,adapter);
			}
			@Override
			public void failure(int type, String msg) {
				finishRefresh(refreshLayout,isLoadMore);
			}
		});
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		num = 1;
		getData(num,false);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		getData(num,true);
		return true;
	}

	@Override
	protected void setDelegate(BGARefreshLayout refreshLayout) {
		refreshLayout.setDelegate(this);
	}
}
