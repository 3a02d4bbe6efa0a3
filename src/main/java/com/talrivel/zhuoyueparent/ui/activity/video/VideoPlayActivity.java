/*
 * Plays one course chapter's video and shows the course details, a horizontal chapter catalog and
 * a paged list of the chapter's top-level comments with likes, posting and sharing. Startup reads
 * the course, video and chapter ids from the intent, then fires independent requests: course
 * details, which in turn trigger the chapter list; a content token, which configures and starts
 * the player; a play-count report; and the first comment page. Tapping a chapter swaps the shared
 * capterId and videoId, then either restarts the player or hands off to VoicePlayActivity for
 * audio chapters. Network results reach views only through runOnUiThread.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonParser;
import com.talrivel.player.controller.VideoPlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.MainActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 视频播放界面
 */

public class VideoPlayActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_video_coursename)
    public TextView tvCoursename;
    @BindView(R.id.tv_video_coursetype)
    public TextView tvCoursetype;
    @BindView(R.id.tv_video_readcount)
    public TextView tvReadcount;
    @BindView(R.id.lv_video_comment)
    public ListView lvComment;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.authorInfoView_video)
    public AuthorInfoView authorInfoView;

    @BindView(R.id.hlv_video_catalog)
    public HorizontalListView hlv;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    @BindView(R.id.videoPlayer)
    public VideoPlayer videoPlayer;
    /**
     * Created only when the chapter list arrives; getVideoId refreshes it so the highlight follows
     * capterId.
     */
    private CatalogAdapter catalogAdapter;

    private String courseId;
    private String videoId;
    /**
     * Current chapter id, replaced when a catalog row is tapped; it is the typeId for comment
     * loading and posting, sharing and the catalog highlight.
     */
    private String capterId;
    /**
     * Set by getAuthorInfoData; the chapter list and video id requests do nothing while it is
     * null.
     */
    private CourseDetail courseDetail;
    private boolean hasVideoplayer;
    private BottomDialog bottomDialog;
    /**
     * Comment text held between the input dialog's commit and the choice made in the bottom
     * dialog.
     */
    private String comment;
    private CommentDialog commentDialog;
    private boolean isFocus;
    /**
     * The same list instance backs MyAdapter, so adding to or clearing it here changes what the
     * ListView shows after a notify.
     */
    List<Comment> beanList = new ArrayList<>();
    /**
     * Next comment page to request: reset to 1 for a fresh load and increased after each
     * successful load, so refresh, load-more, chapter switches and posting all share it.
     */
    int num = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        videoId = intent.getStringExtra("video_id");
        capterId = intent.getStringExtra("chapter_id");
        setRefresh(refreshLayout, true);
        // Listeners are attached before any data arrives, so the comment view's buttons already
        // have handlers when it is populated.
        initCommentView();
        getAuthorInfoData();

        // A player already held by the manager has its current position saved under its video id
        // or url before this screen loads its own video.
        hasVideoplayer = VideoPlayerManager.getInstance().hasVideoplayer();
        if (hasVideoplayer) {
            VideoPlayer player = VideoPlayerManager.getInstance().getCurrentVideoPlayer(this);
            VideoPlayerUtils.savePlayPosition(this, player.getVidOrUrl(), player.getCurrentPosition());
        }
        getToken();

        // The play-count result is ignored in both callbacks, so a failed report changes nothing
        // on screen.
        updatePlayNum();
    }

    /**
     * 增加播放次数
     */
    private void updatePlayNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("kpointId", capterId);
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet(Connects.playnumadd_url, map, new CallBack() {
            @Override
            public void success(int type, String result) {

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getToken() {
        HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // toString on the token element re-serializes that nested JSON object into text,
                // which DataFactory then parses into a TokenBean.
                String token = new JsonParser().parse(result).getAsJsonObject().get("token").toString();
                final TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // videoId is read when the response arrives, so getVideoId must assign the new id
                // before calling getToken, as it does.
                tokenBean.setVideoId(videoId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The player is touched only on the UI thread.
                        initPlayer(tokenBean);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getAuthorInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    courseDetail = course.getCourseData();
                    final User user = course.getUserData();
                    // The chapter list needs whetherFree from the course detail, so it is
                    // requested only after that detail has been parsed.
                    if (courseDetail != null) {
                        getHorizontalListViewData();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (courseDetail != null) {
                                tvCoursename.setText(courseDetail.getCourseName());
                                tvCoursetype.setText(courseDetail.getCategoryName());
                                // Shows the play count followed by a viewer suffix, e.g. 120
                                // becomes "120人观看".
                                tvReadcount.setText(courseDetail.getPlayNum() + "人观看");
                                CommentBean commentBean = new CommentBean();
                                // The comment view is keyed by the course id with type 2, unlike
                                // the comment list below, which uses type 1 and the chapter id.
                                commentBean.setId(courseDetail.getCourseId());
                                commentBean.setType(2);
                                commentView.setCommentView(commentBean);
                            }
                            if (user != null) {
                                authorInfoView.setAuthorView(user);
                            }
                        }
                    });

                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getHorizontalListViewData() {
        if (courseDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("courseId", courseId);
            map.put("whetherFree", courseDetail.getWhetherFree());
            HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/v1/app/getKpointList", map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    // A success callback with type 2 is skipped; only other types are parsed into
                    // chapters.
                    if (type != 2) {
                        final ArrayList<Chapter> characters = DataFactory.jsonToArrayList(result, Chapter.class);
                        if (characters != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setCatalogAdapter(characters);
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
    }

    private void setCatalogAdapter(final List<Chapter> characters) {
        // A new adapter is built over the received list each time, and the click listener closes
        // over that same list, so positions map directly to chapters.
        catalogAdapter = new CatalogAdapter(this, R.layout.item_video_catalog, characters);
        hlv.setAdapter(catalogAdapter);
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Chapter chapter = characters.get(position);
                // capterId must change before the comment reload and the next catalog redraw,
                // since both read it.
                capterId = chapter.getKpointId();
                getVideoId(chapter);
                // Resetting num and passing false makes getCommentList clear the old chapter's
                // comments and load page 1 of the new one.
                num = 1;
                getCommentList(num, false);

            }
        });
    }

    private void getVideoId(final Chapter chapter) {
        if (chapter != null && courseDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("courseId", courseId);
            // whetherLook and whetherFree come from the chapter itself, while the catalog request
            // used the course's whetherFree.
            map.put("whetherLook", chapter.getWhetherLook());
            map.put("whetherFree", chapter.getWhetherFree());
            map.put("kpointId", chapter.getKpointId());
            HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    if (type != 2) {
                        // videoId is overwritten even when the response carries a blank id; in
                        // that case the player is left as is and only the catalog is redrawn.
                        videoId = DataFactory.getValue("videoId", result);
                        LogUtil.e("videoID----" + videoId);
                        if (StringUtils.isNotBlank(videoId)) {
                            // Resource type 2 chapters open VoicePlayActivity with the same three
                            // extras and close this screen; the return skips the catalog refresh
                            // for the finished activity.
                            if (chapter.getResourceType() == 2) {
                                Intent intent = new Intent(VideoPlayActivity.this, VoicePlayActivity.class);
                                intent.putExtra("video_id", videoId);
                                intent.putExtra("chapter_id", chapter.getKpointId());
                                intent.putExtra("course_id", chapter.getCourseId());
                                startActivity(intent);
                                finish();
                                return;
                            } else {
                                // Other chapters fetch a fresh token, whose callback reloads this
                                // screen's player with the new videoId.
                                getToken();
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Redrawing lets CatalogAdapter.convert move the orange highlight
                                // to the row whose id now equals capterId.
                                catalogAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }

                @Override
                public void failure(int type, String msg) {

                }
            });
        }
    }

    /**
     * 初始化评论、点赞、分享的view
     */
    private void initCommentView() {
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void comment() {

            }

            @Override
            public void input() {
                commentDialog = new CommentDialog(VideoPlayActivity.this, true);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String commit) {
                        // Parent id "-1" marks a top-level comment, matching the parentId filter
                        // used when listing comments.
                        showBottomDialog(capterId, commit, "-1");
                    }
                });
            }

            @Override
            public void share() {
                // Shares the current chapter id; the comment view is passed along as the view
                // argument.
                ShareUtils.share(VideoPlayActivity.this, 2, 5, capterId, commentView, null);
            }

            @Override
            public void like() {

            }

        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The first page is requested for the chapter id taken from the intent, with pull-load
        // false so the list starts empty.
        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);
        getCommentList(1, false);

    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Routes this layout's pull-to-refresh and load-more events to the two callbacks
            // below.
            refreshLayout.setDelegate(this);
        }
    }

    private void initPlayer(TokenBean tokenBean) {
        // The same player instance is reused when switching chapters, so the previous resource is
        // released before the new one is set.
        videoPlayer.release();
        videoPlayer.setResource(tokenBean, tokenBean.getVideoId(), null, 1);
        // Playback may resume from a stored position, such as the one saved in initView.
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1f);

        // A new controller is built for every load, carrying the back, download and title
        // settings.
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.imageView().setBackgroundResource(R.color.black);


        //设置监听
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {
                // The download button only shows a short toast with the player's current resource.
                showToastShort(VideoPlayActivity.this, videoPlayer.getResource());
            }
        });
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @OnClick({R.id.btn_small})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_small:
                // The manager's player is released before returning to MainActivity, which
                // receives the "SMALL" extra.
                VideoPlayerManager.getInstance().releaseVideoPlayer();
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("SMALL", "small");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy stops playback while the view is still attached.
        videoPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and replaces the current list.
        num = 1;
        getCommentList(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests the page held in num and appends it; returning true tells the layout that
        // loading is under way.
        getCommentList(num, true);
        return true;
    }

    private MyAdapter adapter;

    /**
     * The num parameter shadows the field; the success path advances the field explicitly.
     * Example: after a refresh loads page 1 the field becomes 2, so the next load-more asks for
     * page 2 and then sets it to 3.
     */
    private void getCommentList(int num, final boolean isPullLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", num + "");
        map.put("limit", "10");
        map.put("type", 1);
        map.put("typeId", capterId);
        // Only top-level comments (parent "-1") of type 1 for the current chapter are listed, 10
        // per page.
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                    // A type 2 result only ends the refresh or load-more spinner, leaving the list
                    // and the page counter as they are.
                    finishRefresh(refreshLayout, isPullLoad);
                } else {
                    final ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and appending happen in one UI runnable, so the adapter
                            // never shows a half-replaced list.
                            if (!isPullLoad) {
                                beanList.clear();
                            }
                            beanList.addAll(comments);
                            VideoPlayActivity.this.num++;
                            refreshUi(refreshLayout, isPullLoad, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isPullLoad);
            }
        });
    }

    /**
     * 点赞数加1
     */
    private void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        HttpHelper.gethttpHelper().doGet("https://content.service.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The response's praisNum is taken as the comment's new like count.
                int code = new JsonParser().parse(result).getAsJsonObject().get("praisNum").getAsInt();
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // position is the row index captured when the like button was bound, so it
                        // points into beanList.
                        updataView(position, finalCode);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }


    /**
     * Stores the new count of comment posi, liked when it went up. A visible row is also written
     * directly: its child index is relative to the first visible row, so with rows 5–9 on screen,
     * posi 7 is child 2.
     */
    public void updataView(int posi, int code) {
        // A returned count of 0 leaves the row and its stored data untouched.
        if (code != 0) {
            int visibleFirstPosi = lvComment.getFirstVisiblePosition();
            int visibleLastPosi = lvComment.getLastVisiblePosition();

            if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
                View view = lvComment.getChildAt(posi - visibleFirstPosi);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.setText(R.id.tv_item_comment_goodcount, code + "");
                Comment comment = beanList.get(posi);
                // The liked flag is derived by comparison: old count 3, new 4 gives true; new 2
                // gives false.
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
                beanList.set(posi, comment);
            } else {
                Comment comment = beanList.get(posi);
                comment.setPrais(code > comment.getPraisNum());
                comment.setPraisNum(code);
                beanList.set(posi, comment);
            }
            // A full rebind also updates the like icon, which the direct write above does not
            // change.
            adapter.notifyDataSetChanged();
        }
    }

    private void showBottomDialog(String typeId, String commit, String parentId) {
        // Kept in a field because the bottom dialog's listener reads it later, after this method
        // has returned.
        comment = commit;
        commentDialog.cancel();
        // Three choices map to the listener's positions: 0 publish, 1 publish and share to
        // moments, 2 cancel.
        String items[] = new String[]{"发布", "发布并分享到动态", "取消"};
        List<String> data = Arrays.asList(items);
        bottomDialog = BottomDialog.showBottom(this, data, onItemClickListener);
    }

    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            if (pos == 0) {
                // The comment is posted to the current chapter as a top-level comment.
                addComment(capterId, comment, "-1");
            } else if (pos == 1) {
                addComment(capterId, comment, "-1");
                // Sharing is keyed by the course id rather than the chapter id, and runs alongside
                // the comment post.
                sendDynamic(courseId, comment);
            } else if (pos == 2) {
                // In the other two branches the dialog is closed by the request callbacks on
                // success.
                bottomDialog.cancel();
            }
        }
    };

    /**
     * 转发动态
     */
    private void sendDynamic(String typeId, String comment) {
        // Sends the comment text together with the course id in a POST body.
        Map map = new HashMap();
        map.put("text", comment);
        map.put("courseId", typeId);

        HttpHelper.gethttpHelper().doPost("https://content.service.example/api/content/v1/shareMoment/publish", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The toast helper is called straight from the callback, while the dialog is
                // cancelled through runOnUiThread.
                showToastUiShort(VideoPlayActivity.this, "分享到动态成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialog.cancel();
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(VideoPlayActivity.this, "分享到动态失败");
            }
        });
    }

    public void addComment(String typeId, String comment, String parentId) {
        Map<String, Object> map = new HashMap<>();
        // Type is sent as the string "1", while the list request sends the integer 1.
        map.put("type", "1");
        map.put("typeId", typeId);
        map.put("content", comment);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://content.service.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialog.cancel();
                        showToastShort(VideoPlayActivity.this, "评论成功");
                        // After a successful post, num is reset and page 1 is reloaded, replacing
                        // whatever pages were loaded before.
                        num = 1;
                        getCommentList(VideoPlayActivity.this.num, false);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(VideoPlayActivity.this, "评论失败");
            }
        });
    }

    /**
     * Binds one comment row; comments refers to the same list passed in, which is beanList.
     */
    class MyAdapter extends CommonAdapter<Comment> {
        List<Comment> comments;

        public MyAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Comment comment, final int position) {
            // A blank photo url falls back to the launcher icon.
            if (StringUtils.isBlank(comment.getUserPhoto())) {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, R.mipmap.ic_launcher);
            } else {
                viewHolder.setImageUrl(R.id.cir_item_comment_avar, comment.getUserPhoto());
            }
            viewHolder.setText(R.id.tv_item_comment_name, comment.getUserName());
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, comment.getCreateTime());
            // The like icon follows the stored flag that updataView sets.
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");
            viewHolder.setOnClickListener(R.id.iv_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap sends a like request for this comment and row.
                    goods(comment.getCommentId(), position);
                }
            });

        }
    }


    /**
     * Binds one chapter row and marks the one being played.
     */
    class CatalogAdapter extends CommonAdapter<Chapter> {

        List<Chapter> comments;

        public CatalogAdapter(Context context, int layoutId, List<Chapter> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Chapter item, int position) {
            // The current chapter is shown in orange and has the course cover and the current
            // videoId copied onto its Chapter object; all other rows are black.
            if (item.getKpointId().equals(capterId)) {
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_index, R.color.main_text_orange);
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_title, R.color.main_text_orange);
                if (courseDetail != null) {
                    item.setImagePath(courseDetail.getCoverImagePath());
                }
                item.setVideoId(videoId);
            } else {
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_index, R.color.main_text_black);
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_title, R.color.main_text_black);

            }
            // The label is 1-based: position 0 shows "第1节".
            viewHolder.setText(R.id.tv_item_video_catalog_index, "第" + (position + 1) + "节");
            viewHolder.setText(R.id.tv_item_video_catalog_title, item.getKpointName());
        }
    }
}
