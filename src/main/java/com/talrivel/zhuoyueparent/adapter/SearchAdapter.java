/*
 * Shows a mixed list of search results in a RecyclerView, picking one of five row layouts for each
 * item from the result's numeric type code. getItemViewType maps type 4 to authors, 2 to courses,
 * 5 to micro courses, 8 to video moments and anything else to an empty placeholder row.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder then branches on the
 * holder's class to fill it from the SearchResult at that position. Author and course rows report
 * taps through the host's OnItemClickListener, while micro course and video rows start their own
 * screens. The activity passed to the constructor is shared state used for inflating, starting
 * activities, resolving colors and posting network results back to the UI thread.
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
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicTopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.TagLayout;
import com.talrivel.zhuoyueparent.view.VerifyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held for the adapter's lifetime; setRichView reads its resources while video holders are
     * constructed, so it must be set before the first onCreateViewHolder, which the constructor
     * guarantees.
     */
    Activity context;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private static final int GOOD_CODE = 1;
    /**
     * The caller's list is stored as given, so later changes to it are seen on the next bind; a
     * null list yields zero items, which keeps getItemViewType from being called at all.
     */
    List<SearchResult> data;
    String textSource = "修改TextView中部分文字的<font color='#ff0000'><big>大</big><small>小" +
            "</small></font>和<font color='#00ff00'>颜色</font>，展示多彩效果！";
    public SearchAdapter(Activity context, List<SearchResult> data) {
        this.context = context;
        this.data = data;
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType values come from getItemViewType: 1 author, 2 course, 3 micro course, 4
        // video, and 0 or any other value gets the placeholder. Inflating with the parent but
        // attachToRoot false applies the parent's layout params while leaving the attaching to
        // RecyclerView.
        if (viewType == 1) {
            return new AuthorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_author_view, parent, false));
        } else if(viewType ==2){
            return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false));

        }else if(viewType==4){
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_videosearch_view, parent, false));

        } else if(viewType==3){
            return new SmallCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_smallcourse, parent, false));

        }else {
            return new UnknowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_unknow, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A position at or past the end, for example after the list shrank without a notify,
        // returns early and leaves the holder showing whatever it last displayed.
        if (holder == null || data == null || position >= data.size()) return;
        SearchResult result = data.get(position);
        // Dispatch is by holder class, not by result type; because the holder class was chosen
        // from that same type code, the type checks inside the branches normally pass.
        if (holder instanceof AuthorViewHolder) {
            AuthorViewHolder viewHolder = (AuthorViewHolder) holder;
            // Type 4 rows are expected to carry a user; a null user throws a NullPointerException
            // on the next line.
            SearchResult.User user = result.getUser();
            viewHolder.tvAuthor.setText(user.getNickName());
            viewHolder.tvTitle.setText(user.getTitle());
            Glide.with(XjfApplication.context).load(user.getHeadImg()).apply(GlideUtil.getAvarOptions()).into(viewHolder.civAvar);
            // Only the first row shows its separator line.
            if (position == 0) {
                viewHolder.line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.GONE);
            }
            // The listener is looked up at click time, so setting it after binding still works,
            // but the position it reports is the one captured in this bind and only matches data
            // again once the row is rebound.
            viewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        } else if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            if (position == 0) {
                viewHolder.line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.GONE);
            }
            if(result.getType()==2){
                SearchResult.Course course = result.getCourse();
                // A missing course ends the bind here, before the click listener below is attached
                // for this bind.
                if(course==null)return;
                viewHolder.tvNickname.setText(AppUtils.getNickName(course.getAuthorName()));
                viewHolder.tvTitle.setText(course.getCourseName());
                viewHolder.tvCourseCount.setText("共"+course.getSumPeriod()+"课");
                // The price is compared exactly against zero: 0.0 shows the free label, while 19.9
                // becomes "¥19.9" and 20.0 becomes "¥20.0" through plain double-to-string
                // concatenation.
                if(course.getDiscountPrice()==0.0){
                    viewHolder.tvPrice.setText("免费");
                }else{
                    viewHolder.tvPrice.setText("¥"+course.getDiscountPrice());
                }

                // The course holds only a relative cover path, which is appended to the fixed
                // media host prefix.
                Glide.with(XjfApplication.context).load("http://oss.media.example/"+course.getCoverImagePath()).apply(GlideUtil.getCourseOptions()).into(viewHolder.ivIcon);
                String tags = course.getTags();
                if(StringUtils.isNotBlank(tags)){
                    // Full-width commas are turned into ASCII commas before splitting, so
                    // "a，b,c,d" gives [a, b, c, d], and the list is then cut to [a, b, c]. subList
                    // returns a view of the split array.
                    List<String> labels = Arrays.asList(tags.replace("，", ",").split(","));
                    if(labels!=null&&labels.size()>3){
                        labels = labels.subList(0,3);
                    }
                    viewHolder.laybelLayout.setAdapter(new LaybelLayout.Adapter(labels));
                }else{
                    // Clearing the adapter for blank tags keeps a recycled row from showing the
                    // previous item's labels.
                    viewHolder.laybelLayout.setAdapter(null);
                }

            }
            viewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
        } else if(holder instanceof SmallCourseViewHolder){
            SmallCourseViewHolder viewHolder = (SmallCourseViewHolder) holder;
            // The separator is shown only for the first row, and only when this layout contains
            // one.
            if(position==0&&viewHolder.line!=null){
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            if(result.getType()==5){
                SearchResult.MicroCourse microCourse = result.getMicroCourse();
                if(microCourse==null)return;
                viewHolder.tvTitle.setText(microCourse.getTitle());
                // The free label wins if either price is zero, so a market price of 0 with a
                // discount price of 9.9 still shows free; otherwise the discount price is shown.
                if(microCourse.getDiscountPrice()==0.0||microCourse.getMarketPrice()==0.0){
                    viewHolder.tvPrice.setText("免费");
                }else{
                    viewHolder.tvPrice.setText("¥"+microCourse.getDiscountPrice());
                }
                viewHolder.tvNickname.setText(AppUtils.getNickName(microCourse.getUserName()));
                viewHolder.tvTimelength.setText(Dateutils.formatTime(microCourse.getDuration()));
                Glide.with(XjfApplication.context).load("http://oss.media.example/"+microCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into(viewHolder.roundedIvIcon);
                // microCourse is captured by the anonymous listener, so it must stay effectively
                // final. A tap while logged out opens LoginActivity; otherwise it routes to the
                // micro course by its id.
                viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isLogin(BaseApplication.mContext)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }
        } else if(holder instanceof VideoViewHolder){
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if(position==0){
                videoViewHolder.line.setVisibility(View.VISIBLE);
            }else{
                videoViewHolder.line.setVisibility(View.GONE);
            }
            if(result.getType()==8){
                SearchResult.ShareMoment dynamic = result.getShareMoment();
                if(dynamic==null)return;
                BindBaseData(videoViewHolder,dynamic,position);
                // getImages is appended as one path to the media host, so it is expected to hold a
                // single relative image path.
                Glide.with(XjfApplication.context).load("http://oss.media.example/"+dynamic.getImages()).apply(GlideUtil.getCourseOptions().centerCrop()).into(videoViewHolder.rivBg);
                videoViewHolder .rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player is opened with an empty category id and this moment's id.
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
    public int getItemViewType(int position) {
        // The type code maps to a view type, for example type 5 gives 3, which onCreateViewHolder
        // turns into a SmallCourseViewHolder.
        SearchResult result = data.get(position);
        if (result.getType() == 4) {
            return 1;
        } else if (result.getType() == 2) {
            return 2;
        } else if (result.getType() == 5) {
            return 3;
        } else if (result.getType() == 8) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also protects onBindViewHolder and getItemViewType.
        return data == null ? 0 : data.size();
    }

    /**
     * A row for a user result. llSearch is its tap target, and line is the separator that is shown
     * only on the first row.
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView civAvar;
        private final TextView tvAuthor;
        private final TextView tvFocus;
        private final TextView tvTitle;
        private final LinearLayout llSearch;
        private final ImageView line;

        public AuthorViewHolder(View view) {
            super(view);
            civAvar = view.findViewById(R.id.civ_item_searchauthor);
            tvAuthor = view.findViewById(R.id.tv_item_searchauthor_author);
            tvFocus = view.findViewById(R.id.tv_item_searchauthor_focus);
            tvTitle = view.findViewById(R.id.tv_item_searchauthor_title);
            llSearch = view.findViewById(R.id.ll_search);
            line = view.findViewById(R.id.line);

        }
    }

    /**
     * Views shared by the course layout. llContent and CourseViewHolder's llSearch are both looked
     * up from ll_item_home, so they refer to the same view.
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

            tvNickname = view.findViewById(R.id.tv_item_other_nickname);
            tvTime = view.findViewById(R.id.tv_item_other_time);
            civAvar = view.findViewById(R.id.civ_item_other_avar);
            tvTitle = view.findViewById(R.id.tv_item_other_title);
            this.llContent = view.findViewById(R.id.ll_item_home);
            laybelLayout = view.findViewById(R.id.laybelLayout);

        }
    }

    private class CourseViewHolder extends BaseViewHolder {

        private final TextView tvPrice;
        private final ImageView ivIcon;
        private final TextView tvUserTitle;
        private final TextView tvMember;
        private final TagLayout tagLayout;
        private final LinearLayout llSearch;
        private final TextView tvCourseCount;
        private final ImageView line;

        public CourseViewHolder(View view) {
            super(view);
            tvPrice = view.findViewById(R.id.tv_item_other_price);
            ivIcon = view.findViewById(R.id.iv_item_other_icon);
            tvUserTitle = view.findViewById(R.id.tv_item_other_usertitle);
            tvMember = view.findViewById(R.id.tv_item_other_member);
            tagLayout = view.findViewById(R.id.tagLayout_tag);
            // This is the same view as llContent in the base class, and it receives the course
            // row's click listener.
            llSearch = view.findViewById(R.id.ll_item_home);
            tvCourseCount = view.findViewById(R.id.tv_item_other_coursecount);
            line = view.findViewById(R.id.line);

        }
    }

    /**
     * A row for a micro course. llItem takes the tap, which handles the login check itself instead
     * of going through OnItemClickListener.
     */
    public class SmallCourseViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvNickname;
        private final RoundedImageView roundedIvIcon;
        private final TextView tvTitle;
        private final TextView tvPrice;
        private final TextView tvTimelength;
        private final LinearLayout llItem;
        private final RelativeLayout rlPrice;
        private final ImageView line;

        SmallCourseViewHolder(View view) {
            super(view);
            tvNickname = view.findViewById(R.id.tv_item_smallcourse_nickname);
            roundedIvIcon = view.findViewById(R.id.roundiv_item_smallcourse_icon);
            tvTitle = view.findViewById(R.id.tv_item_smallcourse_title);
            tvPrice = view.findViewById(R.id.tv_item_smallcourse_price);
            tvTimelength = view.findViewById(R.id.tv_item_smallcourse_tiemlength);
            llItem = view.findViewById(R.id.ll_item_home);
            rlPrice = view.findViewById(R.id.rl_item_smallcourse_price);
            // Sets the duration label background to alpha 86 out of 255. The layout must give this
            // view a background, or getBackground returns null and this line throws.
            tvTimelength.getBackground().setAlpha(86);
            line = view.findViewById(R.id.line);

        }
    }

    /**
     * When null, taps on author and course rows do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Extends BaseFriendCircleViewHolder, so the moment header views are found and the rich text
     * is configured before the video cover views are looked up here.
     */
    class VideoViewHolder extends BaseFriendCircleViewHolder {

        private final RoundedImageView rivBg;
        private final ImageView ivStart;
        private final RelativeLayout rlBg;
        private final ImageView line;

        public VideoViewHolder(View view) {
            super(view);

            rivBg = view.findViewById(R.id.riv_item_dynamic_bg);
            ivStart = view.findViewById(R.id.iv_item_dynamic_start);
            rlBg = view.findViewById(R.id.rl_item_bg);
            line = view.findViewById(R.id.line);

        }
    }
    /**
     * A placeholder for unrecognised types; onBindViewHolder has no branch for it, so it shows
     * only its inflated layout.
     */
    class UnknowViewHolder extends RecyclerView.ViewHolder {
        public UnknowViewHolder(View view) {
            super(view);

        }
    }



    /**
     * Static and stateless, so one instance is shared by every rich text view; tapping an
     * @-mention routes to that user's detail page by id.
     */
    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View widget, UserModel userModel) {
            RouterCenter.toUserDetail(userModel.getUser_id());
        }
    };

    /**
     * Tapping a topic span opens the topic list screen, passing the topic's id and name as extras.
     */
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View widget, TopicModel topicModel) {
            // Uses the tapped view's context, so this callback holds no reference to any activity.
            Intent intent = new Intent(widget.getContext(), DynamicTopicListActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            intent.putExtra("topic_name", topicModel.getTopicName());
            widget.getContext().startActivity(intent);
        }
    };

    /**
     * A non-static inner class, so its constructor can call the adapter's setRichView, which needs
     * the adapter's context.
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

            tvName = view.findViewById(R.id.tv_item_dynamic_name);
            tvHonor = view.findViewById(R.id.tv_item_dynamic_honor);
            tvTime = view.findViewById(R.id.tv_item_dynamic_time);
            civAvar = view.findViewById(R.id.civ_item_dynamic_icon);
            richContent = view.findViewById(R.id.ret_item_dynamic);
            llDynamic = view.findViewById(R.id.ll_item_dynamic);
            llCourse = view.findViewById(R.id.ll_item_dynamic_course);
            ivCourseicon = view.findViewById(R.id.iv_item_dynamic_courseicon);
            tvCoursetitle = view.findViewById(R.id.tv_item_dynamic_coursetitle);
            ivHandle = view.findViewById(R.id.iv_item_dynamic_handle);
            ivGood = view.findViewById(R.id.iv_item_dynamic_goodcount);
            focusView = view.findViewById(R.id.focusview_item_dynamic_focus);
            verifyView = view.findViewById(R.id.verifyview_item_dynamic_verify);

            // Colors and span callbacks are set once per holder at creation rather than on every
            // bind.
            setRichView(richContent);

        }
    }

    /**
     * Gives @-mentions and topics the same color, and wires both to the shared static tap
     * callbacks.
     */
    private void setRichView(RichTextView richContent) {
        richContent.setAtColor(context.getResources().getColor(R.color.topic_color));
        richContent.setTopicColor(context.getResources().getColor(R.color.topic_color));
        richContent.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richContent.setSpanTopicCallBackListener(spanTopicCallBack);
    }
    /**
     * Fills the author header and the text of a moment. position is accepted but not read in this
     * body.
     */
    private void BindBaseData(BaseFriendCircleViewHolder viewHolder,final SearchResult.ShareMoment dynamic, final int position) {
        viewHolder.tvName.setText(AppUtils.getNickName(dynamic.getUserNickname()));
        Glide.with(XjfApplication.context).load(dynamic.getUserImg()).apply(GlideUtil.getAvarOptions()).into(viewHolder.civAvar);
        // The creation time is rendered as a relative time by Dateutils.getRencentTime.
        viewHolder.tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));

        String content = dynamic.getText();
        // Blank text hides the view, but setRichText below still runs, so a recycled holder does
        // not keep the previous moment's text.
        if (StringUtils.isBlank(content)) {
            viewHolder.richContent.setVisibility(View.GONE);
        } else {
            viewHolder.richContent.setVisibility(View.VISIBLE);
        }
        // The text is shown without any @-user or topic spans
        List<UserModel> users = new ArrayList<>();
        List<TopicModel> topics = new ArrayList<>();

        // Both lists were just created, so these checks always pick the original empty lists.
        List<UserModel> atUsers = users == null ? new ArrayList<UserModel>() : users;
        List<TopicModel> topicModels = topics == null ? new ArrayList<TopicModel>() : topics;

        viewHolder.richContent.setRichText(content, atUsers, topicModels);

        // Tapping the avatar routes to the author's user detail page by the moment's user id.
        viewHolder.civAvar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouterCenter.toUserDetail(dynamic.getUserId());
            }
        });
    }



    /**
     * Toggles following a user. isFocus true sends the cancel request and false sends the follow
     * request. When logged out, it opens the login screen and sends no request.
     */
    private void focus(String followUserId, final boolean isFocus, final int position) {
        if (!AppUtils.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", followUserId);
        String url = isFocus ? Connects.focus_cancel : Connects.focus;
        // params carries only followUserId, sent with a GET to the chosen endpoint.
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int value, String result) {
                // The result is posted through runOnUiThread, so view updates run on the main
                // thread whatever thread delivers the callback. The new state passed on is the
                // opposite of isFocus.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFocusView(!isFocus, position);
                    }
                });
            }

            @Override
            public void failure(int value, String result) {

            }
        });


    }

    /**
     * Called with the new follow state and the row position after a successful follow or unfollow
     * request.
     */
    private void updateFocusView(boolean b, int position) {
    }

}
