/*
 * Lists newly added courses. initData attaches a CourseAdapter over courseList and then requests
 * Connects.course_new. On success the JSON result is parsed into NewCourseEntity items, and each
 * item gets type 2 when isColumn() is true and type 1 otherwise. On the UI thread, courseList is
 * then replaced and the adapter refreshed, or an empty view is shown for an empty list. A failure
 * whose message contains "User Token" resets the stored login state and opens LoginActivity.
 * Tapping a row asks for login before it routes to the course by its id.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.NewCourseEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewCourseActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The same list object is passed to CourseAdapter, so refreshes clear and refill it in place
     * instead of assigning a new list.
     */
    private List<NewCourseEntity> courseList = new ArrayList<>();
    private CourseAdapter courseAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_new_course;
    }

    @Override
    public void initView() {
        titleBar.setTitle("课程上新");
    }

    @Override
    public void initData() {
        // The adapter must exist before getNewCourse runs, because the success callback uses
        // courseAdapter.
        courseAdapter = new CourseAdapter(courseList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(courseAdapter);
        recyclerview.setNestedScrollingEnabled(false);
        getNewCourse();
    }

    @Override
    public void initListener() {

    }

    private void getNewCourse() {
        HttpHelper.getHttpHelper().doGet(Connects.course_new, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A result code of 2 returns at once without parsing or touching the UI.
                if (code == 2) {
                    return;
                }
                // Parsing runs on the callback's own thread; only the view changes are posted with
                // runOnUiThread.
                final List<NewCourseEntity> list = DataFactory.jsonToArrayList(result, NewCourseEntity.class);
                NewCourseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A footer is added on every successful response, including one with an
                        // empty list.
                        courseAdapter.addFooterView(LayoutInflater.from(NewCourseActivity.this).inflate(R.layout.layout_normal_foot, null));
                        // For an empty list, only the empty view is set and courseList keeps its
                        // current contents.
                        if (list.size() == 0) {
                            courseAdapter.setEmptyView(LayoutInflater.from(NewCourseActivity.this).inflate(R.layout.layout_empty, null));
                        } else {
                            courseList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // For example, an entity whose isColumn() is true gets type 2 and
                                // the item_home_course_vip layout; any other entity gets type 1
                                // and item_home_course.
                                if (list.get(i).isColumn()) {
                                    list.get(i).setItemType(2);
                                } else {
                                    list.get(i).setItemType(1);
                                }
                            }
                            courseList.addAll(list);
                            courseAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                try {
                    // Only messages containing "User Token" are handled. If msg is null, the
                    // resulting exception is caught and printed.
                    if (msg.contains("User Token")) {
                        User userBean = new User();
                        // Login state is reset by storing an empty User under "user_info", an
                        // empty token and is_login false, before LoginActivity is opened.
                        PreferencesUtils.putBean(NewCourseActivity.this, "user_info", userBean);
                        PreferencesUtils.setStringPreferences(NewCourseActivity.this, "token", "");
                        PreferencesUtils.setBooleanPreferences(NewCourseActivity.this, "is_login", false);
                        startActivity(LoginActivity.class);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses a row layout by item type: 1 maps to item_home_course and 2 maps to
     * item_home_course_vip.
     */
    class CourseAdapter extends BaseMultiItemQuickAdapter<NewCourseEntity, BaseViewHolder> {

        CourseAdapter(List<NewCourseEntity> data) {
            super(data);
            addItemType(1, R.layout.item_home_course);
            addItemType(2, R.layout.item_home_course_vip);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewCourseEntity item) {
            // Only type 2 rows load the fixed VIP badge image into vip_sign.
            if (item.getItemType() == 2) {
                Glide.with(XjfApplication.context).load("https://cdn.example/image/default/mobile/vips/VIP.png").into
                        ((ImageView) helper.getView(R.id.vip_sign));
            }
            // The presenter name comes from AppUtils.getNickName applied to the entity's username.
            helper.setText(R.id.tv_item_other_nickname, "主讲人：" + AppUtils.getNickName(item.getUsername()));
            helper.setText(R.id.description, item.getCourseSummary());
            helper.setText(R.id.tv_item_other_title, item.getCourseName());
            helper.setText(R.id.tv_item_other_studycount, item.getPlayNum() + "人已学习");
            helper.setText(R.id.tv_item_other_price, "立即学习");
            // The vertical cover path is appended to a fixed host prefix and loaded with
            // GlideUtil.getCourseOptions().
            Glide.with(XjfApplication.context).load("http://cdn.example/" + item.getCoverImageVertical()).apply(GlideUtil.getCourseOptions
                    ()).into((ImageView) helper.getView(R.id
                    .iv_item_other_icon));

            String tags = item.getTags();
            LaybelLayout laybelLayout = helper.getView(R.id.laybelLayout);
            if (StringUtils.isNotBlank(tags)) {
                // Full-width commas become ASCII commas so that both separators split; for
                // example, "a，b,c,d" becomes a, b, c, d, and the cap below keeps a, b and c.
                tags = tags.replace("，", ",");
                String[] split = tags.split(",");
                List<String> tagList = Arrays.asList(split);
                // Arrays.asList never returns null here, so in practice this only caps the list at
                // three tags.
                if (tagList != null && tagList.size() > 3) {
                    tagList = tagList.subList(0, 3);
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(tagList));
            } else {
                // Blank tags set a null adapter, so a reused row does not keep the tags of an
                // earlier item.
                laybelLayout.setAdapter(null);
            }
            helper.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the row is tapped, not when it is bound, so a login
                    // that happens later takes effect without a rebind.
                    if (!AppUtils.isLogin(NewCourseActivity.this)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }
}
