/*
 * Lists the weekly learning plans and asks for a scroll to the week that contains the date passed
 * in as the "time" argument. After the week list is fetched, the week whose start-to-end range
 * holds that date is marked with setExpand(false), and its index goes into pos. The list is then
 * handed to the adapter. One second later, the heights of the rows above that week are added up,
 * and a ScrollToPosEvent with that pixel offset is posted on the default EventBus for other code
 * to act on.
 */
package com.talrivel.zhuoyueparent.ui.fragment.rose;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ScrollToPosEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RoseLearnDestailAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.RoseLearnPlanDetailsBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoseLearnPlanFragment extends BaseFragment {

    @BindView(R.id.rv_rose_learn_plan)
    RecyclerView rvRoseLearnPlan;
    private RoseLearnDestailAdapter mAdapter;
    private List<RoseLearnPlanDetailsBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Date string from the arguments. It is passed to the adapter and parsed with Dateutils for
     * the range check.
     */
    private String time;
    /**
     * Index of the week containing time, or -1 when no week matches. If several weeks match, the
     * last one wins.
     */
    private int pos = -1;
    /**
     * Running total, in pixels, of the row heights measured above the matched week.
     */
    private int heigh = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rose_learn_plan;
    }

    @Override
    protected void initView() {
        // Requires a "time" argument; without arguments this line throws.
        time = getArguments().getString("time");
        mAdapter = new RoseLearnDestailAdapter(R.layout.item_rose_plan_details, mDatas, activity, time);
        rvRoseLearnPlan.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRoseLearnPlan.setAdapter(mAdapter);
        getWeekDatas(time);
    }

    private void getWeekDatas(final String time) {
        OkGo.<String>get(Connects.GET_ROSE_PLAN_WEEK).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("周配置", "onSuccess: " + response.body());
                final RoseLearnPlanDetailsBean bean = new Gson().fromJson(response.body(), RoseLearnPlanDetailsBean.class);
                if (bean.getStatus() == 200) {
                    List<RoseLearnPlanDetailsBean.DataBean> list = bean.getData();
                    long time1 = Dateutils.getStringToDate(time);
                    Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
                    for (int i = 0; i < list.size(); i++) {
                        long startTime = Dateutils.getStringToDate(list.get(i).getStartTime());
                        long endTime = Dateutils.getStringToDate(list.get(i).getEndTime());
                        // Both ends of the range are inclusive, so a date equal to a week's start
                        // or end counts as inside that week.
                        if (time1 >= startTime && time1 <= endTime) {
                            list.get(i).setExpand(false);
                            pos = i;
                        }
                    }
                    // Passes the same list that was just changed, so the expand flag set above
                    // reaches the adapter.
                    mAdapter.addData(bean.getData());
                    // Adds 5 pixels per row above the matched week. Example: pos 3 gives a padding
                    // of 15.
                    final int padding = 5 * pos;
                    // The one-second delay gives the RecyclerView time to lay out the new rows
                    // before their heights are read. The Handler posts to the looper of the thread
                    // running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < pos; i++) {
                                // getChildAt counts only attached children, so a row that is not
                                // laid out returns null and adds nothing to the height.
                                View childAt = rvRoseLearnPlan.getLayoutManager().getChildAt(i);
                                // Only laid-out children are available
                                if (childAt != null) {
                                    heigh = heigh + childAt.getHeight();
                                }
                            }
                            // No event is sent when no week matched (pos is -1).
                            if (pos >= 0) {
                                EventBus.getDefault().post(new ScrollToPosEvent(heigh + padding));
                            }
                        }
                    }, 1000);

                } else {
                    // On any status other than 200, the server's message is shown and the list
                    // stays empty.
                    ToastUtils.showShort(activity, bean.getMessage());
                }
            }
        });
    }
}
