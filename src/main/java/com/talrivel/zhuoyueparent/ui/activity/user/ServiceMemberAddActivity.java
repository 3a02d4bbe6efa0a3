/*
 * Looks up a user by mobile number and lets the signed-in user bind that user as their referee.
 * onStart, pull-to-refresh and the search button all call getData with isLoadMore false, so
 * beanList holds at most the one user returned. Tapping the row rejects the signed-in user's own
 * account and otherwise shows a confirmation dialog. The dialog's positive button posts the
 * referee id through updateUser, which closes the screen on success. Loading more is turned off
 * because each lookup yields one user.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.SelectDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ServiceMemberAddActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private SelectDialog dialog;
    @BindView(R.id.lv_classlist)
    public ListView listView;
    @BindView(R.id.tv_classlist_title)
    public TextView tvTitle;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * Adapter data; every shown path replaces it, so index 0 is the user that the dialog and the
     * click handler act on.
     */
    List<User> beanList = new ArrayList<>();
    int num = 1;
    private MyAdapter adapter;
    @BindView(R.id.et_search)
    public EditText etSearch;
    /**
     * Mobile number sent to the lookup; it is null until the search button or a pull-to-refresh
     * reads the input field.
     */
    private String searchKey;
    private boolean search;

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The input is re-read on refresh, so pulling down after editing the field searches the
        // new number. A blank field clears the search flag, but the lookup still runs with the
        // blank key.
        num = 1;
        searchKey = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(searchKey)) {
            search = false;
        }
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The lookup returns a single user, so there is no further page to load.
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("成员列表");
        etSearch.setHint("请输入手机号");
        getIntent().getStringExtra("class_id");

        setRefresh(refreshLayout, false);
        adapter = new MyAdapter(this, R.layout.item_member_view, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the empty case, since the handler always acts on element 0 rather than on
                // the tapped position.
                if (beanList == null || beanList.size() <= 0) {
                    return;
                }
                // Compares the found user's id with the signed-in user's id so a user cannot pick
                // themselves.
                if (beanList.get(0).getId().equals(AppUtils.getUserId(ServiceMemberAddActivity.this))) {
                    showToastUiShort(ServiceMemberAddActivity.this, "不能绑定自己为服务人");
                    return;
                }
                showUpdateDialog();
            }
        });
    }

    /**
     * Builds a confirmation dialog that names the found user. Only the positive button acts: it
     * cancels the dialog and then calls updateUser with beanList.get(0). The negative button adds
     * nothing of its own.
     */
    protected void showUpdateDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                updateUser(beanList.get(0));
            }
        };

        AlertDialogUtil.createNormalDialog(ServiceMemberAddActivity.this,
                "确定绑定" + AppUtils.getNickName(beanList.get(0).getNickname()) + "为您的服务人吗？选择后不能更改了!",
                "绑定服务人",
                true,
                new AlertDialogUtil.DialogClick() {
                    @Override
                    public void positiveButton(DialogInterface dialog, int which) {
                        listener.onClick(dialog, which);
                    }

                    @Override
                    public void negativeButton(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Posts the signed-in user's id as id and the chosen user's id as refereeId to the same
     * user_update endpoint the nickname screen uses. Success closes the screen; failure leaves it
     * open with a toast.
     */
    private void updateUser(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", AppUtils.getUserId(this));
        params.put("refereeId", user.getId());
        HttpHelper.getHttpHelper().doPost(Connects.user_update, params, new CallBack() {
            @Override
            public void success(int type, String s) {
                showToastUiShort(ServiceMemberAddActivity.this, "修改成功");
                finish();
            }

            @Override
            public void failure(int type, String s) {
                showToastUiShort(ServiceMemberAddActivity.this, "更新失败");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground and repeats the lookup with whatever searchKey
        // holds at that point.
        super.onStart();
        num = 1;
        getData(num, false);
    }

    /**
     * The request carries just the mobile number in searchKey, and the response is parsed as a
     * single User.
     */
    private void getData(int page, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", searchKey);

        String get_user_buyphone = Connects.get_user_buyphone;
        HttpHelper.getHttpHelper().doGet(get_user_buyphone, params, new CallBack() {
            @Override
            public void success(int type, String s) {
                User instanceByJson = (User) DataFactory.getInstanceByJson(User.class, s);

                // A null parse result ends the refresh indicator and returns before clearing, so
                // the previously shown user stays in the list.
                if (instanceByJson == null) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }

                // Every caller passes false, so the old entry is dropped and the list ends up
                // holding exactly this user.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.add(instanceByJson);
                num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String s) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Tapping the search container only makes the input focusable.
                etSearch.setFocusable(true);
                break;
            case R.id.tv_search:
                // The search button trims the input and refuses a blank number before restarting
                // at page 1 with a fresh lookup.
                searchKey = etSearch.getText().toString().trim();
                if (StringUtils.isBlank(searchKey)) {
                    showToastShort(ServiceMemberAddActivity.this, "搜索内容不能为空");
                    return;
                }
                num = 1;
                search = true;
                getData(num, false);
                break;
        }
    }

    /**
     * Row adapter for the lookup result. It shows the nickname through AppUtils.getNickName, hides
     * the tv_item_searchauthor_focus view, loads the avatar with the shared avatar options and
     * puts the mobile number in the title text.
     */
    static class MyAdapter extends CommonAdapter<User> {
        BottomDialog bottomDialog;
        private int studentNum;
        List<User> datas;
        Context context;

        MyAdapter(Context context, int layoutRes, List<User> datas) {
            super(context, layoutRes, datas);
            this.datas = datas;
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder viewHolder, User bean, final int position) {
            viewHolder.setText(R.id.tv_item_searchauthor_author, AppUtils.getNickName(bean.getNickname()));
            viewHolder.setVisible(R.id.tv_item_searchauthor_focus, false);

            Glide.with(XjfApplication.context).load(bean.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into((ImageView) viewHolder.getView(R.id.civ_item_searchauthor));
            viewHolder.setText(R.id.tv_item_searchauthor_title,bean.getMobile());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_servicemember;
    }

}
