/*
 * Offers a course for a column: tapping the dialog's image first requests ads of type 10, then
 * either claims the course or opens the first ad, depending on the status. HTTP callbacks switch
 * to the UI thread before they show toasts or dismiss. A claim result, whether success or failure,
 * always shows a toast and closes the dialog.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCourseDialog extends AlertDialog {
    private Activity activity;
    /**
     * Sent as courseId when the course is claimed.
     */
    private String columnId;

    public GetCourseDialog(Activity activity, String columnId) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
        this.columnId = columnId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        ImageView get = findViewById(R.id.get);
        get.setImageResource(R.mipmap.get_course);
        setCanceledOnTouchOutside(false);
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityCover();
            }
        });
    }

    private void getActivityCover() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 10);
        // Type 10 selects the ad list; a failed request leaves the dialog open and shows no
        // message.
        HttpHelper.getHttpHelper().doGet(Connects.ad_home_list, params, new CallBack() {
            @Override
            public void success(int statusCode, String data) {
                // Any status other than 2 is treated as an ad list. An empty list leaves the
                // dialog open.
                if (statusCode == 2) {
                    getCourse(columnId);
                } else {
                    // Parsing runs on the callback thread, and only the first ad's object URL is
                    // used.
                    List<Ad> ads = DataFactory.jsonToArrayList(data, Ad.class);
                    if (ads.isEmpty()) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Opens the ad page first, then closes this dialog.
                            RouterCenter.toCommonAdvertisement(ads.get(0).getObjectUrl());
                            dismiss();
                        }
                    });

                }
            }

            @Override
            public void failure(int statusCode, String msg) {
            }
        });
    }

    private void getCourse(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", id);
        // Both outcomes dismiss the dialog; failure shows the server's message in a toast.
        HttpHelper.getHttpHelper().doPost(Connects.get_course, params, new CallBack() {
            @Override
            public void success(int statusCode, String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }

            @Override
            public void failure(int statusCode, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }
        });
    }
}
