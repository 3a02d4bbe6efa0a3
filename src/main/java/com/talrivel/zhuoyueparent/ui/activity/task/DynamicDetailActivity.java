/*
 * Shows one feed post, picked by the "dynamic_id" extra, with a paged list of its top-level
 * comments underneath. initView starts two separate requests that may finish in either order:
 * getData fills the comment list page by page, and getDynamicData loads the post, which
 * setDynamicView then binds. The bottom CommentView handles like, comment input and share. Liking
 * and posting a comment write "like" and "comment" extras into resultIntent and return it with
 * result code 3, so the calling screen can update its own row. Praise and status changes on single
 * comments go through goods or choice and then updataView, which edits the shared datas list in
 * place.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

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
import com.talrivel.zhuoyueparent.adapter.NineImageAdapter;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DynamicDetailActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View view, UserModel model) {
            RouterCenter.toUserDetail(model.getUser_id());
        }
    };
    /**
     * Tapping a topic span opens DynamicTopicListActivity with the topic's id and name. The launch
     * uses the application context rather than this activity, and Android requires
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
     */
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View view, TopicModel model) {
            Intent intent = new Intent(XjfApplication.context, DynamicTopicListActivity.class);
            intent.putExtra("topic_id", model.getTopicId());
            intent.putExtra("topic_name", model.getTopicName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XjfApplication.context.startActivity(intent);
        }
    };
    /**
     * Result returned with code 3. "like" is 1 or 2 once the like button has been used, and
     * addComment writes 0 if it never was. "comment" is 1 after a successful post and 0 otherwise.
     * It is created in initView, before any CommentView callback can run.
     */
    Intent resultIntent;

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.civ_dynamic_icon)
    public CircleImageView civAvar;
    @BindView(R.id.tv_dynamic_name)
    public TextView tvName;
    @BindView(R.id.tv_dynamic_focus)
    public TextView tvFocus;
    @BindView(R.id.tv_dynamic_honor)
    public TextView tvHonor;
    @BindView(R.id.tv_dynamic_time)
    public TextView tvTime;
    @BindView(R.id.ret_dynamic)
    public RichTextView retDynamic;
    @BindView(R.id.nineview_dynamic)
    public NineGridView nineGridView;
    @BindView(R.id.rl_dynamic_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.riv_dynamic_bg)
    public RoundedImageView rivBg;
    @BindView(R.id.iv_dynamic_start)
    public ImageView ivStart;
    @BindView(R.id.ll_dynamic_course)
    public LinearLayout llCourse;
    @BindView(R.id.iv_dynamic_courseicon)
    public ImageView ivCourseicon;
    @BindView(R.id.tv_dynamic_coursetitle)
    public TextView tvCoursetitle;
    /**
     * Views from here down to tvItemCourseTitle, apart from commentView, belong to the reposted
     * parent post shown inside llItem. The earlier fields describe the post itself.
     */
    @BindView(R.id.ll_dynamic_item)
    public LinearLayout llItem;
    @BindView(R.id.riv_dynamic_itembg)
    public RoundedImageView rivItemBg;
    @BindView(R.id.iv_dynamic_itemstart)
    public ImageView ivItemStart;
    @BindView(R.id.nineview_dynamic_itemdynamic)
    public NineGridView niewItemdynamic;
    @BindView(R.id.rl_dynamic_itemvideo)
    public RelativeLayout rlItemVideo;
    @BindView(R.id.ret_dynamic_itemdynamic)
    public RichTextView retItemDynamic;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    @BindView(R.id.ll_dynamic_itemcourse)
    public LinearLayout llItemCourse;
    @BindView(R.id.iv_dynamic_itemcourseicon)
    public ImageView ivItemCourseicon;
    @BindView(R.id.tv_dynamic_itemcoursetitle)
    public TextView tvItemCourseTitle;

    /**
     * Glide options passed to both NineImageAdapter instances: centre-crop with a cross-fade
     * transition.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * setAdapter replaces this initial list, and the adapter constructor then stores the same list
     * in datas. From then on beanList and datas name one list: getData appends through beanList,
     * and convert and updataView read and edit through datas.
     */
    List<Comment> beanList = new ArrayList<>();
    private MyCommonAdapter adapter;
    List<Comment> datas;
    /**
     * Next page to request, counting from 1. It is reset to 1 on pull-to-refresh and after a
     * comment is posted, and it goes up by one after each successful page. With pageSize 10, the
     * third load-more after a fresh load asks for page 4.
     */
    int num = 1;
    int pageSize = 10;
    private CommentDialog commentDialog;
    private String dynamicId;
    private Dynamic dynamic;
    /**
     * 0 until the like callback runs. It then becomes 1 if dynamic.isZan() returned true at that
     * moment, and 2 otherwise. addComment copies it into the result so a later comment does not
     * lose the like state.
     */
    private int like = 0;
    /**
     * Set to true after a successful post. like() reads it, so pressing like after commenting
     * keeps "comment" at 1 instead of writing 0.
     */
    private boolean comment = false;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_dynamic;
    }

    /**
     * Order matters here. resultIntent and the comment view listener are set before any request
     * starts, and setAdapter runs before getData so that getData's callback finds beanList and
     * adapter ready. The two requests are independent; comments can appear before the post header
     * or after it.
     */
    @Override
    public void initView() {
        resultIntent = new Intent();
        dynamicId = getIntent().getStringExtra("dynamic_id");
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        setRefresh(refreshLayout, true);
        initCommentView();
        setAdapter();
        num = 1;
        getData(num, false);
        getDynamicData();
        setRichView(retDynamic);
        setRichView(retItemDynamic);
    }

    /**
     * Mentions and topics get the same topic_color, and the static span callbacks are attached.
     * This is applied to both the post text and the parent post text.
     */
    private void setRichView(RichTextView richView) {
        richView.setAtColor(XjfApplication.context.getResources().getColor(R.color.topic_color));
        richView.setTopicColor(XjfApplication.context.getResources().getColor(R.color.topic_color));
        richView.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richView.setSpanTopicCallBackListener(spanTopicCallBack);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void setDelegate(BGARefreshLayout delegate) {

    }

    /**
     * Pull-down refresh: start again at page 1 without appending, so getData clears the list when
     * the reply succeeds.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    /**
     * num already points at the next page, because getData increments it after each success.
     * Returning true keeps the layout in its loading-more state until getData's callbacks end it
     * through refreshUi or finishRefresh.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        return true;
    }

    /**
     * The collection icon is hidden. Like and share do nothing until getDynamicData has set
     * dynamic. Input opens a comment dialog whose commit posts a top-level comment (parent "-1")
     * on this post.
     */
    private void initCommentView() {
        commentView.ivCollection.setVisibility(View.GONE);
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void like() {
                if (dynamic == null) {
                    return;
                }
                // Example: if isZan() is true, like becomes 1. If a comment was already posted,
                // "comment" is 1, so the result carries like=1 and comment=1. setResult runs on
                // every tap, so the last state is the one returned when the activity finishes.
                if (dynamic.isZan()) {
                    resultIntent.putExtra("like", 1);
                    like = 1;
                } else {
                    like = 2;
                    resultIntent.putExtra("like", 2);
                }
                if (comment) {
                    resultIntent.putExtra("comment", 1);
                } else {
                    resultIntent.putExtra("comment", 0);
                }
                DynamicDetailActivity.this.setResult(3, resultIntent);
            }

            @Override
            public void comment() {
            }

            @Override
            public void input() {
                // A new dialog is built for each tap. The field keeps the latest one so that
                // addComment's success callback can cancel it.
                commentDialog = new CommentDialog(DynamicDetailActivity.this, false);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText titleEt, String str) {
                        addComment(dynamicId, str, "-1");
                    }
                });
            }

            @Override
            public void share() {
                if (dynamic == null) {
                    return;
                }
                showBottomDialog(dynamic);
            }
        });
    }

    /**
     * Binds one Comment per row of item_comment. The constructor hands its list to the outer datas
     * field, so updataView edits the same objects this adapter displays.
     */
    class MyCommonAdapter extends CommonAdapter<Comment> {


        public MyCommonAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            DynamicDetailActivity.this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, Comment item, int position) {
            // Reads from datas, which is the list this adapter was built with, and keeps it final
            // so the click listeners below capture this row's comment and position.
            final Comment comment = DynamicDetailActivity.this.datas.get(position);
            Glide.with(XjfApplication.context).load(comment.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.cir_item_comment_avar));
            holder.setText(R.id.tv_item_comment_name, comment.getUserName());
            holder.setText(R.id.tv_item_comment_comment, comment.getContent());
            holder.setText(R.id.tv_item_comment_time, comment.getCreateTime());
            // The praise icon shows the up or down image depending on isPrais, and the number next
            // to it is praisNum.
            holder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            holder.setText(R.id.tv_item_comment_goodcount, "" + comment.getPraisNum());
            holder.setVisible(R.id.iv_item_comment_choice, false);
            holder.setOnClickListener(R.id.iv_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Praising sends the comment id. goods then writes the returned count back
                    // into this position through updataView.
                    goods(comment.getCommentId(), position);
                }
            });
            holder.setOnClickListener(R.id.iv_item_comment_choice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an audited comment whose status is 1 can be chosen. choice then asks
                    // the server for status 2 and marks it the same way locally.
                    if (comment.isAudit() && item.getStatus() == 1) {
                        choice(comment.getCommentId(), position);
                    }

                }
            });
        }
    }

    /**
     * A fresh beanList becomes both the adapter's data and datas, so any earlier list reference is
     * dropped. Item clicks on the list rows themselves have no effect.
     */
    protected void setAdapter() {
        beanList = new ArrayList<Comment>();
        adapter = new MyCommonAdapter(this, R.layout.item_comment, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 子列表点击事件，暂无用到
            }
        });
    }

    /**
     * Passes the post id and a new, detached CommentView to ShareUtils. Its inside option opens
     * DynamicRelayActivity with the whole Dynamic as an extra, so Dynamic has to be Serializable
     * or Parcelable for putExtra to accept it.
     */
    private void showBottomDialog(Dynamic dynamic) {
        final CommentView commentView = new CommentView(this);
        ShareUtils.share(this, 4, 5, dynamic.getId(), commentView, new ShareUtils.OnInsideClickListener() {
            @Override
            public void insideClick() {
                Intent intent = new Intent(DynamicDetailActivity.this, DynamicRelayActivity.class);
                intent.putExtra("dynamic", dynamic);
                startActivity(intent);
            }
        });
    }

    /**
     * b means append. The request asks for top-level comments (parentId "-1") of type 2 on this
     * post, pageSize at a time. For example, the first load of page 1 replaces the list and moves
     * num to 2. A load-more of page 2 appends and moves num to 3. A refresh resets num to 1 and
     * clears the list on success.
     */
    private void getData(final int pageNum, final boolean b) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageNum);
        map.put("limit", "" + pageSize);
        map.put("type", "2");
        map.put("typeId", dynamicId);
        map.put("parentId", "-1");
        HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
            @Override
            public void success(int code, final String response) {
                // A code of 2 is treated as nothing to show: the list and num stay unchanged, and
                // only the refresh indicator is finished.
                if (code == 2)
                    finishRefresh(refreshLayout, b);
                else {
                    // Parsing runs inside the callback. Only the list change, the page counter and
                    // the UI refresh are posted to the main thread.
                    final List<Comment> courses = DataFactory.jsonToArrayList(response, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!b) {
                                beanList.clear();
                            }
                            beanList.addAll(courses);
                            // Increments the field rather than pageNum. Callers keep the two equal
                            // by setting num before they call getData.
                            num++;
                            refreshUi(refreshLayout, b, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String message) {
                finishRefresh(refreshLayout, b);
            }
        });
    }

    /**
     * Loads the post by id. On code 2 it returns without setting dynamic, so like, share and the
     * author tap stay inert. Otherwise dynamic is assigned inside the callback before the view
     * binding is posted to the main thread.
     */
    private void getDynamicData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", dynamicId);
        HttpHelper.getHttpHelper().doGet(Connects.dynamic_detail, map, new CallBack() {
            @Override
            public void success(int code, final String response) {
                if (code == 2) return;
                dynamic = (Dynamic) DataFactory.getInstanceByJson(Dynamic.class, response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hands the post id to the bottom CommentView with type 4, the same number
                        // given to ShareUtils for this post.
                        CommentBean commentBean = new CommentBean();
                        commentBean.setId(dynamic.getId());
                        commentBean.setType(4);
                        commentView.setCommentView(commentBean);
                        setDynamicView(dynamic);

                    }
                });

            }

            @Override
            public void failure(int code, String message) {
                // On a failed request, dynamic stays null and a network-error toast is shown.
                showToastUiShort(DynamicDetailActivity.this, "网络错误，稍后再试");
            }
        });
    }

    /**
     * The author row is filled only when the post has a user, with the time formatted by
     * Dateutils.getRencentTime. Blank text hides the rich text view. Mention and topic lists are
     * passed to setRichText, with null lists replaced by empty ones. The media area, course card
     * and parent post block are each shown or hidden below.
     */
    private void setDynamicView(final Dynamic dynamic) {
        Dynamic.UserBean user = dynamic.getUser();
        if (user != null) {
            tvName.setText(AppUtils.getNickName(user.getNickname()));
            tvHonor.setText(user.getDescription());
            Glide.with(XjfApplication.context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
            tvTime.setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
        }
        final String text = dynamic.getText();
        if (StringUtils.isBlank(text)) {
            retDynamic.setVisibility(View.GONE);
        } else
            retDynamic.setVisibility(View.VISIBLE);
        List<UserModel> atUsers = dynamic.getUserJson();
        if (atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                UserModel userModel = atUsers.get(i);
                userModel.setUser_name(userModel.getUser_name());
                atUsers.set(i, userModel);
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
        if (atUsers == null) {
            atUsers = new ArrayList<>();
        }

        if (topics == null) {
            topics = new ArrayList<>();
        }
        retDynamic.setRichText(text, atUsers, topics);
        String images = dynamic.getImages();
        // Type 2 is a video post. Its images field holds the cover path, which is appended to a
        // fixed host prefix. Tapping the start icon opens ShortVideoPlayActivity for this post
        // with category "100".
        if (dynamic.getType() == 2) {
            nineGridView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(XjfApplication.context).load("http://cdn.example/" + dynamic.getImages()).apply(GlideUtil.getCourseOptions().centerCrop()).into(rivBg);
            ivStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XjfApplication.context, ShortVideoPlayActivity.class);
                    intent.putExtra("category_id", "100");
                    intent.putExtra("dynamic_id", dynamic.getId());
                    DynamicDetailActivity.this.startActivity(intent);
                }
            });
        } else {
            nineGridView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(images)) {
                // Images are a comma-separated string. For example, "a.jpg,b.jpg" gives two grid
                // cells, and tapping the second opens ImageViewActivity with the full list and
                // clickedIndex 1.
                String[] split = images.split(",");
                final ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i]);
                }
                nineGridView.setAdapter(new NineImageAdapter(XjfApplication.context, mRequestOptions, mDrawableTransitionOptions, imageList));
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

        // An attached course shows its name and cover, and tapping the card routes to that course
        // by id.
        if (dynamic.getCourse() != null) {
            llCourse.setVisibility(View.VISIBLE);
            tvCoursetitle.setText(dynamic.getCourse().getCourseName());
            Glide.with(XjfApplication.context).load("http://cdn.example/" + dynamic.getCourse().getCoverImagePath()).apply(GlideUtil.getAvarOptions()).into(ivCourseicon);
            llCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(dynamic.getCourse().getCourseId());
                }
            });
        } else llCourse.setVisibility(View.GONE);
        // A repost carries its source as getParentMoment. The source is drawn inside llItem and
        // the block is hidden otherwise.
        if (dynamic.getParentMoment() != null) {
            llItem.setVisibility(View.VISIBLE);
            setParentDynamicView(dynamic);
        } else llItem.setVisibility(View.GONE);

    }

    /**
     * Follows the same media rules as setDynamicView, applied to the item views for the parent
     * post. Here the whole video area is the tap target, and the image grid is hidden when there
     * are no images.
     */
    private void setParentDynamicView(Dynamic dynamic) {
        final Dynamic parentMoment = dynamic.getParentMoment();
        BindItemBaseData(parentMoment);
        String images = parentMoment.getImages();
        if (parentMoment.getType() == 2) {
            niewItemdynamic.setVisibility(View.GONE);
            rlItemVideo.setVisibility(View.VISIBLE);
            Glide.with(XjfApplication.context).load("http://cdn.example/" + parentMoment.getImages()).apply(GlideUtil.getCourseOptions().centerCrop()).into(rivItemBg);
            rlItemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                for (int i = 0; i < split.length; i++) {
                    imageList.add(split[i]);
                }
                niewItemdynamic.setVisibility(View.VISIBLE);
                niewItemdynamic.setAdapter(new NineImageAdapter(XjfApplication.context, mRequestOptions, mDrawableTransitionOptions, imageList));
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

    private void BindItemBaseData(Dynamic parentMoment) {
        String text = parentMoment.getText();
        if (StringUtils.isBlank(text)) {
            retItemDynamic.setVisibility(View.GONE);
        } else
            retItemDynamic.setVisibility(View.VISIBLE);
        retItemDynamic.setVisibility(View.VISIBLE);
        if (parentMoment.getCourse() != null) {
            llItemCourse.setVisibility(View.VISIBLE);
            tvItemCourseTitle.setText(parentMoment.getCourse().getCourseName());
            Glide.with(XjfApplication.context).load("http://cdn.example/" + parentMoment.getCourse().getCoverImagePath()).apply(GlideUtil.getAvarOptions()).into(ivItemCourseicon);
        } else llItemCourse.setVisibility(View.GONE);

        List<UserModel> atUsers = parentMoment.getUserJson();
        if (atUsers != null && atUsers.size() > 0) {
            for (int i = 0; i < atUsers.size(); i++) {
                UserModel userModel = atUsers.get(i);
                userModel.setUser_name(userModel.getUser_name());
                atUsers.set(i, userModel);
            }
        }
        Dynamic.UserBean itemUser = parentMoment.getUser();
        if (itemUser != null) {
            UserModel userModel = new UserModel(itemUser.getNickname(), itemUser.getId());
            userModel.setUser_name(userModel.getUser_name());
            if (atUsers == null || atUsers.size() == 0) {
                atUsers = new ArrayList<>();
                atUsers.add(userModel);
            } else
                atUsers.add(0, userModel);
            text = "@" + itemUser.getNickname() + " " + StringUtils.defaultString(text);
        }
        List<TopicModel> topics = parentMoment.getSubjectJson();
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                TopicModel topicModel = topics.get(i);
                topicModel.setTopicName(topicModel.getTopicName());
                topics.set(i, topicModel);
            }
        }
        if (atUsers == null) {
            atUsers = new ArrayList<>();
        }

        if (topics == null) {
            topics = new ArrayList<>();
        }
        retItemDynamic.setRichText(text, atUsers, topics);
    }

    /**
     * Sends status 2 for the comment. The response code is not checked: any success calls
     * updataView with -1, which marks that row as status 2 instead of changing a praise count.
     */
    private void choice(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_choice, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, -1);
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }


    /**
     * Reads praisNum from the JSON object in the response using Gson's JsonParser. The response
     * must be an object that has that field. For example, {"praisNum":5} shows 5 on the row and
     * marks it as praised.
     */
    private void goods(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int code, String response) {
                final int count = new JsonParser().parse(response).getAsJsonObject().get("praisNum").getAsInt();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, count);
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
            }
        });
    }

    /**
     * The author header opens the user's profile only once the post and its user have loaded.
     */
    @OnClick({R.id.ll_dynamic_user})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_dynamic_user) {
            if (dynamic == null) return;
            if (dynamic.getUser() == null) return;
            RouterCenter.toUserDetail(dynamic.getUser().getId());
        }
    }

    /**
     * count selects the change: 0 is ignored, -1 sets status 2, and any other value becomes
     * praisNum and marks the comment as praised. listViewVisibleCount actually holds the last
     * visible position. If the row is on screen, its count text is set at once through the
     * ViewHolder stored as the row's tag. For example, with first 3 and last 8, position 5 is
     * child 2. Either way the Comment in datas is updated.
     */
    public void updataView(int position, int count) {
        if (count == 0) return;
        int listViewFirstPosition = listView.getFirstVisiblePosition();
        int listViewVisibleCount = listView.getLastVisiblePosition();
        if (position >= listViewFirstPosition && position <= listViewVisibleCount) {
            View view = listView.getChildAt(position - listViewFirstPosition);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.setText(R.id.tv_item_comment_goodcount, "" + count);
            Comment comment = datas.get(position);
            if (count == -1) {
                comment.setStatus(2);
            } else {
                comment.setPraisNum(count);
                comment.setPrais(true);
            }

            datas.set(position, comment);
        } else {
            Comment comment = datas.get(position);
            if (count == -1) {
                comment.setStatus(2);
            } else {
                comment.setPraisNum(count);
                comment.setPrais(true);
            }

            datas.set(position, comment);
        }
        // notifyDataSetChanged rebinds the rows from datas, so the convert output replaces the
        // direct text update.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts a comment with type 2, the same type getData lists, under the given parent. On success
     * it closes the current dialog, reloads page 1 and sets the result: "like" is copied from the
     * field (0 if like was never used) and "comment" is 1. comment is also set to true, so a later
     * like keeps that value. On failure it only shows a toast and leaves the dialog open.
     */
    public void addComment(String id, String comment, String parent) {
        Map<String, Object> commentAdd = new HashMap<>();
        commentAdd.put("type", 2);
        commentAdd.put("typeId", id);
        commentAdd.put("content", comment);
        commentAdd.put("parentId", parent);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, commentAdd, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(DynamicDetailActivity.this, "评论成功");
                        num = 1;
                        getData(1, false);
                        if (like == 1) {
                            resultIntent.putExtra("like", 1);
                        } else if (like == 2) {
                            resultIntent.putExtra("like", 2);
                        } else {
                            resultIntent.putExtra("like", 0);
                        }
                        DynamicDetailActivity.this.comment = true;
                        resultIntent.putExtra("comment", 1);
                        DynamicDetailActivity.this.setResult(3, resultIntent);

                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                showToastUiShort(DynamicDetailActivity.this, "网络错误，稍后再试");
            }
        });

    }
}
