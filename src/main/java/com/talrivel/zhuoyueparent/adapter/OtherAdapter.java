/*
 * RecyclerView adapter for a mixed list in which type 2 items show as course rows and type 3 items
 * as small-course rows. Each OtherBean's data is serialised to JSON and parsed into OtherCourse or
 * MicroCourse, depending on the holder class. A course row opens its course detail page. A
 * small-course row checks that the user is logged in, shows a dialog, fetches the small course's
 * detail and then routes to it; the customDialog field links the start of that request to its
 * callbacks. A nested UserAdapter binds user-guide rows, whose follow button calls focus.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherBean;
import com.talrivel.zhuoyueparent.entity.OtherCourse;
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
 *  课程 小课
 */

public class OtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is assigned directly, so later changes to it show after a notify call.
     */
    List<OtherBean> data;
    /**
     * The Activity is needed for inflating layouts, runOnUiThread, and starting LoginActivity.
     */
    Activity context;
    public OtherAdapter(Activity context, List<OtherBean> data) {
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 2 and 3 map to layouts; any other type returns null.
        if (viewType==2) {
            return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));
        } else if(viewType==3){
            return new SmallCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_smallcourse, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A stale position or a null entry skips binding, leaving the holder with its previous
        // content.
        if (holder == null || data == null || position >= data.size()) { return; }
        OtherBean otherBean = data.get(position);
        if (otherBean == null) {
            return;
        }
        // The untyped data object is serialised to JSON and then parsed into the row's concrete
        // class; blank JSON means there is nothing to bind.
        String json = DataFactory.toJson(otherBean.getData());
        if (StringUtils.isBlank(json)) {
            return;
        }
        if (holder instanceof CourseViewHolder) {
            //课程
            final OtherCourse otherCourse = (OtherCourse) DataFactory.getInstanceByJson(OtherCourse.class, json);
            if (otherCourse == null) {
                return;
            }
            final CourseViewHolder holder1=(CourseViewHolder)holder;
            holder1.tvNickname.setText(AppUtils.getNickName(otherCourse.getNickName()));
            holder1.tvUserTitle.setText(" · "+otherCourse.getTitle());
            holder1.tvTitle.setText(otherCourse.getObjectName());
            holder1.tvCourseCount.setText(otherCourse.getSumNum()+"课");
            holder1.tvStudycount.setText(" · "+otherCourse.getObjectNum()+"人已学习");
            // A course shows "免费" only when both prices are 0; otherwise "¥" is followed by the
            // discount price, even when only that price is 0.
            if (otherCourse.getDiscountPrice()==0 && otherCourse.getMarketPrice()==0) {
                holder1.tvPrice.setText("免费");
            } else {
                holder1.tvPrice.setText("¥" + otherCourse.getDiscountPrice());
            }
            // The badge is set both ways because a recycled row may still show it from an earlier
            // VIP course.
            if(otherCourse.getWhetherVip()==1){
                holder1.tvMember.setVisibility(View.VISIBLE);
            }else{
                holder1.tvMember.setVisibility(View.GONE);
            }
            // The cover URL is the fixed image host followed by the vertical cover path.
            Glide.with(XjfApplication.context).load("http://images.example/"+otherCourse.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into(holder1.ivIcon);
            String tags = otherCourse.getTags();
            if(StringUtils.isNotBlank(tags)){
                // Full-width commas are converted to ASCII before splitting, and at most the first
                // three tags are kept. For example, "a，b,c,d" becomes [a, b, c, d] and then [a, b,
                // c].
                List<String> list = Arrays.asList(tags.replace("，", ",").split(","));
                List<String> list1=list;
                if (list!=null&&list.size()>3){
                    list1=list.subList(0,3);
                }
                holder1.laybelLayout.setAdapter(new LaybelLayout.Adapter(list1));
                holder1.laybelLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.laybelLayout.setVisibility(View.GONE);
            }
            holder1.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterCenter.toCourseComplete(otherCourse.getObjectId());
                }
            });
        } else if (holder instanceof SmallCourseViewHolder) {
            //小课
            final MicroCourse otherSmallCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, json);
            if (otherSmallCourse == null) {
                return;
            }
            SmallCourseViewHolder holder1=(SmallCourseViewHolder)holder;
            // The " · " separator sits between the nickname and the relative time shown next to
            // it.
            holder1.tvNickname.setText(AppUtils.getNickName(otherSmallCourse.getUserName()) + " · ");
            holder1.tvTime.setText(Dateutils.getRencentTime(otherSmallCourse.getCreateTime()));
            holder1.tvTimelength.setText(Dateutils.formatTime(otherSmallCourse.getDuration()));
            holder1.tvTitle.setText(otherSmallCourse.getTitle());
            // The avatar URL is used as given, while the cover gets the image host prefix.
            Glide.with(XjfApplication.context).load(otherSmallCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into(holder1.civAvar);
            Glide.with(XjfApplication.context).load("http://images.example/"+otherSmallCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(holder1.ivbg);
            holder1.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to LoginActivity and no detail request is made.
                    if(!AppUtils.isLogin(context)){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    getSmallcourseData(otherSmallCourse.getId());
                }
            });
        }
    }
    /**
     * 获取小课数据
     * @param id
     */
    private void getSmallcourseData(final String id){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(context, true);
            }
        });
        Map<String, Object> params=new HashMap<>();
        params.put("type", 4);
        String curl=Connects.smallcourse_detail+"/"+id;
        HttpHelper.getHttpHelper().doGet(curl, params, new CallBack() {
            @Override
            public void success(int code, String msg) {
                final MicroCourse bean = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, msg);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        // A reply that does not parse gives a null bean, which closes the dialog
                        // without navigating.
                        if(bean!=null){
                            RouterCenter.toSmallComplete(bean.getId());
                        }
                    }
                });
            }
            @Override
            public void failure(int code, String msg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 4 are returned as they are, and any other type falls back to the superclass
        // value. Only types 2 and 3 have holders in onCreateViewHolder.
        if (data != null) {
            int type = data.get(position).getType();
            if (type == 1) {
                return 1;
            } else if (type == 2) {
                return 2;
            } else if (type == 3) {
                return 3;
            } else if (type == 4) {
                return 4;
            }
        }
        return super.getItemViewType(position);
    }


    /**
     * Set each time getSmallcourseData runs and cancelled by that request's callbacks.
     */
    private CustomDialog customDialog;

    /**
     * Views that both row layouts look up by shared ids; findViewById gives null for any id a
     * layout lacks.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder{
        final TextView tvNickname;
        final TextView tvTime;
        final CircleImageView civAvar;
        final TextView tvTitle;
        final LinearLayout llContent;
        final LaybelLayout laybelLayout;
        public BaseViewHolder(View view) {
            super(view);
            tvNickname =  view.findViewById(R.id.tv_item_other_nickname);
            tvTime = view.findViewById(R.id.tv_item_other_time);
            civAvar = view.findViewById(R.id.civ_item_other_avar);
            tvTitle = view.findViewById(R.id.tv_item_other_title);
            llContent = view.findViewById(R.id.ll_item_home);
            laybelLayout=view.findViewById(R.id.laybelLayout);
        }
    }

    /**
     * Holder for item_home_course rows, which add a course count, price, cover, learner count,
     * user title and member badge.
     */
    private class CourseViewHolder extends BaseViewHolder{
        private final TextView tvCourseCount;
        private final TextView tvPrice;
        private final ImageView ivIcon;
        private final TextView tvStudycount;
        private final TextView tvUserTitle;
        private final TextView tvMember;
        private final TagLayout tagLayout;
        public CourseViewHolder(View view) {
            super(view);
            tvCourseCount = view.findViewById(R.id.tv_item_other_coursecount);
            tvPrice = view.findViewById(R.id.tv_item_other_price);
            ivIcon = view.findViewById(R.id.iv_item_other_icon);
            tvStudycount = view.findViewById(R.id.tv_item_other_studycount);
            tvUserTitle = view.findViewById(R.id.tv_item_other_usertitle);
            tvMember = view.findViewById(R.id.tv_item_other_member);
            tagLayout = view.findViewById(R.id.tagLayout_tag);
        }
    }
    /**
     * Holder for item_home_smallcourse rows, which add a duration label and a background cover.
     */
    private class SmallCourseViewHolder extends BaseViewHolder{

        private final TextView tvPlaynum;
        private final TextView tvTimelength;
        private final ImageView ivbg;

        public SmallCourseViewHolder(View view) {
            super(view);
            tvPlaynum = view.findViewById(R.id.tv_item_other_playnum);
            tvTimelength = view.findViewById(R.id.tv_item_other_tiemlength);
            ivbg = view.findViewById(R.id.iv_item_other_bg);
        }
    }


    private ArrayList<UserGuide> userGuides;
    private UserAdapter userAdapter;
    /**
     * Binds a user guide's nickname, avatar and follow label. The delete button removes that guide
     * from this adapter's own list, and the follow button calls the outer focus method.
     */
    public class UserAdapter extends BaseQuickAdapter<UserGuide,com.chad.library.adapter.base.BaseViewHolder> {


        public UserAdapter(int layoutResId, List<UserGuide> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final UserGuide item) {
            // convert runs on the main thread, so runOnUiThread runs this body at once rather than
            // later.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
                    // The label is reset to "关注" on every bind, so a row that showed "已关注" after a
                    // follow shows "关注" again once it is rebound.
                    helper.setText(R.id.tv_item_userguide_focus, "关注");
                    Glide.with(XjfApplication.context).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) helper.getView(R.id.civ_item_userguide_avar));
                    helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This removes the item from this adapter's data and refreshes it.
                            UserAdapter.this.getData().remove(item);
                            UserAdapter.this.notifyDataSetChanged();
                        }
                    });
                    helper.getView(R.id.tv_item_userguide_focus).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            focus(item, (TextView) helper.getView(R.id.tv_item_userguide_focus));
                        }
                    });
                }
            });

        };
    }

    /**
     *  关注导师
     * @param item
     * @param textView
     */
    private void focus(final UserGuide item, final TextView textView) {
        if(!AppUtils.isLogin(context)){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        Map<String, Object> params=new HashMap<>();
        params.put("followUserId", item.getId());
        String focus = Connects.focus;
        HttpHelper.getHttpHelper().doGet(focus, params, new CallBack() {
            @Override
            public void success(int code, String msg) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText("已关注");
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }
}
