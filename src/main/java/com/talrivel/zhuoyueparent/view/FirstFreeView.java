/*
 * Home section that lists free courses. init inflates layout_first_free into this view, wires row
 * clicks to FreeCourseDetailActivity and calls getFree. getFree stores the course list in freeList
 * and then, on the UI thread, calls getImg. getImg fetches ads of type 15 and, only if at least
 * one ad comes back, shows textLayout and installs MyAdapter, which draws the first ad's image on
 * every row. The list therefore appears only after both requests succeed in that order, and
 * freeList is always set before the adapter reads it.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.FirstFreeEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.FreeCourseDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstFreeView extends LinearLayout {

    /**
     * Set by casting the context in init, so this view must be inflated inside a BaseActivity.
     */
    private BaseActivity activity;
    private List<FirstFreeEntity> freeList;
    private MyAdapter myAdapter;
    private ListView listView;
    private LinearLayout textLayout;
    private TextView all;

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is ignored.
     */
    public FirstFreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public FirstFreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }


    public FirstFreeView(Context context) {
        super(context);
        init(context, null);

    }

    private void init(Context context, AttributeSet attrs) {

        // Inflating with this as the root attaches the layout's children directly, which lets the
        // findViewById calls below find them on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_first_free, this);
        activity = (BaseActivity) context;
        all = (TextView) findViewById(R.id.all);
        listView = (ListView) findViewById(R.id.listView);
        textLayout = (LinearLayout) findViewById(R.id.textLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, FreeCourseDetailActivity.class);
                // position indexes freeList directly because the adapter's row count is
                // freeList.size().
                intent.putExtra("id", freeList.get(position).getCourseId());
                activity.startActivity(intent);
            }
        });
        all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getFree();

    }

    private void getFree() {
        HttpHelper.getHttpHelper().doGet(Connects.first_free, null, new CallBack() {
            @Override
            public void success(int code, String msg) {
                // A code of 2 returns without calling getImg, so neither the list nor textLayout
                // is shown.
                if (code == 2) {
                    return;
                }
                // Assigned on the callback thread before getImg is posted, so the adapter built
                // later already sees this list.
                freeList = DataFactory.jsonToArrayList(msg, FirstFreeEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getImg();
                    }
                });
            }

            @Override
            public void failure(int errorCode, String ex) {

            }
        });
    }

    private void getImg() {
        Map<String, Object> map = new HashMap<>();
        // Asks the shared ad endpoint for type 15; the banner uses type 8.
        map.put("type", 15);
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, map, new CallBack() {
            @Override
            public void success(int code, String msg) {
                if (code == 2) {

                    return;
                }
                final List<Ad> ads = DataFactory.jsonToArrayList(msg, Ad.class);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each pass sets the same visibility and builds a new adapter from
                        // ads.get(0), so the last adapter stays. For three ads, the adapter is
                        // replaced three times and every row shows the first ad's image.
                        if (ads.size() > 0) {
                            for (int i = 0; i < ads.size(); i++) {
                                textLayout.setVisibility(VISIBLE);

                                myAdapter = new MyAdapter(ads.get(0).getImgUrl());
                                listView.setAdapter(myAdapter);
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int errorCode, String ex) {
                try {
                    // Same session reset as the banner: a blank user, an empty token, a cleared
                    // login flag and then the login screen.
                    if (ex.contains("User Token")) {
                        User user = new User();
                        PreferencesUtils.putBean(activity, "user_info", user);
                        PreferencesUtils.setStringPreferences(activity, "token", "");
                        PreferencesUtils.setBooleanPreferences(activity, "is_login", false);

                        activity.startActivity(LoginActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Rows mirror freeList; img is one image URL shared by every row.
     */
    class MyAdapter extends BaseAdapter {

        private String img;

        public MyAdapter(String img) {
            this.img = img;
        }

        @Override
        public int getCount() {
            // Reads the outer freeList, which getFree set before this adapter was created.
            return freeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the course entity.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_first_free, null);

            ImageView coverImg = convertView.findViewById(R.id.coverImg);
            TextView name = convertView.findViewById(R.id.name);
            TextView description = convertView.findViewById(R.id.description);
            TextView num = convertView.findViewById(R.id.num);
            TextView amount = convertView.findViewById(R.id.amount);
            HomeImage iv_img_all = convertView.findViewById(R.id.iv_img_all);

            name.setText(freeList.get(position).getCourseName());
            description.setText(freeList.get(position).getCourseSummary());
            // A play count of 0 shows a blank space; 120 shows "120人已学习".
            if (freeList.get(position).getPlayNum() != 0) {
                num.setText(freeList.get(position).getPlayNum() + "人已学习");
            } else {
                num.setText(" ");
            }
            // The episode total is wrapped as, for example, "共12集" for 12 episodes.
            amount.setText("共" + freeList.get(position).getSumPeriod() + "集");

            // Every row loads the same shared image after CheckImgUtils.checkImg, using the
            // application context.
            Glide.with(XjfApplication.context)
                    .load(CheckImgUtils.checkImg(img))
                    .into(iv_img_all);


            return convertView;
        }
    }
}
