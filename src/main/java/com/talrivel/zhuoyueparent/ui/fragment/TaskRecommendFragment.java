/*
 * Runs a recommendation screen with three parts: a rotating ad banner, a horizontal strip of
 * recommended classes and a horizontal strip of teachers. initView attaches two adapters to lists
 * owned by the fragment, wires the "more" links, and starts three asynchronous requests whose
 * replies can come back in any order. Each success callback parses the JSON body with DataFactory
 * and refills the shared list on the UI thread. A failure whose message contains "User Token"
 * resets the stored user, token and login flag and opens LoginActivity. Every click target checks
 * AppUtils.isLogin first and redirects to login when it is false.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.banner.IndicatorLocation;
import com.talrivel.zhuoyueparent.banner.LoopLayout;
import com.talrivel.zhuoyueparent.banner.LoopStyle;
import com.talrivel.zhuoyueparent.banner.OnDefaultImageViewLoader;
import com.talrivel.zhuoyueparent.banner.bean.BannerInfo;
import com.talrivel.zhuoyueparent.banner.listener.OnBannerItemClickListener;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.entity.TeacherEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.AllTeachersActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.ClassListActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskClassActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CacheDataSPUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.JumpAdUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnBannerItemClickListener so the fragment itself receives banner taps, because
 * initBanner registers `this` as the listener.
 */
public class TaskRecommendFragment extends BaseFragment implements OnBannerItemClickListener {

    @BindView(R.id.moreClass)
    public TextView moreClass;
    @BindView(R.id.moreTeacher)
    public TextView moreTeacher;
    @BindView(R.id.recyclerView_ringlist)
    public RecyclerView recyclerViewRing;
    @BindView(R.id.recyclerView_teacherList)
    public RecyclerView recyclerView_teacherList;
    private SimpleClassAdapter simpleClassAdapter;
    private TeacherAdapter teacherAdapter;

    /**
     * Last ad list parsed in getBanner, null until the first successful reply; onBannerClick
     * indexes into it by banner position.
     */
    private List<Ad> ads;
    private Banner banner;
    private int p = 0;

    /**
     * Buffers reused by setBannerData, which clears and refills them on each reply; titles gets
     * one empty string per image so both lists stay the same length.
     */
    final List<String> images = new ArrayList<>();
    final List<String> titles = new ArrayList<>();
    @BindView(R.id.loop_layout)
    LoopLayout loopLayout;

    /**
     * teacherAdapter holds this same list instance, so it is refilled in place with clear/add and
     * never reassigned.
     */
    List<TeacherEntity> teacherList;
    /**
     * SimpleClassAdapter reads this field directly for binding and item count, so its contents
     * decide what the class strip shows.
     */
    List<Classes> topClassList;

