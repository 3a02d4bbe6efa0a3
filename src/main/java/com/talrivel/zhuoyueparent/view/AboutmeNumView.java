/*
 * Shows four count labels for a user and opens the follow or fans list when one of those rows is
 * tapped. The host context must be a BaseActivity: init casts to it, then uses it both to start
 * activities and to post label updates to the UI thread. setNumData fires two independent GET
 * requests. The post and like counts come from the user-info response, and the follow and fans
 * counts come from the other.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.FocusFansActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.HashMap;
import java.util.Map;

public class AboutmeNumView extends LinearLayout {

    private BaseActivity activity;

    private LinearLayout pushLayout;
    private LinearLayout followLayout;
    private LinearLayout fansLayout;
    private LinearLayout goodLayout;

    private TextView push;
    private TextView follow;
    private TextView fans;
    private TextView good;

    /**
     * Unlike the other two constructors, this one does not call init, so no layout is inflated and
     * no child views or click handlers are bound.
     */
    public AboutmeNumView(Context context) {
        super(context);
    }

    public AboutmeNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutmeNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The cast throws ClassCastException if the view is inflated with any context that is not
        // a BaseActivity, including a wrapping context.
        activity = (BaseActivity) context;
        // Passing this as the root attaches the layout's children to this view, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_aboutme_num, this);

        pushLayout = findViewById(R.id.pushLayout);
        followLayout = findViewById(R.id.followLayout);
        fansLayout = findViewById(R.id.fansLayout);
        goodLayout = findViewById(R.id.goodLayout);

        push = findViewById(R.id.push);
        follow = findViewById(R.id.follow);
        fans = findViewById(R.id.fans);
        good = findViewById(R.id.good);

        followLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FocusFansActivity.class);
                // The follow row sends index 0; the fans row below sends 1 under the same key.
                intent.putExtra("index", 0);
                activity.startActivity(intent);
            }
        });

        fansLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FocusFansActivity.class);
                intent.putExtra("index", 1);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The two requests run in no fixed order, and each updates only its own labels. A failed
     * request leaves its labels with their previous text, since both failure handlers are empty.
     */
    public void setNumData(String userId) {
        getUserData(userId);
        getFocusFansData(userId);
    }

    private void getUserData(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        HttpHelper.getHttpHelper().doGet(Connects.get_userinfo, params, new CallBack() {
            @Override
            public void success(int code, String json) {
                // A null result from the factory skips the update, so good and push keep their old
                // text.
                User user = (User) DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    // View updates are posted through the activity rather than made directly in
                    // the callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            good.setText(String.valueOf(user.getLauds()));
                            push.setText(String.valueOf(user.getPosts()));
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    private void getFocusFansData(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpHelper.getHttpHelper().doGet(Connects.focus_fans_count, params, new CallBack() {
            @Override
            public void success(int code, String json) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                // If followNum or fansNum is absent, get returns null and getAsString throws, so
                // neither label is updated. A numeric value is read in its string form, so 12 is
                // shown as "12".
                final String followNum = jsonObject.get("followNum").getAsString();
                final String fansNum = jsonObject.get("fansNum").getAsString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        follow.setText(followNum);
                        fans.setText(fansNum);
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

}
