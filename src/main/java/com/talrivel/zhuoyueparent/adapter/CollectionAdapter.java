/*
 * Shows a user's saved items of one kind, chosen by the type passed at construction: 1 articles, 2
 * courses, 3 micro-courses. type drives getItemCount and getItemViewType, and so which holder
 * onCreateViewHolder inflates; onBindViewHolder then picks the matching list by holder class.
 * Course rows route straight to the course page on click, while micro-course rows first require
 * login, then fetch the micro-course detail behind a loading dialog and route to its page only
 * when the response parses.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.talrivel.zhuoyueparent.bean.MineCollectionBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.TagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 我的收藏
 */

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each list is read only when type selects it; the constructor replaces these empty defaults
     * with the caller's lists, kept by reference, so the caller's later changes show after a
     * notify call.
     */
    List<MineCollectionBean> courseList = new ArrayList<>();
    List<MicroCourse> microCourseList = new ArrayList<>();
    List<OtherArticle> articleList = new ArrayList<>();
    /**
     * Fixed for the adapter's life: 1 articles, 2 courses, 3 micro-courses; any other value yields
     * zero rows.
     */
    int type = 0;
    /**
     * Activity used for inflating, for Glide loads of course covers, for posting to the UI thread
     * and for starting LoginActivity in focus.
     */
    Activity context;

    public CollectionAdapter(Activity context, List<MineCollectionBean> courseList, List<MicroCourse> microCourseList, List<OtherArticle> articleList, int type) {
        this.courseList = courseList;
        this.microCourseList = microCourseList;
        this.articleList = articleList;
        this.context = context;
        this.type = type;
    }

    /**
     * The view type passed in is always type, so every holder of one adapter is of the same class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Only view types 1, 2 and 3 have a layout here.
        if (i == 2) {//课程
            return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));
        } else if (i == 3) {//微课
            return new SmallCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_smallcourse, parent, false));
        } else if (i == 1) {//文章
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_article, parent, false));
        }
        // Not reached: getItemCount returns 0 for any type other than 1, 2 or 3, so no holder of
        // another type is ever requested.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // CourseViewHolder extends BaseViewHolder, so it has to be tested first; the article
            // branch at the end would otherwise also catch course rows.
            if (holder instanceof CourseViewHolder) {
                MineCollectionBean goodCourseEntity = courseList.get(position);
                if (goodCourseEntity == null) {
                    return;
                }
                CourseViewHolder h = (CourseViewHolder) holder;
                h.tvNickname.setText(AppUtils.getNickName(goodCourseEntity.getUsername()));
                // A blank username clears tvUserTitle so a recycled row does not keep the previous
                // course's lecturer.
                if (StringUtils.isNotBlank(goodCourseEntity.getUsername()) && !goodCourseEntity.getUsername().isEmpty()) {
                    h.tvUserTitle.setText(" · " + goodCourseEntity.getUsername());
                } else {
                    h.tvUserTitle.setText("");
                }
                h.tvTitle.setText(goodCourseEntity.getCourseName());
                h.tvCourseCount.setText("共" + goodCourseEntity.getSumPeriod() + "课");
                h.tvStudycount.setText(" | " + goodCourseEntity.getPlayNum() + "人已学习");
                // Both prices must be non-zero for the discount price to show: discount 0 with
                // market 99 shows 免费, and so does discount 49 with market 0.
                if (goodCourseEntity.getDiscountPrice() != 0 && goodCourseEntity.getMarketPrice() != 0) {
                    h.tvPrice.setText("¥" + goodCourseEntity.getDiscountPrice());
                } else {
                    h.tvPrice.setText("免费");
                }
                // isColumn alone decides whether the member badge is shown.
                if (goodCourseEntity.isColumn()) {
                    h.tvMember.setVisibility(View.VISIBLE);
                } else {
                    h.tvMember.setVisibility(View.GONE);
                }
                // 1 shows the video icon and 2 the audio icon; any other value sets background 0
                // to clear an icon left by a recycled row.
                if (goodCourseEntity.getResourceType() == 1) {
                    h.ivRescoursetype.setBackgroundResource(R.mipmap.course_type_video);
                } else if (goodCourseEntity.getResourceType() == 2) {
                    h.ivRescoursetype.setBackgroundResource(R.mipmap.course_type_voice);
                } else {
                    h.ivRescoursetype.setBackgroundResource(0);
                }
                // Glide.with on a destroyed Activity fails, so the cover load is skipped once the
                // page is gone.
                if (!context.isDestroyed()) {
                    Glide.with(context).load("http://oss.images.example/" + goodCourseEntity.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(h.ivIcon);
                }
                // Tags are one string split on ASCII commas after full-width commas are converted,
                // capped at three: "a，b,c,d" becomes "a,b,c,d", then [a, b, c, d], shown as a, b,
                // c. A blank string clears the tag layout with a null adapter.
                String tags = goodCourseEntity.getTags();
                if (StringUtils.isNotBlank(tags)) {
                    tags = tags.replace("，", ",");
                    String split[] = tags.split(",");
                    List tagList = Arrays.asList(split);
                    if (tagList != null && tagList.size() > 3) {
                        tagList = tagList.subList(0, 3);
                    }
                    h.laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
                } else {
                    h.laybelLayout.setAdapter(null);
                }
                // The listener captures this row's entity, so it is replaced on every bind to keep
                // the click pointing at the course now shown.
                h.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterCenter.toCourseComplete(goodCourseEntity.getCourseId());
                    }
                });
            } else if (holder instanceof SmallCourseViewHolder) {
                // A null entry returns early and leaves the recycled row as it was.
                MicroCourse microCourse = microCourseList.get(position);
                if (microCourse == null) {
                    return;
                }
                SmallCourseViewHolder smallCourseViewHolder = (SmallCourseViewHolder) holder;
                //标题
                smallCourseViewHolder.tvTitle.setText(microCourse.getTitle());
                //价格
                if (microCourse.getDiscountPrice() != 0 && microCourse.getMarketPrice() != 0) {
                    smallCourseViewHolder.tvPrice.setText("¥" + microCourse.getDiscountPrice());
                } else {
                    smallCourseViewHolder.tvPrice.setText("免费");
                }
                //昵称
                if (StringUtils.isNotBlank(microCourse.getUserName()) && !microCourse.getUserName().isEmpty()) {
                    // The nickname is set only when the user name is non-blank.
                    smallCourseViewHolder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
                } else {
                    smallCourseViewHolder.tvNickname.setText("");
                }
                //时长
                smallCourseViewHolder.tvTimelength.setText(Dateutils.formatTime(microCourse.getDuration()));
                // Micro-course covers load through the application context rather than the
                // activity, so no isDestroyed check is made here.
                Glide.with(BaseApplication.mContext).load("http://oss.images.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(smallCourseViewHolder.roundedIvIcon);
                //条目点击事件
                smallCourseViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (!AppUtils.isLogin(BaseApplication.mContext)) {
                            // FLAG_ACTIVITY_NEW_TASK is required because this start comes from the
                            // application context, not from an activity.
                            Intent intent = new Intent(BaseApplication.mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.mContext.startActivity(intent);
                        } else {
                            getSmallcourseData(microCourse.getId());
                        }
                    }
                });
            } else if (holder instanceof BaseViewHolder) {
                // Article rows: position indexes articleList directly, as for the other rows.
                OtherArticle article = articleList.get(position);
                // Article rows set only nickname, title and avatar; the time, content and tag
                // views of BaseViewHolder stay as inflated.
                BaseViewHolder h = (BaseViewHolder) holder;
                h.tvNickname.setText(AppUtils.getNickName(article.getUserName()));
                h.tvTitle.setText(article.getTitle());
                Glide.with(BaseApplication.mContext).load(article.getHeadImg()).apply(GlideUtil.getAvarOptions()).into(h.civAvar);
            }
        }
    }

    /**
     * Loading dialog shared between getSmallcourseData and its callbacks; each request overwrites
     * it with a new dialog.
     */
    private CustomDialog customDialog;

    /**
     * Called from a row click, so on the UI thread; runOnUiThread then runs the show at once,
     * making customDialog non-null before the request starts and before either callback can cancel
     * it.
     */
    private void getSmallcourseData(final String id) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(context, true);
            }
        });
        //请求详情接口
        Map<String, Object> map = new HashMap<>();
        // The detail request is a GET to smallcourse_detail/<id> with the query parameter type=4.
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + id;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int statusCode, String response) {
                // The response is parsed in the callback itself; only closing the dialog and
                // routing are posted to the UI thread. If the parse gives null, the dialog closes
                // and no page opens.
                final MicroCourse microCourse = DataFactory.getInstanceByJson(MicroCourse.class, response);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        if (microCourse != null) {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }

            @Override
            public void failure(int statusCode, String error) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the dialog is closed; nothing else tells the user.
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list type selects, so the position onBindViewHolder
        // gets is always in range for that list.
        if (type == 2) {
            return courseList.size();
        } else if (type == 3) {
            return microCourseList.size();
        } else if (type == 1) {
            return articleList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the adapter's single type, which onCreateViewHolder matches against 1,
        // 2 and 3.
        return type;
    }

    /**
     * View lookups shared by article and course rows; CourseViewHolder extends it with the price,
     * count and icon views.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNickname;
        final TextView tvTime;
        final CircleImageView civAvar;
        final TextView tvTitle;
        final LinearLayout llContent;
        final LaybelLayout laybelLayout;

        /**
         * Looks up the shared views once when the holder is made, so binds need no findViewById
         * calls.
         */
        public BaseViewHolder(View view) {
            super(view);
            tvNickname = view.findViewById(R.id.tv_item_other_nickname);
            tvTime = view.findViewById(R.id.tv_item_other_time);
            civAvar = view.findViewById(R.id.civ_item_other_avar);
            tvTitle = view.findViewById(R.id.tv_item_other_title);
            llContent = view.findViewById(R.id.ll_item_home);
            laybelLayout = view.findViewById(R.id.laybelLayout);
        }
    }

    /**
     * Holder for item_home_course rows, adding price, count, cover, badge, tag and resource-type
     * views to the shared ones.
     */
    private class CourseViewHolder extends BaseViewHolder {

        private final TextView tvCourseCount;
        private final TextView tvPrice;
        private final ImageView ivIcon;
        private final TextView tvStudycount;
        private final TextView tvUserTitle;

        private final TextView tvMember;
        private final TagLayout tagLayout;
        private final ImageView ivRescoursetype;

        public CourseViewHolder(View view) {
            super(view);
            tvCourseCount = view.findViewById(R.id.tv_item_other_coursecount);
            tvPrice = view.findViewById(R.id.tv_item_other_price);
            ivIcon = view.findViewById(R.id.iv_item_other_icon);
            tvStudycount = view.findViewById(R.id.tv_item_other_studycount);
            tvUserTitle = view.findViewById(R.id.tv_item_other_usertitle);
            tvMember = view.findViewById(R.id.tv_item_other_member);
            tagLayout = view.findViewById(R.id.tagLayout_tag);
            ivRescoursetype = view.findViewById(R.id.iv_item_other_rescoursetype);
        }
    }

    /**
     * Follows a user: a logged-out user is sent to LoginActivity; otherwise a GET to
     * Connects.focus carries followUserId, and on success the given text view reads 已关注 on the UI
     * thread, while a failure leaves it unchanged.
     */
    private void focus(final UserGuide userGuide, final TextView tv) {
        if (!AppUtils.isLogin(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", userGuide.getId());
        String url = Connects.focus;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int statusCode, String response) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText("已关注");
                    }
                });
            }

            @Override
            public void failure(int statusCode, String error) {

            }
        });
    }

    /**
     * Holder for item_home_smallcourse rows; llItem is the outer layout that takes the row click.
     */
    public class SmallCourseViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNickname;
        private final RoundedImageView roundedIvIcon;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTimelength;
        private final LinearLayout llItem;

        SmallCourseViewHolder(View view) {
            super(view);
            tvNickname = view.findViewById(R.id.tv_item_smallcourse_nickname);
            roundedIvIcon = view.findViewById(R.id.roundiv_item_smallcourse_icon);
            tvTitle = view.findViewById(R.id.tv_item_smallcourse_title);
            tvPrice = view.findViewById(R.id.tv_item_smallcourse_price);
            tvTimelength = view.findViewById(R.id.tv_item_smallcourse_tiemlength);
            //最外层布局
            llItem = view.findViewById(R.id.ll_item_home);
            // Alpha 86 out of 255 is about a third opaque, so the duration label's background lets
            // the cover show through.
            tvTimelength.getBackground().setAlpha(86);
        }
    }
}
