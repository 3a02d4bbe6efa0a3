/*
 * Shows a course's chapter list in a ListView, marks which chapter is playing and which are
 * locked, and starts playback by fetching a video id for a chapter. initView reads the Course from
 * the fragment arguments, derives the free, column and VIP flags, and starts getData. getData
 * fills the shared beanList, may insert a link row at index 1, posts the first chapter and the
 * list over EventBus, and requests the first chapter's video id. getVideoId either shows a VIP or
 * purchase prompt or moves the playing mark and posts a VideoIdEvent. Incoming PlayEvents keep
 * playPosiiton and each chapter's playing flag in step, and the adapter draws rows from those two.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.Event.PlayEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.PayPreActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.NumberActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.VipDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCatalogFragment extends BaseFragment {


    /**
     * Bound by ButterKnife to the catalog list in fragment_catalog_course; the item click listener
     * is attached only after a chapter list loads.
     */
    @BindView(R.id.lv_catelog)
    public ListView listView;
    String mTitle;
    private MyCommonAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; getData, getVideoId and Event change it
     * in place and then call notifyDataSetChanged, so the reference must stay the one passed to
     * MyCommonAdapter.
     */
    private List<Chapter> beanList;
    private Course course;
    private CourseDetail courseDetail;
    /**
     * True only when whetherFree is 0 and the course is neither bought nor authorized; recomputed
     * in initView and getDetail.
     */
    private boolean watchFree;
    private String courseId;
    private String columnId;//专栏课需要的专栏id
    /**
     * Starts at 1 and goes up by one after each successful chapter list load.
     */
    int num = 1;

    /**
     * Index in beanList of the chapter shown as playing, or -1 for none; convert compares each row
     * position against it to pick the playing icon and bold green title.
     */
    private int playPosiiton = -1;
    private boolean isBuyColumn = false;
    /**
     * Chooses which prompt a locked tap shows: true only when courseDetail exists, isColumnVip is
     * set and whetherRetail is 0; otherwise the purchase prompt is used.
     */
    private boolean VipBuy=false;//专栏VIP课程且whetherRetail为0时，提示加入VIP


    /**
     * Only sets mTitle; initView reads "course_id", "Course" and "columnId" from getArguments()
     * without a null check, so the caller must set arguments before the view is created.
     */
    public static CourseCatalogFragment getInstance(String title) {
        CourseCatalogFragment sf = new CourseCatalogFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_catalog_course;
    }

    @Override
    protected void initView() {
        Bundle bundle1 = getArguments();
        courseId = bundle1.getString("course_id");
        course = bundle1.getParcelable("Course");
        columnId = bundle1.getString("columnId");
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(course!=null){
            courseDetail = course.getCourseData();
            isBuyColumn = course.isBuyColumn();
            // VipBuy is computed only here; getDetail refreshes the other flags but leaves VipBuy
            // as set now.
            VipBuy=courseDetail!=null&&courseDetail.isColumnVip()&&courseDetail.getWhetherRetail()==0;
            if (courseDetail != null) {
                // Example: whetherFree 0 with isBuy and isAuth both false gives watchFree true;
                // buying or authorization gives false; any whetherFree other than 0 gives false.
                if (courseDetail.getWhetherFree() == 0) {//whetherFree为0时，未购买且未授权则watchFree
                    if (!course.isBuy() && !course.isAuth()) {//未购买且未授权
                        watchFree = true;
                    } else {
                        watchFree = false;
                    }
                } else {
                    watchFree = false;
                }
                // Copies the buy and auth state onto courseDetail so both objects agree before the
                // list loads.
                courseDetail.setAuth(course.isAuth());
                courseDetail.setBuy(course.isBuy());
                // The link row is wanted when the course has an rqCode or a non-zero circleId; for
                // example, circleId 12 leads to getData(true, false) and a link row at index 1.
                if (courseDetail.getRqCode() == null && courseDetail.getCircleId() == 0) {
                    getData(false, false);
                } else {
                    getData(true, false);
                }
            }
        }

        // Runs after the request has been started; the request's callback clears and fills the
        // beanList created here, and the adapter already holds that same list.
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置适配器
     */
    protected void setAdapter() {
        // A new list and adapter are made on each call, replacing whatever the ListView showed
        // before.
        beanList = new ArrayList<>();
        adapter = new MyCommonAdapter(activity, R.layout.item_course_child, beanList);
        listView.setAdapter(adapter);
    }

    /**
     * 获取视频id
     */
    private void getVideoId(String kpointId, int position) {
        // Without a login the user is sent to LoginActivity and no request is made.
        if (!AppUtils.isLogin(activity)) {
            startActivity(LoginActivity.class);
        } else {
            if (courseDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("kpointId", kpointId);
                // The callback posts dialogs and list refreshes through runOnUiThread, while the
                // beanList flag changes happen directly inside the callback.
                HttpHelper.gethttpHelper().doGet("https://api.coursehub.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                    @Override
                    public void success(int type, String result) {
                        if (type == 2) {//没有权限
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both prompts offer confirm and cancel; cancel only closes
                                    // the dialog. Confirm opens VipDetailActivity with columnId
                                    // when VipBuy is set, otherwise PayPreActivity with course_id
                                    // and isGift false.
                                    if(VipBuy){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage("加入VIP解锁全部课程");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(activity, VipDetailActivity.class);
                                                intent.putExtra("columnId",columnId);
                                                startActivity(intent);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage("购买解锁全部课程");
                                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(activity, PayPreActivity.class);
                                                intent.putExtra("course_id", courseId);
                                                intent.putExtra("isGift", false);
                                                startActivity(intent);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }

                                }
                            });
                        } else {
                            // When the value is blank nothing changes: no chapter is marked,
                            // playPosiiton stays, and no VideoIdEvent is posted.
                            String videoId = DataFactory.getValue("videoId", result);
                            LogUtil.e("videoID----" + videoId);
                            if (!StringUtils.isBlank(videoId) && beanList != null) {
                                // Clears the previous playing row first, so at most one row from
                                // this path carries the playing flag.
                                if (playPosiiton >= 0) {//需要把前面一个放置为正常图标
                                    Chapter chapter = beanList.get(playPosiiton);
                                    chapter.setPlaying(false);
                                    beanList.set(playPosiiton, chapter);
                                }

                                if (beanList != null) {
                                    // A position outside beanList is caught and printed;
                                    // playPosiiton is still set to it and the event is still
                                    // posted.
                                    try {
                                        Chapter chapter = beanList.get(position);
                                        chapter.setPlaying(true);
                                        beanList.set(position, chapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Example: playPosiiton 2 and a tap on row 5 clear row 2, mark row
                                // 5, set playPosiiton to 5 and post VideoIdEvent(videoId, 5,
                                // kpointId).
                                playPosiiton = position;
                                EventBus.getDefault().post(new VideoIdEvent(videoId, position, kpointId));

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failure(int type, String error) {
                        // Any request failure only shows a short "playback failed" toast; the
                        // playing marks are left as they were.
                        showToastUiShort(activity, "播放失败");
                    }
                });
            }
        }
    }

    /**
     * 附加信息
     * 成功过后执行获取目录
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        HttpHelper.gethttpHelper().doGet("https://api.coursehub.example/api/content/v1/app/getCourseDetails", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // When parsing yields null, or the course has no course data, nothing further
                // happens and the list is not reloaded.
                course = (Course) DataFactory.getInstanceByJson(Course.class, result);
                if (course != null) {
                    courseDetail = course.getCourseData();
                    isBuyColumn = course.isBuyColumn();
                    if (courseDetail != null) {
                        if (courseDetail.getWhetherFree() == 0) {//whetherFree为0时，未购买且未授权则watchFree
                            if (!course.isBuy() && !course.isAuth()) {//未购买且未授权
                                watchFree = true;
                            } else {
                                watchFree = false;
                            }
                        } else {
                            watchFree = false;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (courseDetail != null) {
                                    courseDetail.setAuth(course.isAuth());
                                    courseDetail.setBuy(course.isBuy());
                                    if (courseDetail.getRqCode() == null && courseDetail.getCircleId() == 0) {
                                        getData(false, false);
                                    } else {
                                        getData(true, false);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void failure(int type, String error) {
            }
        });
    }


    /**
     * 获取目录
     *
     * @param isLink 是否有圈子
     */
    private void getData(boolean isLink, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("whetherFree", courseDetail.getWhetherFree());


        HttpHelper.gethttpHelper().doGet("https://api.coursehub.example/api/content/v1/app/getKpointList", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Type 2 results are ignored entirely: the list is unchanged, nothing is posted,
                // and no click listener is attached.
                if (type != 2) {
                    ArrayList<Chapter> characters = DataFactory.jsonToArrayList(result, Chapter.class);
                    if (!isLoadMore) {
                        beanList.clear();
                    }
                    beanList.addAll(characters);

                    // Inserts the link row after the first chapter, so chapter 0 keeps index 0.
                    // Example: [A, B, C] becomes [A, link, B, C]; the row's duration holds
                    // playNum, which convert shows as a viewer count.
                    if (isLink && beanList.size() > 0) {
                        Chapter chapter = new Chapter();
                        chapter.setKpointName("学习前必看：找到和你一起学习的密友");
                        chapter.setCourseDuration(courseDetail.getPlayNum());
                        chapter.setLink(true);
                        beanList.add(1, chapter);
                    }

                    // Subscribers receive the first Chapter and then the very same list object the
                    // adapter displays.
                    if (!isLoadMore && beanList != null && beanList.size() > 0) {
                        EventBus.getDefault().post(beanList.get(0));
                        EventBus.getDefault().post(beanList);
                    }
                    num++;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // The first server chapter is requested for playback automatically at index 0,
                    // which the link row never occupies.
                    if (characters != null && characters.size() > 0) {
                        getVideoId(characters.get(0).getKpointId(), 0);
                    }

                    // Set again on every successful load, replacing the previous listener;
                    // positions are used directly as beanList indices.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Chapter beans = beanList.get(position);
                                if (beans.isLink()) {//圈子
                                    // A bought course opens JoinClassCircleActivity with rqCode
                                    // and circleId; otherwise a VIP prompt leads to NumberActivity
                                    // or a purchase prompt leads to PayPreActivity.
                                    if (course.isBuy()) {
                                        Intent intent = new Intent(activity, JoinClassCircleActivity.class);
                                        intent.putExtra("rqCode", courseDetail.getRqCode());
                                        intent.putExtra("circleId", courseDetail.getCircleId());
                                        startActivity(intent);
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(VipBuy){
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setMessage("加入VIP解锁全部课程");
                                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            startActivity(NumberActivity.class);
                                                        }
                                                    });
                                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                                                    AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                }else {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setMessage("购买解锁全部课程");
                                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent(activity, PayPreActivity.class);
                                                            intent.putExtra("course_id", courseId);
                                                            intent.putExtra("isGift", false);
                                                            startActivity(intent);
                                                        }
                                                    });
                                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                                                    AlertDialog dialog = builder.create();
                                                    dialog.show();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Ordinary chapters go through getVideoId with their own row
                                    // position, which becomes the new playing index on success.
                                    Chapter chapter = beanList.get(position);
                                    LogUtil.e("position-----" + position);
                                    String kpointId = chapter.getKpointId();
                                    getVideoId(kpointId, position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String error) {
            }
        });
    }

    /**
     * 点击子目录 更改播放标志 events 事件
     * 播放的时候设置选择position为播放
     * 已经playPosition记录上次播放的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayEvent events) {
        if (events != null) {
            boolean playing = events.isPlaying();
            int position = events.getPosition();
            // playPosiiton takes the event's position on play and is reset to -1 on pause. The
            // position must be a valid beanList index, because get() below is not guarded.
            playPosiiton = playing ? position : -1;
            if (playing) {//这里暂停当前正在播放的目录指示：就是包括其他未点击的目录置false 恢复成正常的图标
                // Example: row 1 is playing and an event plays row 3; row 3 gets the flag and row
                // 1 is cleared, while rows that were not playing are left untouched.
                for (int i = 0; i < beanList.size(); i++) {
                    Chapter chapter = beanList.get(i);
                    if (i == position) {
                        chapter.setPlaying(playing);
                        beanList.set(position, chapter);
                    } else {
                        if (chapter.isPlaying()) {
                            chapter.setPlaying(false);
                            beanList.set(i, chapter);//清除其他播放标志
                        }
                    }
                }
            } else {//暂停，则把当前播放的目录恢复成正常的图标就可以了
                // On pause only the event's row is cleared; other rows are assumed to be already
                // clear.
                Chapter chapter = beanList.get(position);
                chapter.setPlaying(playing);
                beanList.set(position, chapter);
            }
            // adapter is used without a null check here, so events must not arrive before
            // setAdapter has run.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * datas is the same list as beanList, so the rows always reflect the flags changed by the
     * fragment.
     */
    class MyCommonAdapter extends CommonAdapter<Chapter> {

        List<Chapter> datas;

        public MyCommonAdapter(Context context, int layoutId, List<Chapter> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, Chapter item, int position) {
            // Durations are in seconds and are turned into milliseconds for formatTime; for
            // example, 125.0 becomes 125000 and is shown as "免费 | 02:05".
            if (item.getWhetherLook() == 1) {//可免费观看的小节，时长前加"免费 |"
                viewHolder.setText(R.id.time, "免费" + " | " + formatTime((long) (item.getCourseDuration() * 1000)));
            } else {
                // For the link row, the duration field carries playNum, truncated to an int and
                // followed by a viewer label.
                if (item.isLink()) {
                    viewHolder.setText(R.id.time, (int) item.getCourseDuration() + "人已看");
                } else {
                    viewHolder.setText(R.id.time, formatTime((long) (item.getCourseDuration() * 1000)));
                }
            }
            viewHolder.setText(R.id.title, item.getKpointName());///kpointName
            // When the course has a circle or rqCode, row 1 is the link row: it never shows the
            // playing icon, and it is locked only when the course is neither bought nor authorized
            // and the row is not free to watch.
            if ((courseDetail.getRqCode() != null || courseDetail.getCircleId() != 0) && position == 1) {
                viewHolder.setTypeface(Typeface.NORMAL, R.id.title);
                if (!course.isBuy() && !course.isAuth() && item.getWhetherLook() != 1) {//未购买且不可免费观看时显示加锁
                    viewHolder.setImageResource(R.id.state, R.mipmap.course_lock);
                } else {
                    viewHolder.setImageResource(R.id.state, R.drawable.bg_common_white);
                }
                viewHolder.setTextColorRes(R.id.title, R.color.main_text_black);
            } else {
                // Every other row shows the playing icon with a bold deep-green title when it
                // matches playPosiiton; otherwise it is normal weight and locked when unbought and
                // not free, regardless of authorization.
                if (playPosiiton == position) {
                    viewHolder.setImageResource(R.id.state, R.mipmap.course_playing);
                    viewHolder.setTextColorRes(R.id.title, R.color.main_text_greendeep);
                    viewHolder.setTypeface(Typeface.BOLD, R.id.title);
                } else {
                    viewHolder.setTypeface(Typeface.NORMAL, R.id.title);
                    if (!course.isBuy() && item.getWhetherLook() != 1) {//未购买且不可免费观看时显示加锁
                        viewHolder.setImageResource(R.id.state, R.mipmap.course_lock);
                    } else {
                        viewHolder.setImageResource(R.id.state, R.drawable.bg_common_white);
                    }
                    viewHolder.setTextColorRes(R.id.title, R.color.main_text_black);
                }
            }

        }


        /**
         * Returns "00:00" for zero, negative or any time of 24 hours or more. Example: 3725000 ms
         * gives 3725 s, hour 1, min 2, second 5, shown as "1:02:05"; under an hour it uses
         * "mm:ss".
         */
        private String formatTime(long time) {
            String timeStr = "00:00";
            if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
                timeStr = "00:00";
            } else {
                long seconds = time / 1000;
                long second = seconds % 60;
                long min = (seconds / 60) % 60;
                long hour = seconds / 3600;
                StringBuilder mFormatBuilder = new StringBuilder();
                // A new Formatter is made per call because format appends to its builder, so a
                // reused one would chain earlier results.
                Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
                if (hour > 0) {
                    timeStr = mFormatter.format("%d:%02d:%02d", hour, min, second).toString();
                } else {
                    timeStr = mFormatter.format("%02d:%02d", min, second).toString();
                }
            }
            return timeStr;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops PlayEvents from reaching a destroyed fragment whose views and
        // adapter are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
