/*
 * Renders a purchased-course list from one of two lists, chosen by the type given at construction.
 * Every position reports that same type as its view type, so all rows use one layout. Types 2 and
 * 5 inflate the course row and bind it from courseList. Type 3 inflates the small-course row and
 * binds it from microCourseList. getItemCount uses the same type to pick which list's size counts,
 * so the other list is not read, and any other type gives an empty list.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseApplication;
import com.talrivel.zhuoyueparent.bean.MineBuyCourseBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.NumberFormatUtils;

import java.util.List;

/**
 * 已购课程
 */

public class PurchasedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs the rows when type is 2 or 5; indexed by adapter position in onBindViewHolder.
     */
    private List<MineBuyCourseBean> courseList;
    /**
     * Backs the rows when type is 3, indexed by the same position.
     */
    private List<MicroCourse> microCourseList;
    /**
     * Activity used for inflating rows, for the course-row Glide load and for starting
     * LoginActivity.
     */
    Activity context;
    /**
     * Fixed for the adapter's life; it is both the view type of every row and the selector of
     * which list supplies the count.
     */
    private int type;

    public PurchasedAdapter(Activity context, List<MineBuyCourseBean> courseList, List<MicroCourse> microCourseList, int type) {
        this.courseList = courseList;
        this.microCourseList = microCourseList;
        this.context = context;
        this.type = type;
    }

    /**
     * Types 2 and 5 both give a CourseViewHolder on item_home_course, and type 3 gives a
     * SmallCourseViewHolder on item_home_smallcourse. Other types return null, but getItemCount
     * returns 0 for them, so the adapter's own count never asks for such a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            CourseViewHolder holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));
            return holder;
        } else if (viewType == 3) {
            SmallCourseViewHolder holder = new SmallCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_smallcourse, parent, false));
            return holder;
        } else if (viewType == 5) {
            CourseViewHolder holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));
            return holder;
        }
        return null;
    }

    /**
     * Dispatches on the holder's class, which follows from the type. A null entry returns before
     * any view is set, so a recycled holder keeps what it last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CourseViewHolder) {
            final MineBuyCourseBean course = courseList.get(position);
            if (course == null) {
                return;
            }
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            // A resourceType of 1 picks the video badge; any other value, including 0, picks the
            // voice badge.
            if (course.getResourceType() == 1) {
                viewHolder.iv_item_other_rescoursetype.setBackgroundResource(R.mipmap.course_type_video);
            } else {
                viewHolder.iv_item_other_rescoursetype.setBackgroundResource(R.mipmap.course_type_voice);
            }
            viewHolder.ivClick.setVisibility(View.VISIBLE);
            // Only counts strictly above 10000 go through NumberFormatUtils.getDouble with the 万
            // suffix. For example, 10000 prints "10000人已学习" and 9500 prints "9500人已学习".
            if (course.getPlayNum() > 10000) {
                viewHolder.tvStudyNum.setText(NumberFormatUtils.getDouble(course.getPlayNum()) + "万人已学习");
            } else {
                viewHolder.tvStudyNum.setText(course.getPlayNum() + "人已学习");
            }
            // The vertical cover path is appended to a fixed base URL and loaded with the shared
            // course options.
            Glide.with(context).load("http://oss.example/" + course.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((viewHolder).iv_item_other_icon);
            // The listener is replaced on every bind, so a recycled row routes to the course now
            // bound to it, by courseId.
            viewHolder.ll_item_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(course.getCourseId());
                }
            });
            viewHolder.description.setText(course.getCourseSummary());
            viewHolder.tv_item_other_title.setText(course.getCourseName());
            viewHolder.tv_item_other_nickname.setText("主讲人：" + course.getUsername());
            // When couponsType is null, the title set just above stands and ivGroundCard is hidden.
            if (course.getCouponsType() != null) {
                // Compared as a string. Type "7" puts a white-coloured HTML span in front of the
                // name and shows the ground card.
                if (course.getCouponsType().equals("7")) {
                    viewHolder.tv_item_other_title.setText(Html.fromHtml("<font color='#ffffff'>间距距距1</font>" + course.getCourseName()));
                    viewHolder.ivGroundCard.setVisibility(View.VISIBLE);
                } else {
                    // Resets both the title and the card so that a holder last bound to a type "7"
                    // course does not keep that look.
                    viewHolder.tv_item_other_title.setText(course.getCourseName());
                    viewHolder.ivGroundCard.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivGroundCard.setVisibility(View.GONE);
            }
        } else if (holder instanceof SmallCourseViewHolder) {
            final MicroCourse microCourse = microCourseList.get(position);
            if (microCourse == null) {
                return;
            }
            SmallCourseViewHolder viewHolder = (SmallCourseViewHolder) holder;
            if (microCourse.getResourceType() == 1) {
                viewHolder.resource_type.setBackgroundResource(R.mipmap.course_type_video);
            } else {
                viewHolder.resource_type.setBackgroundResource(R.mipmap.course_type_voice);
            }
            // Loads with the application context rather than the activity, unlike the course row.
            Glide.with(BaseApplication.mContext).load("http://oss.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((viewHolder).roundiv_item_smallcourse_icon);
            viewHolder.ll_item_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check happens on each tap, not at bind time. A user who is not
                    // logged in goes to LoginActivity; otherwise the app routes by the micro
                    // course id.
                    if (!AppUtils.isLogin(BaseApplication.mContext)) {
                        Intent intent = new Intent(BaseApplication.mContext, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        RouterCenter.toSmallComplete(microCourse.getId());
                    }

                }
            });
            viewHolder.tv_item_smallcourse_title.setText(microCourse.getTitle());
        }
    }

    /**
     * The size is read on every call, so changes to the caller's list show after a notify. A type
     * other than 2, 3 or 5 yields 0 rows.
     */
    @Override
    public int getItemCount() {
        if (type == 2 || type == 5) {
            return courseList.size();
        } else if (type == 3) {
            return microCourseList.size();
        }
        return 0;
    }

    /**
     * The same value is returned for every position, so one adapter never mixes row kinds.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    /**
     * Caches the item_home_course views. The play icon and study count are set on every bind, and
     * the ground card is shown or hidden on every bind.
     */
    private class CourseViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView iv_item_other_icon;
        private final ImageView iv_item_other_rescoursetype;
        private final TextView tv_item_other_title;
        private final TextView description;
        private final TextView tv_item_other_nickname;
        private final LinearLayout ll_item_home;
        private final ImageView ivGroundCard;
        private final ImageView ivClick;
        private final TextView tvStudyNum;

        CourseViewHolder(View view) {
            super(view);
            iv_item_other_icon = (RoundedImageView) view.findViewById(R.id.iv_item_other_icon);
            ll_item_home = (LinearLayout) view.findViewById(R.id.ll_item_home);
            iv_item_other_rescoursetype = (ImageView) view.findViewById(R.id.iv_item_other_rescoursetype);
            tv_item_other_title = (TextView) view.findViewById(R.id.tv_item_other_title);
            description = (TextView) view.findViewById(R.id.description);
            tv_item_other_nickname = (TextView) view.findViewById(R.id.tv_item_other_nickname);
            ivGroundCard = (ImageView) view.findViewById(R.id.iv_ground_card_course);
            ivClick = (ImageView) view.findViewById(R.id.iv_click_play);
            tvStudyNum = (TextView) view.findViewById(R.id.tv_item_other_studycount);
        }
    }

    /**
     * Caches the item_home_smallcourse views. Only the badge, cover, click area and title are
     * bound by this adapter.
     */
    public class SmallCourseViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView roundiv_item_smallcourse_icon;
        private final ImageView resource_type;
        private final TextView tv_item_smallcourse_nickname;
        private final TextView tv_item_smallcourse_title;
        private final LinearLayout ll_item_home;

        SmallCourseViewHolder(View view) {
            super(view);
            roundiv_item_smallcourse_icon = (RoundedImageView) view.findViewById(R.id.roundiv_item_smallcourse_icon);
            resource_type = (ImageView) view.findViewById(R.id.resource_type);
            tv_item_smallcourse_nickname = (TextView) view.findViewById(R.id.tv_item_smallcourse_nickname);
            tv_item_smallcourse_title = (TextView) view.findViewById(R.id.tv_item_smallcourse_title);
            ll_item_home = (LinearLayout) view.findViewById(R.id.ll_item_home);
        }
    }
}
