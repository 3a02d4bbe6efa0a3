/*
 * Shows a horizontal strip of short-video covers, requested once when the view is built from
 * attributes. init inflates the layout, attaches MyAdapter to a horizontal list and calls
 * getShort. The getShort callback replaces the shared liveList on the UI thread and notifies the
 * adapter. Tapping a cover opens the video player for that item, and tapping the "all" view
 * switches the host MainActivity to another tab.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Dynamic;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.MainActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstShortView extends LinearLayout {

    private BaseActivity activity;
    private RecyclerView listView;
    private MyAdapter myAdapter;
    private List<Dynamic> liveList = new ArrayList<>();
    private TextView all;

    public FirstShortView(Context context) {
        super(context);
    }

    public FirstShortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FirstShortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be a BaseActivity for this cast. The "all" click further requires the
        // host to be a MainActivity.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_first_short, this);
        all = findViewById(R.id.all);

        listView = findViewById(R.id.listView);
        myAdapter = new MyAdapter(R.layout.item_first_short, liveList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Horizontal orientation turns the list into a sideways-scrolling strip of covers.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        listView.setAdapter(myAdapter);

        // The list is fetched only here, during construction; nothing in this class loads it
        // again.
        getShort();

        all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActivity = (MainActivity) activity;
                // Switches MainActivity to tab index 1.
                mainActivity.setSelect(1);

            }
        });
    }

    private void getShort() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("type", 2);
        HttpHelper.getHttpHelper().doGetList(Connects.first_short, maps, new CallBack() {
            @Override
            public void success(int code, String success) {
                // A code of 2 stops processing and leaves the current list as it was.
                if (code == 2) {
                    return;
                }
                // Parsing happens on the callback thread. Only the swap of the shared liveList and
                // the notify are posted to the UI thread, where the adapter reads the list.
                final ArrayList<Dynamic> list = (ArrayList<Dynamic>) DataFactory.jsonToArrayList(success, Dynamic.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        liveList.clear();
                        liveList.addAll(list);
                        myAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Failures change nothing, so the strip keeps what it last showed, which is empty on
            // first load.
            @Override
            public void failure(int code, String error) {

            }
        });
    }

    private class MyAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {
        MyAdapter(int layoutResId, @Nullable List<Dynamic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Dynamic item) {
            ImageView cover = helper.getView(R.id.cover);
            // Glide.with(activity) throws for a destroyed activity, so the image load is skipped
            // once the activity is gone.
            if (!activity.isDestroyed()) {
                Glide.with(activity)
                        .load("http://oss.media.example/" + item.getImages())
                        .apply(GlideUtil.getCenterOptions())
                        .into(cover);
            }

            cover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                    // The player receives the item's id and a fixed category id of "100".
                    intent.putExtra("dynamic_id", item.getId());
                    intent.putExtra("category_id", "100");
                    activity.startActivity(intent);
                }
            });
        }
    }

}
