/*
 * Lists a course's chapters and opens a manuscript screen for a chosen chapter. initView first
 * reads the arguments bundle (course, ids, index, type) and then builds the adapter over beanList.
 * The adapter's convert reads course, courseDetail, playPosition and playStatu to choose each
 * row's lock icon, play icon and title style. Both the adapter's child-click listener and the
 * per-row click listener start ManuscriptActivity with the chapter's kpoint id and the type taken
 * from the arguments. beanList is the adapter's own data, so rows appear only as chapters are
 * added to it.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.ui.activity.hl.ManuscriptActivity;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FamousCourseListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;

    private MyCommonAdapter mAdapter;
    private String courseId;
    private String columnId;
    /**
     * Per-chapter play entries, kept alongside the chapter list.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();

    private CourseDetail courseDetail;

    private int index = 0;

    private Course course;
    private List<Chapter> beanList = new ArrayList<>();
    private ArrayList<Chapter> characters;

    private int type;

    @Override
    protected int getContentView() {
        return R.layout.fragment_famous_course_list;
    }

    /**
     * Arguments are read before the adapter is built, so type, course and courseDetail are set
     * before any row is bound.
     */
    @Override
    protected void initView() {
        /**
         * 获取上个界面传过来的参数
         */
        getDataFromActivity();

        initAdapter();
    }

    private void initAdapter() {
        // The adapter is handed beanList itself rather than a copy, so edits to beanList followed
        // by a notify show up in the list.
        mAdapter = new MyCommonAdapter(R.layout.item_hl_course_child, beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);

        initAdapterClick(mAdapter);
    }

    /**
     * position indexes beanList, which is the same list the adapter renders, so it names the
     * tapped chapter.
     */
    private void initAdapterClick(MyCommonAdapter mAdapter) {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_hl_wengao:
                        //开启稿本 查看详情
                        Intent intent = new Intent(activity, ManuscriptActivity.class);
                        intent.putExtra("id", beanList.get(position).getKpointId());
                        intent.putExtra("type", type);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * index falls back to -1 and type falls back to 1 when the bundle lacks them. Without a
     * "Course" parcelable the method returns early and leaves courseDetail unset.
     */
    private void getDataFromActivity() {
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        course = bundle.getParcelable("Course");
        columnId = bundle.getString("columnId");
        index = bundle.getInt("index", -1);
        type = bundle.getInt("type", 1);
        if (course == null) {
            return;
        }
        courseDetail = course.getCourseData();

    }

    /**
     * -1 matches no adapter position, since positions start at 0, so no row is drawn as playing
     * until playPosition is changed. playStatu 0 shows the animated playing image, and any other
     * value shows the static play icon.
     */
    private int playPosition = -1;
    private int playStatu = 0;

    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Chapter item) {
            // Compared with playPosition below to pick out the row that is playing.
            final int position = helper.getAdapterPosition();
            if (item.getStartTime() == null) {
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);

                Date date = Dateutils.getDate(item.getStartTime());
                date.getTime();
                String dateMonth = Dateutils.getDateMonth(date);
                helper.setText(R.id.tv_update_time, dateMonth + " | ");
            }
            // A zero duration clears tv_time_long.
            if (item.getCourseDuration() != 0) {
                helper.setText(R.id.tv_time_long, Dateutils.formatTime2((long) item.getCourseDuration()) + " | ");
            } else {
                helper.setText(R.id.tv_time_long, "");
            }
            //处理播放量
            if (item.getPlayNum() > 10000) {
                // Dividing by 10000.0 keeps the fraction. For example, 12345 plays gives 1.2345,
                // which formats as "1.2" and shows "1.2万人已学习". Exactly 10000 takes the else branch
                // and shows "10000人已学习".
                double j = item.getPlayNum() / 10000.0;
                // String.format uses the default locale, so the decimal separator can differ by
                // device.
                String format = String.format("%.1f", j);
                helper.setText(R.id.playNum, format + "万人已学习");
            } else {
                helper.setText(R.id.playNum, item.getPlayNum() + "人已学习");
            }
            // The row number is shown only for chapters with whetherLook == 1.
            if (item.getWhetherLook() == 1) {
                // The number is one-based: position 0 shows "1".
                helper.setText(R.id.No, String.valueOf(helper.getPosition() + 1));
            } else {
                helper.setText(R.id.No, "");
            }
            // The listener is set again on every bind, so a recycled row always opens the chapter
            // it currently shows.
            helper.getView(R.id.tv_hl_wengao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启稿本 查看详情
                    Intent intent = new Intent(mContext, ManuscriptActivity.class);
                    intent.putExtra("id", item.getKpointId());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });

            helper.setText(R.id.title, item.getKpointName());
            // Rows take one of three styles. Linked chapters appear when the course has a QR code
            // and a non-zero circle id; the row at playPosition is highlighted; every other row is
            // reset to the plain style.
            if (courseDetail.getRqCode() != null && courseDetail.getCircleId() != 0 && item.isLink()) {
                //是否超链接
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                // A linked chapter is unlocked when the course is bought or authorised, or when
                // the chapter has whetherLook 1; otherwise it shows the lock icon.
                if (course.isBuy() || course.isAuth() || item.getWhetherLook() == 1) {
                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                } else {
                    helper.setImageResource(R.id.state, R.mipmap.course_lock);
                }
                helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            } else if (playPosition == position) {
                if (playStatu == 0) {
                    Glide.with(activity).load(R.drawable.icon_playing).into((ImageView) helper.getView(R.id.iv_play));
                } else {
                    helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                }

                helper.getView(R.id.iv_last_learn).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.title, Color.parseColor("#FEAB2D"));
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.BOLD));

                helper.getView(R.id.state).setVisibility(View.VISIBLE);
            } else {
                // Rows are recycled, so every view the playing branch changes is reset here;
                // otherwise a highlight would carry over to other chapters.
                helper.getView(R.id.iv_last_learn).setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_free_play);
                helper.getView(R.id.tv_playing).setVisibility(View.GONE);
                helper.getView(R.id.state).setVisibility(View.GONE);
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                // This branch sets the state image only for bought courses or chapters with
                // whetherLook 1, and the state view stays hidden either way.
                if (course.isBuy() || item.getWhetherLook() == 1) {
                    helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                }
                helper.setTextColor(R.id.title, Color.parseColor("#333333"));
            }
            android.support.constraint.ConstraintLayout touchLayout = helper.getView(R.id.touchLayout);
        }
    }


}
