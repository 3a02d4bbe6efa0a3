/*
 * Shows a class's members in a pull-to-refresh list and lets the viewer search, follow members or,
 * as the class creator, manage them. Pages of 10 come from one member-list endpoint, queried
 * either by class id or by a search keyword. The shared fields num, search and searchKey decide
 * what getData asks for. Refresh, search and onStart reset num to 1 and replace the list, while
 * load-more appends and advances num only when a page has rows. The adapter picks a row layout by
 * isCreator: creators get a manage button that opens a bottom dialog to change a member's role or
 * remove the member, and others get a follow toggle. Role and follow results update beanList in
 * place and redraw only that row.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.ClassNumberFocusEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.ClassNumberEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级成员列表
 */
public class ClassMemberListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Source of the search keyword, read again on pull-down, on the keyboard search action and on
     * the search button.
     */
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.lv_classlist)
    public RecyclerView listView;
    /**
     * Built over beanList itself, so its comments field and the activity's list are the same
     * object.
     */
    private MyAdapter adapter;
    @BindView(R.id.tv_classlist_title)
    public TextView tvTitle;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Rows on screen: a page-1 result replaces them and a load-more result is appended.
     */
    List<ClassNumberEntity> beanList = new ArrayList<>();
    /**
     * Next page to request. For example, after a refresh returns 10 rows num is 2, so the next
     * load-more asks for page 2.
     */
    int num = 1;
    /**
     * Trimmed search text, sent as "data" while search is true; set to null when the server
     * answers code 2.
     */
    private String searchKey;
    /**
     * Chooses between the keyword query and the class query in getData. Set true only by a
     * submitted non-blank search, and cleared by a pull-down with a blank box or by a code-2
     * answer.
     */
    private boolean search;
    private String classId;

    /**
     * From the "isCreator" extra, defaulting to false. It selects the row layout and whether rows
     * bind manage or follow controls.
     */
    private boolean isCreator = false;


    /**
     * Makes this activity the layout's delegate, so the two callbacks below receive pull-down and
     * load-more.
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);    //设置下拉刷新
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {  //下拉刷新模块
        // Pull-down always restarts at page 1. Non-blank text leaves search as it was, so text
        // that was typed but not submitted does not switch to search mode.
        num = 1;
        searchKey = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(searchKey)) {
            search = false;
        }
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) { //加载更多模块
        // Requests the current num without resetting it and returns true to report that loading
        // has begun.
        getData(num, true);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws for a class with no @Subscribe method, so the handler below is
        // what allows this call. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on the main thread for each ClassNumberFocusEvent, including those this screen posts
     * from focus().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClassNumberFocusEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so a second unregister cannot occur.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("班级成员");
        etSearch.setHint("搜索班级成员");
        final Intent intent = getIntent();
        // Class id used in the non-search query and in remove requests.
        classId = intent.getStringExtra("class_id");
        isCreator = intent.getBooleanExtra("isCreator", false);
        //初始化刷新控件
        setRefresh(refreshLayout, true);

        listView.setLayoutManager(new LinearLayoutManager(this));
        // beanList is passed in directly, so mutating it followed by a notify call is how the list
        // view changes.
        adapter = new MyAdapter(beanList, this);
        listView.setAdapter(adapter);

        // Gives the search box focus while forcing the soft keyboard to stay hidden when the
        // screen opens.
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etSearch.addTextChangedListener(new mTextWatcher());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /**判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString().trim();
                    if (StringUtils.isBlank(searchKey)) {
                        showToastShort(ClassMemberListActivity.this, "搜索内容不能为空");
                        return false;
                    }
                    num = 1;
                    search = true;
                    getData(num, false);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.activity_class_member_list;
    }


    @Override
    public void initListener() {

    }


    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each time the screen becomes visible, page 1 is reloaded with the current search state
        // and replaces the rows.
        num = 1;
        getData(num, false);
    }

    /**
     * 网络请求
     */
    private void getData(final int page, final boolean isLoadMore) {
        // Every request carries page and limit 10. Search mode adds type 7 and the keyword.
        // Otherwise it adds circleId and status 1. For example, a plain refresh sends page=1,
        // limit=10, circleId=classId, status=1.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        if (search) {
            map.put("type", 7);
            map.put("data", searchKey);
        } else {
            map.put("circleId", classId);
            map.put("status", 1);
        }

        String url = Connects.classmemeber_list;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                //没有了
                if (code == 2) {
                    searchKey = null;
                    search = false;

                    if (!isLoadMore) {
                        beanList.clear();
                        refreshUi(refreshLayout, isLoadMore, adapter);
                        return;
                    }
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                // result is parsed as a JSON array of member entities.
                ArrayList<ClassNumberEntity> list = DataFactory.jsonToArrayList(result, ClassNumberEntity.class);
                // An empty page 1 clears the list. An empty load-more page changes neither the list
                // nor num, so the next load-more asks for the same page again.
                if (list.size() == 0) {
                    if (!isLoadMore) {
                        beanList.clear();
                        refreshUi(refreshLayout, isLoadMore, adapter);
                        return;
                    }
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                // Only a non-empty page reaches here: page 1 replaces the rows, later pages
                // append, and num advances just on this path.
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(list);
                num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int code, String msg) {
                // Failure leaves rows and num unchanged and only ends the refresh or load
                // indicator.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    /**
     * 踢出班级
     */
    private void quitClass(String studentId) {
        // Sends the class id and the member's user id. On success page 1 is fetched again instead
        // of removing the row locally, so rows and positions come from the server.
        Map map = new HashMap();
        map.put("circleId", classId);
        map.put("userId", studentId);
        HttpHelper.getHttpHelper().doPost(Connects.class_member_quit, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                showToastUiShort(ClassMemberListActivity.this, "踢出成功");
                num = 1;
                getData(num, false);
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(ClassMemberListActivity.this, "踢出失败");
            }
        });
    }


    /**
     * Handles the back button, the search area and the search button bound by ButterKnife.
     */
    @OnClick({R.id.iv_back, R.id.ll_search, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Tapping the search area makes the box focusable again.
                etSearch.setFocusable(true);
                break;
            case R.id.tv_search:
                // Same rules as the keyboard search action: blank text is rejected, and otherwise
                // page 1 is fetched in search mode.
                searchKey = etSearch.getText().toString().trim();
                if (StringUtils.isBlank(searchKey)) {
                    showToastShort(this, "搜索内容不能为空");
                    return;
                }
                num = 1;
                search = true;
                getData(num, false);
                break;
        }
    }


    /**
     * adapter
     */
    class MyAdapter extends BaseQuickAdapter<ClassNumberEntity, BaseViewHolder> {

        Context context;
        List<ClassNumberEntity> comments;
        private FocusView focusView;

        /**
         * comments holds the same list the activity fills, and the dialog callback indexes into
         * it.
         */
        MyAdapter(@Nullable List<ClassNumberEntity> comments, Context context) {
            super(comments);
            this.context = context;
            this.comments = comments;
        }

        /**
         * Every row gets the same type: 1 for non-creators and 2 for creators. onCreateViewHolder
         * maps 1 to item_classmember_user and any other value to item_classmember.
         */
        @Override
        public int getItemViewType(int position) {
            if (!isCreator) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ClassNumberEntity item) {
            // A null item leaves the row unbound.
            if (item == null) {
                return;
            }

            // An empty nickname is replaced with a single space before AppUtils.getNickName
            // formats it.
            helper.setText(R.id.tv_item_classmember_nickname, AppUtils.getNickName(item.getNickname().isEmpty() ? " " : item.getNickname()));

            // Type "1" shows the monitor tag, "2" the creator tag, and any other value, including
            // "0" written by setRole, the member tag.
            if (item.getType().equals("1")) {
                helper.setText(R.id.tv_item_classmember_persontag, "班长");
                helper.setBackgroundRes(R.id.tv_item_classmember_persontag, R.drawable.bg_task_monitor2);
            } else if (item.getType().equals("2")) {
                helper.setText(R.id.tv_item_classmember_persontag, "创建人");
                helper.setBackgroundRes(R.id.tv_item_classmember_persontag, R.drawable.bg_task_creater2);
            } else {
                helper.setText(R.id.tv_item_classmember_persontag, "成员");
                helper.setBackgroundRes(R.id.tv_item_classmember_persontag, R.drawable.bg_task_number2);
            }

            /**
             * 进入页面的管理员调用
             */
            if (isCreator) {
                //是自己不建立点击
                if (AppUtils.getUserId(context).equals(item.getCircleMemberId())) {
                    helper.getView(R.id.admin).setEnabled(false);
                    helper.getView(R.id.admin).setBackgroundResource(R.color.transparent);
                    helper.setText(R.id.admin, " ");
                } else {
                    helper.getView(R.id.admin).setEnabled(true);
                    helper.getView(R.id.admin).setBackgroundResource(R.drawable.et_unfocus_bg);
                    helper.setText(R.id.admin, "管理");
                }
                //班级成员管理
                helper.setOnClickListener(R.id.admin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.getType().equals("2")) {
                            studentNum = helper.getAdapterPosition();
                            List<String> listString = Arrays.asList(
                                    item.getType().equals("1") ? new String[]{"设为成员", "剔除成员", "取消"} : new String[]{"设为班长", "剔除成员", "取消"});
                            bottomDialog = BottomDialog.showBottom(context, listString, onClassClickListener, 1, "#FC4C4C");
                        }
                    }
                });
            } else {

                // Position is captured at bind time and later passed to updateFocusView through
                // focus().
                final int position = helper.getAdapterPosition();
                /**
                 * 非管理员调用
                 */
                focusView = helper.getView(R.id.focus);
                // The button shows the current follow flag. It is made INVISIBLE, not GONE, on the
                // viewer's own row, so the row keeps its layout space.
                focusView.setFocusView(item.isFollow());
                if (AppUtils.getUserId(context).equals(item.getCircleMemberId())) {
                    focusView.setVisibility(View.INVISIBLE);
                } else {
                    focusView.setVisibility(View.VISIBLE);
                }
                focusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the follow flag as bound, which decides whether focus() calls the
                        // follow or the cancel endpoint.
                        focus(item.getCircleMemberId(), item.isFollow(), position);
                    }
                });
            }

            //加载头像
            Glide.with(XjfApplication.context).load(item.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into((ImageView) helper.getView(R.id.civ_item_classmember_avar));
            // Tapping the avatar opens that member's detail page through RouterCenter.
            helper.setOnClickListener(R.id.civ_item_classmember_avar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toUserDetail(item.getCircleMemberId());
                }
            });
        }

        /**
         * Last dialog shown from a manage tap, cancelled by the item callback.
         */
        BottomDialog bottomDialog;
        /**
         * Position of the row whose manage button was tapped last.
         */
        private int studentNum;
        /**
         * 班级成员
         */
        BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Closes the dialog before acting on the choice.
                bottomDialog.cancel();
                switch (position) {
                    case 0:
                        // Option 0 toggles the role. A monitor (type "1") is set to role 0, and
                        // anyone else is set to 1. For example, a member with type "0" who picks
                        // the first option gets setRole(..., 1, ...) and shows the monitor tag
                        // afterwards.
                        if (comments.get(studentNum).getType().equals("1")) {
                            //是班长就赋为成员
                            setRole(comments.get(studentNum), 0, studentNum);
                        } else {
                            setRole(comments.get(studentNum), 1, studentNum);
                        }
                        break;
                    case 1:
                        // Option 1 removes the member, option 2 (cancel) falls to default and does
                        // nothing.
                        quitClass(comments.get(studentNum).getCircleMemberId());
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * Both holder classes are plain BaseViewHolder subclasses, so the view type only changes
         * which layout is inflated.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final BaseViewHolder holder;
            if (viewType == 1) {
                holder = new UserHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_classmember_user, parent, false));
            } else {
                holder = new NumberHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_classmember, parent, false));
            }
            return holder;
        }

        class NumberHolder extends BaseViewHolder {
            NumberHolder(View view) {
                super(view);
            }
        }

        class UserHolder extends BaseViewHolder {
            UserHolder(View view) {
                super(view);
            }
        }

    }


    /**
     * 关注点击
     */
    private void focus(final String followUserId, final boolean isFocus, final int position) {
        // A viewer who is not logged in is sent to the login screen, and no request is made.
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", followUserId);

        // The follow state as bound picks the endpoint: following calls the cancel endpoint, and
        // not following calls the follow endpoint.
        String url = isFocus ? Connects.focus_cancel : Connects.focus;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // UI work is posted to the main thread. The row's flag flips, and the new state is
                // broadcast with the user id as a string.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFocusView(!isFocus, position);
                        EventBus.getDefault().post(
                                new ClassNumberFocusEvent(!isFocus, String.valueOf(followUserId)));
                    }
                });
            }

            // On failure nothing changes, so the row keeps its old follow state.
            @Override
            public void failure(int code, String result) {

            }
        });
    }


    /**
     * 更新关注UI状态
     */
    private void updateFocusView(boolean isFocus, int position) {
        // Mutates the entity at the bound position and notifies only that row, so convert rebinds
        // its FocusView with the new flag.
        ClassNumberEntity entity = beanList.get(position);
        entity.setFollow(isFocus);
        beanList.set(position, entity);
        adapter.notifyItemChanged(position);
    }

    /**
     * 用于判断搜索框中有无信息
     */
    class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isBlank(etSearch.getText().toString())) {
            }
        }

    }


    /**
     * 管理员设置单个用户角色
     */
    private void setRole(final ClassNumberEntity user, final int role, final int position) {
        // Sends the member record's id, not the user id used elsewhere, together with the new
        // numeric type. Failure shows the server's message.
        Map map = new HashMap();
        map.put("id", user.getId());
        map.put("type", role);
        HttpHelper.getHttpHelper().doPost(Connects.member_update, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the role as a string so convert's equals("1") and equals("2")
                        // checks match the new value.
                        user.setType(String.valueOf(role));
                        beanList.set(position, user);
                        adapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                showToastUiShort(ClassMemberListActivity.this, result);
            }
        });
    }

}
