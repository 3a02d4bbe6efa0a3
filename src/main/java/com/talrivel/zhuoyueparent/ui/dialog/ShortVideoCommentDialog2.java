/*
 * Shows a bottom sheet that lists a short video's top-level comments ten at a time, and lets the
 * user post a comment and like existing ones. showBottom, called on a holder instance, builds and
 * shows a second dialog, stores its views, the list, the adapter, the video id and the activity in
 * static fields, loads page one and wires the listeners. getData fills the shared comment list
 * from the server and advances num, the next page to fetch; pull-to-refresh resets it to 1 and
 * load-more reuses it. Network callbacks hand every view change to mContext.runOnUiThread. Posting
 * reloads page one and posts a ShortVideoCommentEvent; a like updates one row through updataView.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoCommentDialog2 extends Dialog implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private EditText etInput;
    private TextView tvCommentNum;
    private CircleImageView civAvar;
    private ImageView ivCancel;
    /**
     * Static so the static goods, updataView, finishRefresh and refreshUi can reach them; each
     * showBottom call replaces them, so they serve only the most recently opened sheet.
     */
    private static ListView listView;
    private static CommentAdapter adapter;
    private static List<Comment> comments;
    private static BGARefreshLayout refreshLayout;
    /**
     * The dialog actually shown; the instance showBottom is called on only builds it and acts as
     * refresh delegate.
     */
    private ShortVideoCommentDialog2 bottomDialog;
    /**
     * Next page to request: set to 1 before a full reload and incremented after each successful
     * page, so after page 1 loads it is 2.
     */
    static int num = 1;
    private static String dynamicId;
    private static Activity mContext;
    private int commentNum;
    /**
     * Avatar URL for the input row; set it with setImg before showBottom, which reads it once.
     */
    private String img;
    private TextView nocomment;
    private OnItemClickListener onItemClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on bottomDialog when it is shown, since that is the dialog passed to show; onStop,
        // called on dismiss, unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    public ShortVideoCommentDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Returns the new dialog, not this instance, so callers must keep the returned object to
     * dismiss it. Row taps go to the listener parameter, not to the field set by
     * setOnItemClickListener.
     */
    public ShortVideoCommentDialog2 showBottom(Activity activity, String id, int commentnum, OnItemClickListener onItemClickListener) {
        dynamicId = id;
        mContext = activity;
        commentNum = commentnum;
        bottomDialog = new ShortVideoCommentDialog2(activity, R.style.BottomDialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_shortvideo_comment, null);

        listView = (ListView) inflate.findViewById(R.id.lv_dialog);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        etInput = (EditText) inflate.findViewById(R.id.et_comment_bottom_input);
        ivCancel = (ImageView) inflate.findViewById(R.id.iv_cancel);
        tvCommentNum = (TextView) inflate.findViewById(R.id.tv_commentnum);
        civAvar = (CircleImageView) inflate.findViewById(R.id.civ_item_shortvideo_avar);
        nocomment = (TextView) inflate.findViewById(R.id.no_comment);

        tvCommentNum.setText("共 " + commentnum + " 条评论");

        // The delegate is this holder instance, so refresh and load-more callbacks run here and
        // work on the static state.
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(activity, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        // A fresh list on each call; the adapter holds this same list, so getData and updataView
        // change it in place and then notify.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(activity, R.layout.item_comment, comments);
        listView.setAdapter(adapter);

        Glide.with(XjfApplication.context).load(img).apply(GlideUtil.getAvarOptions()).into(civAvar);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        bottomDialog.setContentView(inflate);


        // Must come after setContentView: the view was inflated without a parent and has no layout
        // params until attached. Width is the full screen and height 80% of it, e.g. a 1920 px
        // tall screen gives 1536 px.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        inflate.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // Resets paging before the first load, because the static num may still hold a value from
        // an earlier sheet.
        num = 1;
        getData(num, false);

        initListener();

        return bottomDialog;
    }

    private void initListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Actions with no KeyEvent, and key-up events, return false, so only the Enter
                // key-down posts a comment.
                if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {

                    String content = etInput.getText().toString().trim();
                    // Content is trimmed, so whitespace-only text is rejected; returning true
                    // consumes the key in this case too.
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // A parent of "-1" makes it a top-level comment, the same parentId that
                    // getData lists.
                    addComment(dynamicId, content, "-1");
                    etInput.setText("");
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 评论
     */
    public void addComment(String typeId, String content, String parent) {
        // type 2 is sent with typeId holding the video id; getData sends the same type and id to
        // list these comments.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parent);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                        // Reloads page one so the new comment shows; this replaces any extra pages
                        // already loaded.
                        num = 1;
                        getData(num, false);
                        // Counts up from the number passed to showBottom, one per posted comment.
                        commentNum++;
                        tvCommentNum.setText(commentNum + "条评论");
                        // Tells other subscribers that the comments on this video changed.
                        EventBus.getDefault().post(new ShortVideoCommentEvent(true,dynamicId));
                    }
                });
            }

            @Override
            public void failure(int failCode, final String failMsg) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * pageNum is the page to fetch; flag true means load-more, which appends, and false means a
     * full reload, which replaces.
     */
    private void getData(int pageNum, final boolean flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum + "");
        map.put("limit", "10");
        map.put("type", "2");
        map.put("typeId", dynamicId);
        map.put("parentId", "-1");
        HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // Code 2 on a full reload shows the empty label and ends the refresh; the list
                // keeps whatever rows it held.
                if (code == 2 && !flag) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nocomment.setVisibility(View.VISIBLE);
                        }
                    });
                    finishRefresh(refreshLayout, flag);
                } else {
                    // Parsing happens in the callback; only the list change and the notify are
                    // posted to the UI thread.
                    final ArrayList<Comment> commentlist = DataFactory.jsonToArrayList(json, Comment.class);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A full reload replaces the rows and load-more appends them. Example:
                            // after page 1 (10 rows) num is 2; load-more fetches page 2, appends
                            // it and num becomes 3.
                            if (!flag) {
                                comments.clear();
                            }
                            comments.addAll(commentlist);
                            num++;
                            nocomment.setVisibility(View.GONE);
                            refreshUi(refreshLayout, flag, adapter);
                        }
                    });
                }
            }

            @Override
            public void failure(int failCode, final String failMsg) {
                // Failure only ends the animation; rows and num stay as they were, so the next
                // load-more asks for the same page again.
                finishRefresh(refreshLayout, flag);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1.
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests page num, which already points past the last loaded page; returning true keeps
        // the footer showing until endLoadingMore is called.
        getData(num, true);
        return true;
    }

    /**
     * Binds one Comment to each row of item_comment.
     */
    static class CommentAdapter extends CommonAdapter<Comment> {
        Context context;

        public CommentAdapter(Context context, int layoutId, List<Comment> datas) {
            super(context, layoutId, datas);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder holder, final Comment comment, final int position) {
            Glide.with(XjfApplication.context)
                    .load(comment.getUserPhoto())
                    .apply(GlideUtil.getAvarOptions())
                    .into((CircleImageView) holder.getView(R.id.cir_item_comment_avar));
            holder.setText(R.id.tv_item_comment_name, comment.getUserName());
            holder.setText(R.id.tv_item_comment_comment, comment.getContent());
            holder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(comment.getCreateTime()));

            // The icon follows isPrais; the count is written as plain text, which updataView later
            // reads back from the row.
            holder.setImageResource(R.id.iv_item_comment_good, comment.isPrais() ? R.mipmap.comm_good_up : R.mipmap.comm_good_down);
            holder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");
            holder.setVisible(R.id.iv_item_comment_choice, false);
            holder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time and later indexes comments in updataView,
                    // so the list must not change between the tap and the reply.
                    goods(comment.getCommentId(), position);
                }
            });
        }
    }

    /**
     * Sends the comment id; the reply must carry an integer praisNum, which becomes the new count
     * and is passed to updataView on the UI thread.
     */
    private static void goods(final String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", id);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                final int praisNum = jsonObject.get("praisNum").getAsInt();

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, praisNum);
                    }
                });

            }

            @Override
            public void failure(int failCode, String failMsg) {
            }
        });
    }

    /**
     * 点赞成功更新视图
     */
    public static void updataView(int position, int goodNum) {
        // goodNum is the count the server returned, while -1 sets status 2 and leaves the count
        // alone. position must be a valid index in comments.
        ViewHolder holder = null;
        Comment comment;
        //获取当前第一个可见的item位置
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        //获取当前最后一个可见的item位置
        int lastVisiblePosition = listView.getLastVisiblePosition();

        // For a visible row, the count still on screen is compared with the new one to tell a like
        // from an unlike: shown "5" with goodNum 6 marks the comment liked, goodNum 4 marks it
        // unliked, and any other pair leaves the flag as it was.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // The child index is relative to the first visible row: position 7 with first visible
            // 5 is child 2.
            View visibleView = listView.getChildAt(position - firstVisiblePosition);
            holder = (ViewHolder) visibleView.getTag();

            comment = comments.get(position);

            if (goodNum == -1) {
                comment.setStatus(2);
            } else {
                //判断此item是否更新成功（有时更新会出现错位现象）
                String sucFlag = ((TextView) holder.getView(R.id.tv_item_comment_goodcount)).getText().toString();
                comment.setPraisNum(goodNum);

                //点赞数未+1，可能此条数据处于重用状态，手动更改点赞数并显示正确图标
                if (sucFlag.equals((goodNum - 1) + "")) {
                    comment.setPrais(true);
                } else if (sucFlag.equals((goodNum + 1) + "")) {
                    comment.setPrais(false);
                }
            }
            comments.set(position, comment);

        } else {
            //如果comment中相应数据不在屏幕中可见，不更改其显示
            comment = comments.get(position);

            if (goodNum == -1) {
                comment.setStatus(2);
            } else {
                comment.setPraisNum(goodNum);
                comment.setPrais(true);
            }
            comments.set(position, comment);
        }
        // notifyDataSetChanged rebinds the rows from the updated list, which redraws the icon and
        // the count.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoCommentEvent event) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of the tapped row in the list view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Ends the load-more footer when flag is true and the pull-down header otherwise; used when no
     * rows changed.
     */
    protected static void finishRefresh(final BGARefreshLayout refreshLayout, final boolean flag) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
            }
        });
    }

    /**
     * Ends the same animation as finishRefresh, then redraws the list because rows changed.
     */
    protected static void refreshUi(final BGARefreshLayout refreshLayout, final boolean flag, final CommonAdapter adapter) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    refreshLayout.endLoadingMore();
                } else {
                    refreshLayout.endRefreshing();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