    @Override
    protected void initView() {

        // Both lists must exist before the adapters below are built, or the adapters would start
        // with no backing list.
        teacherList = new ArrayList<>();
        topClassList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRing.setLayoutManager(linearLayoutManager);
        simpleClassAdapter = new SimpleClassAdapter(topClassList);
        recyclerViewRing.setAdapter(simpleClassAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_teacherList.setLayoutManager(linearLayoutManager1);
        teacherAdapter = new TeacherAdapter(R.layout.item_task_teacher, teacherList);
        recyclerView_teacherList.setAdapter(teacherAdapter);

        // Each "more" link opens its list screen only for a logged-in user; otherwise it opens
        // LoginActivity and stops there.
        moreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(activity, ClassListActivity.class));
            }
        });
        moreTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(activity, AllTeachersActivity.class);
                // The extra tells AllTeachersActivity that it was opened from this "more" link.
                intent.putExtra("isMoreTeacher", true);
                startActivity(intent);
            }
        });

        // The three requests run concurrently, so no section may depend on another section having
        // loaded first.
        getClassData();
        getTeacherData();
        ViewScaleUtils.changeViewScale(345,130,loopLayout,activity);
        getBanner();
    }

    /**
     * Requests the ad list with type 8. A reply with code 2 leaves the banner unchanged. Any other
     * success is parsed into ads, cached raw under "bannerCacheData" and passed to setBannerData.
     */
    private void getBanner() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 8);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int code, String msg) {
                LogUtil.e("ad result----------------------------" + msg);
                if (code == 2) {
                    return;
                }
                ads = DataFactory.jsonToArrayList(msg, Ad.class);
                CacheDataSPUtils.putString(activity, "bannerCacheData", msg);
                setBannerData(ads);
            }

            @Override
            public void failure(int code, String msg) {
                msg.equals("timeout");
                try {
                    // On a token error the stored user is replaced with an empty User, the token
                    // is blanked and is_login is set false before login opens, so later isLogin
                    // checks fail.
                    if (msg.contains("User Token")) {
                        User mention = new User();
                        PreferencesUtils.putBean(activity, "user_info", mention);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one image URL per ad in the same order as ads, so banner position n maps back to
     * ads.get(n) in onBannerClick. The work runs on the UI thread because it touches views and the
     * shared buffers.
     */
    private void setBannerData(final List<Ad> ads) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                images.clear();
                titles.clear();
                for (int i = 0; i < ads.size(); i++) {
                    titles.add("");
                    images.add(ads.get(i).getImgUrl());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            initBanner(images);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up loopLayout's timing, animation, style and indicator, then wraps each URL in a
     * BannerInfo with an empty title and loads it into its ImageView with Glide.
     */
    private void initBanner(List<String> images) {
        loopLayout.setLoop_ms(3000);
        loopLayout.setLoop_duration(400);
        loopLayout.setScaleAnimation(true);
        loopLayout.setLoop_style(LoopStyle.Empty);
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);
        loopLayout.initializeData(activity);
        ArrayList<BannerInfo> data = new ArrayList<BannerInfo>();
        for (String str : images) {
            BannerInfo banner = new BannerInfo(str, "");
            data.add(banner);
        }
        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object url) {
                Glide
                        .with(view.getContext())
                        .load(url)
                        .into(view);
            }
        });
        // The click listener and image loader are set before the empty check, so an empty ad list
        // leaves the layout configured but with no data and no loop running.
        loopLayout.setOnBannerItemClickListener(this);
        if (data.size() == 0) {
         return;
        }
        loopLayout.setLoopData(data);
        loopLayout.startLoop();
    }

    /**
     * Fetches teachers with no parameters and keeps at most five of them. With 7 results, 7 > 4,
     * so the loop copies indexes 0 to 4, which is five teachers. With 4 results, all 4 are added
     * through addAll.
     */
    private void getTeacherData() {
        HttpHelper.getHttpHelper().doGet(Connects.class_teacher_list, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                if (code == 2) {
                    return;
                }
                final ArrayList<TeacherEntity> teacherData = DataFactory.jsonToArrayList(msg, TeacherEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        teacherList.clear();
                        // The threshold is 4 while the loop copies 5, so any size of 5 or more is
                        // cut to exactly five.
                        if (teacherData.size() > 4) {
                            for (int i = 0; i < 5; i++) {
                                teacherList.add(teacherData.get(i));
                            }
                        } else teacherList.addAll(teacherData);

                        teacherAdapter.notifyDataSetChanged();
                        teacherAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                // A null msg would throw inside the try and be caught, so the failure path only
                // logs it.
                try {
                    if (msg.contains("User Token")) {
                        User mention = new User();
                        PreferencesUtils.putBean(activity, "user_info", mention);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the first page with a limit of 5. Unlike the other two requests there is no code 2
     * check, so every success replaces the class list with whatever was parsed.
     */
    private void getClassData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", 1);//第一页
        params.put("limit", 5);//每页数目
        String url = Connects.class_recomend_list;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String msg) {
                final ArrayList<Classes> newData = DataFactory.jsonToArrayList(msg, Classes.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topClassList.clear();
                        topClassList.addAll(newData);
                        simpleClassAdapter.notifyDataSetChanged();
                        simpleClassAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                try {
                    if (msg.contains("User Token")) {
                        User mention = new User();
                        PreferencesUtils.putBean(activity, "user_info", mention);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                        startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires login before anything else. The empty check stops a tap that arrives before any ads
     * have loaded, when ads is null or empty.
     */
    @Override
    public void onBannerClick(int position, ArrayList<BannerInfo> data) {

        if (!AppUtils.isLogin(activity)) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        if (ads == null || ads.size() == 0) return;

        // The banner position is used directly as the index into ads, which relies on
        // setBannerData keeping the two lists in the same order.
        JumpAdUtil.bannerJump(ads,position, (BaseActivity) activity,null);
    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_task_recommend;
    }

    //某个家庭教育班
    class SimpleClassAdapter extends RecyclerView.Adapter {
        /**
         * Stored from the constructor, but binding and counting read the outer topClassList;
         * initView passes that same list in, so the two match.
         */
        List<Classes> data;

        SimpleClassAdapter(List<Classes> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ClassViewHolder holder = new ClassViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_task_class2, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Guards the case where topClassList is still null when RecyclerView binds.
            if (topClassList == null) {
                return;
            }
            if (holder instanceof ClassViewHolder) {
                ClassViewHolder classViewHolder = (ClassViewHolder) holder;
                classViewHolder.tvTitle.setText(topClassList.get(position).getName());
                classViewHolder.joinNum.setText(topClassList.get(position).getJoinSum()+"人参与学习");
                // The cover path is appended to a fixed base URL and loaded into the rounded image
                // with the class cover options.
                Glide.with(XjfApplication.context)
                        .load("http://media.example/" + topClassList.get(position).getCoverImage())
                        .apply(GlideUtil.getClassCoverOptions())
                        .into(classViewHolder.roundIv);
                // The listener is replaced on every bind and captures the position from that bind,
                // so a recycled row opens the class now shown in it.
                classViewHolder.flClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isLogin(activity)) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        RouterCenter.toClassDetail(topClassList.get(position).getId());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return topClassList.size();
        }

        /**
         * Looks up the four child views once per inflated row so rebinding skips findViewById.
         */
        class ClassViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTitle;
            private final LinearLayout flClass;
            private final RoundedImageView roundIv;
            private final TextView joinNum;

            ClassViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_item_taskclass_title);
                flClass = itemView.findViewById(R.id.fl_item_taskclass_class);
                roundIv = itemView.findViewById(R.id.roundiv_item_taskclass_class);
                joinNum = itemView.findViewById(R.id.join_number);
            }
        }
    }

    /**
     * BaseQuickAdapter inflates the given layout for each row and calls convert per item. The view
     * ids it uses match the class row layout.
     */
    class TeacherAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {

        TeacherAdapter(int layoutResId, @Nullable List<TeacherEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TeacherEntity item) {
           ImageView imageView= helper.getView(R.id.roundiv_item_taskclass_class);
           helper.setText(R.id.tv_item_taskclass_title,item.getNickname());
           helper.setText(R.id.join_number,"共"+item.getCircleNum()+"个班级");
           Glide.with(TaskRecommendFragment.this.getContext()).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into(imageView);

           // A logged-in tap opens TaskClassActivity and passes the teacher's id, avatar, class
           // count, nickname and gender as extras, so that screen can build its header without
           // another lookup.
           helper.itemView.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
                   if (!AppUtils.isLogin(activity)) {
                       startActivity(new Intent(activity, LoginActivity.class));
                       return;
                   }
                   Intent intent=new Intent(activity,TaskClassActivity.class);
                   intent.putExtra("teacherId",item.getId());
                   intent.putExtra("teacherAvatar",item.getAvatar());
                   intent.putExtra("circleNum",item.getCircleNum());
                   intent.putExtra("nickname",item.getNickname());
                   intent.putExtra("teacherSex",item.getGender());
                   startActivity(intent);
               }
           });
        }



    }
}
