/*
 * Shows a list of push messages in four row layouts and binds each row from the message's payload,
 * picking the layout and the payload class from the message type. Each payload is turned into JSON
 * and parsed back into the entity class that its branch needs. Tapping a row asks the server to
 * mark the message read and then opens a screen, through RouterCenter or through an Intent. Follow
 * toggles are kept in `followStates`, which outlives row rebinding. Network callbacks switch to
 * the UI thread before they change adapter state and call `notifyItemChanged`.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.Coupon;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.MemberPower;
import com.talrivel.zhuoyueparent.entity.MessageComment;
import com.talrivel.zhuoyueparent.entity.MessageRingAtEntity;
import com.talrivel.zhuoyueparent.entity.MessageRingTaskCheck;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.PushMsg;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.CouponListActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.MyPropertyActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.BaseViewHolder> {
    /**
     * The adapter needs an Activity, not a plain Context, because it starts screens and posts
     * network results with `runOnUiThread`.
     */
    Activity context;
    List<PushMsg> data;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * This value is also the view type that `getItemViewType` returns for comment-style messages
     * (types 3, 4 and 8).
     */
    private static final int GOOD_CODE = 0x000000001;
    /**
     * Maps a user id to that user's follow state after the last successful toggle; an entry here
     * overrides the payload's `isFollow` when the row is bound. It is filled only by `focus` and
     * is kept in memory only.
     */
    private final Map<String, Boolean> followStates = new HashMap<>();

    public MessageAdapter(Activity context, List<PushMsg> data) {
        this.context = context;
        this.data = data;
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type not matched here, including the -1 that `getItemViewType` returns for
        // unknown message types, falls through to the comment layout. For example, type 4 maps to
        // view type 1, which selects `CommentViewHolder`.
        return viewType == GOOD_CODE ? new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_comment, parent, false)) :
                viewType == 0 ? new SystemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_system, parent, false)) :
                        viewType == 2 ? new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_user, parent, false)) :
                                viewType == 3 ? new ZanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_zan, parent, false)) :
                                        new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_comment, parent, false));
    }

    String textSource = "修改TextView中部分文字的<font color='#ff0000'><big>大</big><small>小</small></font>和<font color='#00ff00'>颜色</font>，展示多彩效果！";

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // This guard drops binds whose position is past the end of the list, so a shrunken list
        // does not throw here.
        if (baseViewHolder == null || data == null || position >= data.size()) return;
        final PushMsg pushMsg = data.get(position);
        int type = pushMsg.getType();
        // A message without a payload leaves the row invisible, so no recycled content shows.
        if (pushMsg.getData() == null) {
            baseViewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // The row is made visible again because a recycled holder may have been hidden by an
        // earlier empty message.
        baseViewHolder.itemView.setVisibility(View.VISIBLE);
        // The read marker hides once status is 2; types 3, 5, 7 and 8 never show it. For example,
        // a type 4 message with status 1 shows the marker, and after `updateMessageStatus` sets
        // status 2 and rebinds the row, it is hidden.
        if (pushMsg.getStatus() == 2 || type == 3 || type == 5 || type == 7 || type == 8) {
            baseViewHolder.ivReadtag.setVisibility(View.GONE);
        } else {
            baseViewHolder.ivReadtag.setVisibility(View.VISIBLE);
        }
        final int finalPosition = position;
        // The payload is an untyped object, so it is written to JSON here and each branch parses
        // that JSON into its own entity class. When a parse returns null, that branch binds
        // nothing.
        String json = DataFactory.toJson(pushMsg.getData());
        if (baseViewHolder instanceof CommentViewHolder) {
            final CommentViewHolder commentViewHolder = (CommentViewHolder) baseViewHolder;
            if (type == 8) {
                final Comment comment = (Comment) DataFactory.getInstanceByJson(Comment.class, json);
                if (comment != null) {
                    commentViewHolder.tvNickname.setText(AppUtils.getNickName(comment.getUserName()));
                    Glide.with(context).load(comment.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into(commentViewHolder.civAvar);
                    commentViewHolder.tvContent.setText(comment.getContent());
                    // The comment's `createTime` is a numeric string parsed into a long timestamp,
                    // whereas most other branches format the message's own `createTime` with
                    // `getDateString_2`.
                    commentViewHolder.tvTime.setText(Dateutils.toDateFormter2(Long.parseLong(comment.getCreateTime())));
                    commentViewHolder.llLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comment.getObjectType();
                        }
                    });
                }
            } else if (type == 3) {
                final MessageComment comment = (MessageComment) DataFactory.getInstanceByJson(MessageComment.class, json);
                if (comment != null) {
                    commentViewHolder.tvNickname.setText(AppUtils.getNickName(comment.getFromUserName()));
                    Glide.with(context).load(comment.getFromUserPhoto()).apply(GlideUtil.getAvarOptions()).into(commentViewHolder.civAvar);
                    // The payload holds an image path that is appended to a fixed image-host base
                    // to form the full URL.
                    Glide.with(context).load("http://oss.parent-app.example/" + comment.getContentImage()).apply(GlideUtil.getCourseOptions()).into(commentViewHolder.ivIcon);
                    commentViewHolder.tvContent.setText(comment.getContent());
                    commentViewHolder.tvTitle.setText(comment.getObjectName());
                    commentViewHolder.tvTime.setText(Dateutils.toDateFormter2(Long.parseLong(comment.getCreateTime())));
                }
            } else if (type == 4) {//被@
                // The mention carries only its text, so the row's other parts are cleared.
                final MessageRingAtEntity at = (MessageRingAtEntity) DataFactory.getInstanceByJson(MessageRingAtEntity.class, json);
                if (at != null) {
                    commentViewHolder.tvNickname.setText("");
                    Glide.with(context).clear(commentViewHolder.civAvar);
                    Glide.with(context).clear(commentViewHolder.ivIcon);
                    commentViewHolder.tvTitle.setText("");
                    commentViewHolder.tvContent.setText("被@：" + at.getText());
                    // The time comes from the push message itself, not from the mention payload.
                    commentViewHolder.tvTime.setText(Dateutils.getDateString_2(pushMsg.getCreateTime()));
                }
            }
        } else if (baseViewHolder instanceof SystemViewHolder) {
            final SystemViewHolder systemViewHolder = (SystemViewHolder) baseViewHolder;
            if (type == 1) {
                // Type 1 has no entity class; it reads the `date` and `title` fields straight from
                // the JSON.
                String date = DataFactory.getValue("date", json);
                String title = DataFactory.getValue("title", json);
                systemViewHolder.tvContent.setText(title);
                systemViewHolder.tvTime.setText(Dateutils.getDateString_2(date));
                systemViewHolder.llMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // updateMessageStatus finds the message by id when the response arrives.
                        updateMessageStatus(pushMsg.getId(), position);
                        Intent intent = new Intent(context, MyPropertyActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (type == 2) {//购买系统课程
                final CourseDetail courseDetail = (CourseDetail) DataFactory.getInstanceByJson(CourseDetail.class, json);
                if (courseDetail != null) {
                    systemViewHolder.tvContent.setText("成功购买" + courseDetail.getCourseName() + "课程！");
                    systemViewHolder.tvTime.setText(Dateutils.getDateString_2(pushMsg.getCreateTime()));
                    systemViewHolder.llMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                            // Opens the purchased course by its id through the router.
                            startCourseActivity(courseDetail.getCourseId());
                        }
                    });
                }
            } else if (type == 10) {//购买微课
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, json);
                if (microCourse != null) {
                    systemViewHolder.tvContent.setText("成功购买" + microCourse.getTitle() + "微课！");
                    systemViewHolder.tvTime.setText(Dateutils.getDateString_2(pushMsg.getCreateTime()));
                    systemViewHolder.llMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                            // Passes the whole micro-course object; `startMicCourseActivity`
                            // routes with just its id.
                            startMicCourseActivity(microCourse);
                        }
                    });
                }
            } else if (type == 9) {//购买会员
                final MemberPower memberPower = (MemberPower) DataFactory.getInstanceByJson(MemberPower.class, json);
                if (memberPower != null) {
                    systemViewHolder.tvContent.setText("成功购买" + memberPower.getMemberName());
                    systemViewHolder.tvTime.setText(Dateutils.getDateString_2(pushMsg.getCreateTime()));
                    systemViewHolder.llMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                            startMemberActivity();
                        }
                    });
                }
            } else if (type == 6) {//优惠券即将到期
                final Coupon coupon = (Coupon) DataFactory.getInstanceByJson(Coupon.class, json);
                if (coupon != null) {
                    systemViewHolder.tvContent.setText("你的优惠券" + coupon.getCouponName() + "3天到期！");
                    // The coupon's `createTime` is a numeric string, parsed into a long before
                    // formatting, as for comments.
                    systemViewHolder.tvTime.setText(Dateutils.toDateFormter2(Long.parseLong(coupon.getCreateTime())));
                    systemViewHolder.llMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                            context.startActivity(new Intent(context, CouponListActivity.class));
                        }
                    });
                }
            }
        } else if (baseViewHolder instanceof UserViewHolder) {
            final UserViewHolder userViewHolder = (UserViewHolder) baseViewHolder;
            if (type == 5) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    // The follow button is set visible here because a recycled holder from a type
                    // 11 or 12 row has it set to GONE.
                    userViewHolder.focusView.setVisibility(View.VISIBLE);
                    userViewHolder.tvNickname.setText(AppUtils.getNickName(user.getNickname()));
                    Glide.with(context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(userViewHolder.civAvar);
                    // A toggle stored in `followStates` wins over the payload, so the button keeps
                    // the new state when the row rebinds with the unchanged payload.
                    final boolean isFollow = followStates.containsKey(user.getId()) ? followStates.get(user.getId()) : user.isFollow();
                    userViewHolder.focusView.setFocusView(isFollow);
                    userViewHolder.tvContent.setText("关注了你！");
                    // If `createtime` cannot be parsed, the time text is blanked instead of the
                    // exception escaping the bind.
                    try {
                        userViewHolder.tvTime.setText(Dateutils.toDateFormter2(Long.parseLong(user.getCreatetime())));
                    } catch (Exception e) {
                        userViewHolder.tvTime.setText("");
                    }
                    userViewHolder.focusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // `isFollow` is captured at bind time. After a successful toggle the
                            // row is rebound, so the next tap sees the flipped value and calls the
                            // opposite endpoint.
                            focus(user.getId(), finalPosition, isFollow);
                        }
                    });
                    userViewHolder.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                            startUserActivity(user.getId());
                        }
                    });
                }
            } else if (type == 11 || type == 12) {//作业审核
                // The review names no user: the row shows the homework's text and hides the follow
                // button, and a tap marks it read.
                final MessageRingTaskCheck check = (MessageRingTaskCheck) DataFactory.getInstanceByJson(MessageRingTaskCheck.class, json);
                if (check != null) {
                    userViewHolder.tvNickname.setText("");
                    Glide.with(context).clear(userViewHolder.civAvar);
                    userViewHolder.focusView.setVisibility(View.GONE);
                    // Type 11 gets the first suffix and type 12 the second; the homework text is
                    // wrapped in quotes before the suffix.
                    userViewHolder.tvContent.setText("你的作业：\"" + check.getText() + (type == 11 ? "\"未通过审核" : "\"已经通过审核"));
                    userViewHolder.tvTime.setText(Dateutils.getDateString_2(pushMsg.getCreateTime()));
                    userViewHolder.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateMessageStatus(pushMsg.getId(), position);
                        }
                    });
                }
            }
        } else if (baseViewHolder instanceof ZanViewHolder) {
            if (type == 7) {
            }
        }

    }

    /**
     * 跳转到用户详情页
     *
     * @param userId
     */
    private void startUserActivity(String userId) {
        // Opens the user's detail page through the router, by user id.
        RouterCenter.toUserDetail(userId);
    }

    private void startCourseActivity(String courseId) {
        RouterCenter.toCourseComplete(courseId);
    }

    private void startMicCourseActivity(MicroCourse course) {
        // Only the course id is passed to the router.
        RouterCenter.toSmallComplete(course.getId());
    }

    private void startMemberActivity() {
    }

    @Override
    public int getItemViewType(int position) {
        PushMsg pushMsg = data.get(position);
        int type = pushMsg.getType();
        // Message types are grouped into view types. Types 1, 2, 6, 9 and 10 go to 0 (system); 3,
        // 4 and 8 go to 1 (comment); 5, 11 and 12 go to 2 (user); 7 goes to 3. For example, type
        // 11 gives 2, so its row uses `UserViewHolder`.
        return type == 1 || type == 2 || type == 9 || type == 6 || type == 10 ? 0 : (type == 3 || type == 8 || type == 4) ? 1 : (type == 5 || type == 11 || type == 12) ? 2 : (type == 7) ? 3 : -1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the null check at the top of
        // `onBindViewHolder`.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the views that all four row layouts share by common ids. `onBindViewHolder` sets
     * `ivReadtag` on every row, so each layout must contain that id.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView civAvar;
        public final TextView tvNickname;
        public final TextView tvTime;
        private final ImageView ivReadtag;

        public BaseViewHolder(View itemView) {
            super(itemView);
            civAvar = itemView.findViewById(R.id.civ_item_message_avar);
            tvNickname = itemView.findViewById(R.id.tv_item_message_nickname);
            tvTime = itemView.findViewById(R.id.tv_item_message_time);
            ivReadtag = itemView.findViewById(R.id.iv_item_message_readtag);
        }

    }

    /**
     * Used for types 3, 4 and 8, and for any unknown type that falls back to this layout; `ivIcon`
     * and `tvTitle` are filled only for type 3.
     */
    class CommentViewHolder extends BaseViewHolder {

        private final TextView tvContent;
        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final LinearLayout llLink;

        public CommentViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_item_message_content);
            ivIcon = itemView.findViewById(R.id.iv_item_message_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_message_title);
            llLink = itemView.findViewById(R.id.ll_item_message_link);
        }

    }

    /**
     * Used for follow notices (type 5) and homework reviews (types 11 and 12). `focusView` is
     * shown only for type 5.
     */
    class UserViewHolder extends BaseViewHolder {

        private final LinearLayout llUser;
        private final TextView tvContent;
        private final FocusView focusView;

        public UserViewHolder(View itemView) {
            super(itemView);
            llUser = itemView.findViewById(R.id.ll_item_message_user);
            tvContent = itemView.findViewById(R.id.tv_item_message_content);
            focusView = itemView.findViewById(R.id.focusview_item_message_focus);

        }

    }

    /**
     * Used for types 1, 2, 6, 9 and 10; `llMessage` is the tap target that marks the message read
     * and opens the related screen.
     */
    class SystemViewHolder extends BaseViewHolder {

        private final TextView tvContent;
        private final ImageView ivMore;
        private final LinearLayout llMessage;

        public SystemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_item_message_content);
            ivMore = itemView.findViewById(R.id.iv_item_message_more);
            llMessage = itemView.findViewById(R.id.ll_item_message);
        }

    }

    /**
     * Created for view type 3, which is only message type 7.
     */
    class ZanViewHolder extends BaseViewHolder {

        private final ImageView ivIcon;
        private final TextView tvTitle;

        public ZanViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_item_message_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_message_title);
        }

    }

    /**
     * 设置点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * 关注与取消关注
     *
     * @param isFocus 当前是否已关注
     */
    private void focus(final String userId, final int position, final boolean isFocus) {
        // A user who is not logged in is sent to login, and no request is made.
        if (!AppUtils.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", userId);
        // The current state picks the endpoint: a followed user is unfollowed, otherwise the user
        // is followed.
        String url = isFocus ? "https://prodapi.parent-app.example/api/user/v1/follow/remove"
                : "https://prodapi.parent-app.example/api/user/v1/follow/add";
        HttpHelper.gethttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The stored state is flipped only after the server succeeds, and the row
                        // at the bind-time position is rebound to show it. A failure leaves both
                        // the map and the button unchanged.
                        followStates.put(userId, !isFocus);
                        notifyItemChanged(position);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    /**
     * Marks one message as read on the server. On success it sets status 2 on the local item with
     * that id and rebinds that row, which hides its read marker. On failure the row stays unread.
     */
    public void updateMessageStatus(final String id, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpHelper.gethttpHelper().doGet(Connects.update_msgstatus, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list may have changed since bind time, so the message is found by id.
                        for (int i = 0; i < data.size(); i++) {
                            PushMsg pushMsg = data.get(i);
                            // A null id never matches, so no item is changed; only the first
                            // message with an equal id is updated.
                            if (id != null && id.equals(pushMsg.getId())) {
                                pushMsg.setStatus(2);
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

}
