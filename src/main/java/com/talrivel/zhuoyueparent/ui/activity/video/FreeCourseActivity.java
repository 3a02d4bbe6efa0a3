/*
 * Shows a free-trial course passed in the "data" extra. It requests that course's chapter list
 * (page 1, up to 200 items) into characters and builds the RecyclerView from it, and in a separate
 * request fetches a playback token into tokenBean. Tapping the cover image plays chapter 0, and
 * tapping a chapter row plays that row; both ask the server for the chapter's videoId, then hand
 * token, videoId and the chapter's play URL to the VideoPlayView. The two requests are
 * independent, so tokenBean stays null until the token response arrives.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonParser;
import com.talrivel.player.entity.TokenBean;
import com.talrivel.zhuoyueparent.Event.GoTopEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.FirstFreeEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.VideoPlayView;
import com.talrivel.zhuoyueparent.view.VipVideoView;
import com.talrivel.zhuoyueparent.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FreeCourseActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    private FirstFreeEntity     course;             //首页免费传过来的数据实体类
    /**
     * Replaced whole by each chapter response and indexed by adapter position when playing, so its
     * order must match the list on screen.
     */
    private ArrayList<Chapter>  characters;         //课程数据源
    private List<Chapter>       beanList  = new ArrayList<>();
    private MyCommonAdapter     adapter;            //数据适配器
    private VipVideoView        vipVideoView;       //广告视频视图

    private TokenBean    tokenBean;         //获取视频播放token类
    private boolean      isRunningThis = false;

    @BindView(R.id.title_free_course)
    TitleBar      titleFreeCourse;
    @BindView(R.id.iv_play_img)
    ImageView     ivPlayImg;
    @BindView(R.id.fl)
    FrameLayout   fl;
    @BindView(R.id.play)
    VideoPlayView play;
    @BindView(R.id.rv_free_course)
    RecyclerView  rvFreeCourse;

    /**
     * Any message removes vipVideoView from fl; a failed removal is printed and swallowed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);

            try {
                fl.removeView(vipVideoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private VideoPlayView videoPlayView;

    @Override
    public int getContentView() {
        return R.layout.activity_free_course;
    }

    @Override
    public void initView() {
        // If the "data" extra is missing, course is null and getData throws at
        // course.getCourseId().
        course = (FirstFreeEntity) getIntent().getSerializableExtra("data");

        titleFreeCourse.setTitle("免费体验");
        getData(course,false);
        getToken();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }


    //网络请求章节列表
    private void getData(FirstFreeEntity course,boolean nomorl) {
        // Query for the chapter list: the course id and whetherFree flag from the passed entity,
        // the first page, and a limit of 200 chapters.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", course.getCourseId());    //courseId
        map.put("whetherFree", course.getWhetherFree());
        map.put("page",1);
        map.put("limit",200);
        HttpHelper.getHttpHelper().doGet(Connects.chapter_list, map, new CallBack() {
            @Override
            public void success(int stat, String data) {
                // A stat of 2 returns early, leaving characters and the list as they were.
                if (stat == 2) {
                    return;
                }
                characters = DataFactory.jsonToArrayList(data, Chapter.class);

                // The adapter is built on every response and applied inside runOnUiThread, since
                // RecyclerView may only be touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new MyCommonAdapter(R.layout.item_course_child,characters);
                        rvFreeCourse.setLayoutManager(new WrapContentLinearLayoutManager(FreeCourseActivity.this));
                        rvFreeCourse.setAdapter(adapter);
                    }
                });
            }


            @Override
            public void failure(int stat, String data) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated FreeCourseActivity_ViewBinding, using
        // this activity's view hierarchy.
        ButterKnife.bind(this);
    }


    private class MyCommonAdapter extends BaseQuickAdapter<Chapter, BaseViewHolder> {

        MyCommonAdapter(int layoutResId, @Nullable List<Chapter> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Chapter item) {
            // Captured when the row is bound and used later as the index into characters for this
            // row's play URL.
            final int position = helper.getAdapterPosition();

            // Picks the time label: whetherLook 1 gives "免费 | " plus the formatted duration;
            // otherwise a linked chapter shows the duration as a count, so 120.7 becomes "120人已看";
            // any other row shows just the formatted duration.
            if(item.getWhetherLook() == 1){
                helper.setText(R.id.time, "免费" + " | " + Dateutils.formatTime((long) item.getCourseDuration()));
            }else if (item.isLink()){
                helper.setText(R.id.time, ((int) item.getCourseDuration()) + "人已看");
            } else {
                helper.setText(R.id.time, Dateutils.formatTime((long) item.getCourseDuration()));
            }
            helper.setText(R.id.title, item.getKpointName());
            final LinearLayout touchLayout = helper.getView(R.id.touchLayout);                         //item
            touchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the videoId request, then posts GoTopEvent(1) right away without
                    // waiting for the response.
                    getVideoId(item.getKpointId(), position);
                    EventBus.getDefault().post(new GoTopEvent(1));
                }
            });
        }
    }

    //获取视频ID
    private void getVideoId(String kpointId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("kpointId", kpointId);
        HttpHelper.getHttpHelper().doGet(Connects.play_permission, map, new CallBack() {
            @Override
            public void success(int stat, String data) {
                // A stat of 2 stops here, so nothing starts playing.
                if (stat == 2) {
                    return;
                }

                // Takes the videoId field from the response and plays the chapter at the position
                // captured by the caller.
                String value = DataFactory.getValue("videoId", data);
                playPosition(position, value);
            }

            @Override
            public void failure(int stat, String data) {
            }
        });
    }

    //播放视频
    private void playPosition(int position, String videoId) {
        // If characters is null or position is out of range, the get throws, the exception is
        // printed, and no video starts.
        try {
            play.setPlayer(tokenBean, videoId,characters.get(position).getPlayUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取token
    private void getToken() {
        HttpHelper.getHttpHelper().doGet(Connects.get_osstoken, null, new CallBack() {
            @Override
            public void success(int stat, String data) {
                LogUtil.e("token: received");
                JsonParser parser = new JsonParser();
                // Serializes the "token" member back to JSON text and maps that text onto a
                // TokenBean used by every later play call.
                String token = parser.parse(data).getAsJsonObject().get("token").toString();
                tokenBean = (TokenBean) DataFactory.getInstanceByJson(TokenBean.class, token);
            }

            @Override
            public void failure(int stat, String data) {

            }
        });
    }


    @OnClick(R.id.iv_play_img)
    public void onViewClicked() {

        // Checked before hiding the cover, so the cover stays visible when tapped before the
        // chapter list has loaded.
        if (characters == null || characters.isEmpty()) {
            return;
        }
        ivPlayImg.setVisibility(View.GONE);

        // Plays the first chapter, index 0, of the loaded list.
        getVideoId(characters.get(0).getKpointId(),0);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

}
