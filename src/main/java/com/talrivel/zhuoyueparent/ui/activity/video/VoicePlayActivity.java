/*
 * Plays one audio lesson of a course and shows, around the player, the course author, a horizontal
 * chapter catalog and a paged list of comments that can be liked or added to. initView reads the
 * course, video and chapter ids from the Intent. It starts the player at once with no token, then
 * requests course details, a player token and a play-count update. The course details lead to the
 * chapter list. A chapter click reloads comments and asks for that chapter's video id, which
 * either hands over to VideoPlayActivity or fetches a new token to restart the player. capterId,
 * videoId, courseDetail, chapter and the page counter num are shared by all of these callbacks.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talrivel.player.controller.VoicePlayerController;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.player.listener.OnVideoBackListener;
import com.talrivel.player.listener.OnVideoDownloadListener;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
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
 * 音频播放页
 */

public class VoicePlayActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * ButterKnife fills these fields from ids in activity_voice_play, so they must not be private.
     */
    @BindView(R.id.authorInfoView_voice)
    public AuthorInfoView authorInfoView;
    @BindView(R.id.lv_voice_comment)
    public ListView lvComment;
    @BindView(R.id.videoPlayer)
    public VideoPlayer videoPlayer;
    @BindView(R.id.hlv_voice_catalog)
    public HorizontalListView hlv;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.comment_view)
    public CommentView commentView;
    /**
     * Backing list shared with MyAdapter; getCommentList clears or appends it, and updataView
     * edits entries in place by list position, so this instance must not be replaced.
     */
    List<Comment> beanList = new ArrayList<>();
    private MyAdapter adapter;
    private String courseId;
    /**
     * Starts as the Intent's video_id and is overwritten by each getVideoId response; read by
     * initPlayer when no token is given and by CatalogAdapter.
     */
    private String videoId;
    /**
     * Id of the current chapter: it keys the comment list, play count, share, new comments and the
     * catalog highlight, and changes on each catalog click.
     */
    private String capterId;
    private CourseDetail courseDetail;
    /**
     * Recreated on every initPlayer call, so setCourse always talks to the controller of the
     * latest playback.
     */
    private VoicePlayerController controller;
    /**
     * Next comment page to request: reset to 1 before a full reload and incremented after each
     * page is added. For example, after page 1 loads num is 2, so load-more asks for page 2.
     */
    int num = 1;
    private CatalogAdapter catalogAdapter;
    private boolean isSetCourse;
    /**
     * Last chapter picked in the catalog; initPlayer passes it to setCourse once courseDetail is
     * also known.
     */
    private Chapter chapter;
    /**
     * Comment text held between the CommentDialog commit and the choice made in the bottom dialog.
     */
    private String comment;
    private boolean isFocus;
    private CommentDialog commentDialog;
    private BottomDialog bottomDialog;//底部弹框

    @Override
    public int getContentView() {
        return R.layout.activity_voice_play;

    }

    @Override
    public void initView() {
        // Order matters: the refresh layout and the player (with a null token, so the Intent's
        // video id is used) are set up before the requests whose callbacks call setCourse on the
        // controller.
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        videoId = intent.getStringExtra("video_id");
        capterId = intent.getStringExtra("chapter_id");
        setRefresh();
        initPlayer(null);
        initCommentView();
        getAuthorInfoData();
        getToken();
        updatePlayNum();
    }

    /**
     * 添加播放量
     */
    private void updatePlayNum() {
        // Both callbacks are empty, so the play count is sent once and any result or error is
        // ignored.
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

    /**
     * 获取token 请求视频信息
     */
    private void getToken() {
        // The player token comes back as a JSON member. The player is rebuilt with it, and a
        // failure leaves the tokenless player from initView running.
        HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/ossToken/getOssToken", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonElement je = new JsonParser().parse(result);
                // toString on the JsonElement gives back the token member as JSON text, which is
                // the form DataFactory.getInstanceByJson takes.
                String token = je.getAsJsonObject().get("token").toString();
                final TokenBean tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
                // videoId is read when the response arrives, so a newer id set by getVideoId in
                // the meantime is the one that gets played.
                tokenBean.setVideoId(videoId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(tokenBean);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }

        });
    }

    /**
     * 设置刷新view
     */
    private void setRefresh() {
        // This activity is the delegate for both refresh callbacks; with pull-down off, load-more
        // is the gesture left to drive getCommentList from this layout.
        refreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer of the refresh layout.
        BGANormalRefreshViewHolder stickinessRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        //关闭下拉刷新
        refreshLayout.setPullDownRefreshEnable(false);
    }

    /**
     * Fetches course details and stores courseData in the shared courseDetail before anything that
     * reads it runs. Then it chains the chapter-list request and points the comment bar at the
     * course with type 2. If the controller exists, it also pushes the course info to the
     * controller without a chapter name. The author card is filled on the main thread, and a null
     * course or failure leaves the page without these parts.
     */
    private void getAuthorInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                Course course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    courseDetail = course.getCourseData();
                    final User userData = course.getUserData();
                    if (courseDetail != null) {
                        // Must follow the courseDetail assignment above, because
                        // getHorizontalListViewData reads getWhetherFree from it.
                        getHorizontalListViewData();
                        CommentBean commentBean = new CommentBean();
                        commentBean.setId(courseDetail.getCourseId());
                        commentBean.setType(2);
                        commentView.setCommentView(commentBean);
                        // initPlayer(null) in initView creates the controller before this
                        // response, so setCourse has a controller to call.
                        if (controller != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setCourse(null, courseDetail);
                                }
                            });
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (userData != null) {
                                authorInfoView.setAuthorView(userData);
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

    /**
     * Loads the chapter list for the catalog; its precondition is a non-null courseDetail. A type
     * of 2 or an unparsable list leaves the catalog empty.
     */
    private void getHorizontalListViewData() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("whetherFree", courseDetail.getWhetherFree());
        HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/v1/app/getKpointList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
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

    /**
     * Builds a fresh adapter over the given list; the click listener reads from the same list, so
     * positions match rows.
     */
    private void setCatalogAdapter(final List<Chapter> characters) {
        catalogAdapter = new CatalogAdapter(this, R.layout.item_video_catalog, characters);
        hlv.setAdapter(catalogAdapter);
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Chapter chapter = characters.get(position);
                // capterId changes before the reloads below so that the comment list and the
                // catalog highlight use the new chapter.
                capterId = chapter.getKpointId();
                num = 1;
                // Page 1 with isLoadMore false replaces the current comments; num was reset so
                // later load-more continues from page 2.
                getCommentList(1, false);
                getVideoId(chapter);
            }
        });
    }

    /**
     * Remembers the chapter for initPlayer, then asks for the chapter's playable id; nothing is
     * requested while courseDetail is still null. A blank id only refreshes the catalog. Resource
     * type 1 hands the ids to VideoPlayActivity and closes this page. Any other type calls
     * getToken so the player restarts with the new videoId.
     */
    private void getVideoId(final Chapter chapter) {
        if (chapter != null) {
            this.chapter = chapter;
            if (courseDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("courseId", courseId);
                map.put("whetherLook", chapter.getWhetherLook());
                map.put("whetherFree", chapter.getWhetherFree());
                map.put("kpointId", chapter.getKpointId());
                HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        if (type != 2) {
                            // videoId is replaced even when the response holds no value, so
                            // CatalogAdapter then stamps that blank id onto the chapter.
                            videoId = DataFactory.getValue("videoId", result);
                            LogUtil.e("videoID----" + videoId);
                            if (StringUtils.isNotBlank(videoId)) {
                                if (chapter.getResourceType() == 1) {
                                    Intent intent = new Intent(VoicePlayActivity.this, VideoPlayActivity.class);
                                    intent.putExtra("video_id", videoId);
                                    intent.putExtra("chapter_id", chapter.getKpointId());
                                    intent.putExtra("course_id", chapter.getCourseId());
                                    startActivity(intent);
                                    finish();
                                    // Returning here skips the catalog refresh, since this
                                    // activity is finishing.
                                    return;
                                }
                                getToken();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-running CatalogAdapter.convert moves the orange highlight
                                    // to the new capterId and calls setCourse with that chapter's
                                    // name.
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
    }

    /**
     * Wires the comment bar: input opens a CommentDialog whose commit goes to showBottomDialog as
     * a top-level comment (parent "-1") on the current chapter, and share passes capterId to
     * ShareUtils.
     */
    private void initCommentView() {
        commentView.setOnCommentClickListener(new CommentView.OnCommentClickListener() {
            @Override
            public void input() {
                commentDialog = new CommentDialog(VoicePlayActivity.this, true);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String comment) {
                        showBottomDialog(capterId, comment, "-1");
                    }
                });
            }

            @Override
            public void comment() {
            }

            @Override
            public void share() {
                ShareUtils.share(VoicePlayActivity.this, 2, 5, capterId, commentView, null);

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
        // The adapter wraps beanList itself, so the list changes in getCommentList show after
        // notifying it; the first page is then loaded.
        adapter = new MyAdapter(this, R.layout.item_comment, beanList);
        lvComment.setAdapter(adapter);
        getCommentList(1, false);
    }

    private void initPlayer(TokenBean tokenBean) {
        // Releasing first stops the previous playback, because getToken calls this method again on
        // a player that is already running.
        videoPlayer.release();
        // A null token plays the videoId field (the Intent's id on the first call); otherwise the
        // id stored on the token is played.
        videoPlayer.setResource(tokenBean, tokenBean == null ? videoId : tokenBean.getVideoId(), null, 1);
        videoPlayer.continueFromLastPosition(true);
        videoPlayer.setSpeed(1.0f);
        // A new controller is built on each call, so the back and download listeners are bound
        // again for every restart.
        controller = new VoicePlayerController(this);
        controller.setTitle("");
        controller.setLoadingType(2);
        controller.setTopVisibility(true);
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        controller.setOnVideoDownloadListener(new OnVideoDownloadListener() {
            @Override
            public void downLoad() {
                showToastShort(VoicePlayActivity.this, videoPlayer.getResource());
            }
        });
        // Both values exist only after a catalog click and course details have loaded, so the
        // first call from initView skips this.
        if (chapter != null && courseDetail != null) {
            setCourse(chapter, courseDetail);
        }
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super stops playback when the page is destroyed.
        videoPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Runs on a new thread that waits one second, then resets num and reloads page 1;
        // getCommentList's callbacks move list changes onto the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                //睡眠一秒
                try {
                    Thread.sleep(1000);
                    num = 1;
                    getCommentList(num, false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Waits three seconds on a new thread, then asks for page num, the page after the last one
        // added.
        new Thread(new Runnable() {
            @Override
            public void run() {

                //睡眠三秒
                try {
                    Thread.sleep(3000);
                    getCommentList(num, true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        // Returning true tells BGARefreshLayout that more data is being loaded; getCommentList's
        // callbacks then pass the layout to refreshUi or finishRefresh.
        return true;
    }

    /**
     * Requests 10 top-level comments (parent "-1") of type 1 for the current chapter. When type is
     * 2 or on failure, only the refresh state is ended, leaving beanList and num unchanged.
     * Otherwise, on the main thread, a full load clears beanList and a load-more appends to it;
     * num then goes up by one. For example, a reload sets num to 2, and a following load-more
     * fetches page 2 and sets num to 3.
     */
    private void getCommentList(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("limit", "10");
        map.put("type", 1);
        map.put("typeId", capterId);
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    final ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoadMore) {
                                beanList.clear();
                            }
                            beanList.addAll(comments);
                            num++;
                            refreshUi(refreshLayout, isLoadMore, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Copies play count, category and cover from the app's course detail into the player library's
     * CourseDetail type and hands it, with the chapter name or null, to the controller, which must
     * already exist.
     */
    private void setCourse(Chapter chapter, CourseDetail courseDetail) {
        com.talrivel.player.entity.CourseDetail course = new com.talrivel.player.entity.CourseDetail();
        if (courseDetail != null) {
            course.setPlayNum(courseDetail.getPlayNum());
            course.setCategoryName(courseDetail.getCategoryName());
            course.setCoverImagePath(courseDetail.getCoverImagePath());
        }
        controller.setCourse(chapter == null ? null : chapter.getKpointName(), courseDetail == null ? null : course);
    }

    /**
     * Binds each comment row: a blank photo falls back to the launcher icon, the like icon follows
     * isPrais, and tapping it calls goods with the comment id and the row's list position.
     */
    class MyAdapter extends CommonAdapter<Comment> {

        List<Comment> comments;

        public MyAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            comments = datas;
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
            viewHolder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");
            viewHolder.setOnClickListener(R.id.iv_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goods(comment.getCommentId(), position);
                }
            });

        }
    }

    /**
     * Sends a like for one comment and reads the returned integer praisNum. It applies that count
     * to the row at position on the main thread; a failure changes nothing.
     */
    private void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        HttpHelper.gethttpHelper().doGet("https://api.course.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonElement je = new JsonParser().parse(result);
                final int code = je.getAsJsonObject().get("praisNum").getAsInt();
                final int finalCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
     * A count of 0 is ignored. For a visible row, the child index is index minus the first visible
     * position: first visible 3 and index 5 give child 2, whose count text is set directly. In
     * both branches the like flag becomes true only when the new count is above the stored one.
     * For example, stored 4 and new 5 mark it liked, while new 3 clears it. The whole list is then
     * redrawn.
     */
    public void updataView(int index, int code) {
        if (code != 0) {
            int visibleFirstPosi = lvComment.getFirstVisiblePosition();
            int visibleLastPosi = lvComment.getLastVisiblePosition();
            if (index >= visibleFirstPosi && index <= visibleLastPosi) {
                View view = lvComment.getChildAt(index - visibleFirstPosi);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.setText(R.id.tv_item_comment_goodcount, code + "");
                Comment bean = beanList.get(index);
                bean.setPrais(code > bean.getPraisNum());
                bean.setPraisNum(code);
                beanList.set(index, bean);
            } else {
                Comment bean = beanList.get(index);
                bean.setPrais(code > bean.getPraisNum());
                bean.setPraisNum(code);
                beanList.set(index, bean);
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
     * Keeps the text in the comment field for onItemClickListener, closes the input dialog and
     * offers three choices whose positions 0, 1 and 2 onItemClickListener handles.
     */
    private void showBottomDialog(final String capterId, final String comment, final String parentId) {
        this.comment = comment;
        commentDialog.cancel();
        String[] titles = new String[]{"发布", "发布并分享到动态", "取消"};
        List<String> strings = Arrays.asList(titles);
        bottomDialog = BottomDialog.showBottom(this, strings, onItemClickListener);
    }

    /**
     * Colours the row whose id equals capterId orange and all others black. For the orange row it
     * also pushes that chapter and the course to the controller and stamps the current videoId and
     * course cover onto the chapter. The label is 1-based, so position 0 shows 第1节.
     */
    class CatalogAdapter extends CommonAdapter<Chapter> {

        List<Chapter> comments;

        public CatalogAdapter(Context context, int layoutId, List<Chapter> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Chapter item, int position) {
            // Requires a non-null kpointId on every chapter, since equals is called on it.
            if (item.getKpointId().equals(capterId)) {
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_index, R.color.main_text_orange);
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_title, R.color.main_text_orange);
                setCourse(item, courseDetail);
                item.setVideoId(videoId);
                if (courseDetail != null) {
                    item.setImagePath(courseDetail.getCoverImagePath());
                }
            } else {
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_index, R.color.main_text_black);
                viewHolder.setTextColorRes(R.id.tv_item_video_catalog_title, R.color.main_text_black);
            }
            viewHolder.setText(R.id.tv_item_video_catalog_index, "第" + (position + 1) + "节");
            viewHolder.setText(R.id.tv_item_video_catalog_title, item.getKpointName());
        }
    }

    /**
     * Posts a comment of type 1 on the given target. On success, on the main thread, it closes the
     * input dialog, shows a toast and reloads page 1 with num reset, so the new comment appears; a
     * failure only shows an error toast.
     */
    public void addComment(String typeId, String content, String parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://api.course.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(VoicePlayActivity.this, "评论成功");
                        num = 1;
                        getCommentList(1, false);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(VoicePlayActivity.this, "网络错误，稍后再试");
            }
        });
    }

    /**
     * Positions follow the titles array built in showBottomDialog: 0 posts the stored comment, 1
     * posts it and also publishes it as a moment for the course, and 2 closes the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                addComment(capterId, comment, "-1");
            } else if (position == 1) {
                addComment(capterId, comment, "-1");
                // The moment request is sent right after the comment request without waiting for
                // its result, so the two can succeed or fail independently.
                sendDynamic(courseId, comment);
            } else if (position == 2) {
                bottomDialog.cancel();
            }
        }
    };

    /**
     * Publishes the text as a moment tied to the course; success shows a toast and closes the
     * bottom dialog on the main thread, and failure only shows a toast.
     */
    private void sendDynamic(String courseId, String content) {
        Map map = new HashMap();
        map.put("text", content);
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doPost("https://api.course.example/api/content/v1/shareMoment/publish", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                showToastUiShort(VoicePlayActivity.this, "分享到动态成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialog.cancel();
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(VoicePlayActivity.this, "分享到动态失败");
            }
        });
    }
}
