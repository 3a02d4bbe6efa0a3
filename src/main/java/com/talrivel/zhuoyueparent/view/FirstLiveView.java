/*
 * Shows one live-session card: on inflation it requests the live list, keeps only the first entry,
 * and renders it through a one-row ListView adapter. The response is parsed in the callback, then
 * liveList is replaced and the adapter notified on the UI thread. The row shows a relative day
 * label with hour and minute, the cover and the booking count. A tap opens the replay or detail
 * screen for that live, or the login screen when no token is stored.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.FirstLiveEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FirstLiveView extends LinearLayout {
    private BaseActivity activity;
    private ListView listView;
    private FrameLayout cardView;
    /**
     * Backs the adapter; getLive clears it and adds a single element, so it holds zero or one
     * entries.
     */
    private List<FirstLiveEntity> liveList = new ArrayList<>();
    private MyAdapter myAdapter;

    public FirstLiveView(Context context) {
        super(context);
    }

    public FirstLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be a BaseActivity or this cast throws; the activity is used for
        // runOnUiThread, inflation and starting screens.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_first_live, this);
        listView = findViewById(R.id.listView);
        cardView = findViewById(R.id.cardView);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        getLive();
    }

    private void getLive() {
        HttpHelper.getHttpHelper().doGet(Connects.first_live, null, new CallBack() {
            @Override
            public void success(int result, final String data) {
                // A result code of 2 ends handling here and leaves the card as it was.
                if (result == 2)
                    return;
                final ArrayList<FirstLiveEntity> firstLiveEntities =
                        (ArrayList<FirstLiveEntity>) DataFactory.jsonToArrayList(data, FirstLiveEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The card is made visible before the first element is read; an empty
                            // or null list makes get(0) throw, which is caught and printed.
                            cardView.setVisibility(VISIBLE);
                            liveList.clear();
                            liveList.add(firstLiveEntities.get(0));
                            myAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(final int errorNo, final String strMsg) {
            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return liveList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on each call and convertView is not reused; with at most one
            // row this costs little.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_first_live, null);
            LinearLayout detail = (LinearLayout) convertView.findViewById(R.id.detail);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView num = (TextView) convertView.findViewById(R.id.num);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            ImageView cover = (ImageView) convertView.findViewById(R.id.cover);

            try {
                String startTime = liveList.get(i).getStartTime();
                // The label joins the day text from formatTime with the clock part of the start
                // time, from the space to three characters before the end, so a value ending in "
                // 19:30:00" contributes " 19:30". A start time with no space makes substring
                // throw, which also skips the cover load.
                time.setText("直播 · " + formatTime(startTime) + startTime.substring(startTime.indexOf(" "), startTime.length() - 3));
                Glide.with(XjfApplication.context).load("http://oss.example/" + liveList.get(i).getCoverImage()).into(cover);
            } catch (Exception e) {
                e.printStackTrace();
            }

            num.setText(liveList.get(i).getPlayNum() + "人已预约");
            title.setText(liveList.get(i).getLiveName());
            description.setText(liveList.get(i).getLiveSummary());

            detail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-null, non-empty stored token counts as logged in; otherwise the
                    // login screen opens.
                    String token = AppUtils.getUserToken(XjfApplication.context);
                    if (token != null && !token.equals("")) {
                        // A liveType result of 3 opens the replay screen and any other value opens
                        // the detail screen, both with the category name as "name" and the live id
                        // as "id".
                        if (LiveStateUtil.liveType(liveList.get(i).getStartTime(), liveList.get(i).getEndTime()) == 3) {
                            Intent intent = new Intent(activity, LiveReplayActivity.class);
                            intent.putExtra("name",liveList.get(i).getCategoryName());
                            intent.putExtra("id",liveList.get(i).getLiveId());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LiveDetailActivity.class);
                            intent.putExtra("name",liveList.get(i).getCategoryName());
                            intent.putExtra("id",liveList.get(i).getLiveId());
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.startActivity(LoginActivity.class);
                    }
                }
            });

            return convertView;
        }

    }


    /**
     * Compares only the day-of-month of now and of the given time: a difference of 0, 1 or 2 gives
     * 今天, 明天 or 后天, anything else the given month and day. An unparsable string returns null.
     */
    private String formatTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate;
        Date reqDate;
        try {
            // Formatting and reparsing the current time drops its milliseconds, matching the
            // precision of the parsed value.
            nowDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            reqDate = simpleDateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(reqDate);
            int reqDay = calendar.get(Calendar.DAY_OF_MONTH);
            switch (reqDay - nowDay) {
                case 0:
                    return "今天";
                case 1:
                    return "明天";
                case 2:
                    return "后天";
                default:
                    // The calendar now holds the requested date, so its month and day are printed;
                    // Calendar.MONTH counts from zero, hence the +1.
                    return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
            }
        } catch (ParseException e) {
            return null;
        }
    }


}
