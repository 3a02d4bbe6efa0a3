/*
 * Turns a list of SearchResult objects into mixed RecyclerView rows. getItemViewType maps each
 * result's type to a view type (4→1 author, 2→2 course, 5→3 micro course, 8→4 moment, anything
 * else →0). onCreateViewHolder inflates the layout for that view type, and onBindViewHolder fills
 * it and wires its taps. Author and course rows report taps through the OnItemClickListener field
 * at tap time. Micro-course and moment rows navigate on their own. Rich text in moment rows uses
 * two static span callbacks that are shared by every instance.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseApplication;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.SearchResult;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicTopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.TagLayout;
import com.talrivel.zhuoyueparent.view.VerifyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for author rows; the other view types (2, 3 and 4) are written as literals in
     * onCreateViewHolder and getItemViewType.
     */
    private static final int GOOD_CODE=1;
    /**
     * The owning search screen, used for inflation, for starting activities and for jumpPage on
     * the author "more" tile.
     */
    SearchActivity context;
    /**
     * May be null; getItemCount then reports zero rows, so RecyclerView never asks getItemViewType
     * for a position.
     */
    List<SearchResult> data;
    OnItemClickListener onItemClickListener;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    public SearchAdapter2(@NonNull SearchActivity context, List<SearchResult> data) {
        this.context = context;
        this.data = data;
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type here must match a value returned by getItemViewType. Any other value, in
        // practice 0, gets a placeholder row with nothing bound. Passing false inflates with the
        // parent's layout params without attaching, because RecyclerView attaches the view itself.
        if (viewType==GOOD_CODE) {
            return new AuthorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_author_view2, parent, false));
        }else if (viewType==2) {
            return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));

        } else if (viewType == 4) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_videosearch_view, parent, false));
        } else if (viewType == 3) {
            return new SmallCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_smallcourse, parent, false));
        }
        return new UnknowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_unknow, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Skips binding when the list is null or has shrunk below this position since the bind was
        // requested.
        if (holder == null || data == null || position >= data.size()) return;
        SearchResult item = data.get(position);
        if (holder instanceof AuthorViewHolder) {
            AuthorViewHolder viewHolder = (AuthorViewHolder) holder;
            SearchResult.User user = item.getUser();
            viewHolder.tvAuthor.setText(user.getNickName());
            Glide.with(XjfApplication.context).load(user.getHeadImg()).apply(GlideUtil.getAvarOptions()).into(viewHolder.civAvar);
            // The fifth author row (position 4) is turned into a "更多" tile. Its overlays are
            // shown, the nickname is replaced, and a tap calls jumpPage(4) instead of the item
            // listener. The avatar is still loaded from that row's user first.
            if (position==4){
                viewHolder.ic_author_more.setVisibility(View.VISIBLE);
                viewHolder.bg_author_more.setVisibility(View.VISIBLE);
                viewHolder.tvAuthor.setText("更多");
                viewHolder.author_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.jumpPage(4);
                    }
                });
            }else{
                // Holders are recycled, so a row that once served as the "more" tile must have its
                // overlays hidden again here. Otherwise they would linger on an ordinary author.
                viewHolder.ic_author_more.setVisibility(View.GONE);
                viewHolder.bg_author_more.setVisibility(View.GONE);
                // The position is captured at bind time. The listener field is read only when the
                // tap happens, so a listener set after binding is still called.
                viewHolder.author_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onClick(position);
                        }
                    }
                });
            }

        } else if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            // Only type 2 results fill the course views. If the course is null the method returns
            // before the click listener below is attached.
            if (item.getType() == 2) {
                SearchResult.Course course = item.getCourse();
                if (course == null) return;
                viewHolder.tvNickname.setText(AppUtils.getNickName(course.getAuthorName()));
                viewHolder.tvTitle.setText(course.getCourseName());
                viewHolder.tvCourseCount.setText("共"+course.getSumPeriod()+"课");
                // Only an exact 0.0 shows "免费". Otherwise the double's text form follows "¥": 29.9
                // gives "¥29.9" and 30 gives "¥30.0".
                if (course.getDiscountPrice()==0.0){
                    viewHolder.tvPrice.setText("免费");
                }else {
                    viewHolder.tvPrice.setText("¥"+course.getDiscountPrice());
                }

                // The stored cover path is relative, so it is appended to a fixed image host
                // prefix.
                Glide.with(XjfApplication.context).load("http://pic.media.example/" + course.getCoverImagePath()).apply(GlideUtil.getCourseOptions()).into(viewHolder.ivIcon);
                String tags = course.getTags();
                if (StringUtils.isNotBlank(tags)) {
                    // Full-width commas are normalised first, so "a，b,c" splits into three tags
                    // instead of two.
                    tags=tags.replace("，",",");
                    List<String> tagList = Arrays.asList(tags.split(","));
                    //标签只显示3个
                    if (tagList!=null&&tagList.size()>3){
                        tagList = tagList.subList(0, 3);
                    }
                    viewHolder.laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
                } else {
                    // A null adapter clears tags left on a recycled row by an earlier course.
                    viewHolder.laybelLayout.setAdapter(null);
                }
            }
            // Attached for every course-layout row, including ones whose type check above did not
            // fill the views.
            viewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onClick(position);
                    }
                }
            });
        } else if (holder instanceof SmallCourseViewHolder) {
            SmallCourseViewHolder viewHolder = (SmallCourseViewHolder) holder;
            if (item.getType() == 5) {
                SearchResult.MicroCourse microCourse = item.getMicroCourse();
                if (microCourse == null) return;
                viewHolder.tvTitle.setText(microCourse.getTitle());
                // Either price being zero makes the row free. For example, discount 9.9 with
                // market price 0.0 still shows "免费"; otherwise the discount price is shown.
                if (microCourse.getDiscountPrice() == 0 || microCourse.getDiscountPrice() == 0.0||microCourse.getMarketPrice()==0.0) {
                    viewHolder.tvPrice.setText("免费");
                } else {
                    viewHolder.tvPrice.setText("¥" + microCourse.getDiscountPrice());
                }
                viewHolder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
                viewHolder.tvTimelength.setText(Dateutils.formatTime(microCourse.getDuration()));
                Glide.with(XjfApplication.context).load("http://pic.media.example/" + microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(viewHolder.roundedIvIcon);
                viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to the login screen. Logged-in users are
                        // routed to the micro course by its id.
                        if (!AppUtils.isLogin(BaseApplication.mContext)) {
                            Intent login = new Intent(BaseApplication.mContext, LoginActivity.class);
                            context.startActivity(login);
                        } else {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // BindBaseData fills the shared author header and text. This branch then adds the
            // cover image, built from the host prefix plus getImages(), and the tap target.
            if (item.getType() == 8) {
                SearchResult.ShareMoment dynamic = item.getShareMoment();
                if (dynamic == null) return;
                BindBaseData(viewHolder, dynamic, position);
                Glide.with(XjfApplication.context).load("http://pic.media.example/" + dynamic.getImages()).apply(GlideUtil.getCourseOptions().centerCrop()).into(viewHolder.rivBg);
                viewHolder.rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the short-video player for this moment, passing its moment id as
                        // dynamic_id.
                        Intent intent = new Intent(context, ShortVideoPlayActivity.class);
                        intent.putExtra("category_id", "");
                        intent.putExtra("dynamic_id", dynamic.getMomentId());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 5 gives view type 3, which becomes SmallCourseViewHolder. An unlisted type
        // such as 7 falls through to 0 and becomes the placeholder row.
        SearchResult item = data.get(position);
        if (item.getType() == 4) {
            return 1;
        } else if (item.getType() == 2) {
            return 2;
        } else if (item.getType() == 5) {
            return 3;
        } else if (item.getType() == 8) {
            return 4;
        }

        return 0;
    }

    /**
     * Looks up the views shared by course-style layouts; CourseViewHolder adds price, icon and
     * count views on top.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNickname;
        final TextView tvTime;
        final CircleImageView civAvar;
        final TextView tvTitle;
        final LinearLayout llContent;
        final LaybelLayout laybelLayout;

        public BaseViewHolder(View view) {
            super(view);

            tvNickname = (TextView) view.findViewById(R.id.tv_item_other_nickname);
            tvTime = (TextView) view.findViewById(R.id.tv_item_other_time);
            civAvar = (CircleImageView) view.findViewById(R.id.civ_item_other_avar);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_other_title);
            llContent = (LinearLayout) view.findViewById(R.id.ll_item_home);
            laybelLayout = (LaybelLayout) view.findViewById(R.id.laybelLayout);
        }
    }

    private class CourseViewHolder extends BaseViewHolder {
        private final TextView tvPrice;
        private final ImageView ivIcon;
        private final  TextView tvUserTitle;
        private final TextView tvMember;
        private final TagLayout tagLayout;
        private final LinearLayout llSearch;
        private final TextView tvCourseCount;

        public CourseViewHolder(View view) {
            super(view);
            tvPrice = (TextView) view.findViewById(R.id.tv_item_other_price);
            ivIcon = (ImageView) view.findViewById(R.id.iv_item_other_icon);
            tvUserTitle = (TextView) view.findViewById(R.id.tv_item_other_usertitle);
            tvMember = (TextView) view.findViewById(R.id.tv_item_other_member);
            tagLayout = (TagLayout) view.findViewById(R.id.tagLayout_tag);
            // Same id as llContent in the base class, so both fields point to the row's root
            // container, which receives the course tap.
            llSearch = (LinearLayout) view.findViewById(R.id.ll_item_home);
            tvCourseCount = (TextView) view.findViewById(R.id.tv_item_other_coursecount);
        }
    }

    /**
     * Besides the avatar and name, holds the two overlay images and the clickable container that
     * the "more" tile toggles.
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView civAvar;
        private final TextView tvAuthor;
        private final  CircleImageView bg_author_more;
        private final  CircleImageView ic_author_more;
        private final RelativeLayout author_search;

        public AuthorViewHolder(View view) {
            super(view);
            civAvar = (CircleImageView) view.findViewById(R.id.civ_item_searchauthor);
            tvAuthor = (TextView) view.findViewById(R.id.tv_item_searchauthor_author);
            bg_author_more = (CircleImageView) view.findViewById(R.id.bg_author_more);
            ic_author_more = (CircleImageView) view.findViewById(R.id.ic_author_more);
            author_search = (RelativeLayout) view.findViewById(R.id.author_search);
        }
    }

    /**
     * Extends the moment base holder so BindBaseData can fill its header and rich text, and adds
     * the cover, play icon and tap area.
     */
    class VideoViewHolder extends BaseFriendCircleViewHolder {
        private final RoundedImageView rivBg;
        private final ImageView ivStart;
        private final RelativeLayout rlBg;

        public VideoViewHolder(View view) {
            super(view);
            rivBg = (RoundedImageView) view.findViewById(R.id.riv_item_dynamic_bg);
            ivStart = (ImageView) view.findViewById(R.id.iv_item_dynamic_start);
            rlBg = (RelativeLayout) view.findViewById(R.id.rl_item_bg);
        }

    }

    public class SmallCourseViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvNickname;
        private final RoundedImageView roundedIvIcon;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTimelength;
        private final LinearLayout llItem;
        private final RelativeLayout rlPrice;

        SmallCourseViewHolder(View view) {
            super(view);
            tvNickname = (TextView) view.findViewById(R.id.tv_item_smallcourse_nickname);
            roundedIvIcon = (RoundedImageView) view.findViewById(R.id.roundiv_item_smallcourse_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_smallcourse_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_item_smallcourse_price);
            tvTimelength = (TextView) view.findViewById(R.id.tv_item_smallcourse_tiemlength);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item_home);
            rlPrice = (RelativeLayout) view.findViewById(R.id.rl_item_smallcourse_price);
            // Sets the duration label's background alpha to 86 of 255, roughly 34% opacity, once
            // per holder.
            tvTimelength.getBackground().setAlpha(86);
        }
    }

    /**
     * Empty row for unmapped result types; onBindViewHolder has no branch for it, so it stays as
     * inflated.
     */
    class UnknowViewHolder extends RecyclerView.ViewHolder {
        public UnknowViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the header, rich-text and action views of a moment row. The rich text is configured
     * once, when the holder is created, not on every bind.
     */
    class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvHonor;
        private final TextView tvTime;
        private final CircleImageView civAvar;
        private final RichTextView richContent;
        private final LinearLayout llDynamic;
        private final LinearLayout llCourse;
        private final ImageView ivCourseicon;
        private final TextView tvCoursetitle;
        private final ImageView ivHandle;
        private final ImageView ivGood;
        private final FocusView focusView;
        private final VerifyView verifyView;

        public BaseFriendCircleViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_dynamic_name);
            tvHonor = (TextView) view.findViewById(R.id.tv_item_dynamic_honor);
            tvTime = (TextView) view.findViewById(R.id.tv_item_dynamic_time);
            civAvar = (CircleImageView) view.findViewById(R.id.civ_item_dynamic_icon);
            richContent = (RichTextView) view.findViewById(R.id.ret_item_dynamic);
            llDynamic = (LinearLayout) view.findViewById(R.id.ll_item_dynamic);
            llCourse = (LinearLayout) view.findViewById(R.id.ll_item_dynamic_course);
            ivCourseicon = (ImageView) view.findViewById(R.id.iv_item_dynamic_courseicon);
            tvCoursetitle = (TextView) view.findViewById(R.id.tv_item_dynamic_coursetitle);
            ivHandle = (ImageView) view.findViewById(R.id.iv_item_dynamic_handle);
            ivGood = (ImageView) view.findViewById(R.id.iv_item_dynamic_goodcount);
            focusView = (FocusView) view.findViewById(R.id.focusview_item_dynamic_focus);
            verifyView = (VerifyView) view.findViewById(R.id.verifyview_item_dynamic_verify);
            setRichView(richContent);
        }

        private void setRichView(RichTextView richTextView) {
            // Both @-mentions and topics take the same topic_color from the search screen's
            // resources.
            richTextView.setAtColor(context.getResources().getColor(R.color.topic_color));
            richTextView.setTopicColor(context.getResources().getColor(R.color.topic_color));
            richTextView.setSpanAtUserCallBackListener(spanAtUserCallBack);
            richTextView.setSpanTopicCallBackListener(spanTopicCallBack);
        }
    }

    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View widget, UserModel user) {
            RouterCenter.toUserDetail(user.getUser_id());
        }
    };

    /**
     * Started from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for startActivity to succeed.
     */
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {

        @Override
        public void onClick(View widget, TopicModel model) {
            Intent intent = new Intent(BaseApplication.mContext, DynamicTopicListActivity.class);
            intent.putExtra("topic_id", model.getTopicId());
            intent.putExtra("topic_name", model.getTopicName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.mContext.startActivity(intent);
        }
    };

    /**
     * Fills a moment row's header: nickname, avatar and relative time from the create time. It
     * hides the rich text when the text is blank and shows it otherwise. It also makes the avatar
     * open the author's profile.
     */
    private void BindBaseData(BaseFriendCircleViewHolder viewHolder, final SearchResult.ShareMoment dynamic, int position) {
        viewHolder.tvName.setText(AppUtils.getNickName(dynamic.getUserNickname()));
        Glide.with(XjfApplication.context).load(dynamic.getUserImg()).apply(GlideUtil.getAvarOptions()).into(viewHolder.civAvar);
        viewHolder.tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
        String richText = dynamic.getText();
        if (StringUtils.isBlank(richText)) {
            viewHolder.richContent.setVisibility(View.GONE);
        } else {
            viewHolder.richContent.setVisibility(View.VISIBLE);
        }

        // These lists are always new and empty here, so setRichText receives no user or topic
        // models for this text.
        List<UserModel> aitList = new ArrayList<>();
        List<TopicModel> topicList = new ArrayList<>();
        if (aitList == null) {
            aitList = new ArrayList<>();
        }
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        //正文
        viewHolder.richContent.setRichText(richText, aitList, topicList);


        // Goes to the moment author's user id, not to any user mentioned in the text.
        viewHolder.civAvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterCenter.toUserDetail(dynamic.getUserId());
            }
        });
    }

    /**
     * Holds a single listener; a new one replaces the old for all rows, including rows already
     * bound, because clicks read the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;

    }
    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }


}
