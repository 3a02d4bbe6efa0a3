/*
 * Shows a feed of Dynamic posts in a RecyclerView, using four row layouts: text only, text with an
 * image grid, a video cover, and a relay row that embeds the reposted parent post. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder first fills the shared
 * header, counters, rich text and menus through BindBaseData, then the content for that layout.
 * Like, follow, review and delete actions send GET requests through HttpHelper; on success they
 * switch to the UI thread, change the Dynamic at the position captured when the row was bound, and
 * notify the adapter. The two bottom menus share the fields bottomDialog, dynamic, dynamicId and
 * adapterPosition. The show methods set these fields and the menu listeners read them later.
 * relatedPosition remembers which row opened a course-link screen so that setRelatedData can write
 * the chosen link back into it.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.Event.RelatedEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicRelayActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.DynamicTopicListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.RelatedCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.RelatedSmallcourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.Constants;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.NineGridView;
import com.talrivel.zhuoyueparent.view.VerifyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Uses view type codes 0 (text only), 1 (text with images), 4 (video) and 5 (relay).
 * getItemViewType and onCreateViewHolder must agree on these numbers, because each code maps to
 * one layout and one holder subclass.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.BaseFriendCircleViewHolder> {

    private static final int GOOD_CODE = 1;
    /**
     * Holds the caller's list as given. deleteDynamic removes entries from it and the update
     * methods set entries in place, so the caller's list changes along with the adapter.
     */
    List<Dynamic> data;
    /**
     * Needs an Activity, not a plain Context, because the adapter inflates rows with it, starts
     * screens from it and uses runOnUiThread in every network callback.
     */
    Activity context;
    OnItemClickListener onItemClickListener;
    private String categoryId;
    /**
     * This field is static, so a value set through any adapter instance applies to all instances.
     * When it is true, tapping an avatar does not open the user detail screen.
     */
    static boolean fromMe;
    /**
     * Class level, set through setClassLevel. At level 1 a monitor gets the review menu, and the
     * owner menu of a video post offers the two course-link entries. At any other level the owner
     * menu offers only delete and cancel.
     */
    private int level;
    /**
     * True when the viewer monitors this class. It is passed to the verify view and decides,
     * together with level, which menu that view opens.
     */
    private boolean monitor;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;
    /**
     * Row whose post last opened a course-link screen, or -1 until that happens. setRelatedData
     * does nothing while the value is negative or past the end of the list.
     */
    private int relatedPosition = -1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;
        }
    };
    /**
     * Chooses the share action. When true, the share button opens the ShareUtils sheet. When
     * false, it goes straight to the relay screen.
     */
    private final boolean isShortVideo;

    public DynamicAdapter(Activity context, List<Dynamic> data, boolean fromMe,
                          boolean isShortVideo) {
        this.context = context;
        this.data = data;
        this.fromMe = fromMe;
        this.isShortVideo = isShortVideo;
        // One centre-crop request option and one cross-fade transition are built here and passed
        // to every NineImageAdapter created during binding, so grid images in all rows load the
        // same way.
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    public void setMonitor(boolean monitor) {
        this.monitor = monitor;
    }

    public void setIsFromMe(boolean fromMe) {
        this.fromMe = fromMe;
    }

    /**
     * Copies the object id and type from a link event into the Dynamic at relatedPosition. It does
     * not notify the adapter, so the row only shows the change on its next bind. relatedPosition
     * is not reset afterwards, so a later event writes to the same row again.
     */
    public void setRelatedData(RelatedEvent event) {
        if (relatedPosition < 0 || data == null || data.size() <= relatedPosition) {
            return;
        }
        Dynamic dynamic = data.get(relatedPosition);
        dynamic.setObjectId(event.getObjectId());
        dynamic.setObjectType(event.getObjectType());
        data.set(relatedPosition, dynamic);
    }

    @NonNull
    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        // Inflates the layout that matches the code from getItemViewType. That method only returns
        // 0, 1, 4 or 5, so the final null return is reached only if the two methods stop agreeing.
        if (viewType == 0) {
            return new OnlyWordViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_onlyword_view, parent, false));
        } else if (viewType == 1) {
            return new WordImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_wordimage_view, parent, false));
        } else if (viewType == 5) {
            return new RelayViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_relay_view, parent, false));
        } else if (viewType == 4) {
            return new VideoViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_videody_view, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFriendCircleViewHolder holder,
                                 int position) {
        // Skips binding when the list is null or has shrunk below this position, for example after
        // a delete removed an entry before the row was rebound.
        if (holder == null || data == null || position >= data.size()) {
            return;
        }
        Dynamic dynamic = data.get(position);
        // Binds the shared parts first. The branches below then add only what differs between
        // layouts.
        BindBaseData(holder, dynamic, position);
        if (holder instanceof OnlyWordViewHolder) {
            OnlyWordViewHolder onlyWordHolder = (OnlyWordViewHolder) holder;
        } else if (holder instanceof WordImageViewHolder) {
            WordImageViewHolder wordImageHolder = (WordImageViewHolder) holder;
            String images = dynamic.getImages();
            if (StringUtils.isNotBlank(images)) {
                // The images field is a comma-separated list of paths. For example, "a.jpg,b.jpg"
                // gives two entries. The grid and the full-screen viewer get the same list, so the
                // clicked index passed on points at the same image in both.
                String[] split = images.split(",");
                ArrayList<String> imageList = new ArrayList<>();
                for (String s : split) {
                    imageList.add(s);
                }
                wordImageHolder.nineGridView.setAdapter(new NineImageAdapter(
                        context, mRequestOptions, mDrawableTransitionOptions,
                        imageList));
                wordImageHolder.nineGridView.setOnImageClickListener(
                        new NineGridView.OnImageClickListener() {
                            @Override
                            public void onImageClick(int clickedIndex,
                                                     View view) {
                                Intent intent = new Intent(context,
                                        ImageViewActivity.class);
                                intent.putStringArrayListExtra("images",
                                        imageList);
                                intent.putExtra("clickedIndex", clickedIndex);
                                context.startActivity(intent);
                            }
                        });
            }
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // For a video post the images field holds the cover path. It is appended to a fixed
            // URL prefix to build the cover address.
            String url = "http://img.example/" + dynamic.getImages();
            Glide.with(XjfApplication.context)
                    .load(url)
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .into(videoHolder.rivBg);
            videoHolder.rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,
                            ShortVideoPlayActivity.class);
                    // categoryId comes from setCategoryId. If it was never called, the player
                    // receives a null category.
                    intent.putExtra("category_id", categoryId);
                    intent.putExtra("dynamic_id", dynamic.getId());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof RelayViewHolder) {
            // A relay row shows its parent post inside it. When the parent is null the method
            // returns here, which also skips attaching the row click listener further down.
            Dynamic parentMoment = dynamic.getParentMoment();
            RelayViewHolder relayHolder = (RelayViewHolder) holder;
            if (parentMoment == null) {
                return;
            }
            BindItemBaseData(relayHolder, parentMoment);
            String images = parentMoment.getImages();
            // Type 2 marks a video post. Its cover is drawn by BindItemBaseData, so the image grid
            // is hidden for it.
            if (parentMoment.getType() == 2) {
                //视频类型的动态
                relayHolder.nineGridView.setVisibility(View.GONE);
            } else {
                // When the parent has no images the grid is hidden explicitly. Recycled relay rows
                // may still show the grid of an earlier post.
                if (StringUtils.isNotBlank(images)) {
                    String[] split = images.split(",");
                    ArrayList<String> imageList = new ArrayList<>();
                    for (String s : split) {
                        imageList.add(s);
                    }
                    relayHolder.nineGridView.setVisibility(View.VISIBLE);
                    relayHolder.nineGridView.setAdapter(new NineImageAdapter(
                            context, mRequestOptions, mDrawableTransitionOptions,
                            imageList));
                    relayHolder.nineGridView.setOnImageClickListener(
                            new NineGridView.OnImageClickListener() {
                                @Override
                                public void onImageClick(int clickedIndex,
                                                         View view) {
                                    Intent intent = new Intent(context,
                                            ImageViewActivity.class);
                                    intent.putStringArrayListExtra("images",
                                            imageList);
                                    intent.putExtra("clickedIndex", clickedIndex);
                                    context.startActivity(intent);
                                }
                            });
                } else {
                    relayHolder.nineGridView.setVisibility(View.GONE);
                }
            }
        }
        // The row click reports the position captured at bind time. It is not re-read when the row
        // is clicked.
        holder.llDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Builds the owner menu. For a video post at level 1 the entries are link course, link micro
     * course, delete and cancel. Otherwise they are just delete and cancel. The post, its id and
     * its position are stored in fields because onDialogItemClickListener reads them when an entry
     * is tapped.
     */
    private void showBottomDialog(Dynamic dynamic, int adapterPosition) {
        List<String> texts = new ArrayList<>();
        if (dynamic.getType() == 2 && level == 1) {
            texts.add("关联精品课");
            texts.add("关联微课");
        }
        texts.add("删除");
        texts.add("取消");
        bottomDialog = BottomDialog.showBottom(context, texts,
                onDialogItemClickListener);
        dynamicId = dynamic.getId();
        this.dynamic = dynamic;
        this.adapterPosition = adapterPosition;
    }

    /**
     * Id of the post whose menu is open. Both show methods set it, and both menu listeners and
     * deleteDynamic use it.
     */
    String dynamicId = null;
    /**
     * Position of the post whose menu is open. It is used to remove, update or remember that row
     * after a menu choice.
     */
    public int adapterPosition = 0;

    /**
     * Asks the server to delete a post by id. On success, the callback removes the entry at the
     * given position and refreshes the whole list, which shifts the rows below it. On failure, it
     * only shows a toast. Both paths cancel bottomDialog, so one of the show methods must have
     * created it first.
     */
    public void deleteDynamic(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.dynamic_delete, map,
                new CallBack() {
                    @Override
                    public void success(int status, String data) {
                        // runOnUiThread makes the list change, the dialog call and the toast run
                        // on the main thread, whatever thread the callback arrives on.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bottomDialog.cancel();
                                DynamicAdapter.this.data.remove(position);
                                notifyDataSetChanged();
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void failure(int status, String data) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bottomDialog.cancel();
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
    }

    BottomDialog bottomDialog = null;
    Dynamic dynamic = null;
    /**
     * Maps a tapped index to an action, matching the entry order from showBottomDialog. For a
     * video post at level 1: index 0 links a course, 1 links a micro course, 2 deletes and 3
     * cancels. In the short menu, index 0 deletes and index 1 (cancel) matches no branch that does
     * anything. Every tap ends by closing the dialog.
     */
    BottomDialog.OnItemClickListener onDialogItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                if (DynamicAdapter.this.dynamic.getType() == 2
                        && level == 1) {
                    Intent intent = new Intent(context,
                            RelatedCourseActivity.class);
                    intent.putExtra("task_id", dynamicId);
                    // The shared Constants.objectId is seeded with the post's current link only
                    // when that link is of object type 1. Otherwise it is set to an empty string.
                    // The same rule applies to the micro-course entry below with object type 4.
                    if (DynamicAdapter.this.dynamic.getObjectType() == 1) {
                        Constants.objectId = DynamicAdapter.this.dynamic
                                .getObjectId();
                    } else {
                        Constants.objectId = "";
                    }
                    // Remembered before the link screen starts, so that a RelatedEvent arriving
                    // later through setRelatedData updates this row.
                    relatedPosition = adapterPosition;
                    context.startActivity(intent);
                } else {
                    deleteDynamic(dynamicId, adapterPosition);
                }
            } else if (position == 1) {
                if (DynamicAdapter.this.dynamic.getType() == 2
                        && level == 1) {
                    Intent intent = new Intent(context,
                            RelatedSmallcourseActivity.class);
                    intent.putExtra("task_id", dynamicId);
                    if (DynamicAdapter.this.dynamic.getObjectType() == 4) {
                        Constants.objectId = DynamicAdapter.this.dynamic
                                .getObjectId();
                    } else {
                        Constants.objectId = "";
                    }
                    relatedPosition = adapterPosition;
                    context.startActivity(intent);
                }
            } else if (position == 2) {
                if (DynamicAdapter.this.dynamic.getType() == 2) {
                    deleteDynamic(dynamicId, adapterPosition);
                }
            }
            bottomDialog.cancel();
        }
    };
    /**
     * Maps a tapped index in the review menu, matching the order from showVerifyBottomDialog.
     * Index 0 toggles review status. For a video post, index 1 links a course, 2 links a micro
     * course and 3 deletes. For other posts, index 1 deletes and index 2 is cancel. The dialog is
     * closed first, before any request or screen starts.
     */
    BottomDialog.OnItemClickListener onVerifyDialogItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            if (position == 0) {
                // The request sends the opposite status. Status 1 sends 0 and status 0 sends 1.
                // Any other status sends nothing.
                if (dynamic.getStatus() == 1) {
                    verify(dynamicId, adapterPosition, 0);
                } else if (dynamic.getStatus() == 0) {
                    verify(dynamicId, adapterPosition, 1);
                }
            } else if (position == 1) {
                if (dynamic.getType() == 2) {
                    Intent intent = new Intent(context,
                            RelatedCourseActivity.class);
                    intent.putExtra("task_id", dynamicId);
                    if (DynamicAdapter.this.dynamic.getObjectType() == 1) {
                        Constants.objectId = DynamicAdapter.this.dynamic
                                .getObjectId();
                    } else {
                        Constants.objectId = "";
                    }
                    relatedPosition = adapterPosition;
                    context.startActivity(intent);
                } else {
                    deleteDynamic(dynamicId, adapterPosition);
                }
            } else if (position == 2) {
                if (dynamic.getType() == 2) {
                    Intent intent = new Intent(context,
                            RelatedSmallcourseActivity.class);
                    intent.putExtra("task_id", dynamicId);
                    if (DynamicAdapter.this.dynamic.getObjectType() == 4) {
                        Constants.objectId = DynamicAdapter.this.dynamic
                                .getObjectId();
                    } else {
                        Constants.objectId = "";
                    }
                    relatedPosition = adapterPosition;
                    context.startActivity(intent);
                }
            } else if (position == 3) {
                if (dynamic.getType() == 2) {
                    deleteDynamic(dynamicId, adapterPosition);
                }
            }
        }
    };

    /**
     * Fills the header, counters, like icon and rich text shared by every layout. It also attaches
     * the click handlers for course, share, like, follow, avatar and the verify menu. The post and
     * position are final so the listeners capture the values from this bind.
     */
    private void BindBaseData(BaseFriendCircleViewHolder holder,
                              final Dynamic dynamic, final int position) {
        Dynamic.UserBean user = dynamic.getUser();
        if (user != null) {
            holder.tvName.setText(AppUtils.getNickName(user.getNickname()));
            holder.tvHonor.setText(user.getTitle());
            String url = user.getAvatar();
            Glide.with(XjfApplication.context)
                    .load(url)
                    .apply(GlideUtil.getAvarOptions())
                    .into(holder.civAvar);
            holder.tvTime
                    .setText(Dateutils.getRencentTime(dynamic.getCreateTime()));
        }
        // Shows the follow button with one of two labels, chosen by the post's follow flag.
        holder.focusView.setFocusView(dynamic.isFollow(), "关注", "已关注");
        String text = dynamic.getText();
        if (StringUtils.isBlank(text)) {
            holder.richContent.setVisibility(View.GONE);
        } else {
            holder.richContent.setVisibility(View.VISIBLE);
        }
        // The counts are turned into text by appending an empty string. A zero count shows as "0".
        holder.tvCommentcount.setText(dynamic.getCommentNum() + "");
        holder.tvGoodcount.setText(dynamic.getZanNum() + "");
        // The share count text is hidden on every bind. The holder constructor also hides its
        // container.
        holder.tvSharecount.setVisibility(View.INVISIBLE);
        if (dynamic.isZan()) {
            holder.ivGood.setImageResource(R.mipmap.comm_good_up);
        } else {
            holder.ivGood.setImageResource(R.mipmap.comm_good_down);
        }
        // The course strip is hidden on every bind, whatever getCourse returns.
        holder.llCourse.setVisibility(View.GONE);
        // Copies each mention into a new UserModel that carries only the id and name. A null or
        // empty userJson gives an empty list, so setRichText always receives a list. Topics are
        // copied the same way below, keeping only their id and name.
        List<UserModel> userJson = dynamic.getUserJson();
        List<UserModel> userList = new ArrayList<>();
        if (userJson != null) {
            if (userJson.size() > 0) {
                for (int i = 0; i < userJson.size(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(userJson.get(i).getUser_id());
                    userModel.setUser_name(userJson.get(i).getUser_name());
                    userList.add(userModel);
                }
            }
        }
        List<TopicModel> subjectJson = dynamic.getSubjectJson();
        List<TopicModel> topicList = new ArrayList<>();
        if (subjectJson != null) {
            if (subjectJson.size() > 0) {
                for (int i = 0; i < subjectJson.size(); i++) {
                    TopicModel topicModel = new TopicModel();
                    topicModel.setTopicId(subjectJson.get(i).getTopicId());
                    topicModel.setTopicName(subjectJson.get(i).getTopicName());
                    topicList.add(topicModel);
                }
            }
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        // Passes the text with the mention and topic lists, so the matching spans become
        // clickable. Their clicks go to the static callbacks set in setRichView.
        holder.richContent.setRichText(text, userList, topicList);
        if (dynamic.getCourse() != null) {
            holder.llCourse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(dynamic.getCourse()
                            .getCourseId());
                }
            });
        }
        // A user who is not logged in is sent to login and nothing is shared. Otherwise,
        // short-video lists open the ShareUtils sheet, whose in-app option leads to the relay
        // screen. Any other list opens the relay screen directly. Exceptions thrown by the sheet
        // are printed and dropped.
        holder.llSharecount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 转发
                if (!AppUtils.isLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (isShortVideo) {
                    CommentView commentView = new CommentView(context);
                    if (dynamic == null) {
                        return;
                    }
                    try {
                        ShareUtils.share(context, 4, 5, dynamic.getId(),
                                commentView, new ShareUtils.OnInsideClickListener() {
                                    @Override
                                    public void insideClick() {
                                        Intent intent = new Intent(context,
                                                DynamicRelayActivity.class);
                                        intent.putExtra("dynamic", dynamic);
                                        context.startActivity(intent);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context,
                            DynamicRelayActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    context.startActivity(intent);
                }
            }
        });
        // Chooses like or unlike from the post's current flag. The icon and count only change
        // after the server call succeeds, so repeated taps before the reply send the same request
        // again.
        holder.llGoodcount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 赞了这条动态
                if (!dynamic.isZan()) {
                    goods(dynamic, position);
                } else {
                    cancel(dynamic, position);
                }
            }
        });
        // Follows or unfollows the author. The current follow flag decides which request goes out.
        // Posts without a user ignore the tap.
        holder.focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic.getUser() != null) {
                    focus(dynamic.getUser().getId(), dynamic.isFollow(), position);
                }
            }
        });
        // A post without a user shows a toast. When fromMe is true, nothing happens, because every
        // post in that list belongs to the viewer.
        holder.civAvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamic.getUser() == null) {
                    Toast.makeText(context, "用户不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!fromMe) {
                    RouterCenter.toUserDetail(dynamic.getUser().getId());
                }
            }
        });
        // The verify view state depends on monitor, the post's status and level. It is set on
        // every bind because rows are recycled.
        holder.verifyView.setVerifyView(monitor, dynamic.getStatus(), level);
        // A recycled row drops the menu of the item it showed before.
        holder.verifyView.setOnClickListener(null);
        if (dynamic.getUser() != null) {
            // Picks which menu the verify view opens. At level 1 a monitor gets the review menu,
            // and the author of the item gets the owner menu. At other levels a monitor or the
            // author gets the owner menu. Anyone else gets no menu.
            if (level == 1) {
                if (monitor) {
                    holder.verifyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVerifyBottomDialog(dynamic, position);
                        }
                    });
                } else if (dynamic.getUser().getId().equals(AppUtils.getUserId(context))) {
                    holder.verifyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBottomDialog(dynamic, position);
                        }
                    });
                }
            } else {
                if (monitor) {
                    holder.verifyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBottomDialog(dynamic, position);
                        }
                    });
                } else if (dynamic.getUser().getId().equals(AppUtils.getUserId(context))) {
                    holder.verifyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBottomDialog(dynamic, position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the review menu. The first entry offers pending for status 1 or approval for status
     * 0. Video posts add the two link entries, followed by delete and cancel. With status 0 on a
     * video post that gives five entries, indexed 0 to 4. The post, its id and its position are
     * stored for onVerifyDialogItemClickListener.
     */
    private void showVerifyBottomDialog(Dynamic dynamic, int adapterPosition) {
        List<String> texts = new ArrayList<>();
        if (dynamic.getStatus() == 1) {
            texts.add("待审核");
        } else if (dynamic.getStatus() == 0) {
            texts.add("审核通过");
        }
        if (dynamic.getType() == 2) {
            texts.add("关联精品课");
            texts.add("关联微课");
        }
        texts.add("删除");
        texts.add("取消");
        bottomDialog = BottomDialog.showBottom(context, texts,
                onVerifyDialogItemClickListener);
        this.dynamic = dynamic;
        dynamicId = dynamic.getId();
        this.adapterPosition = adapterPosition;
    }

    /**
     * Sends the new review status for a post. On success, the local status is flipped between 0
     * and 1 instead of being read from the request. For example, a post at 1 sends 0 and then
     * becomes 0 locally. Only that row is rebound. Failures are ignored, so the row keeps its old
     * status.
     */
    private void verify(String id, final int position, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.verify_task, map,
                new CallBack() {
                    @Override
                    public void success(int status, String data) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Dynamic dynamic = DynamicAdapter.this.data.get(position);
                                if (dynamic.getStatus() == 0) {
                                    dynamic.setStatus(1);
                                } else if (dynamic.getStatus() == 1) {
                                    dynamic.setStatus(0);
                                }
                                DynamicAdapter.this.data.set(position, dynamic);
                                notifyItemChanged(position);
                            }
                        });
                    }

                    @Override
                    public void failure(int status, String data) {

                    }
                });
    }

    /**
     * Fills the embedded parent post of a relay row. The video block shows only for type 2 with a
     * non-blank video id, and its cover uses the same URL prefix as video rows. The course card
     * shows the course name and cover when a course is attached.
     */
    private void BindItemBaseData(RelayViewHolder holder, Dynamic dynamic) {
        String text = dynamic.getText();
        int type = dynamic.getType();
        if (type == 2 && StringUtils.isNotBlank(dynamic.getVideoId())) {
            holder.rlVideo.setVisibility(View.VISIBLE);
            String url = "http://img.example/" + dynamic.getImages();
            Glide.with(XjfApplication.context)
                    .load(url)
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .into(holder.rivBg);
        } else {
            holder.rlVideo.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(text)) {
            holder.richItemContent.setVisibility(View.GONE);
        } else {
            holder.richItemContent.setVisibility(View.VISIBLE);
        }
        holder.richItemContent.setVisibility(View.VISIBLE);
        if (dynamic.getCourse() != null) {
            holder.llItemCourse.setVisibility(View.VISIBLE);
            holder.tvItemCourseTitle
                    .setText(dynamic.getCourse().getCourseName());
            String iconurl = "http://img.example/"
                    + dynamic.getCourse().getCoverImagePath();
            Glide.with(XjfApplication.context)
                    .load(iconurl)
                    .apply(GlideUtil.getAvarOptions())
                    .into(holder.ivItemCourseIcon);
        } else {
            holder.llItemCourse.setVisibility(View.GONE);
        }
        // Mentions are copied the same way as in BindBaseData, before the parent's author is added
        // to the front of the list.
        List<UserModel> userJson = dynamic.getUserJson();
        List<UserModel> userList = new ArrayList<>();
        if (userJson != null) {
            if (userJson.size() > 0) {
                for (int i = 0; i < userJson.size(); i++) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(userJson.get(i).getUser_id());
                    userModel.setUser_name(userJson.get(i).getUser_name());
                    userList.add(userModel);
                }
            }
        }
        // Adds the parent's author as the first mention and puts "@nickname " in front of the
        // text, so the name becomes a clickable mention. For example, a nickname of Ann with the
        // text "hi" becomes "@Ann hi". A null text becomes "@Ann ".
        Dynamic.UserBean user = dynamic.getUser();
        if (user != null) {
            UserModel userModel = new UserModel(user.getNickname(), user.getId());
            userModel.setUser_name(userModel.getUser_name());
            if (userList == null || userList.size() == 0) {
                userList = new ArrayList<>();
                userList.add(userModel);
            } else {
                userList.add(0, userModel);
            }
            text = "@" + user.getNickname() + " " + (text == null ? "" : text);
        }
        List<TopicModel> subjectJson = dynamic.getSubjectJson();
        List<TopicModel> topicList = new ArrayList<>();
        if (subjectJson != null) {
            if (subjectJson.size() > 0) {
                for (int i = 0; i < subjectJson.size(); i++) {
                    TopicModel topicModel = new TopicModel();
                    topicModel.setTopicId(subjectJson.get(i).getTopicId());
                    topicModel.setTopicName(subjectJson.get(i).getTopicName());
                    topicList.add(topicModel);
                }
            }
        }
        if (userList == null) {
            userList = new ArrayList<>();
        }
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        holder.richItemContent.setRichText(text, userList, topicList);
    }

    /**
     * Checks the cases in priority order: any post with a parent is a relay (5), a type 2 post is
     * a video (4), an empty images field is text only (0), and anything else shows images (1). A
     * repost of a video post is therefore still a relay row.
     */
    @Override
    public int getItemViewType(int position) {
        String images = data.get(position).getImages();
        if (data.get(position).getParentMoment() != null) {
            return 5;
        } else if (data.get(position).getType() == 2) {
            return 4;
        } else if (StringUtils.isEmpty(images)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    // 点赞，取消点赞,添加评论回复
    private void goods(Dynamic dynamic, final int positon) {
        // Sends a like for this post with object type 4. On success, updateGoodView raises the
        // count on the UI thread. Failure is ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, map,
                new CallBack() {
                    @Override
                    public void success(int status, String data) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateGoodView(positon);
                            }
                        });
                    }

                    @Override
                    public void failure(int status, String data) {

                    }
                });
    }

    /**
     * Sends an unlike for this post with object type 4. On success, updateCancelView lowers the
     * count on the UI thread. Failure is ignored.
     */
    private void cancel(Dynamic dynamic, final int positon) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", dynamic.getId());
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, map,
                new CallBack() {
                    @Override
                    public void success(int status, String data) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCancelView(positon);
                            }
                        });
                    }

                    @Override
                    public void failure(int status, String data) {

                    }
                });
    }

    /**
     * Users who are not logged in go to the login screen and no request is sent. The current
     * follow flag picks the unfollow or follow endpoint, and on success the row takes the opposite
     * flag.
     */
    private void focus(String user_id, final boolean isFollow, final int position) {
        //判断是否登陆
        if (!AppUtils.isLogin(context)) {
            //前往登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", user_id);
        String url = isFollow ? Connects.focus_cancel : Connects.focus;
        HttpHelper.getHttpHelper().doGet(url, map,
                new CallBack() {
                    @Override
                    public void success(int status, String data) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateFocusView(!isFollow, position);
                            }
                        });
                    }

                    @Override
                    public void failure(int status, String data) {

                    }
                });
    }

    /**
     * Sets the follow flag only on the row at this position. Other rows by the same author keep
     * their old state until they are reloaded.
     */
    private void updateFocusView(boolean isFollow, int position) {
        Dynamic dynamic = data.get(position);
        dynamic.setFollow(isFollow);
        data.set(position, dynamic);
        notifyItemChanged(position);
    }

    /**
     * Adds one to the like count and marks the post as liked. For example, a count of 3 becomes 4.
     * Only that row is rebound.
     */
    public void updateGoodView(int position) {
        Dynamic dynamic = data.get(position);
        dynamic.setZanNum(dynamic.getZanNum() + 1);
        dynamic.setZan(true);
        data.set(position, dynamic);
        notifyItemChanged(position);
    }

    /**
     * Takes one from the like count and clears the liked flag. For example, a count of 4 becomes
     * 3.
     */
    public void updateCancelView(int position) {
        Dynamic dynamic = data.get(position);
        dynamic.setZanNum(dynamic.getZanNum() - 1);
        dynamic.setZan(false);
        data.set(position, dynamic);
        notifyItemChanged(position);
    }

    /**
     * Public so callers can show a new comment without reloading. It adds one to the comment count
     * at that position and rebinds the row.
     */
    public void updateCommit(int position) {
        Dynamic dynamic = data.get(position);
        dynamic.setCommentNum(dynamic.getCommentNum() + 1);
        data.set(position, dynamic);
        notifyItemChanged(position);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores the level and refreshes every row on the main thread, so it can be called from a
     * background callback. The refresh matters because level changes which menu each verify view
     * opens.
     */
    public void setClassLevel(int level) {
        this.level = level;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the views that every layout shares. All four holder types run this constructor, so
     * each inflated layout needs these ids.
     */
    class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView civAvar;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvCommentcount;
        private final TextView tvGoodcount;
        private final TextView tvSharecount;
        private final TextView tvHonor;
        private final RichTextView richContent;
        private final LinearLayout llGoodcount;
        private final LinearLayout llDynamic;
        private final LinearLayout llCourse;
        private final ImageView ivCourseicon;
        private final TextView tvCoursetitle;
        private final ImageView ivHandle;
        private final LinearLayout llSharecount;
        private final ImageView ivGood;
        private final FocusView focusView;
        private final VerifyView verifyView;

        public BaseFriendCircleViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_dynamic_name);
            tvHonor = (TextView) view.findViewById(R.id.tv_item_dynamic_honor);
            tvTime = (TextView) view.findViewById(R.id.tv_item_dynamic_time);
            tvCommentcount = (TextView) view
                    .findViewById(R.id.tv_item_dynamic_commentcount);
            tvGoodcount = (TextView) view
                    .findViewById(R.id.tv_item_dynamic_goodcount);
            tvSharecount = (TextView) view
                    .findViewById(R.id.tv_item_dynamic_sharecount);
            civAvar = (CircleImageView) view
                    .findViewById(R.id.civ_item_dynamic_icon);
            richContent = view
                    .findViewById(R.id.ret_item_dynamic);
            llGoodcount = (LinearLayout) view
                    .findViewById(R.id.ll_item_dynamic_goodcount);
            llDynamic = (LinearLayout) view.findViewById(R.id.ll_item_dynamic);
            llCourse = (LinearLayout) view
                    .findViewById(R.id.ll_item_dynamic_course);
            ivCourseicon = (ImageView) view
                    .findViewById(R.id.iv_item_dynamic_courseicon);
            tvCoursetitle = (TextView) view
                    .findViewById(R.id.tv_item_dynamic_coursetitle);
            ivHandle = (ImageView) view
                    .findViewById(R.id.iv_item_dynamic_handle);
            llSharecount = (LinearLayout) view
                    .findViewById(R.id.ll_item_dynamic_sharecount);
            ivGood = (ImageView) view
                    .findViewById(R.id.iv_item_dynamic_goodcount);
            focusView = view.findViewById(R.id.focusview_item_dynamic_focus);
            verifyView = view.findViewById(R.id.verifyview_item_dynamic_verify);
            // Hides the share container once at creation. BindBaseData still attaches a click
            // handler to it.
            llSharecount.setVisibility(View.GONE);
            // Sets the colours and click callbacks on the main text once per holder, not on every
            // bind.
            setRichView(richContent);
        }
    }

    /**
     * Uses only the shared views. The text-only layout has no extra content to bind.
     */
    class OnlyWordViewHolder extends BaseFriendCircleViewHolder {
        public OnlyWordViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Adds the image grid that onBindViewHolder fills from the comma-separated images field.
     */
    class WordImageViewHolder extends BaseFriendCircleViewHolder {
        private final NineGridView nineGridView;

        public WordImageViewHolder(View view) {
            super(view);
            nineGridView = (NineGridView) view
                    .findViewById(R.id.nineview_item_dynamic);

        }
    }

    /**
     * Adds the cover image and the tappable area that opens the short video player.
     */
    class VideoViewHolder extends BaseFriendCircleViewHolder {
        private final RoundedImageView rivBg;
        private final ImageView ivStart;
        private final RelativeLayout rlBg;

        public VideoViewHolder(View view) {
            super(view);
            rivBg = view.findViewById(R.id.riv_item_dynamic_bg);
            ivStart = view.findViewById(R.id.iv_item_dynamic_start);
            rlBg = view.findViewById(R.id.rl_item_bg);
        }
    }

    /**
     * Adds the views for the embedded parent post: its text, image grid, course card and video
     * cover.
     */
    class RelayViewHolder extends BaseFriendCircleViewHolder {

        private final NineGridView nineGridView;
        private final RichTextView richItemContent;
        private final TextView tvItemCourseTitle;
        private final ImageView ivItemCourseIcon;
        private final LinearLayout llItemCourse;
        private final RoundedImageView rivBg;
        private final ImageView ivStart;
        private final RelativeLayout rlVideo;

        public RelayViewHolder(View view) {
            super(view);
            nineGridView = (NineGridView) view
                    .findViewById(R.id.nineview_item_itemdynamic);
            richItemContent = view
                    .findViewById(R.id.ret_item_itemdynamic);
            tvItemCourseTitle = (TextView) view
                    .findViewById(R.id.tv_item_dynamic_itemcoursetitle);
            ivItemCourseIcon = (ImageView) view
                    .findViewById(R.id.iv_item_dynamic_itemcourseicon);
            llItemCourse = (LinearLayout) view
                    .findViewById(R.id.ll_item_dynamic_itemcourse);
            rivBg = view.findViewById(R.id.riv_item_dynamic_itembg);
            ivStart = view.findViewById(R.id.iv_item_dynamic_itemstart);
            rlVideo = view.findViewById(R.id.rl_item_dynamic_itemvideo);
            // The parent's text gets the same mention and topic colours and callbacks as the main
            // text.
            setRichView(richItemContent);
        }
    }

    /**
     * Uses one colour resource for both mentions and topics. It also attaches the static
     * callbacks, so every rich text view in the adapter reacts the same way.
     */
    private void setRichView(RichTextView richTextView) {
        richTextView.setAtColor(context.getResources().getColor(R.color.topic_color));
        richTextView.setTopicColor(context.getResources().getColor(R.color.topic_color));
        richTextView.setSpanAtUserCallBackListener(spanAtUserCallBack);
        richTextView.setSpanTopicCallBackListener(spanTopicCallBack);
    }

    /**
     * Static and shared by every adapter instance. It needs no adapter state and opens the detail
     * screen of the tapped user by id.
     */
    static SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClick(View view, UserModel userModel) {
            RouterCenter.toUserDetail(userModel.getUser_id());
        }
    };

    /**
     * Static like the mention callback, so it gets its Context from the tapped view. It opens the
     * topic list with the topic id and name.
     */
    static SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
        @Override
        public void onClick(View view, TopicModel topicModel) {
            Intent intent = new Intent(view.getContext(),
                    DynamicTopicListActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            intent.putExtra("topic_name", topicModel.getTopicName());
            view.getContext().startActivity(intent);
        }
    };

    /**
     * Receives the bind-time position of a tapped row.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * With no listener set, row taps are ignored, because the click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
