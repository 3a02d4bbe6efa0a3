/*
 * Shows a mixed feed of posts and course entries in a RecyclerView, choosing one of three row
 * layouts per item. getItemViewType picks the layout from the item's type and image field,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Text and
 * text-with-image rows share BindBaseData and report taps through the listener set with
 * setOnItemClickListener, while course rows open the course detail screen directly. Taps on @user
 * and topic spans go to two static callbacks attached once per holder in setRichView. Image rows
 * split a comma-separated field into a nine-image grid that opens a full-screen viewer.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talrivel.zhuoyueparent.entity.Common;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.entity.DynamicAndCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicTopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.NineGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 朋友圈首页Adapter
 */

public class DynamicAndCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so later changes to it need a notify
     * call before the RecyclerView sees them; null is allowed and counts as empty.
     */
    List<DynamicAndCourse> data;

    /**
     * Assigned by the constructor; each instance uses its own Context.
     */
    Context context;

    /**
     * Used as Message.what when goods posts its success to the handler.
     */
    private static final int GOOD_CODE = 1;
    /**
     * Typed as DynamicAdapter's listener interface; it is set through setOnItemClickListener and
     * called only from taps on text rows, never from course rows.
     */
    DynamicAdapter.OnItemClickListener onItemClickListener;

    /**
     * Built once in the constructor and handed to every NineImageAdapter, so all grids share
     * centre-crop loading and a cross-fade.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;


    public DynamicAndCourseAdapter(Context context, List<DynamicAndCourse> data) {
        this.context = context;
        this.data = data;
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    /**
     * Binds the fields shared by text-only and text-with-image items. Counts, the course block and
     * its click listener are bound for every item; the rich text is hidden when objectDetail is
     * blank.
     */
    private void BindBaseData(final BaseFriendCircleViewHolder holder, final DynamicAndCourse dynamic, final int position) {
        holder.tvName.setText(AppUtils.getNickName(AppUtils.getNickName(dynamic.getUserName())));
        holder.tvHonor.setText(dynamic.getUserTitle());
        Glide.with(context).load(dynamic.getUserImg()).apply(GlideUtil.getAvarOptions()).into(holder.civAvar);
        holder.tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
        // Concatenating with "" makes the count a String, so setText does not read the int as a
        // string resource id.
        holder.tvCommentcount.setText(dynamic.getCommentNum() + "");
        holder.tvGoodcount.setText(dynamic.getPraiseNum() + "");
        //课程存在
        if (dynamic.getCourseDetail() != null) {
            // Both branches set visibility because holders are recycled; a row without a course
            // must hide the block that a previous row may have shown.
            holder.llCourse.setVisibility(View.VISIBLE);
            holder.tvCoursetitle.setText(dynamic.getCourseDetail().getCourseName());
            Glide.with(context).load("http://oss.cdn-host.example/" + dynamic.getCourseDetail().getCoverImagePath()).apply(GlideUtil.getAvarOptions()).into(holder.ivCourseicon);
        } else {
            holder.llCourse.setVisibility(View.GONE);
        }
        //课程跳转课程详情
        if (dynamic.getCourseDetail() != null) {
            // The listener is only replaced when a course exists; a recycled row may keep an older
            // listener, but its course block is GONE and cannot be tapped.
            holder.llCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseCompleteDetailActivity.class);
                    // The id is read from the captured item at tap time, so each row opens the
                    // course it was bound with.
                    intent.putExtra("course_id", dynamic.getCourseDetail().getCourseId());
                    context.startActivity(intent);
                }
            });
        }
        if (StringUtils.isBlank(dynamic.getObjectDetail())) {
            holder.richContent.setVisibility(View.GONE);
        } else {
            holder.richContent.setVisibility(View.VISIBLE);
            // Each mentioned user is copied into a new UserModel with only id and name, so the
            // rich text view gets its own lists; an empty or null list means no @ highlighting.
            List<UserModel> user = dynamic.getUserJson();
            //at相关高亮
            List<UserModel> atUserList = new ArrayList<>();
            if (user != null && user.size() > 0) {
                for (int i = 0; i < user.size(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(user.get(i).getUser_id());
                    userModel.setUser_name(user.get(i).getUser_name());
                    atUserList.add(userModel);
                }
            }
            // Topics are copied the same way; only their id and name reach the highlight logic.
            List<TopicModel> topicList = dynamic.getSubjectJson();
            //topic相关高亮
            List<TopicModel> topicModels = new ArrayList<>();
            if (topicList != null && topicList.size() > 0) {
                for (int j = 0; j < topicList.size(); j++) {
                    TopicModel topicModel = new TopicModel();
                    topicModel.setTopicId(topicList.get(j).getTopicId());
                    topicModel.setTopicName(topicList.get(j).getTopicName());
                    topicModels.add(topicModel);
                }
            }
            if (atUserList == null) atUserList = new ArrayList<>();
            if (topicModels == null) topicModels = new ArrayList<>();
            // The rich text view marks the given users and topics in the text; taps on those spans
            // go to the static callbacks set in setRichView.
            holder.richContent.setRichText(dynamic.getObjectDetail(), atUserList, topicModels);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only 0, 1 or 3, so the final null branch is reached only for
        // some other type value.
        if (viewType == 0) {
            OnlyWordViewHolder holder = new OnlyWordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_onlyword_view, parent, false));
            return holder;
        } else if (viewType == 1) {
            WordImageViewHolder holder = new WordImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wordimage_view, parent, false));
            return holder;
        } else if (viewType == 3) {
            CourseViewHolder holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_course_view, parent, false));
            return holder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The guards return before binding, so a holder that hits one keeps whatever the previous
        // row put in it.
        if (holder == null) return;
        if (data == null) return;
        if (position >= data.size()) return;
        final DynamicAndCourse dynamic = data.get(position);
        // Course rows use their own layout and skip BindBaseData; their fields come from the
        // object fields, not from the course detail.
        if (holder instanceof CourseViewHolder) {
            ((CourseViewHolder) holder).tvAuthor.setText(AppUtils.getNickName(dynamic.getUserName()));
            ((CourseViewHolder) holder).tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
            ((CourseViewHolder) holder).tvCourseName.setText(dynamic.getObjectName());
            ((CourseViewHolder) holder).tvCourseDes.setText(dynamic.getObjectDetail());
            Glide.with(context).load(dynamic.getUserImg()).apply(GlideUtil.getAvarOptions()).into(((CourseViewHolder) holder).civAvar);
            // Here the object image is used as one path after the fixed prefix, whereas image rows
            // split the same field on commas.
            Glide.with(context).load("http://oss.cdn-host.example/" + dynamic.getObjectImg()).apply(GlideUtil.getCourseOptions()).into(((CourseViewHolder) holder).rivIcon);
            //跳转课程详情
            ((CourseViewHolder) holder).llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseCompleteDetailActivity.class);
                    // The course id comes from getObjectId for these rows, unlike the course block
                    // of text rows, which uses the course detail's id.
                    intent.putExtra("course_id", dynamic.getObjectId());
                    context.startActivity(intent);
                }
            });
        } else {
            // Safe because the only holders created are the course holder handled above and the
            // two subclasses of BaseFriendCircleViewHolder.
            BaseFriendCircleViewHolder viewHolder = (BaseFriendCircleViewHolder) holder;
            BindBaseData(viewHolder, dynamic, position);
            // Text-only rows need nothing beyond the fields bound in BindBaseData.
            if (holder instanceof OnlyWordViewHolder) {
                OnlyWordViewHolder onlyWordHolder = (OnlyWordViewHolder) holder;
            } else if (holder instanceof WordImageViewHolder) {
                final WordImageViewHolder viewHolder1 = (WordImageViewHolder) holder;
                //显示图片
                String img = dynamic.getObjectImg();
                final ArrayList<String> imageList;
                // getItemViewType checks with isEmpty, so a whitespace-only value still arrives
                // here as type 1 and the grid is hidden. "a.jpg,b.jpg" gives two entries.
                // String.split drops trailing empty pieces, so "a.jpg," gives one.
                if (StringUtils.isNotBlank(img)) {
                    viewHolder1.nineGridView.setVisibility(View.VISIBLE);
                    // Each piece is kept as written, with no trimming, so "a.jpg, b.jpg" yields a
                    // second entry with a leading space.
                    String[] images = img.split(",");
                    imageList = new ArrayList();
                    for (String s : images) {
                        imageList.add(s);
                    }
                    // A fresh grid adapter is built on every bind, so a recycled grid always shows
                    // the current item's images.
                    NineImageAdapter nineImageAdapter = new NineImageAdapter(context, mRequestOptions, mDrawableTransitionOptions, imageList);
                    viewHolder1.nineGridView.setAdapter(nineImageAdapter);
                    // The viewer gets the whole list plus the index NineGridView reports, so it
                    // can open on the tapped image and let the user move to the others.
                    viewHolder1.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int clickedIndex, View imageView) {
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putStringArrayListExtra("images", imageList);
                            intent.putExtra("clickedIndex", clickedIndex);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Hiding the grid on blank input stops a recycled row from showing the
                    // previous item's images.
                    viewHolder1.nineGridView.setVisibility(View.GONE);
                }
            }
            //item点击回调事件
            viewHolder.llDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound; the listener must be
                    // set before any text row is tapped, because it is called without a null
                    // check.
                    onItemClickListener.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 1 gives 3 (course row) whatever its image; otherwise a null
        // or "" image gives 0 (text only) and anything else, even "  ", gives 1.
        if (data.get(position).getType() == 1) {
            return 3;
        } else if (StringUtils.isEmpty(data.get(position).getObjectImg())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so the RecyclerView never asks getItemViewType, which
        // indexes data without a null check.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the views common to text rows. It is static; setRichView reads colours through the
     * rich text view's own context.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvHonor;
        private final TextView tvTime;
        private final TextView tvCommentcount;
        private final TextView tvGoodcount;
        private final CircleImageView civAvar;
        private final RichTextView richContent;
        private final LinearLayout llGoodcount;
        private final LinearLayout llDynamic;
        private final LinearLayout llCourse;
        private final ImageView ivCourseicon;
        private final TextView tvCoursetitle;


        /**
         * Both text layouts must contain these ids; richContent in particular is used at once by
         * setRichView, so a layout without it fails during construction.
         */
        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_dynamic_name);
            tvHonor = (TextView) itemView.findViewById(R.id.tv_item_dynamic_honor);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_dynamic_time);
            tvCommentcount = (TextView) itemView.findViewById(R.id.tv_item_dynamic_commentcount);
            tvGoodcount = (TextView) itemView.findViewById(R.id.tv_item_dynamic_goodcount);
            civAvar = (CircleImageView) itemView.findViewById(R.id.civ_item_dynamic_icon);
            richContent = (RichTextView) itemView.findViewById(R.id.ret_item_dynamic);
            llGoodcount = (LinearLayout) itemView.findViewById(R.id.ll_item_dynamic_goodcount);
            llDynamic = (LinearLayout) itemView.findViewById(R.id.ll_item_dynamic);
            llCourse = (LinearLayout) itemView.findViewById(R.id.ll_item_dynamic_course);
            ivCourseicon = (ImageView) itemView.findViewById(R.id.iv_item_dynamic_courseicon);
            tvCoursetitle = (TextView) itemView.findViewById(R.id.tv_item_dynamic_coursetitle);
            setRichView(richContent);
        }
    }

    /**
     * Adds no views; the separate class lets onBindViewHolder tell text-only rows apart with
     * instanceof.
     */
    class OnlyWordViewHolder extends BaseFriendCircleViewHolder {
        public OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

    class WordImageViewHolder extends BaseFriendCircleViewHolder {
        private final NineGridView nineGridView;

        public WordImageViewHolder(View itemView) {
            super(itemView);
            // Only item_wordimage_view has this grid, which is why just this subclass looks it up.
            nineGridView = itemView.findViewById(R.id.nineview_item_dynamic);
        }
    }

    /**
     * Not a BaseFriendCircleViewHolder, so onBindViewHolder binds it on its own path and never
     * calls BindBaseData with it.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView civAvar;
        private final RoundedImageView rivIcon;
        private final TextView tvAuthor;
        private final TextView tvTime;
        private final TextView tvCourseName;
        private final TextView tvCourseDes;
        private final TextView tvTag;
        private final LinearLayout llSearch;

        public CourseViewHolder(View itemView) {
            super(itemView);
            civAvar = (CircleImageView) itemView.findViewById(R.id.civ_item_searchcourse);
            rivIcon = (RoundedImageView) itemView.findViewById(R.id.iv_item_searchcourse_icon);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_item_searchcourse_author);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_searchcourse_time);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_item_searchcourse_title);
            tvCourseDes = (TextView) itemView.findViewById(R.id.tv_item_searchcourse_description);
            tvTag = (TextView) itemView.findViewById(R.id.tv_item_searchcourse_tag);
            llSearch = (LinearLayout) itemView.findViewById(R.id.ll_search);
        }
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the adapter
     * and handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    //点赞or取消
    private void goods(Dynamic dynamic, final int position) {
        String url = Connects.good;
        // Sends a GET with no parameters; only the success path posts a GOOD_CODE message to the
        // handler.
        HttpHelper.getHttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int code, String message) {
                Message msg = new Message();
                msg.what = GOOD_CODE;
                Common common = new Common();
                handler.sendMessage(msg);
            }

            @Override
            public void failure(int code, String message) {

            }
        });

    }

    /**
     * Uses the view's own context for colours.
     */
    private static void setRichView(RichTextView richContent) {
        // Both span kinds take the same colour, read through the view's own context because this
        // method is static.
        richContent.setAtColor(richContent.getContext().getResources().getColor(R.color.topic_color));
        richContent.setTopicColor(richContent.getContext().getResources().getColor(R.color.topic_color));
        // The callbacks are static and shared by every row; they keep no adapter reference and
        // work only from the tapped view and model.
        richContent.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richContent.setSpanTopicCallBackListener(spanTopicCallBack);
    }

    //@点击事件
    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View textView, UserModel model) {
            // Navigation is delegated to RouterCenter with just the user id from the span.
            RouterCenter.toUserDetail(model.getUser_id());
        }
    };

    //topic点击事件
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View textView, TopicModel topicModel) {
            // The topic screen is started from the tapped view's context, with the topic id and
            // name as extras.
            Intent intent = new Intent(textView.getContext(), DynamicTopicListActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            intent.putExtra("topic_name", topicModel.getTopicName());
            textView.getContext().startActivity(intent);
        }
    };

    /**
     * Replaces any earlier listener; rows bound before the call will use the new one, because the
     * field is read at tap time.
     */
    public void setOnItemClickListener(DynamicAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
