/*
 * Shows a paged list of users from the focus list endpoint and returns the user that gets tapped
 * to the calling screen. initView reads the course, category and price extras, sets up the refresh
 * layout and attaches an adapter over beanList. initData and a pull-to-refresh both reset num to 1
 * and load that page, while loading more requests the current num and appends the result. Each
 * successful response advances num and redraws the list through the base class. Tapping a row's
 * select icon marks it, wraps the user's nickname and id in a UserModel and finishes with that as
 * the OK result under DATA.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.FocusFans;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 用户列表
* */

public class UserListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

  @BindView(R.id.titlebar)
  public TitleBar titleBar;           // 标题
  @BindView(R.id.lv_userlist)
  public ListView listView;           // 列表
  @BindView(R.id.refreshLayout)
  public BGARefreshLayout refreshLayout;           // 刷新

  /**
   * Extra key for the UserModel handed back to the caller.
   */
  public static final String DATA = "data";
  private String courseId,categoryId;
  private String price;
  /**
   * Next page to request; it is reset to 1 on a full reload and raised by one after each
   * successful response.
   */
  int num = 1;

  List<FocusFans> beanList = new ArrayList<>();
  private MyAdapter adapter;

  @Override
  public void initView() {

    titleBar.setTitle("用户列表");

    Intent intent = getIntent();
    courseId = intent.getStringExtra("course_id");
    categoryId = intent.getStringExtra("category_id");
    price = intent.getStringExtra("price");

    setRefresh(refreshLayout, true);

    // The adapter shares beanList, so clearing or appending to beanList changes what the rows show
    // once the adapter is refreshed.
    adapter = new MyAdapter(this,R.layout.item_userlist,beanList);
    listView.setAdapter(adapter);

  }

  @Override
  public void initListener() {
  }

  @Override
  public int getContentView() {
    return R.layout.activity_user_list;
  }

  @Override
  public void initData() {
    num = 1;
    getData(num, false);
  }

  /**
   * Makes this activity receive the refresh and load-more callbacks below, which drive the paging.
   */
  @Override
  protected void setDelegate(BGARefreshLayout refreshLayout) {
    refreshLayout.setDelegate(this);
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    num = 1;
    getData(num, false);
  }

  /**
   * Returning true tells the refresh layout that a load-more is in progress; it ends through
   * refreshUi or finishRefresh when the request returns.
   */
  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    getData(num, true);
    return true;
  }

  /**
   * Asks for ten entries of type 1 and sends the page number as the start value; refreshMore
   * chooses between appending and replacing.
   */
  private void getData(final int page, final boolean refreshMore) {
    Map<String, Object> map = new HashMap<>();
    map.put("start", page);
    map.put("limit", 10);
    map.put("type", 1);

    HttpHelper.getHttpHelper().doGet(Connects.focus_list, map,
        new CallBack() {
          @Override
          public void success(int code, String result) {

            ArrayList<FocusFans> list = DataFactory.jsonToArrayList(result,FocusFans.class);

            // On a refresh the old rows are dropped only after the new page has arrived, so the
            // list stays visible while loading.
            if (!refreshMore) {
              beanList.clear();
            }

            beanList.addAll(list);
            // num moves on even when the page was empty; for example, an empty second page still
            // makes the next load-more ask for page 3.
            num++;
            refreshUi(refreshLayout, refreshMore, adapter);

          }

          @Override
          public void failure(int code, String result) {

            // A failed request only stops the indicator; the rows and num stay as they were.
            finishRefresh(refreshLayout,refreshMore);
          }
        });
  }

  class MyAdapter extends CommonAdapter<FocusFans> {
    List<FocusFans> comments;

    public MyAdapter(Context context, int layoutId, List<FocusFans> comments) {
      super(context, layoutId, comments);
      this.comments = comments;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FocusFans focusFans, int position) {

      viewHolder.setText(R.id.tv_item_userlist_name, AppUtils.getNickName(focusFans.getNickname()));
      viewHolder.setText(R.id.tv_item_userlist_description, focusFans.getTitle());

      Glide.with(XjfApplication.context)
          .load(focusFans.getAvatar())
          .apply(GlideUtil.getAvarOptions())
          .into((CircleImageView) viewHolder.getView(R.id.civ_item_userlist_avar));

      // The listener captures this row's focusFans, so the result holds the user shown in the
      // tapped row.
      viewHolder.getView(R.id.iv_item_focusfans_select).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          // Marks the icon as selected before the result is set and the screen closes.
          viewHolder.setImageResource(R.id.iv_item_focusfans_select, R.mipmap.authentication_success);

          UserModel userModel = new UserModel(focusFans.getNickname(), focusFans.getUserId());
          Intent intent = new Intent();
          intent.putExtra(DATA, userModel);
          setResult(RESULT_OK, intent);
          finish();
        }
      });
    }
  }

}
