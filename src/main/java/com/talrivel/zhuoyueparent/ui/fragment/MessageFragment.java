/*
 * Shows one tab of a paged message list and reacts to taps on its rows. The "index" argument picks
 * the request type and which of four adapters is built. getMessage fetches pages of 10 into the
 * shared messageList: it replaces the list on a first-page load and appends on load-more, then
 * hands the tab's adapter to refreshUi. Pull-to-refresh resets num to 1 and load-more increments
 * it. Row taps open other screens or routes and call updateMessageStatus, which asks the host
 * MessageActivity to searchData once the server accepts.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MessageCommentUserEntity;
import com.talrivel.zhuoyueparent.entity.MessageEntity;
import com.talrivel.zhuoyueparent.entity.MessageGoodDetailEntity;
import com.talrivel.zhuoyueparent.entity.MessageMineUserEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingAtEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingBuyGoodEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingBuyMicroEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingCommentEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingJoinEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingRechargeEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingTaskCheck;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.MessageActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.NoHandleMemberActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskDetailActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the BGARefreshLayout delegate, so pull and load-more gestures become getMessage calls
 * with the right page number and mode.
 */
public class MessageFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These bound views are valid only between the ButterKnife bind in onCreateView and the unbind
     * in onDestroyView.
     */
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Set in onCreateView and released in onDestroyView. Each view creation gets its own binding.
     */
    Unbinder unbinder;

    /**
     * One list object is shared three ways: the adapter receives it at construction, getMessage
     * clears or extends it, and every adapter's getItemCount reads its size. Replacing this field
     * after an adapter exists would split the two apart.
     */
    List<MessageEntity> messageList = new ArrayList<>();

    /**
     * Tab selector read from the arguments. Values 0 to 3 each pick a request type and an adapter.
     * Any other value sends no type and sets no adapter.
     */
    int index;

    /**
     * Current page, counted from 1. getMessage, both refresh callbacks and the failure path all
     * write it.
     */
    int num = 1;

    /**
     * Only the adapter that matches index is created. The other three stay null, and nothing
     * reaches them because every use switches on the same index.
     */
    RingAdapter ringAdapter;
    GoodAdapter goodAdapter;
    CommentAdapter commentAdapter;
    MineAdapter mineAdapter;
    /**
     * addComment cancels this dialog on both success and failure.
     */
    CommentDialog commentDialog;
    /**
     * The host activity cast once here. The cast throws if the fragment is placed in any other
     * activity. updateMessageStatus uses it to call searchData.
     */
    MessageActivity messageActivity;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here. A missing "index" key falls back to 0, the ring
        // tab.
        index = getArguments().getInt("index", 0);
        // The first page is requested before the list and adapter are set up. The callback reads
        // messageList and the adapter field only inside its runOnUiThread runnables.
        getMessage(num, false);
        // messageList is given a new list here, before any adapter is built, so the adapter below
        // and the callbacks all share this one object.
        messageList = new ArrayList<>();
        messageActivity = (MessageActivity) activity;

        setRefresh(refreshLayout, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each tab has its own row layout and adapter class, and every adapter is built over the
        // same messageList.
        switch (index) {
            case 0:
                ringAdapter = new RingAdapter(R.layout.item_message_ring, messageList);
                recyclerView.setAdapter(ringAdapter);
                break;
            case 1:
                goodAdapter = new GoodAdapter(R.layout.item_message_good, messageList);
                recyclerView.setAdapter(goodAdapter);
                break;
            case 2:
                commentAdapter = new CommentAdapter(R.layout.item_message_comment2, messageList);
                recyclerView.setAdapter(commentAdapter);
                break;
            case 3:
                mineAdapter = new MineAdapter(R.layout.item_message_mine, messageList);
                recyclerView.setAdapter(mineAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the requested page in the num field, then asks the list endpoint for it. Example:
     * after page 1 is shown, load-more calls getMessage(2, true). The request carries page 2 and
     * limit 10, and on success the returned rows are appended after the first ten.
     */
    public void getMessage(final int num, final boolean isLoadMore) {
        this.num = num;
        Map<String, Object> map = new HashMap<>();
        // Tab to request type: 0 sends 99, 1 sends 7, 2 sends 3 and 3 sends 5. Other indexes leave
        // "type" out of the query.
        switch (index) {
            case 0:
                map.put("type", 99);
                break;
            case 1:
                map.put("type", 7);
                break;
            case 2://评论
                map.put("type", 3);
                break;
            case 3://关注
                map.put("type", 5);
                break;
            default:
                break;
        }
        // Page size is fixed at 10 and status is always sent as 0.
        map.put("page", num);
        map.put("limit", 10);
        map.put("status", 0);
        // All UI work from this callback is posted through activity.runOnUiThread before it
        // touches views or the list.
        HttpHelper.getHttpHelper().doGetList(Connects.message_list, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // A result type of 2 on a first-page load shows the empty view and ends the
                // refresh. Any other first-page result hides rlEmpty again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else if (!isLoadMore) {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                });

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a first-page load clears the list, so refresh replaces the rows and
                        // load-more adds to them. Example: 10 rows shown, and page 2 returns 4,
                        // giving 14 rows.
                        if (!isLoadMore) {
                            messageList.clear();
                        }
                        // This parse also runs when the result type is 2, after the empty view has
                        // been handled by the earlier runnable.
                        ArrayList<MessageEntity> list = DataFactory.jsonToArrayList(result, MessageEntity.class);
                        messageList.addAll(list);
                        // Hands refreshUi the adapter for this tab, so only the adapter attached
                        // to the RecyclerView is notified.
                        switch (index) {
                            case 0:
                                refreshUi(refreshLayout, isLoadMore, ringAdapter);
                                break;
                            case 1:
                                refreshUi(refreshLayout, isLoadMore, goodAdapter);
                                break;
                            case 2:
                                refreshUi(refreshLayout, isLoadMore, commentAdapter);
                                break;
                            case 3:
                                refreshUi(refreshLayout, isLoadMore, mineAdapter);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void failure(int errorCode, String message) {
                // On failure the spinner is stopped and the list is left untouched. For load-more,
                // num is stepped back, so the next load-more asks for the same page again.
                if (isLoadMore) {
                    // Uses the parameter, not the field. Example: page 3 fails, the field drops to
                    // 2, and the next load-more increments it back to 3.
                    MessageFragment.this.num = num - 1;
                }
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Pull-to-refresh always restarts at page 1 in replace mode, whatever page was loaded last.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getMessage(num, false);
    }

    /**
     * Increments first, so the request asks for the next page. Returning true tells
     * BGARefreshLayout that loading has begun, and the callbacks end it through refreshUi or
     * finishRefresh.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        num++;
        getMessage(num, true);
        return true;
    }

    /**
     * Registers this fragment, so the two gesture callbacks above receive refresh and load-more
     * events.
     */
    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and ButterKnife then binds the annotated fields
        // against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the base teardown, so the bound views are no longer used
        // once the view is gone.
        unbinder.unbind();
    }

    /**
     * 添加评论
     */
    public void addComment(String typeId, String content, String parentId) {
        // Posts a comment with type 2 and the given target id, text and parent id. The calls below
        // use commentDialog and commentAdapter, and commentAdapter is only created on tab index 2.
        Map map = new HashMap();
        map.put("type", 2);
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(activity, "评论成功");
                        // Only re-binds the rows already in the list. The message list is not
                        // fetched again after posting.
                        commentAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int errorCode, String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        // On failure the dialog is closed as well, so the user always leaves the
                        // dialog whatever the outcome.
                        showToastUiShort(activity, "网络错误，稍后再试");
                    }
                });
            }
        });
    }

    /**
     * Ring tab adapter for index 0. Each row's own type chooses which payload class is parsed from
     * its JSON data. Each branch then sets the row text and a click action, and each click action
     * ends with updateMessageStatus.
     */
    class RingAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        RingAdapter(@LayoutRes int layoutResId, @Nullable List<MessageEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageEntity item) {
            // The position is captured at bind time and handed to updateMessageStatus from the
            // click listeners.
            final int position = helper.getAdapterPosition();
            helper.setText(R.id.time, item.getCreateTime());
            // Status 1 shows the unread marker and 2 hides it. Any other status leaves the marker
            // as the recycled view had it.
            if (item.getStatus() == 1) {
                helper.setVisible(R.id.unread, true);
            } else if (item.getStatus() == 2) {
                helper.setVisible(R.id.unread, false);
            }
            // Every branch parses inside its own try. A parse error or null field is logged, and
            // the row keeps whatever text and listener it had before.
            switch (item.getType()) {
                case 1://充值
                    try {
                        // Recharge rows show only the payload title, and a tap only marks the
                        // message read.
                        MessageRingRechargeEntity messageRing = (MessageRingRechargeEntity) DataFactory.getInstanceByJson(MessageRingRechargeEntity.class, item.getData());
                        helper.setText(R.id.name, messageRing.getTitle());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://购买课程
                    try {
                        // The course id from the payload is turned into a string for the router.
                        // The route runs before the read update is sent.
                        final MessageRingBuyGoodEntity messageRing = (MessageRingBuyGoodEntity) DataFactory.getInstanceByJson(MessageRingBuyGoodEntity.class, item.getData());
                        helper.setText(R.id.name, "成功购买《" + messageRing.getCourseName() + "》");
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RouterCenter.toCourseComplete(String.valueOf(messageRing.getCourseId()));
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://@
                    try {
                        // Mention rows open the task detail screen on the payload's moment id.
                        final MessageRingAtEntity messageRing = (MessageRingAtEntity) DataFactory.getInstanceByJson(MessageRingAtEntity.class, item.getData());
                        helper.setText(R.id.name, "被@：" + messageRing.getText());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, TaskDetailActivity.class);
                                intent.putExtra("taskId", String.valueOf(messageRing.getMomentId()));
                                // isPic is true only when the payload type is exactly 1. The three
                                // role extras are always false from this screen.
                                if (messageRing.getType() == 1) {
                                    intent.putExtra("isPic", true);
                                } else {
                                    intent.putExtra("isPic", false);
                                }
                                intent.putExtra("isAdmin", false);
                                intent.putExtra("isCreator", false);
                                intent.putExtra("level", false);
                                startActivity(intent);
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8://精选笔记
                    try {
                        // Featured-note rows quote the payload content, and a tap only marks the
                        // message read.
                        MessageRingCommentEntity messageRing = (MessageRingCommentEntity) DataFactory.getInstanceByJson(MessageRingCommentEntity.class, item.getData());
                        helper.setText(R.id.name, "笔记《" + messageRing.getContent() + "》被精选");
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10://购买小课
                    try {
                        // Small-course rows route by the payload's own id, not by the message id.
                        final MessageRingBuyMicroEntity messageRing = (MessageRingBuyMicroEntity) DataFactory.getInstanceByJson(MessageRingBuyMicroEntity.class, item.getData());
                        helper.setText(R.id.name, "成功购买《" + messageRing.getTitle() + "》");
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RouterCenter.toSmallComplete(String.valueOf(messageRing.getId()));
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 11://作业未通过审核
                    try {
                        // Types 11 and 12 parse the same payload class and open the same task
                        // detail screen. Only the text differs.
                        final MessageRingTaskCheck messageRing = (MessageRingTaskCheck) DataFactory.getInstanceByJson(MessageRingTaskCheck.class, item.getData());
                        helper.setText(R.id.name, "你的作业：\"" + messageRing.getText() + "\"未通过审核");
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, TaskDetailActivity.class);
                                intent.putExtra("taskId", String.valueOf(messageRing.getId()));
                                if (messageRing.getType() == 1) {
                                    intent.putExtra("isPic", true);
                                } else {
                                    intent.putExtra("isPic", false);
                                }
                                intent.putExtra("isAdmin", false);
                                intent.putExtra("isCreator", false);
                                intent.putExtra("level", false);
                                startActivity(intent);
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 12://作业通过审核
                    try {
                        final MessageRingTaskCheck messageRing = (MessageRingTaskCheck) DataFactory.getInstanceByJson(MessageRingTaskCheck.class, item.getData());
                        helper.setText(R.id.name, "你的作业：\"" + messageRing.getText() + "\"已经通过审核");
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, TaskDetailActivity.class);
                                intent.putExtra("taskId", String.valueOf(messageRing.getId()));
                                if (messageRing.getType() == 1) {
                                    intent.putExtra("isPic", true);
                                } else {
                                    intent.putExtra("isPic", false);
                                }
                                intent.putExtra("isAdmin", false);
                                intent.putExtra("isCreator", false);
                                intent.putExtra("level", false);
                                startActivity(intent);
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 13://新成员加入
                    try {
                        final MessageRingJoinEntity messageRing = (MessageRingJoinEntity) DataFactory.getInstanceByJson(MessageRingJoinEntity.class, item.getData());
                        // Display name falls back in order: circle name, then plain name, then a
                        // fixed sentence when both are null.
                        if (messageRing.getCircleName() != null) {
                            helper.setText(R.id.name, "\"" + messageRing.getCircleName() + "\" 又加入了新成员");
                        } else if (messageRing.getName() != null) {
                            helper.setText(R.id.name, "\"" + messageRing.getName() + "\" 又加入了新成员");
                        } else {
                            helper.setText(R.id.name, "你的班级又加入了新成员");
                        }
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, NoHandleMemberActivity.class);
                                // The member screen gets the payload's circle id as a string under
                                // "class_id".
                                intent.putExtra("class_id", String.valueOf(messageRing.getCircleId()));
                                startActivity(intent);
                                updateMessageStatus(item.getId(), position);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Unknown message types show blank text and get no click listener.
                default:
                    try {
                        // Both are reset because a recycled holder would otherwise keep the
                        // previous row's listener and text.
                        helper.itemView.setOnClickListener(null);
                        helper.setText(R.id.name, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }


        /**
         * Counts the fragment's messageList, not the adapter's own data field. The two agree
         * because they are the same list object.
         */
        @Override
        public int getItemCount() {
            return messageList.size();
        }
    }

    /**
     * Sends the message id to the status-update endpoint. Only on success does it ask the host
     * activity to searchData. A failure is ignored, and nothing in this fragment changes the row
     * itself.
     */
    public void updateMessageStatus(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.update_msgstatus, map, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageActivity.searchData();
                    }
                });
            }

            @Override
            public void failure(int errorCode, String message) {

            }
        });
    }

    /**
     * Tab adapter for index 1. Every row's data is parsed as one detail payload: poster avatar and
     * nickname, a thumbnail, text and a task id.
     */
    class GoodAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        GoodAdapter(@LayoutRes int layoutResId, @Nullable List<MessageEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageEntity item) {
            final int position = helper.getAdapterPosition();
            try {
                final MessageGoodDetailEntity messageGoodDetailEntity = (MessageGoodDetailEntity) DataFactory.getInstanceByJson(MessageGoodDetailEntity.class, item.getData());
                ImageView avar = helper.getView(R.id.avar);
                Glide.with(XjfApplication.context).load(messageGoodDetailEntity.getUser().getAvatar()).apply(GlideUtil.getAvarOptions()).into(avar);
                helper.setText(R.id.name, messageGoodDetailEntity.getUser().getNickname());
                helper.setText(R.id.time, item.getCreateTime());
                ImageView iconView = helper.getView(R.id.icon);
                String s = "";
                // Images come as one comma-separated string. Example: "image/a.jpg,image/b.jpg"
                // contains ",image/", the scan below stops at the comma at index 11, and s becomes
                // "image/a.jpg". A string with commas but no ",image/" takes the else branch
                // whole.
                if (messageGoodDetailEntity.getImages().contains(",image/")) {
                    // several images: show only the first one
                    for (int i = 0; i < messageGoodDetailEntity.getImages().length(); i++) {
                        String substring = String.valueOf(messageGoodDetailEntity.getImages().charAt(i));
                        if (substring.equals(",")) {
                            s = messageGoodDetailEntity.getImages().substring(0, i);
                            // The relative path is appended to a fixed host prefix before Glide
                            // loads it.
                            Glide.with(XjfApplication.context).load("http://oss.example/" + s).apply(GlideUtil.getCourseOptions()).into(iconView);
                            break;
                        }
                    }
                } else {
                    Glide.with(XjfApplication.context).load("http://oss.example/" + messageGoodDetailEntity.getImages()).apply(GlideUtil.getCourseOptions()).into(iconView);
                }
                helper.setText(R.id.titleName, messageGoodDetailEntity.getText());
                // A tap opens task detail on the payload id, with isPic set the same way as in the
                // ring tab, then marks the message read.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, TaskDetailActivity.class);
                        intent.putExtra("taskId", String.valueOf(messageGoodDetailEntity.getId()));
                        if (messageGoodDetailEntity.getType() == 1) {
                            intent.putExtra("isPic", true);
                        } else {
                            intent.putExtra("isPic", false);
                        }
                        intent.putExtra("isAdmin", false);
                        intent.putExtra("isCreator", false);
                        intent.putExtra("level", false);
                        startActivity(intent);
                        updateMessageStatus(item.getId(), position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return messageList.size();
        }
    }

    /**
     * Tab adapter for index 2. Rows show the commenter's photo, the comment text and the commented
     * object. No click listener is set here.
     */
    class CommentAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        CommentAdapter(@LayoutRes int layoutResId, @Nullable List<MessageEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageEntity entity) {
            final int position = helper.getAdapterPosition();
            try {
                final MessageCommentUserEntity messageComment = (MessageCommentUserEntity) DataFactory.getInstanceByJson(MessageCommentUserEntity.class, entity.getData());
                ImageView avar = helper.getView(R.id.avar);
                Glide.with(XjfApplication.context).load(messageComment.getFromUserPhoto()).apply(GlideUtil.getAvarOptions()).into(avar);
                // The name field and the objectName field both get getObjectName().
                helper.setText(R.id.name, messageComment.getObjectName());
                helper.setText(R.id.time, entity.getCreateTime());
                helper.setText(R.id.comment_txt, messageComment.getContent());
                helper.setText(R.id.objectName, messageComment.getObjectName());
                ImageView v = helper.getView(R.id.objectImg);
                // The object image path is joined to the same host prefix and loaded with the
                // avatar options.
                Glide.with(XjfApplication.context).load("http://oss.example/" + messageComment.getObjectImg()).apply(GlideUtil.getAvarOptions()).into(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return messageList.size();
        }
    }

    /**
     * Tab adapter for index 3 for users in the message list. isFocus and focusView are single
     * adapter-wide slots that every bind overwrites, so they hold the last bound row unless a
     * click resets them.
     */
    class MineAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

        private boolean isFocus;

        private FocusView focusView;

        MineAdapter(@LayoutRes int layoutResId, @Nullable List<MessageEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MessageEntity item) {
            final int position = helper.getAdapterPosition();
            // Overwritten on every bind, so after scrolling it points at whichever row was bound
            // last.
            focusView = helper.getView(R.id.focus);
            try {
                final MessageMineUserEntity messageMineUserEntity = (MessageMineUserEntity) DataFactory.getInstanceByJson(MessageMineUserEntity.class, item.getData());
                // The follow button starts from the payload's isIsFollow flag for this row.
                if (messageMineUserEntity.isIsFollow()) {
                    focusView.setFocusView(true);
                    isFocus = true;
                } else {
                    focusView.setFocusView(false);
                    isFocus = false;
                }
                helper.setText(R.id.nickname, messageMineUserEntity.getNickname());
                ImageView view = helper.getView(R.id.avar);
                Glide.with(XjfApplication.context).load(messageMineUserEntity.getAvatar()).apply(GlideUtil.getAvarOptions()).into(view);
                focusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads this row's follow flag and takes the tapped view, because the
                        // shared fields may have been overwritten by later binds. focus() then
                        // reads the correct values.
                        isFocus = messageMineUserEntity.isIsFollow();
                        focusView = (FocusView) v;
                        // The follow toggle and the read update are two independent requests sent
                        // back to back. Neither waits for the other.
                        focus(String.valueOf(messageMineUserEntity.getId()));
                        updateMessageStatus(item.getId(), position);
                    }
                });
                // A tap on the row itself, outside the button, opens the user's detail page by
                // user id.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterCenter.toUserDetail(String.valueOf(messageMineUserEntity.getId()));
                        updateMessageStatus(item.getId(), position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return messageList.size();
        }

        /**
         * Logged-out users are sent to the login screen and no request is made. Otherwise the
         * current state picks the endpoint: if the user was followed, focus_cancel is sent, and on
         * success isFocus becomes false and the button shows unfollowed. The reverse happens when
         * the user was not followed. Failure changes nothing.
         */
        private void focus(String userId) {
            if (!AppUtils.isLogin(activity)) {
                startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("followUserId", userId);
            // Snapshots the state and view into locals, so a bind that happens before the response
            // arrives cannot change which button gets updated or which way it flips.
            final boolean wasFocus = isFocus;
            final FocusView tappedView = focusView;
            String method = wasFocus ? Connects.focus_cancel : Connects.focus;
            HttpHelper.getHttpHelper().doGet(method, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (wasFocus) {
                                isFocus = false;
                                tappedView.setFocusView(false);
                            } else {
                                isFocus = true;
                                tappedView.setFocusView(true);
                            }
                            // mineAdapter is this adapter whenever index is 3. The notify makes
                            // every visible row bind again.
                            mineAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void failure(int errorCode, String message) {
                }
            });
        }
    }
}
