/*
 * Shows a right-side list of speed labels taken from the map's values and reports the matching key
 * on tap. onCreate sizes the window, then fills list from the map, and the adapter and click
 * handler both index into that list. Tapping a row finds the key whose value equals the row text,
 * sends it to onTouch and cancels the dialog.
 */
package com.talrivel.player.newcontroller;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 调节速度
 */
public class SpeedDialog extends AlertDialog {

    /**
     * Maps the key handed to the listener to the label that is displayed.
     */
    private Map<String, String> map;
    private Context context;
    private List<String> list = new ArrayList<>();
    private VideoPlayerControllerWidget.SpeedDialogListenner listenner;

    public SpeedDialog(Context context, Map<String, String> map, VideoPlayerControllerWidget.SpeedDialogListenner listenner) {
        super(context, R.style.myTransparent2);
        this.map = map;
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quality);
        // The panel is reused from the quality layout and pinned to the right edge.
        getWindow().setGravity(Gravity.RIGHT);

        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(metrics);
        // The width is three tenths of the screen. For example, 1920 px gives 1920*3/10 = 576 px;
        // the height spans the full screen.
        p.width = metrics.widthPixels * 3 / 10;
        p.height = metrics.heightPixels;
        getWindow().setAttributes(p);
        // A dim of zero keeps the video behind the panel fully visible.
        getWindow().setDimAmount(0.0f);
        ListView qualityList = findViewById(R.id.qualityList);
        // Label order is the map's key iteration order, which depends on the map implementation
        // passed in.
        Set<String> stringSet = map.keySet();
        for (String s : stringSet) {
            list.add(map.get(s));
        }

        qualityList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each call inflates a fresh item_quality row showing the label at position i.
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_quality, null);
                TextView item_quality = convertView.findViewById(R.id.item_quality);
                item_quality.setText(list.get(i));
                return convertView;
            }
        });

        qualityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (String s : map.keySet()) {
                    // Matches by value rather than position. Duplicate values make every matching
                    // key fire onTouch.
                    if (list.get(i).equals(map.get(s))) {
                        listenner.onTouch(s);
                        cancel();
                    }
                }
            }
        });
    }
}
