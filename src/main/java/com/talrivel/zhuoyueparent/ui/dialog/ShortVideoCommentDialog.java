/*
 * Shows a bottom-sheet dialog listing one short video's comments page by page, with
 * pull-to-refresh, load-more, posting and liking. showBottom runs on a host instance. It builds
 * and shows a second dialog, stores the list, adapter, refresh layout, activity and video id in
 * static fields, and fetches page 1. Later pages arrive through the refresh delegate methods and
 * getData, and each network callback posts its view work to the activity's UI thread. The static
 * helpers goods, updataView, finishRefresh and refreshUi read that same static state, which lets
 * the static adapter class call them. Posting runs through a CommentDialog into addComment, which
 * reloads page 1 and raises the header count.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.talrivel.player.manager.VideoPlayerManager;
import com.talrivel.zhuoyueparent.Event.ShortVideoCommentEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.ScreenUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoCommentDialog
        extends Dialog
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Created only when the input bar is tapped, so it stays null until then; editComment and
     * exitComment both depend on that.
     */
    private CommentDialog commentDialog;
    /**
     * These static fields are overwritten by every showBottom call and shared by the static
     * helpers and the adapter, so they always refer to the most recently shown dialog.
     */
    private static ListView listView;
    private static String dynamicId;
    private static List<Comment> comments;
    private static CommentAdapter adapter;
    private static BGARefreshLayout refreshLayout;
    /**
     * The dialog actually displayed; the instance that runs showBottom keeps the view references
     * and acts as refresh delegate.
     */
    private ShortVideoCommentDialog bottomDialog;
    private static Activity mContext;
    /**
     * Next page to request. A refresh sets it to 1, and getData raises it after each successful
     * page, so refreshing loads page 1 and leaves 2, and the first load-more then asks for page 2.
     */
    static int num = 1;
    private OnItemClickListener onItemClickListener;
    private ImageView ivCancel;
    private TextView etInput;
    private TextView nocomment;
    private TextView tvCommentNum;
    /**
     * Comment count for the header, raised by one after each successful post.
     */
    private int commentNum;
    private CircleImageView civAvar;
    private String img;

    /**
     * Runs for the shown dialog; registration here pairs with the unregister in onStop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Dialog calls onStop when it is dismissed, so closing the sheet unregisters it from EventBus
     * and resumes the current video player.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        LogUtil.e("dialogDismiss-----");
        VideoPlayerManager.getInstance().getCurrentVideoPlayer(getContext()).restart();
    }

    public ShortVideoCommentDialog(Context context) {
        super(context);
    }

    public ShortVideoCommentDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The avatar loads from this instance's img, so setImg must be called on the host before this.
     * Returns the newly built dialog rather than this one.
     */
    public ShortVideoCommentDialog showBottom(Activity activity, String id, int count,OnItemClickListener itemClickListener) {
        dynamicId = id;
        mContext = activity;
        commentNum = count;
        bottomDialog =
                new ShortVideoCommentDialog(mContext, R.style.myTransparent2);
// 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shortvideo_comment, null);
        listView = (ListView) view.findViewById(R.id.lv_dialog);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.refreshLayout);
        etInput = (TextView) view.findViewById(R.id.et_comment_bottom_input);
        ivCancel = view.findViewById(R.id.iv_cancel);
        tvCommentNum = view.findViewById(R.id.tv_commentnum);
        civAvar = view.findViewById(R.id.civ_item_shortvideo_avar);
        nocomment = (TextView) view.findViewById(R.id.no_comment);
        tvCommentNum.setText("共 " + count + " 条评论");
        // The host instance is the delegate, so refresh and load-more callbacks run on it rather
        // than on bottomDialog.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // A fresh list per call, held by the adapter as well; later clear and addAll followed by
        // notifyDataSetChanged change the rows through this shared list.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(mContext, R.layout.item_comment, comments);
        listView.setAdapter(adapter);
        Glide.with(XjfApplication.context)
                .load(this.img)
                .apply(GlideUtil.getAvarOptions())
                .apply(GlideUtil.getAvarOptions())
                .into(civAvar);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the stored comment dialog with a new one, which addComment
                // later cancels on success or failure.
                commentDialog = new CommentDialog(mContext, false);
                commentDialog.show();
                commentDialog.setOnCommitListener(
                        new CommentDialog.OnCommitListener() {
                            @Override
                            public void onCommit(EditText editText,
                                                 String inputStr) {
                                addComment(dynamicId, inputStr, "-1");
                            }
                        });
            }
        });
        // Content must be set before the layout params are read: the view was inflated without a
        // parent and has none until setContentView attaches it to the window.
        bottomDialog.setContentView(view);
        // Top inset is the notch height when the screen reports a non-zero notch, otherwise the
        // status bar height.
        int height;
        if (ImmersionBar.hasNotchScreen(mContext)) {
            height = ImmersionBar.getNotchHeight(mContext);
        } else {
            height = 0;
        }
        if (height == 0) {
            height = ScreenUtils.getStatusHeight(mContext);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // On a 2000-pixel-tall screen with a 60-pixel status bar, the sheet becomes 1940 pixels
        // tall, and the next line pads 400 pixels at its top.
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - height;
        view.setPadding(0, (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2), 0, 0);
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // num is static and may still hold the page of an earlier dialog, so it is reset before
        // loading page 1.
        num = 1;
        getData(num, false);
        initListener();
        return bottomDialog;
    }

    /**
     * Reopens the last comment dialog with a fresh commit listener; does nothing before the input
     * bar has been tapped once.
     */
    public void editComment() {
        if (commentDialog != null) {
            commentDialog.show();
            commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                @Override
                public void onCommit(EditText editText, String inputStr) {
                    addComment(dynamicId, inputStr, "-1");
                }
            });
        }
    }

    /**
     * Any exception from cancel is caught and printed, including the null pointer thrown when no
     * comment dialog exists yet.
     */
    public void exitComment() {
        try {
            commentDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initListener() {
        // Cancelling the shown dialog dismisses it, which runs its onStop.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Posts a comment of type 2 on typeId. Every caller here passes "-1" as parentId, the same
     * value getData sends when listing.
     */
    public void addComment(String typeId, String content, final String parentId) {
        Map<String, Object> kMap = new HashMap<>();
        kMap.put("type", 2);
        kMap.put("typeId", typeId);
        kMap.put("content", content);
        kMap.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, kMap, new CallBack() {
            @Override
            public void success(int code, String json) {
                // View and toast work is posted to the activity's UI thread instead of running on
                // the callback's thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        commentDialog.cancel();
                        // Resets paging and reloads page 1, so the list reflects the server's
                        // comments after the post.
                        num = 1;
                        getData(1, false);
                        // The stored count is raised before the string join, so a count of 5 shows
                        // "6条评论". Each further post raises it by one more.
                        tvCommentNum.setText(++commentNum + "条评论");
                        // Publishes the new comment with its video id on EventBus; this class's
                        // own handler does nothing with it.
                        EventBus.getDefault().post(new ShortVideoCommentEvent(true , dynamicId));
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * num is the page to fetch and shadows the static field. b true means load-more, which
     * appends; false means refresh, which replaces the list.
     */
    private void getData(final int num, final boolean b) {
        Map<String, Object> kMap = new HashMap<>();
        kMap.put("page", num + "");
        kMap.put("limit", "10");
        kMap.put("type", "2");
        kMap.put("typeId", dynamicId);
        kMap.put("parentId", "-1");
        HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, kMap, new CallBack() {
            @Override
            public void success(int code, String json) {
                // A response code of 2 on a refresh only shows the empty label and stops the
                // spinner; the rows already listed stay as they were.
                if (code == 2 && !b) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nocomment.setVisibility(View.VISIBLE);
                        }
                    });
                    finishRefresh(refreshLayout, b);
                } else {
                    final List<Comment> beans = DataFactory.jsonToArrayList(json, Comment.class);
                    // Named through the class because the parameter shadows the field; raised on
                    // the callback thread, before the rows are added on the UI thread.
                    ShortVideoCommentDialog.num++;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!b) {
                                comments.clear();
                            }
                            comments.addAll(beans);
                            nocomment.setVisibility(View.GONE);
                            refreshUi(refreshLayout, b, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String message) {
                // On failure num is not raised, so the next load-more asks for the same page
                // again.
                finishRefresh(refreshLayout, b);
            }
        });
    }

    /**
     * Pull-down refresh always restarts from page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout that loading more has started; it stays in that state
        // until endLoadingMore runs in finishRefresh or refreshUi.
        getData(num, true);
        return true;
    }

    /**
     * The server replies with JSON whose praisNum field holds the comment's new like count, or -1,
     * which updataView turns into status 2.
     */
    private static void goods(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        HttpHelper.getHttpHelper()
                .doGet(Connects.comment_good, map, new CallBack() {
                    @Override
                    public void success(int code, String json) {
                        JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
                        final int finalCode = asJsonObject.get("praisNum").getAsInt();
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updataView(position, finalCode);
                            }
                        });
                    }

                    @Override
                    public void failure(int code, String message) {

                    }
                });
    }

    /**
     * For a visible row the displayed count decides the direction: if the row showed 4 and the
     * server returns 5, the comment becomes liked; if it showed 6, unliked; any other text leaves
     * the liked flag unchanged.
     */
    public static void updataView(int position, int finalCode) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // Children are indexed from the first visible row, so position 12 with first visible
            // 10 is child 2.
            View view = listView.getChildAt(position - firstVisiblePosition);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            Comment comment = comments.get(position);
            if (finalCode == -1) {
                comment.setStatus(2);
            } else {
                TextView tv_item_comment_goodcount = viewHolder.getView(R.id.tv_item_comment_goodcount);
                String s = tv_item_comment_goodcount.getText().toString();
                comment.setPraisNum(finalCode);
                if (s.equals((finalCode - 1) + ""))
                    comment.setPrais(true);
                else if (s.equals((finalCode + 1) + ""))
                    comment.setPrais(false);
            }
            comments.set(position, comment);
        } else {
            // Off-screen rows have no displayed count to compare, so the stored count decides the
            // direction of the toggle.
            Comment comment = comments.get(position);
            if (finalCode == -1) {
                comment.setStatus(2);
            } else {
                comment.setPrais(finalCode > comment.getPraisNum());
                comment.setPraisNum(finalCode);
            }
            comments.set(position, comment);
        }
        // When called from goods' UI-thread runnable, runOnUiThread runs this at once; the adapter
        // then redraws rows from the updated Comment objects.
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

    public interface OnItemClickListener {
        void onItemClick(int posintion);
    }

    /**
     * A static nested class cannot reach the dialog's instance fields, which is why the like
     * handler it calls, goods, is static.
     */
    static class CommentAdapter extends CommonAdapter<Comment> {
        Context context;

        public CommentAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        @Override
        protected void convert(final ViewHolder viewHolder, final Comment item, final int position) {
            Glide.with(XjfApplication.context)
                    .load(item.getUserPhoto())
                    .apply(GlideUtil.getAvarOptions())
                    .into((CircleImageView) viewHolder.getView(R.id.cir_item_comment_avar));
            viewHolder.setText(R.id.tv_item_comment_name, item.getUserName());
            viewHolder.setText(R.id.tv_item_comment_comment, item.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(item.getCreateTime()));
            // The icon follows the stored liked flag, and the count text below it is what
            // updataView later compares against.
            viewHolder.setImageResource(R.id.iv_item_comment_good, item.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            viewHolder.setText(R.id.tv_item_comment_goodcount, item.getPraisNum() + "");
            viewHolder.setVisible(R.id.iv_item_comment_choice, false);
            viewHolder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; goods and updataView use it to index
                    // both the list view and the comments list.
                    goods(item.getCommentId(), position);
                }
            });
        }
    }

    /**
     * 结束刷新控件
     */
    protected static void finishRefresh(final BGARefreshLayout refreshLayout, final boolean isLoadMore) {
        // Stops whichever spinner the request started, leaving the list as it is.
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
     * 刷新界面
     */
    protected static void refreshUi(final BGARefreshLayout refreshLayout, final boolean isLoadMore, final CommonAdapter adapter) {
        // Same spinner handling as finishRefresh, plus a redraw of the rows from the shared
        // comments list.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent event){

    }
}
