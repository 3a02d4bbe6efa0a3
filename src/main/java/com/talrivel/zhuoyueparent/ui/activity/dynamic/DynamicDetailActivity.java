/*
 * Shows a single post (a "dynamic") with its author, text, media, linked course and any reposted
 * parent post, above a paged list of its comments, and lets the user comment, like, share and
 * repost. initView fires two independent requests, one for the first page of comments and one for
 * the post detail. Each success callback parses off the UI thread and then posts its list or view
 * changes through runOnUiThread. The comments page counter num, the shared comment list (beanList
 * and datas) and the nullable dynamic field are the state those callbacks share. Like and comment
 * actions write "like" and "comment" extras into one reused result intent and send it back to the
 * caller with result code 3.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.XjfApplication;
import com.talrivel.zhuoyueparent.adapter.NineImageAdapter;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.shortvideo.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Pull-to-refresh and load-more events from BGARefreshLayout both go through getData; pull-down
 * restarts at page 1 and pull-up asks for the page held in num.
 */
public class DynamicDetailActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * The views bound from here down describe the post itself, filled in by setDynamicView once
     * the detail request succeeds.
     */
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    @BindView(R.id.civ_dynamic_icon)
    public CircleImageView civAvar;
    @BindView(R.id.riv_dynamic_bg)
    public RoundedImageView rivBg;
    @BindView(R.id.iv_dynamic_start)
    public ImageView ivStart;
    @BindView(R.id.iv_dynamic_courseicon)
    public ImageView ivCourseicon;
    @BindView(R.id.tv_dynamic_name)
    public TextView tvName;
    @BindView(R.id.tv_dynamic_time)
    public TextView tvTime;
    @BindView(R.id.ret_dynamic)
    public RichTextView retDynamic;
    @BindView(R.id.nineview_dynamic)
    public NineGridView nineGridView;
    @BindView(R.id.tv_dynamic_coursetitle)
    public TextView tvCoursetitle;
    @BindView(R.id.tv_dynamic_focus)
    public TextView tvFocus;
    @BindView(R.id.tv_dynamic_honor)
    public TextView tvHonor;
    @BindView(R.id.rl_dynamic_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.ll_dynamic_course)
    public LinearLayout llCourse;

    /**
     * The views bound from here down describe the reposted parent post inside llItem, filled in by
     * setParentDynamicView and BindItemBaseData.
     */
    @BindView(R.id.ret_dynamic_itemdynamic)
    public RichTextView retItemDynamic;
    @BindView(R.id.nineview_dynamic_itemdynamic)
    public NineGridView niewItemdynamic;
    @BindView(R.id.ll_dynamic_itemcourse)
    public LinearLayout llItemCourse;
    @BindView(R.id.iv_dynamic_itemcourseicon)
    public ImageView ivItemCourseicon;
    @BindView(R.id.tv_dynamic_itemcoursetitle)
    public TextView tvItemCourseTitle;
    @BindView(R.id.iv_dynamic_itemstart)
    public ImageView ivItemStart;
    @BindView(R.id.riv_dynamic_itembg)
    public RoundedImageView rivItemBg;
    @BindView(R.id.rl_dynamic_itemvideo)
    public RelativeLayout rlItemVideo;
    @BindView(R.id.ll_dynamic_item)
    public LinearLayout llItem;


    private MyCommonAdapter adapter;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Assigned in the MyCommonAdapter constructor to the very list the adapter shows, so convert
     * and updataView index the same rows the ListView displays.
     */
    List<Comment> datas;
    /**
     * Replaced by a fresh list in setAdapter before the adapter is built, so datas and beanList
     * end up as the same instance.
     */
    List<Comment> beanList = new ArrayList<>();
    /**
     * Next comment page to request: reset to 1 on refresh or after posting a comment and raised by
     * one after each successful page. For example, the first load asks for page 1 and leaves num
     * at 2, and one pull-up then asks for page 2 and leaves num at 3.
     */
    int num = 1;
    /**
     * Sent as the "limit" parameter of each comment page request.
     */
    int pageSize = 10;
    /**
     * Read from the "dynamic_id" extra, and used for the detail request, the comment list and
     * every new comment.
     */
    private String dynamicId;
    /**
     * Stays null until the detail request succeeds. The share, like and author-header handlers
     * return early while it is null.
     */
    private Dynamic dynamic;
    private CommentDialog commentDialog;
    /**
     * One result intent reused for the whole screen; extras build up across like and comment
     * actions, and each setResult(3, intent) sends its current state.
     */
    Intent intent = null;
    /**
     * 0 until the like button is tapped, then 1 if the post reported isZan() at that moment and 2
     * otherwise. addComment copies it back into the result so a later comment does not lose it.
     */
    private int like = 0;
    /**
     * Set true after a successful comment, so a like tapped afterwards still reports comment = 1.
     */
    private boolean comment = false;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_dynamic;
    }

    @Override
    public void initView() {
        intent = new Intent();
        dynamicId = getIntent().getStringExtra("dynamic_id");
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        setRefresh(refreshLayout, true);
        initCommentView();
        // Must run before getData, because the page callback fills beanList and refreshes adapter,
        // which would still be null without this step.
        setAdapter();
        num = 1;
        // The comment page and the detail request run in parallel; either may finish first.
        getData(num, false);
        getDynamicData();
        // The post text and the reposted parent's text get the same span colours and click
        // handlers.
        setRichView(retDynamic);
        setRichView(retItemDynamic);
    }
    private void setRichView(RichTextView richContent){

        richContent.setAtColor(XjfApplication.context.getResources().getColor(R.color.topic_color));
        richContent.setTopicColor(XjfApplication.context.getResources().getColor(R.color.topic_color));
        richContent.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richContent.setSpanTopicCallBackListener(spanTopicCallBack);
    }


    /**
     * Static, so it holds no Activity; a tapped mention opens that user's detail page through
     * RouterCenter using the span's user_id.
     */
    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View view, UserModel userModel1) {
            RouterCenter.toUserDetail(userModel1.getUser_id());
        }
    };

    /**
     * A tapped topic opens DynamicTopicListActivity with the topic id and name. It has no
     * Activity, so it starts the screen from the application context.
     */
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View view, TopicModel topicModel) {
            Intent intent = new Intent(XjfApplication.context, DynamicTopicListActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            intent.putExtra("topic_name", topicModel.getTopicName());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XjfApplication.context.startActivity(intent);

        }
    };


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    String mTitle;

    /**
     * 下拉刷新时回调
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always starts again at page 1; with isLoadMore false the success path clears
        // the list before adding the new rows.
        num = 1;
        getData(num, false);
    }

    /**
     * 上拉加载时回调
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num already points at the next unloaded page, so it is passed as is. Returning true
        // tells BGARefreshLayout that a load is under way.
        getData(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {

    }

    /**
     * Wires the bottom comment bar: the collection icon is hidden, and the input, share and like
     * actions are handled here.
     */
    private void initCommentView() {
        commentView.ivCollection.setVisibility(View.GONE);
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void input() {
                // A new dialog on every tap; the field keeps the latest one so that addComment's
                // success can cancel it.
                commentDialog = new CommentDialog(DynamicDetailActivity.this, false);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String comment) {
                        //评论
                        addComment(dynamicId, comment, "-1");
                    }
                });
            }

            @Override
            public void comment() {

            }

            @Override
            public void share() {
                //分享
                if (dynamic == null) {
                    return;
                }
                showBottomDialog(dynamic);
            }

            @Override
            public void like() {
                if (dynamic == null) {
                    return;
                }
                // No request is sent here; this only records a like state for the caller from
                // isZan() at the time of the tap: 1 when true, 2 when false.
                if (dynamic.isZan()) {
                    intent.putExtra("like", 1);
                    like = 1;
                } else {
                    like = 2;
                    intent.putExtra("like", 2);
                }
                // The comment extra mirrors the comment flag, so each result carries both values.
                if (comment) {
                    intent.putExtra("comment", 1);
                } else {
                    intent.putExtra("comment", 0);
                }
                // Result code 3 with the shared intent; any later setResult call replaces this
                // result.
                setResult(3, intent);
            }
        });


    }

    protected void setAdapter() {
        beanList = new ArrayList<>();
        adapter = new MyCommonAdapter(this, R.layout.item_comment, beanList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Opens the share sheet for this post through ShareUtils with the arguments 4 and 5 and the
     * post id. Its inside-share option opens DynamicRelayActivity with the whole Dynamic as an
     * extra, which needs Dynamic to be Serializable or Parcelable for that putExtra overload.
     */
    private void showBottomDialog(Dynamic dynamic) {

        // A local CommentView that hides the bound field of the same name; only this one is passed
        // to ShareUtils.
        CommentView commentView = new CommentView(DynamicDetailActivity.this);
        ShareUtils.share(this, 4, 5, dynamic.getId()
                , commentView, new ShareUtils.OnInsideClickListener() {
            @Override
            public void insideClick() {

                Intent intent = new Intent(DynamicDetailActivity.this, DynamicRelayActivity.class);
                intent.putExtra("dynamic", dynamic);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取评论数据
     *
     * @param page        当前页数
     * @param isLoadMore  是否是加载更多
     */
    private void getData(int page, final boolean isLoadMore) {
        // All values are sent as query parameters; page and limit are turned into strings, type
        // "2" and typeId select this post, and parentId is "-1".
        Map<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", pageSize + "");
        map.put("type", "2");
        map.put("typeId", dynamicId);
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success callback with type 2 only closes the refresh or load-more indicator;
                // the list and num stay unchanged.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }

                // Parsing runs on the callback thread; the list is changed only inside the
                // runnable, on the UI thread the adapter uses.
                final ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces the rows and a load-more appends them. After two
                        // pages (20 rows), for example, a pull-down leaves only the new page-1
                        // rows and num at 2.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(comments);
                        // Raised only on success, so a failed load-more requests the same page
                        // again next time.
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // On failure only the indicator is closed, so num and the current rows are kept.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Loads the post detail into the dynamic field and, on the UI thread, sets up the comment bar
     * and the header views from it.
     */
    private void getDynamicData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        HttpHelper.gethttpHelper().doGet(Connects.dynamic_detail, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success with type 2 returns without any message, leaving dynamic null and the
                // share, like and header handlers inactive.
                if (type == 2) {

                    return;
                }
                // The field is set on the callback thread before the runnable is posted, and the
                // runnable then reads it on the UI thread.
                dynamic = (Dynamic) DataFactory.getInstanceByJson(Dynamic.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The comment bar is given the post id with type 4.
                        CommentBean commentBean = new CommentBean();
                        commentBean.setId(dynamic.getId());
                        commentBean.setType(4);
                        commentView.setCommentView(commentBean);
                        setDynamicView(dynamic);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(DynamicDetailActivity.this, "网络错误，稍后再试");
            }
        });
    }

    /**
     * Fills the header, text, media, course card and repost area from one Dynamic. Name,
     * description, avatar and relative time are set only when the post has a user.
     */
    private void setDynamicView(Dynamic dynamic) {
        Dynamic.UserBean user = dynamic.getUser();
        if (user != null) {
            tvName.setText(AppUtils.getNickName(user.getNickname()));
            tvHonor.setText(user.getDescription());
            Glide.with(XjfApplication.context)
                    .load(user.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into(civAvar);
            tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
        }

        String content = dynamic.getText();
        // A blank text only hides the view; setRichText below still receives the content.
        if (StringUtils.isBlank(content)) {
            retDynamic.setVisibility(View.GONE);
        }
        else{

            retDynamic.setVisibility(View.VISIBLE);
        }

        List<UserModel> users = dynamic.getUserJson();
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                UserModel userModel = users.get(i);
                userModel.setUser_name(userModel.getUser_name());
                users.set(i, userModel);
            }
        }
        List<TopicModel> topics = dynamic.getSubjectJson();
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                TopicModel topicModel = topics.get(i);
                topicModel.setTopicName(topicModel.getTopicName());
                topics.set(i, topicModel);
            }
        }
        // RichTextView is given empty lists in place of null mention and topic lists.
        if(users==null){
            users = new ArrayList<>();
        }
        if(topics==null){
            topics = new ArrayList<>();
        }
        retDynamic.setRichText(content, users, topics);// 话题）

        final String images = dynamic.getImages();
        // Type 2 is a video: the images value is used as the cover path after the fixed storage
        // host. The grid is hidden, and a tap on the start icon opens ShortVideoPlayActivity with
        // category "100" and this post's id.
        if (dynamic.getType() == 2) {
            nineGridView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(XjfApplication.context)
                    .load("http://oss.parentapp.example/" + dynamic.getImages())
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .into(rivBg);
            ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(XjfApplication.context, ShortVideoPlayActivity.class);
                    intent.putExtra("category_id", "100");
                    intent.putExtra("dynamic_id", dynamic.getId());
                    DynamicDetailActivity.this.startActivity(intent);
                }
            });
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            // For other types, images is a comma-separated list. For example, "a.jpg,b.jpg" gives
            // two grid cells, and tapping the second opens ImageViewActivity with both paths and
            // clickedIndex 1. When images is blank, the grid is shown but gets no adapter here.
            if (StringUtils.isNotBlank(images)) {
                String[] split = images.split(",");
                final ArrayList<String> imageList = new ArrayList<>();
                for (String s : split) {
                    imageList.add(s);
                }
                NineImageAdapter adapter = new NineImageAdapter(XjfApplication.context,
                        mRequestOptions,
                        mDrawableTransitionOptions,
                        imageList);
                nineGridView.setAdapter(adapter);
                nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        Intent intent = new Intent(XjfApplication.context, ImageViewActivity.class);
                        intent.putStringArrayListExtra("images", imageList);
                        intent.putExtra("clickedIndex", position);
                        DynamicDetailActivity.this.startActivity(intent);
                    }
                });
            }
        }
        // The course card is shown only when a course is attached; its cover uses the same host
        // prefix, and a tap opens the course through RouterCenter by course id.
        if (dynamic.getCourse() != null) {
            llCourse.setVisibility(View.VISIBLE);
            tvCoursetitle.setText(dynamic.getCourse().getCourseName());
            Glide.with(XjfApplication.context)
                    .load("http://oss.parentapp.example/" + dynamic.getCourse().getCoverImagePath())
                    .apply(GlideUtil.getAvarOptions())
                    .into(ivCourseicon);
            llCourse.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               RouterCenter.toCourseComplete(dynamic.getCourse().getCourseId());
                                           }
                                       }
            );
        } else {
            llCourse.setVisibility(View.GONE);
        }
        // The repost area is shown and filled only when the post has a parent post.
        if (dynamic.getParentMoment() != null) {
            llItem.setVisibility(View.VISIBLE);
            setParentDynamicView(dynamic);
        } else {
            llItem.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the media part of the reposted parent post in the same way as setDynamicView. Here the
     * whole video area is the tap target, and the image grid is hidden when there are no images.
     */
    private void setParentDynamicView(Dynamic dynamic) {
        final Dynamic parentMoment = dynamic.getParentMoment();
        BindItemBaseData(parentMoment);
        final String images = parentMoment.getImages();
        if (parentMoment.getType() == 2) {
            niewItemdynamic.setVisibility(View.GONE);
            rlItemVideo.setVisibility(View.VISIBLE);
            Glide.with(XjfApplication.context)
                    .load("http://oss.parentapp.example/" + parentMoment.getImages())
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .into(rivItemBg);
            rlItemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(XjfApplication.context, ShortVideoPlayActivity.class);
                    intent.putExtra("category_id", "100");
                    intent.putExtra("dynamic_id", parentMoment.getId());
                    DynamicDetailActivity.this.startActivity(intent);
                }

            });
        } else {
            rlItemVideo.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(images)) {
                String[] split = images.split(",");
                final ArrayList<String> imageList = new ArrayList<>();
                for (String s : split) {
                    imageList.add(s);
                }
                niewItemdynamic.setVisibility(View.VISIBLE);
                NineImageAdapter adapter = new NineImageAdapter(XjfApplication.context, mRequestOptions,
                        mDrawableTransitionOptions, imageList);
                niewItemdynamic.setAdapter(adapter);
                niewItemdynamic.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        Intent intent = new Intent(XjfApplication.context, ImageViewActivity.class);
                        intent.putStringArrayListExtra("images", imageList);
                        intent.putExtra("clickedIndex", position);
                        DynamicDetailActivity.this.startActivity(intent);
                    }
                });
            } else {
                niewItemdynamic.setVisibility(View.GONE);
            }
        }
    }

    private void BindItemBaseData(Dynamic dynamic) {
        String content = dynamic.getText();
        // The view is hidden only when the text is blank and there is no author; an author alone
        // still gives the "@name " prefix.
        if (StringUtils.isBlank(content) && dynamic.getUser() == null) {
            retItemDynamic.setVisibility(View.GONE);
        }
        else{

            retItemDynamic.setVisibility(View.VISIBLE);
        }
        if (dynamic.getCourse() != null) {
            llItemCourse.setVisibility(View.VISIBLE);
            tvItemCourseTitle.setText(dynamic.getCourse().getCourseName());
            Glide.with(XjfApplication.context)
                    .load("http://oss.parentapp.example/" + dynamic.getCourse().getCoverImagePath())
                    .apply(GlideUtil.getAvarOptions())
                    .into(ivItemCourseicon);

        } else {
            llItemCourse.setVisibility(View.GONE);
        }
        List<UserModel> users = dynamic.getUserJson();
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                UserModel userModel = users.get(i);
                userModel.setUser_name(userModel.getUser_name());
                users.set(i, userModel);
            }
        }

        Dynamic.UserBean user = dynamic.getUser();
        if (user != null) {
            UserModel userModel = new UserModel(user.getNickname(),user.getId());
            userModel.setUser_name(userModel.getUser_name());
            if (users == null || users.size()==0){
                users = new ArrayList<>();
                users.add(userModel);
            }
            else{
                // A non-empty mention list from getUserJson gets the author inserted at index 0 of
                // that same list.
                users.add(0,userModel);
            }
            // defaultString turns null text into "", so a post with no text gives just "@Ann ".
            content = "@"+user.getNickname()+" "+StringUtils.defaultString(content);
        }
        // The parent's topics are passed as they are, or as an empty list when null.
        List<TopicModel> topics = dynamic.getSubjectJson();
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                TopicModel topicModel = topics.get(i);
                topicModel.setTopicName(topicModel.getTopicName());
                topics.set(i, topicModel);
            }
        }
        if(users==null){
            users = new ArrayList<>();
        }
        if(topics==null){
            topics = new ArrayList<>();
        }
        retItemDynamic.setRichText(content, users, topics);// 话题）
    }


    /**
     * Sends an audit request with status 2 for one comment; on success it calls updataView with
     * code -1, which sets that row's status to 2. Failures are ignored.
     */
    private void choice(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", commitId);
        map.put("status", 2);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/content/v1/comment/audit", map, new CallBack() {
            @Override
            public void success(int type, String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, -1);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Sends a like for one comment and reads "praisNum" from the top-level JSON object of the
     * reply as the new count. updataView ignores a count of 0, so the row only changes for a
     * non-zero count.
     */
    private void goods(String commitId, final int posi) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                int code = 0;
                JsonParser jsonParser = new JsonParser();
                code = jsonParser.parse(result).getAsJsonObject().get("praisNum").getAsInt();
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(posi, finalCode);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * Binds each comment row: avatar, name, text, time, like icon and count, plus click handlers
     * that carry the row position into goods and choice.
     */
    class MyCommonAdapter extends CommonAdapter<Comment> {

        public MyCommonAdapter(Context context, int itemLayoutId, List<Comment> datas) {
            super(context, itemLayoutId, datas);
            // Makes the activity's datas field the same list the adapter shows.
            DynamicDetailActivity.this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Comment item, final int position) {
            // Reads from datas, the same list as the adapter's, so this is the same element as
            // item.
            final Comment comment = datas.get(position);
            Glide.with(DynamicDetailActivity.this).load(comment.getUserPhoto())
                    .apply(GlideUtil.getAvarOptions())
                    .into((CircleImageView) viewHolder.getView(R.id.cir_item_comment_avar));
            viewHolder.setText(R.id.tv_item_comment_name, comment.getUserName());
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, comment.getCreateTime());
            // A filled or empty like icon is chosen from isPrais().
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");
            // The audit icon is hidden on every row.
            viewHolder.setVisible(R.id.iv_item_comment_choice, false);

            viewHolder.setOnClickListener(R.id.iv_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goods(comment.getCommentId(), position);
                }
            });
            viewHolder.setOnClickListener(R.id.iv_item_comment_choice, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The audit is sent only for a comment flagged isAudit whose status is 1.
                    if (!comment.isAudit() || item.getStatus() != 1) {
                        return;
                    }
                    choice(comment.getCommentId(), position);
                }
            });
        }
    }

    /**
     * Applies a server result to one comment row. A code of 0 does nothing; -1 sets status 2; any
     * other value sets the like count to that value and marks the comment liked. When the row is
     * on screen its count text is also set at once, and notifyDataSetChanged then rebinds the
     * list.
     */
    public void updataView(int posi, int code) {
        if (code != 0) {
            int vpos = listView.getFirstVisiblePosition();
            int lpos = listView.getLastVisiblePosition();
            if (posi >= vpos && posi <= lpos) {
                // Child views are indexed from the first visible row. For example, with the first
                // visible row 3 and posi 5, this is child 2.
                View view = listView.getChildAt(posi - vpos);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.setText(R.id.tv_item_comment_goodcount, code + "");
                Comment comment = datas.get(posi);
                if (code == -1) {
                    comment.setStatus(2);
                } else {
                    comment.setPraisNum(code);
                    comment.setPrais(true);
                }
                datas.set(posi, comment);
            } else {
                Comment comment = datas.get(posi);
                if (code == -1) {
                    comment.setStatus(2);
                } else {
                    comment.setPraisNum(code);
                    comment.setPrais(true);
                }
                datas.set(posi, comment);
            }
            // Both callers already run on the UI thread, and runOnUiThread then runs the runnable
            // at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.ll_dynamic_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dynamic_user:
                // Opens the author's page only after the detail has loaded and the post has a
                // user.
                if (dynamic != null && dynamic.getUser() != null)
                    RouterCenter.toUserDetail(dynamic.getUser().getId());
                break;
        }
    }

    /**
     * 评论动态
     *
     * @param dynamicId
     * @param content
     * @param parentId
     */
    public void addComment(final String dynamicId, final String content, String parentId) {
        // Posts a new comment with type 2, the post id as typeId, the text and the parentId. On
        // success the dialog closes, page 1 of the comments is reloaded, and the result intent is
        // updated.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);//动态内容
        map.put("typeId", dynamicId);//动态id
        map.put("content", content);//评论内容
        map.put("parentId", parentId);//--1
        HttpHelper.gethttpHelper().doPost("https://prodapi.parentapp.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(DynamicDetailActivity.this, "评论成功");
                        // num is reset together with the reload, so a later load-more continues
                        // from page 2.
                        num = 1;
                        getData(1, false);
                        // The recorded like state is written again (0 when like was never tapped),
                        // and comment is set to 1, so the caller gets both values in one result.
                        if (like == 1) {
                            intent.putExtra("like", 1);
                        } else if (like == 2) {
                            intent.putExtra("like", 2);
                        } else {
                            intent.putExtra("like", 0);
                        }
                        comment = true;
                        intent.putExtra("comment", 1);
                        setResult(3, intent);
                    }
                });


            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(DynamicDetailActivity.this, "网络错误，稍后再试");
            }
        });

    }
}
