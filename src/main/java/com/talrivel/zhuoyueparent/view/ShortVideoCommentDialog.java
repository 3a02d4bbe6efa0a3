/*
 * Shows a bottom sheet of comments for the item whose id is stored in dynamicId. It loads comments
 * ten per page from a comment-list endpoint, with pull-to-refresh and load-more through
 * BGARefreshLayout. New comments are posted from a separate CommentDialog, and each row has a like
 * toggle. The instance on which showBottom is called builds a second ShortVideoCommentDialog as
 * the visible window, but keeps its views, listener and comment count itself. The list view,
 * refresh layout, comment list, adapter, activity, item id and page counter are static, so the
 * static like and refresh helpers and the adapter all reach the sheet opened last. Network
 * callbacks switch to the UI thread through the stored activity before they touch views or the
 * list.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.zhuoyueparent.Event.ShortVideoCommentEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh-layout delegate, so pull-down and pull-up gestures call
 * onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore on the instance passed
 * to setDelegate.
 */
public class ShortVideoCommentDialog extends Dialog implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Static so that goods, updataView, finishRefresh and refreshUi, which are static, can reach
     * the current list and refresh layout.
     */
    private static ListView listView;
    private static BGARefreshLayout refreshLayout;
    private TextView tvCommentNum;
    private TextView nocomment;
    /**
     * Backing list shared with the adapter, so clearing or appending here followed by
     * notifyDataSetChanged changes the rows.
     */
    private static List<Comment> comments;
    private static CommentAdapter adapter;
    private ImageView ivCancel;
    private TextView etInput;
    private static Activity mContext;
    private OnItemClickListener onItemClickListener;
    private CommentDialog commentDialog;
    private String img;
    private CircleImageView civAvar;
    /**
     * The window actually shown. The cancel button and touches outside close this one, not the
     * instance that built it.
     */
    private ShortVideoCommentDialog bottomDialog;
    private static String dynamicId;
    /**
     * Header count: starts at the value given to showBottom and goes up by one after each
     * successful post.
     */
    private int commentNum;

    public ShortVideoCommentDialog(Context context) {
        super(context);
    }

    public ShortVideoCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on create and unregistering in onStop ties the EventBus subscription to the
        // dialog's visible life. EventBus needs at least one @Subscribe method on a registered
        // class, which Event provides.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        LogUtil.e("dialogDismiss-----");
        // When the sheet stops, the video player found for the dialog's context is restarted.
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(getContext()).restart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent event) {

    }


    /**
     * Returns the new bottomDialog, not this. The avatar comes from img, so setImg must be called
     * before this method for a picture to load. After showing the window it resets the page
     * counter, loads page 1 and wires the close button.
     */
    public ShortVideoCommentDialog showBottom(Activity context, String id, int commentNum, final OnItemClickListener onItemClickListener) {
        this.dynamicId = id;
        this.mContext = context;
        this.commentNum = commentNum;
        // The new instance becomes the window, while this instance inflates and keeps the views
        // and runs their callbacks.
        bottomDialog = new ShortVideoCommentDialog(context, R.style.myTransparent2);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_shortvideo_comment, null);
        listView = (ListView) contentView.findViewById(R.id.lv_dialog);
        refreshLayout = (BGARefreshLayout) contentView.findViewById(R.id.refreshLayout);
        etInput = (TextView) contentView.findViewById(R.id.et_comment_bottom_input);
        ivCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        tvCommentNum = (TextView) contentView.findViewById(R.id.tv_commentnum);
        civAvar = (CircleImageView) contentView.findViewById(R.id.civ_item_shortvideo_avar);
        nocomment = (TextView) contentView.findViewById(R.id.no_comment);
        tvCommentNum.setText("共 " + commentNum + " 条评论");
        refreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer, so pulling up reaches
        // onBGARefreshLayoutBeginLoadingMore.
        BGANormalRefreshViewHolder stickinessRefreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        refreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        comments = new ArrayList<>();
        adapter = new CommentAdapter(context, R.layout.item_comment, comments);
        listView.setAdapter(adapter);
        Glide.with(context).load(img).apply(GlideUtil.getAvarOptions()).into(civAvar);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Uses the listener passed to showBottom, not the field set by
                // setOnItemClickListener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes a fresh CommentDialog and replaces the field, so editComment and
                // exitComment act on the most recent one.
                commentDialog = new CommentDialog(mContext, false);
                commentDialog.show();
                commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, String target) {
                        // Uses the same parentId value "-1" that getData filters by.
                        addComment(dynamicId, target, "-1");
                    }
                });
            }
        });
        bottomDialog.setContentView(contentView);
        // The notch height is used when the screen reports one. Otherwise, or if it reads 0, the
        // status-bar height is used, so the sheet never covers the top bar.
        boolean hasNotchScreen = ImmersionBar.hasNotchScreen(context);
        int notchHeight = 0;
        if (hasNotchScreen) {
            notchHeight = ImmersionBar.getNotchHeight(context);
        }
        if (notchHeight == 0) {
            notchHeight = ScreenUtils.getStatusHeight(context);
        }
        // setContentView must run first: the view was inflated with a null root and only gets
        // layout params once it is added to the window.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Example: 2340 px screen and 80 px notch give a 2260 px sheet. The top padding at the
        // next step is 20% of the full height, here 468 px, which pushes the list down.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels - notchHeight;
        contentView.setPadding(0, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.2), 0, 0);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Resets the static page counter, which a previous sheet may have advanced.
        num = 1;
        getData(num, false);
        initListener();
        return bottomDialog;
    }

    /**
     * Reopens the last input dialog with a fresh commit listener. Nothing happens if the input was
     * never tapped.
     */
    public void editComment() {
        if (commentDialog != null) {
            commentDialog.show();
            commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                @Override
                public void onCommit(EditText et, String target) {
                    addComment(dynamicId, target, "-1");
                }
            });
        }
    }

    /**
     * If no input dialog was ever created, cancel throws, and the exception is caught and printed.
     */
    public void exitComment() {
        try {
            commentDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Posts a comment with type 2 and the given id as typeId. On success it closes the input,
     * reloads from page 1, raises the header count and broadcasts a ShortVideoCommentEvent.
     */
    public void addComment(String courseId, String content, String parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("typeId", courseId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://prodapi.app.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        commentDialog.cancel();
                        num = 1;
                        getData(num, false);
                        // Counts this comment in the field and shows the new total.
                        commentNum++;
                        tvCommentNum.setText(commentNum + "条评论");
                        // Lets other subscribers update for dynamicId. This class's own Event
                        // handler has an empty body.
                        EventBus.getDefault().post(new ShortVideoCommentEvent(true, dynamicId));
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input dialog is closed on failure too.
                        commentDialog.cancel();
                        Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Next page to request. It is set to 1 on refresh and after a post, and incremented after each
     * loaded page.
     */
    static int num = 1;

    /**
     * Example: refresh sets num to 1 and a successful load makes it 2. Load-more then requests
     * page 2, appends it and makes num 3. Callback type 2 on a first-page load shows the empty
     * label and keeps the current list.
     */
    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("limit", "10");
        map.put("type", "2");
        map.put("typeId", dynamicId);
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://prodapi.app.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2 && !isLoadMore) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nocomment.setVisibility(View.VISIBLE);
                        }
                    });
                    // finishRefresh posts to the UI thread itself, so it can be called straight
                    // from the callback.
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    final ArrayList<Comment> commentList = DataFactory.jsonToArrayList(result, Comment.class);
                    // Incremented on the callback thread, before the UI runnable adds the rows.
                    num++;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoadMore) {
                                // Only a refresh clears the list, so load-more appends after the
                                // existing rows.
                                comments.clear();
                            }
                            comments.addAll(commentList);
                            nocomment.setVisibility(View.GONE);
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

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        // Returning true keeps the footer's loading state until endLoadingMore runs in
        // finishRefresh or refreshUi.
        return true;
    }

    /**
     * Sends the like toggle for one comment and passes the praisNum from the response, with the
     * row position, to updataView on the UI thread. A failure leaves the row as it was.
     */
    private static void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.app.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                final int code = new JsonParser().parse(result).getAsJsonObject().get("praisNum").getAsInt();
                mContext.runOnUiThread(new Runnable() {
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
     * A code of -1 sets status 2. Otherwise the like state comes from how the new count compares
     * with the old one. Example: old count 5 and code 6 mean liked, and code 4 means unliked. posi
     * must be a valid index into comments.
     */
    public static void updataView(int posi, int code) {
        /**
         * 获取当前可视区域和第一条的索引
         */
        int visibleFirstPosi = listView.getFirstVisiblePosition();
         int visibleLastPosi =  listView.getLastVisiblePosition();

        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            // 得到要更新的item的view
            View view = listView.getChildAt(posi - visibleFirstPosi);
            /**
             * 更新adapter对应的bean
             */
            ViewHolder holder = (ViewHolder) view.getTag();
            Comment comment = comments.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                TextView goodcount = (TextView) holder.getView(R.id.tv_item_comment_goodcount);
                String gc = goodcount.getText().toString();
                comment.setPraisNum(code);
                // The comparison reads the count shown in the row's TextView, so calling
                // setPraisNum just before it does not affect the result.
                if (gc.equals((code - 1) + "")) {
                    comment.setPrais(true);
                } else if (gc.equals((code + 1) + "")) {
                    comment.setPrais(false);
                }
            }
            comments.set(posi, comment);
        } else {
            // For an off-screen row, the like state is inferred from the count stored in the bean.
            Comment comment = comments.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                // The comparison has to run before setPraisNum below, because it reads the bean's
                // old count.
                if (comment.getPraisNum() == code - 1) {
                    comment.setPrais(true);
                } else if (comment.getPraisNum() == code + 1) {
                    comment.setPrais(false);
                }
                comment.setPraisNum(code);
            }
            comments.set(posi, comment);
        }
        // Rebinding from the beans redraws the like icon and count of every row, visible or not.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Static, so it loads images with the static mContext rather than its own context field.
     */
    static class CommentAdapter extends CommonAdapter<Comment> {
        Context context;

        public CommentAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder holder, final Comment item, final int position) {
            CircleImageView cir = holder.getView(R.id.cir_item_comment_avar);
            Glide.with(mContext).load(item.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into(cir);
            holder.setText(R.id.tv_item_comment_name, item.getUserName());
            holder.setText(R.id.tv_item_comment_comment, item.getContent());
            holder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(item.getCreateTime()));
            // The icon follows isPrais, which updataView sets after each toggle.
            holder.setImageResource(R.id.iv_item_comment_good, item.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            holder.setText(R.id.tv_item_comment_goodcount, item.getPraisNum() + "");
            // The choice icon is hidden on every row.
            holder.setVisible(R.id.iv_item_comment_choice, false);
            holder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and later used by updataView as an
                    // index into comments.
                    goods(item.getCommentId(), position);
                }
            });
        }

    }

    /**
     * Ends whichever animation matches isLoadMore, on the UI thread, without touching the adapter.
     */
    protected static void finishRefresh(final BGARefreshLayout refreshLayout, final boolean isLoadMore) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoadMore) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }

    /**
     * Ends the matching animation and redraws from comments, which the caller has already changed.
     */
    protected static void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final CommonAdapter adapter) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoadMore) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
