/*
 * Shows the user's learning history in three lists (today, last week, earlier), all filled from
 * one GET response and reloaded by pull-down refresh. Three backing lists are shared by the
 * loader, the click handlers and the delete flow, and every change to them is followed by an
 * adapter notify and a header visibility update. Tapping a row opens one of three screens, chosen
 * by the row's object type. Tapping a row's R.id.view child asks for confirmation, sends a DELETE
 * request and removes the row locally. A separate request chain fetches two QR codes; the mmwz
 * code is passed to the detail screen.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.LearnHistoryAdapter;
import com.talrivel.zhuoyueparent.adapter.LearnHistoryEarlierAdapter;
import com.talrivel.zhuoyueparent.adapter.LearnHistoryWeekAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.HlJdBean;
import com.talrivel.zhuoyueparent.bean.LearnHistoryBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPlayActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.NormalDialog;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout, initial view setup, listener setup and data loading are split across the four
 * BaseActivity overrides below, and the rest of the class is private helpers they call.
 */
public class LearnHistoryActivity extends BaseActivity {

    @BindView(R.id.title_activity_learn_history)
    TitleBar titleActivityLearnHistory;
    @BindView(R.id.tv_activity_learn_history_today)
    TextView tvActivityLearnHistoryToday;
    @BindView(R.id.rv_activity_learn_history_today)
    RecyclerView rvActivityLearnHistoryToday;
    @BindView(R.id.tv_activity_learn_history_week)
    TextView tvActivityLearnHistoryWeek;
    @BindView(R.id.rv_activity_learn_history_week)
    RecyclerView rvActivityLearnHistoryWeek;
    @BindView(R.id.tv_activity_learn_history_nearly)
    TextView tvActivityLearnHistoryNearly;
    @BindView(R.id.rv_learn_history_nearly_more)
    RecyclerView rvLearnHistoryNearlyMore;
    @BindView(R.id.pb_activity_learn_history)
    ProgressBar pbActivityLearnHistory;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rf_activity_learn_history)
    SmartRefreshLayout rfActivityLearnHistory;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.cl_foot)
    ConstraintLayout clFoot;


    /**
     * Detail intent created once in initView and reused by every type 1 row click. Each click
     * writes the same extra keys again, so the started screen sees only the latest row's values.
     */
    private Intent intent;

    /**
     * Backing lists handed to the adapters in initData. The click and delete handlers read rows
     * from these lists by adapter position. getDatas clears and refills them in place, and
     * deleteHistory shrinks them.
     */
    private List<LearnHistoryBean.DataBean.TodayBean> mTodayDatas = new ArrayList<>();
    private List<LearnHistoryBean.DataBean.LastWeekBean> mWeekDatas = new ArrayList<>();
    private List<LearnHistoryBean.DataBean.EarlierBean> mEarlierDats = new ArrayList<>();
    private LearnHistoryAdapter mTodayAdapter;
    private LearnHistoryWeekAdapter mWeekAdapter;
    private LearnHistoryEarlierAdapter mEarlierAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_learn_history;
    }

    @Override
    public void initView() {
        titleActivityLearnHistory.setTitle("学习记录");
        intent = new Intent(this, HlDetailActivity.class);
        clFoot.setBackgroundColor(Color.parseColor("#F6F7F9"));
    }

    @Override
    public void initListener() {
        // Starts the QR code request chain. The codes arrive asynchronously and are stored in the
        // fields below.
        getMmwz(1);
    }

    /**
     * Filled by getMmwz callbacks: mmwzQrCode from order 1 and hlQrCode from order 5. mmwzQrCode
     * is sent as the qrcode extra for type 1 rows.
     */
    private String mmwzQrCode;
    private String hlQrCode;

    // Order 1 fetches the mmwz QR code and then chains the request for order 5 (hl QR code)
    private void getMmwz(int order) {
        // The order is appended straight to the endpoint path, e.g. order 5 requests
        // GET_HL_AND_MMWZ followed by "5".
        OkGo.<String>get(Connects.GET_HL_AND_MMWZ + order)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlJdBean bean = new Gson().fromJson(response.body(), HlJdBean.class);
                        // Any status other than 200 leaves both codes as they were. For order 1 it
                        // also skips the follow-up order 5 request.
                        if (bean.getStatus() == 200) {
                            HlJdBean.DataBean data = bean.getData();
                            if (order == 1) {
                                // Only order 1 chains a second request, so the chain ends after
                                // order 5 and never repeats.
                                getMmwz(5);
                                mmwzQrCode = data.getRqCode();
                            } else {
                                hlQrCode = data.getRqCode();
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // All three adapters share one item layout, and each one is bound to its own backing list.
        mTodayAdapter = new LearnHistoryAdapter(R.layout.item_activity_learn_history_course, mTodayDatas);
        mWeekAdapter = new LearnHistoryWeekAdapter(R.layout.item_activity_learn_history_course, mWeekDatas);
        mEarlierAdapter = new LearnHistoryEarlierAdapter(R.layout.item_activity_learn_history_course, mEarlierDats);

        rvActivityLearnHistoryToday.setLayoutManager(new LinearLayoutManager(this));
        rvActivityLearnHistoryWeek.setLayoutManager(new LinearLayoutManager(this));
        rvLearnHistoryNearlyMore.setLayoutManager(new LinearLayoutManager(this));

        rvActivityLearnHistoryToday.setAdapter(mTodayAdapter);
        rvActivityLearnHistoryWeek.setAdapter(mWeekAdapter);
        rvLearnHistoryNearlyMore.setAdapter(mEarlierAdapter);

        // Nested scrolling is turned off so the three lists move with the enclosing scroll
        // container instead of scrolling on their own.
        rvActivityLearnHistoryToday.setNestedScrollingEnabled(false);
        rvActivityLearnHistoryWeek.setNestedScrollingEnabled(false);
        rvLearnHistoryNearlyMore.setNestedScrollingEnabled(false);

        // Initial load. The refresh listener below calls the same method again.
        getDatas();

        initClick();

        // Only pull-down refresh is used. The whole history arrives in one response, so there is
        // no paging.
        rfActivityLearnHistory.setEnableLoadMore(false);
        rfActivityLearnHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
                // finishRefresh runs right after the request is sent, not when the response
                // arrives, so the refresh indicator closes before the new rows appear.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Registers a row click handler and a delete child click handler on each of the three
     * adapters. Row clicks branch on getObjectType: 3 opens HlPlayActivity, 1 opens
     * HlDetailActivity through the shared intent with the mmwz QR code, and any other value opens
     * CourseCompleteDetailActivity.
     */
    private void initClick() {
        mTodayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Type 3 also writes the row's kpoint number and object id into the static
                // Constant.KP_POS and Constant.KP_ID fields. These are visible to other screens,
                // in addition to the extras.
                if (mTodayDatas.get(i).getObjectType() == 3) {
                    Intent intent1 = new Intent(LearnHistoryActivity.this, HlPlayActivity.class);
                    intent1.putExtra("id", mTodayDatas.get(i).getObjectParentId());
                    intent1.putExtra("type", 3);
                    intent1.putExtra("name", mTodayDatas.get(i).getCourseName());
                    intent1.putExtra("kpId", mTodayDatas.get(i).getObjectId());
                    intent1.putExtra("pos", mTodayDatas.get(i).getKpointNum());
                    Constant.KP_POS = mTodayDatas.get(i).getKpointNum();
                    Constant.KP_ID = mTodayDatas.get(i).getObjectId();
                    startActivity(intent1);
                } else if (mTodayDatas.get(i).getObjectType() == 1) {
                    intent.putExtra("id", mTodayDatas.get(i).getObjectParentId());
                    intent.putExtra("qrcode", mmwzQrCode);
                    intent.putExtra("kpointNum", mTodayDatas.get(i).getKpointNum());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LearnHistoryActivity.this, CourseCompleteDetailActivity.class);
                    intent.putExtra("id", mTodayDatas.get(i).getObjectParentId());
                    intent.putExtra("type", mTodayDatas.get(i).getObjectType());
                    intent.putExtra("kpointNum", mTodayDatas.get(i).getKpointNum());
                    startActivity(intent);
                }
            }
        });

        // Same three-way branch as the today list, reading its rows from mWeekDatas.
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (mWeekDatas.get(i).getObjectType() == 3) {
                    Intent intent1 = new Intent(LearnHistoryActivity.this, HlPlayActivity.class);
                    intent1.putExtra("id", mWeekDatas.get(i).getObjectParentId());
                    intent1.putExtra("type", 3);
                    intent1.putExtra("name", mWeekDatas.get(i).getCourseName());
                    intent1.putExtra("kpId", mWeekDatas.get(i).getObjectId());
                    intent1.putExtra("pos", mWeekDatas.get(i).getKpointNum());
                    Constant.KP_POS = mWeekDatas.get(i).getKpointNum();
                    Constant.KP_ID = mWeekDatas.get(i).getObjectId();
                    startActivity(intent1);
                } else if (mWeekDatas.get(i).getObjectType() == 1) {
                    intent.putExtra("id", mWeekDatas.get(i).getObjectParentId());
                    intent.putExtra("qrcode", mmwzQrCode);
                    intent.putExtra("kpointNum", mWeekDatas.get(i).getKpointNum());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LearnHistoryActivity.this, CourseCompleteDetailActivity.class);
                    intent.putExtra("id", mWeekDatas.get(i).getObjectParentId());
                    intent.putExtra("type", mWeekDatas.get(i).getObjectType());
                    intent.putExtra("kpointNum", mWeekDatas.get(i).getKpointNum());
                    startActivity(intent);
                }
            }
        });

        // Same three-way branch again, reading its rows from mEarlierDats.
        mEarlierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (mEarlierDats.get(i).getObjectType() == 3) {
                    Intent intent1 = new Intent(LearnHistoryActivity.this, HlPlayActivity.class);
                    intent1.putExtra("id", mEarlierDats.get(i).getObjectParentId());
                    intent1.putExtra("type", 3);
                    intent1.putExtra("name", mEarlierDats.get(i).getCourseName());
                    intent1.putExtra("kpId", mEarlierDats.get(i).getObjectId());
                    intent1.putExtra("pos", mEarlierDats.get(i).getKpointNum());
                    Constant.KP_POS = mEarlierDats.get(i).getKpointNum();
                    Constant.KP_ID = mEarlierDats.get(i).getObjectId();
                    startActivity(intent1);
                } else if (mEarlierDats.get(i).getObjectType() == 1) {
                    intent.putExtra("id", mEarlierDats.get(i).getObjectParentId());
                    intent.putExtra("qrcode", mmwzQrCode);
                    intent.putExtra("kpointNum", mEarlierDats.get(i).getKpointNum());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LearnHistoryActivity.this, CourseCompleteDetailActivity.class);
                    intent.putExtra("id", mEarlierDats.get(i).getObjectParentId());
                    intent.putExtra("type", mEarlierDats.get(i).getObjectType());
                    intent.putExtra("kpointNum", mEarlierDats.get(i).getKpointNum());
                    startActivity(intent);
                }
            }
        });

        // Only the R.id.view child triggers a delete. The section code 0, 1 or 2 tells
        // deleteHistory which list to remove from.
        mTodayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.view) {
                    deleteHistory(mTodayDatas.get(i).getObjectParentId(), 0, i);
                }
            }
        });

        mWeekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.view) {
                    deleteHistory(mWeekDatas.get(i).getObjectParentId(), 1, i);
                }
            }
        });

        mEarlierAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.view) {
                    deleteHistory(mEarlierDats.get(i).getObjectParentId(), 2, i);
                }
            }
        });
    }

    /**
     * Shows a confirmation popup. Cancel only dismisses it. Confirm sends DELETE to
     * ADD_LEARN_HISTORY/objectParentId. type selects the list (0 today, 1 week, 2 earlier) and
     * position selects the row to drop once the server answers with status 200.
     */
    private void deleteHistory(String objectParentId, int type, int position) {
        EasyPopup easyPopup = NormalDialog.popDialog(this, R.layout.item_deleta_dialog);
        View contentView = easyPopup.getContentView();
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyPopup.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is addressed by its objectParentId, the same value the row clicks
                // pass as the id extra.
                OkGo.<String>delete(Connects.ADD_LEARN_HISTORY + "/" + objectParentId)
                        .execute(new NomalTokenCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("HistoryDebug", "onSuccess: " + response.body());
                                SuccessBean bean = new Gson().fromJson(response.body(), SuccessBean.class);
                                if (bean.getStatus() == 200) {
                                    ToastUtils.showShort(LearnHistoryActivity.this, "删除成功");

                                    easyPopup.dismiss();

                                    // A type outside 0 to 2 matches no case, so nothing is
                                    // removed, but the header and empty view checks below still
                                    // run.
                                    switch (type) {
                                        case 0:
                                            // Position was captured when the row was tapped and is
                                            // used after the request returns. Section headers
                                            // and the empty view are updated after the switch.
                                            mTodayDatas.remove(position);
                                            mTodayAdapter.notifyDataSetChanged();
                                            break;
                                        case 1:
                                            mWeekDatas.remove(position);
                                            mWeekAdapter.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            mEarlierDats.remove(position);
                                            mEarlierAdapter.notifyDataSetChanged();
                                            break;
                                    }
                                    // Example: deleting the only today row empties mTodayDatas, so
                                    // the today header is hidden while the week and earlier
                                    // headers keep their state.
                                    tvActivityLearnHistoryToday.setVisibility(mTodayDatas.isEmpty() ? View.GONE : View.VISIBLE);
                                    tvActivityLearnHistoryWeek.setVisibility(mWeekDatas.isEmpty() ? View.GONE : View.VISIBLE);
                                    tvActivityLearnHistoryNearly.setVisibility(mEarlierDats.isEmpty() ? View.GONE : View.VISIBLE);
                                    // The empty view is only ever shown here, never hidden,
                                    // because a delete can only shrink the lists. getDatas
                                    // switches it back when a reload returns rows.
                                    if (mTodayDatas.isEmpty() && mWeekDatas.isEmpty() && mEarlierDats.isEmpty()) {
                                        rlEmpty.setVisibility(View.VISIBLE);
                                        clFoot.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On a non-200 status the lists are left as they were; the
                                    // user only gets the failure toast and the popup closes.
                                    ToastUtils.showShort(LearnHistoryActivity.this, "删除记录失败");
                                    easyPopup.dismiss();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Replaces all three lists with the server's current history. On status 200 it clears the
     * lists and notifies the adapters, reveals the content and hides the progress bar, sets each
     * header from its section's size, and then appends the new rows. Any other status shows only a
     * failure toast and keeps the old rows.
     */
    private void getDatas() {
        OkGo.<String>get(Connects.GET_LEARN_HIRTORY)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("记录", "onSuccess: " + response.body());
                        LearnHistoryBean bean = new Gson().fromJson(response.body(), LearnHistoryBean.class);
                        if (bean.getStatus() == 200) {
                            // Clearing before adding keeps a refresh from showing rows twice. The
                            // notify calls right after make the views drop the old rows before new
                            // ones are added.
                            mTodayDatas.clear();
                            mWeekDatas.clear();
                            mEarlierDats.clear();
                            mTodayAdapter.notifyDataSetChanged();
                            mWeekAdapter.notifyDataSetChanged();
                            mEarlierAdapter.notifyDataSetChanged();
                            // The content container and progress bar change only on a 200
                            // response. A failed first load leaves the progress bar showing.
                            llAll.setVisibility(View.VISIBLE);
                            pbActivityLearnHistory.setVisibility(View.GONE);
                            LearnHistoryBean.DataBean data = bean.getData();
                            if (data.getToday().size() == 0) {
                                tvActivityLearnHistoryToday.setVisibility(View.GONE);
                            } else {
                                tvActivityLearnHistoryToday.setVisibility(View.VISIBLE);
                            }
                            if (data.getLastWeek().size() == 0) {
                                tvActivityLearnHistoryWeek.setVisibility(View.GONE);
                            } else {
                                tvActivityLearnHistoryWeek.setVisibility(View.VISIBLE);
                            }
                            if (data.getEarlier().size() == 0) {
                                tvActivityLearnHistoryNearly.setVisibility(View.GONE);
                            } else {
                                tvActivityLearnHistoryNearly.setVisibility(View.VISIBLE);
                            }
                            // The empty view and the footer are mutually exclusive. With all three
                            // sections empty the empty view shows and the footer hides; otherwise
                            // it is the reverse.
                            if (data.getToday().size() == 0 && data.getLastWeek().size() == 0 && data.getEarlier().size() == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                                clFoot.setVisibility(View.GONE);
                            } else {
                                rlEmpty.setVisibility(View.GONE);
                                clFoot.setVisibility(View.VISIBLE);
                            }
                            // addData appends each section's rows to its adapter's data. This runs
                            // after the visibility updates above, so the headers are already set
                            // when the rows appear.
                            mTodayAdapter.addData(data.getToday());
                            mWeekAdapter.addData(data.getLastWeek());
                            mEarlierAdapter.addData(data.getEarlier());
                        } else {
                            ToastUtils.showShort(LearnHistoryActivity.this, "获取失败");
                        }
                    }
                });
    }
}
