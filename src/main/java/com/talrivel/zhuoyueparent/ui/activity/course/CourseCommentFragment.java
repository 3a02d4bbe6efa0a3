/*
 * Shows a paged list of top-level comments for one course, lets the user like or feature a
 * comment, and can build a share poster from an image the server returns. initView reads the
 * course id and the Course from the arguments, sets up the adapter and loads page 1. getData fills
 * beanList, and the adapter keeps that same list as datas, so each reply replaces or extends the
 * list the ListView draws. The counter num holds the next page to request: a reset sets it to 1
 * and each successful load adds one. Like and feature requests end in updataView, which edits the
 * Comment at that row and redraws; a GoodCommentEvent reloads from page 1.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.Event.CourseEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentDialog;
import com.talrivel.zhuoyueparent.view.CourseBillDialog;
import com.talrivel.zhuoyueparent.view.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class CourseCommentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Bound from lv_comment; setAdapter uses it directly, so it must be bound before initView
     * runs.
     */
    @BindView(R.id.lv_comment)
    public ListView listView;
    /**
     * Assigned by the MyCommonAdapter constructor to the list it receives, which is beanList. This
     * lets updataView and convert work on the same Comment objects that getData adds.
     */
    List<Comment> datas;
    /**
     * setAdapter replaces this list with a new one, so only the list created there is shared with
     * the adapter.
     */
    List<Comment> beanList = new ArrayList<>();
    /**
     * Page to request next, starting at 1. Each successful getData adds one, so after page 1
     * loads, a load-more asks for page 2.
     */
    int num = 1;
    /**
     * Sent as the limit parameter on every list request.
     */
    int pageSize = 10;
    private String courseId;
    private String comment;
    private MyCommonAdapter adapter;

    Course course;
    private CourseDetail courseDetail;
    private LinearLayout llCoursebill;
    private CircleImageView civCoursebill;
    private TextView tvCoursebillNickname;
    private ImageView ivCoursebillQrcode, ivCoursebillIcon;
    private FrameLayout.LayoutParams billParams;
    private CustomDialog customDialog;
    private View bottomView, billView;
    private BottomDialog bottomDialog;
    //是否拥有购买或免费的购课权限
    private boolean free;
    private CommentDialog commentDialog;

    String mTitle;//题目名称
    /**
     * Only the title is stored here and no arguments are set, while initView reads course_id and
     * Course from getArguments.
     */
    public static CourseCommentFragment getInstance(String title) {
        CourseCommentFragment sf = new CourseCommentFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_comment_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the @Subscribe methods below receive events; onDestroy removes
        // the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Expects a String under course_id and a Parcelable Course. The Course may be absent,
        // which the null check below allows for.
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        course = (Course) bundle.getParcelable("Course");
        // The adapter and the new beanList must exist before getData runs, because its callback
        // writes into beanList.
        setAdapter();
        num = 1;
        getData(num, false);

        if (course != null) {
            courseDetail = course.getCourseData();
            if (courseDetail != null) {
                if (courseDetail.getWhetherFree() == 0) {//判断课程是免费的还是收费的
                    // When whetherFree is 0, access depends on the course being bought or
                    // authorised. Any other value grants access, so whetherFree 1 gives free true
                    // even when neither flag is set.
                    if (course.isBuy() || course.isAuth()) {
                        free = true;
                    } else {
                        free = false;
                    }
                } else {
                    free = true;
                }
                // Copies the buy and auth flags from the Course onto its detail object, so later
                // users of courseDetail see the same state.
                courseDetail.setAuth(course.isAuth());
                courseDetail.setBuy(course.isBuy());
            }
        }
    }

    /**
     * Only position 1, the poster entry, does any work. Every tap, including on the other two
     * entries, closes the sheet.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            if (position == 1) {
                //分享海报
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };

    private void showShareBottomDialog() {
        // The order matters: index 1 here is the entry that onItemClickListener treats as the
        // poster.
        String[] titles = {"分享课程", "分享海报", "取消"};
        List<String> strings = Arrays.asList(titles);
        bottomDialog = BottomDialog.showBottom(activity, strings, onItemClickListener);
    }

    private void getQrcode() {
        // The dialog opened here is cancelled in both callbacks, so it closes whether the request
        // succeeds or fails.
        customDialog = CustomDialog.show(activity, true);
        Map<String, Object> map = new HashMap<>();
        //objectType，该处是课程传2
        map.put("objectType", 2);
        map.put("type", 5);
        map.put("id", courseId);
        // userId is added only when the user is logged in and the stored id is not blank;
        // otherwise the request goes out with just the three fixed fields.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        // Both callbacks move their work onto the UI thread through runOnUiThread, because they
        // touch dialogs and toasts.
        HttpHelper.gethttpHelper().doGet(Connects.qrcode_content_url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        String str = "";
                        User user;
                        try {
                            // The body is treated as a base64 image wrapped in JSON quotes. Every
                            // double quote is removed before decoding, so a body of "abc=" with
                            // its quotes becomes abc=.
                            str = result.replace("\"", "");
                            Bitmap bitmap = convertStringToIcon(str);
                            user = AppUtils.getUserBean(activity);
                            // The poster opens only when the course detail, the saved user and the
                            // decoded bitmap are all present; any missing piece, or any exception,
                            // gives the failure toast.
                            if (courseDetail != null && user != null && bitmap != null) {
                                CourseBillDialog.showCourseBill(activity, courseDetail.getAdImage(), user, bitmap);
                            } else {
                                showToastShort(activity, "分享失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastShort(activity, "分享失败");
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        showToastShort(activity, "分享失败");
                    }
                });
            }
        });
    }

    /**
     * Decodes base64 with DEFAULT flags and then lets BitmapFactory read the bytes. The result is
     * null if the base64 is malformed, since the thrown exception is caught, and also when
     * BitmapFactory cannot read the bytes as an image.
     */
    public Bitmap convertStringToIcon(String output) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(output, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    //添加评论 评论
    public void addComment(String courseId, String content, String parentId) {//parentId -1为评论
        // Uses type "0" and the course id as typeId, the same pair getData queries. On success the
        // list is reloaded from page 1, so the new comment appears in a fresh first page.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("typeId", courseId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.gethttpHelper().doPost("https://api.parent-app.example/api/content/v1/comment/add", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentDialog != null) {
                            commentDialog.cancel();
                        }
                        showToastShort(activity, "评论成功");
                        // num is reset before the reload, so the reload's own increment leaves num
                        // at 2 for the next load-more.
                        num = 1;
                        getData(1, false);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(activity, "评论失败");
            }
        });
    }


    /**
     * Posts the text under objectId set to the course id; the outcome is shown only as a toast.
     */
    private void sendDynamic(String courseId, String content) {
        Map map = new HashMap<>();
        map.put("text", content);
        map.put("objectId", courseId);
        HttpHelper.gethttpHelper().doPost("https://api.parent-app.example/api/content/v1/shareMoment/publish", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                showToastUiShort(activity, "分享到动态成功");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(activity, "分享到动态失败");
            }
        });
    }

    //view 注册和设置
    protected void setAdapter() {
        // A new list each call, so calling setAdapter again drops all loaded comments and rebinds
        // datas to the new list.
        beanList = new ArrayList<>();
        adapter = new MyCommonAdapter(activity, R.layout.item_comment, beanList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            }
        });
    }

    //获取 评论数据
    private void getData(int pageIndex, final boolean isLoadMore) {
        // Page and limit are sent as strings. parentId "-1" limits the list to top-level comments,
        // matching what addComment posts with parentId -1.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex + "");
        map.put("limit", pageSize + "");
        map.put("type", "0");
        map.put("typeId", courseId);
        map.put("parentId", "-1");
        HttpHelper.gethttpHelper().doGet("https://api.parent-app.example/api/content/v1/app/getCommentList", map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                        // A refresh replaces the list, while a load-more appends the new page to
                        // the rows already shown.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(comments);
                        // num moves forward only on success, so a failed load-more asks for the
                        // same page again. For example, after pages 1 and 2 load, num is 3.
                        num++;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // On failure the list is left as it was and only redrawn.
            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载网络数据
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 在这里加载更多数据
        // 如果所有的更多数据已经加载完毕，则返回false，否则返回true
        getData(num, true);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CourseEvent courseEvent) {
        CourseDetail courseDetail = courseEvent.getCourseDetail();
        if (courseDetail != null) {
            CommentBean commentBean = new CommentBean();
            commentBean.setId(courseDetail.getCourseId());
            commentBean.setType(2);//课程请传2
        }

    }

    /**
     * Any GoodCommentEvent reloads the first page on the main thread, replacing the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodCommentEvent goodCommentEvent) {
        num = 1;
        getData(num, false);
    }

    /**
     * Sends status 2 for the comment. On success it calls updataView with code -1, the value that
     * marks the row as featured. Failures are ignored.
     */
    private void choice(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", commitId);
        map.put("status", 2);
        HttpHelper.gethttpHelper().doGet("https://api.parent-app.example/api/content/v1/comment/audit", map, new CallBack() {
            @Override
            public void success(int type, String result) {//精选成功之后 刷新数据
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = -1;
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
     * The response is parsed on the callback's thread and only the praisNum field is passed on.
     * updataView takes that number as the comment's new like count.
     */
    private void goods(String commitId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commitId);
        map.put("type", 2);
        HttpHelper.gethttpHelper().doGet("https://api.parent-app.example/api/content/v1/comment/addData", map, new CallBack() {
            @Override
            public void success(int type, String result) {//点赞成功之后 刷新数据
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonElement = jsonParser.parse(result).getAsJsonObject();
                final int code = jsonElement.get("praisNum").getAsInt();
                activity.runOnUiThread(new Runnable() {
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


    public void cancelView(int posi) {
    }

    /**
     * A code of -1 marks the comment as featured; any other code is the new like count. The like
     * flag comes from comparing the old count with the new one: old 4 and new 5 sets liked, old 5
     * and new 4 clears it, and other differences leave the flag unchanged.
     */
    public void updataView(int posi, int code) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        // For a row on screen the old count is read from its TextView; otherwise it comes from the
        // model. Child indexes count from the first visible row, so with first visible 3, position
        // 5 is child 2.
        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            View view = listView.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            Comment comment = datas.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                TextView goodcount = holder.getView(R.id.tv_item_comment_goodcount);
                String gc = goodcount.getText().toString();
                comment.setPraisNum(code);
                // Evaluated left to right, so the subtraction happens before the string join: code
                // 5 gives "4".
                if (gc.equals(code - 1 + "")) {
                    comment.setPrais(true);
                } else if (gc.equals(code + 1 + "")) {
                    comment.setPrais(false);
                }
            }
            datas.set(posi, comment);
        } else {
            Comment comment = datas.get(posi);
            if (code == -1) {
                comment.setStatus(2);
            } else {
                String gc = comment.getPraisNum() + "";
                comment.setPraisNum(code);
                if (gc.equals(code - 1 + "")) {
                    comment.setPrais(true);
                } else if (gc.equals(code + 1 + "")) {
                    comment.setPrais(false);
                }
            }
            datas.set(posi, comment);
        }
        // Redraws every row from the updated datas list.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    //修改并且封装了MyCommonAdapter (带点赞和精选)
    class MyCommonAdapter extends CommonAdapter<Comment> {
        public MyCommonAdapter(Context context, int layoutId, List<Comment> mDatas) {
            super(context, layoutId, mDatas);
            datas = mDatas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Comment item, final int position) {
            // Name, text, avatar, time and like count come from datas by position, while the like
            // state and feature status are read from item.
            final Comment comment = datas.get(position);
            Glide.with(activity)
                    .load(comment.getUserPhoto())
                    .apply(GlideUtil.getAvarOptions())
                    .into((CircleImageView) viewHolder.getView(R.id.cir_item_comment_avar));
            viewHolder.setText(R.id.tv_item_comment_name, AppUtils.getNickName(comment.getUserName()));
            viewHolder.setText(R.id.tv_item_comment_comment, comment.getContent());
            viewHolder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(comment.getCreateTime()));

            // The like flag chooses both the thumb icon and the colour of the count.
            if (item.isPrais()) {
                viewHolder.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_up);
                viewHolder.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#FC4C4C"));
            } else {
                viewHolder.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_down);
                viewHolder.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#999999"));
            }

            viewHolder.setText(R.id.tv_item_comment_goodcount, comment.getPraisNum() + "");

            // The feature icon is shown only for auditable comments: status 1 shows the normal
            // icon and status 2 shows the featured one.
            if (item.isAudit()) {
                viewHolder.setVisible(R.id.iv_item_comment_choice, true);
                if (item.getStatus() == 1) {
                    viewHolder.setImageResource(R.id.iv_item_comment_choice, R.mipmap.comment_choice_normal);
                } else if (item.getStatus() == 2) {
                    viewHolder.setImageResource(R.id.iv_item_comment_choice, R.mipmap.comment_choice_true);
                }
            } else {
                viewHolder.setVisible(R.id.iv_item_comment_choice, false);
            }

            // The click captures this row's comment id and position; the count and icon change
            // only after the server replies and updataView runs.
            viewHolder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goods(comment.getCommentId(), position);
                }
            });

            viewHolder.setOnClickListener(R.id.iv_item_comment_choice, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A request is sent only for an auditable comment with status 1, so an already
                    // featured row (status 2) does not send it again.
                    if (comment.isAudit() && item.getStatus() == 1) {
                        choice(comment.getCommentId(), position);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps the unregister call from running when no registration is in
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
