/*
 * Shows one article and its paged comment list. initView reads the article id from the Intent,
 * sets the refresh layout up for load-more only, wires the comment bar and fetches the article,
 * whose callback fills the title, the HTML body with remotely loaded images and the author block
 * on the UI thread. initData binds the adapter to beanList and loads comment page 1, and later
 * pages follow through the refresh delegate using the page counter num. Liking a comment and
 * posting a new one both go to the server and then update beanList or reload page 1.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Article;
import com.talrivel.zhuoyueparent.entity.ArticleDetail;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @文件描述 文章详情
 */
public class ArticleDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created anew each time the input box is tapped; addComment cancels it after a successful
     * post, so it must have been shown first.
     */
    private CommentDialog commentDialog;
    /**
     * Taken from the article_id extra; it keys the detail request, the comment list, shares and
     * new comments alike.
     */
    private String articleId;
    private MyAdapter adapter;
    /**
     * 是否关注
     */
    private boolean isFocus;
    private ArticleDetail articleDetail;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.lv_articledetail_comment)
    public ListView lvComment;

    @BindView(R.id.tv_articledetail_title)
    public TextView tvTitle;

    @BindView(R.id.tv_articledetail_content)
    public TextView tvContent;

    @BindView(R.id.tv_articledetail_publictime)
    public TextView tvPublishTime;

    @BindView(R.id.ll_articledetail_platformauthor)
    public LinearLayout llAuthor;

    @BindView(R.id.tv_articledetail_author)
    public TextView tvAuthor;


    @BindView(R.id.authorInfoView_articledetail)
    public AuthorInfoView authorInfoView;

    @BindView(R.id.comment_view)
    public CommentView commentView;

    @Override
    public int getContentView() {
        return R.layout.activity_detail_article;
    }

    @Override
    public void initView() {
        articleId = getIntent().getStringExtra("article_id");
        setRefresh();
        initCommentView();
        getAuthorInfoData();
    }

    private void setRefresh() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder stickinessRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        refreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);

        // Pull-down is disabled, so in normal use only the load-more callback drives paging.
        refreshLayout.setPullDownRefreshEnable(false);
    }

    private void getAuthorInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", articleId);
        // The callback may arrive off the main thread, so every view change below is posted
        // through runOnUiThread.
        HttpHelper.gethttpHelper().doGet(Connects.article_detail, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Article article = (Article) DataFactory.getInstanceByJson(Article.class, result);
                if (article != null) {
                    articleDetail = article.getArticleData();
                    User user = article.getUserData();
                    if (articleDetail != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommentBean commentBean = new CommentBean();
                                commentBean.setType(3);
                                commentBean.setId(articleDetail.getId());
                                commentView.setCommentView(commentBean);
                                tvTitle.setText(articleDetail.getTitle());
                                // Images in the HTML are requested through URLImageParser; the
                                // text is shown at once and each image fills in when it finishes
                                // loading.
                                tvContent.setText(Html.fromHtml(articleDetail.getArticleContent(), new URLImageParser(tvContent), null));
                            }
                        });
                    }
                    if (user != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // User id "1" gets the compact author line with name and relative
                                // time; any other user gets the full AuthorInfoView.
                                if ("1".equals(user.getId())) {// 移动学习平台作者
                                    llAuthor.setVisibility(View.VISIBLE);
                                    authorInfoView.setVisibility(View.GONE);
                                    tvAuthor.setText(AppUtils.getNickName(user.getNickname()));
                                    // The detail is checked again because user and detail are
                                    // null-checked separately; without it no time is shown.
                                    if (articleDetail != null) {
                                        tvPublishTime.setText("  ·  " + Dateutils.getRencentTime(articleDetail.getCreateTime()));
                                    }
                                } else {// 其他用户
                                    llAuthor.setVisibility(View.GONE);
                                    authorInfoView.setVisibility(View.VISIBLE);
                                    authorInfoView.setAuthorView(user);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void initCommentView() {
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void share() {
                ShareUtils.share(ArticleDetailActivity.this, 3, 5, articleId, commentView, null);
            }

            @Override
            public void input() {
                commentDialog = new CommentDialog(ArticleDetailActivity.this, false);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String comment) {
                        // Login is checked at commit time, not when the dialog opens, so a
                        // logged-out user can type but is sent to the login screen instead of
                        // posting, and the dialog stays open.
                        if (!AppUtils.isLogin(ArticleDetailActivity.this)) {// 是否是登录状态
                            startActivity(new Intent(ArticleDetailActivity.this, LoginActivity.class));
                        } else {
                            // Posts with parent "-1", the same parent the list query filters on.
                            addComment(articleId, comment, "-1");
                        }
                    }
                });
            }

            @Override
            public void like() {

            }

            @Override
            public void comment() {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The adapter shares beanList itself, so clearing or appending to that list and then
        // calling the refresh helper is how rows change.
        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);
        getCommentList(1, false);
    }

    /**
     * Backing list for the adapter; it is changed only from code posted to the UI thread, so the
     * ListView never sees it change off the main thread.
     */
    List<Comment> beanList = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, is set back to 1 on refresh or after a new comment,
     * and goes up by one after each page that arrives. For example, after the first load it is 2,
     * so the next load-more asks for page 2 and leaves it at 3.
     */
    int num = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getCommentList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests page num with isLoadMore true so the results are appended instead of replacing
        // the list.
        getCommentList(num, true);
        return true;
    }

    private void getCommentList(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + pageIndex);
        map.put("limit", "10");
        map.put("type", 3);
        map.put("typeId", articleId);
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success callback with type 2 carries no list to read here; it only ends the
                // refresh indicator.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    // Parsed on the callback thread; only the list update and the UI refresh are
                    // posted to the main thread.
                    ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A first load or a refresh replaces the list, while load-more
                            // appends, so page 2 follows the ten rows of page 1.
                            if (!isLoadMore) {
                                beanList.clear();
                            }
                            beanList.addAll(comments);
                            // num advances even when the page comes back empty.
                            num++;
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure num is unchanged, so the next load-more retries the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Binds one comment row: avatar, name, text, time, like icon and count, plus a click handler
     * on the like icon that passes the row position on to goods.
     */
    class MyAdapter extends CommonAdapter<Comment> {

        List<Comment> comments;

        public MyAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            this.comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Comment comment, final int position) {
            if (StringUtils.isBlank(comment.getUserPhoto())) {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, R.mipmap.ic_launcher);
            } else {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, comment.getUserPhoto());
            }
            viewHolder.setText(R.id.tv_item_comment_name, comment.getUserName());
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, comment.getCreateTime());
            // The icon follows isPrais, which updataView sets from whether the count went up.
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, "" + comment.getPraisNum());
            viewHolder.setOnClickListener(R.id.iv_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goods(comment.getCommentId(), position);
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        // The response is read as a JSON object whose praisNum is the new like count; that count,
        // not a status code, is what reaches updataView as code.
        HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(result);
                int code = jsonElement.getAsJsonObject().get("praisNum").getAsInt();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, code);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * A count of 0 changes nothing. Otherwise a visible row gets its count text set at once, and
     * in both branches the model takes the new count and a liked flag of new count greater than
     * old, so 4 to 5 gives liked and 5 to 4 gives not liked; notifyDataSetChanged then rebinds the
     * rows from the model.
     */
    public void updataView(int posi, int code) {
        if (code != 0) {
            int visibleFirstPosi = lvComment.getFirstVisiblePosition();
            int visibleLastPosi = lvComment.getLastVisiblePosition();
            if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
                // ListView children cover only the visible rows, so the child index is relative:
                // with rows 5 to 9 visible, position 7 is child 2.
                View view = lvComment.getChildAt(posi - visibleFirstPosi);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.setText(R.id.tv_item_comment_goodcount, "" + code);
                // The model is updated too, so the row keeps the new count and its liked state
                // (the count went up) when it is rebound.
                Comment comment = beanList.get(posi);
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
                beanList.set(posi, comment);
            } else {
                Comment comment = beanList.get(posi);
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
                beanList.set(posi, comment);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 评论
     */
    public void addComment(String typeId, final String content, String parentId) {
        // Uses type 3 and the given parent, matching the values getCommentList queries, so the new
        // comment belongs to the list reloaded after success.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "3");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://api.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(ArticleDetailActivity.this, "评论成功");
                        // Resets paging and reloads page 1 so the new comment appears; the reload
                        // leaves num at 2.
                        num = 1;
                        getCommentList(1, false);// 添加完成后刷新评论列表
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(ArticleDetailActivity.this, "网络错误，稍后再试");
            }
        });
    }

    /**
     * Supplies drawables for img tags in the article HTML: each starts empty with zero bounds and
     * is filled in when Glide delivers the bitmap.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned before the load finishes; Html keeps this same object in its image span, so
            // later changes to it show up in the text.
            final URLDrawable urlDrawable = new URLDrawable();

            Glide.with(ArticleDetailActivity.this)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // Glide delivers a bitmap for every source; animated ones give their first frame.
                                Bitmap bitmap = resource;
                                urlDrawable.bitmap = resource;
                                // Bounds take the bitmap's pixel size, so the image is shown
                                // unscaled at its natural width and height.
                                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                mTextView.invalidate();
                                // Resetting the same text makes the TextView measure its spans
                                // again, picking up the new bounds that invalidate alone would not
                                // apply.
                                mTextView.setText(mTextView.getText());
                            }
                        }
                    });
            return urlDrawable;
        }


    }

    /**
     * Placeholder drawable for one remote image; its bitmap is set later by URLImageParser.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Until the bitmap arrives nothing is drawn; afterwards it is drawn at the canvas
            // origin using this drawable's paint.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

}
