/*
 * Shows a right-docked, undimmed side panel listing the values of the supplied map, and reports
 * the key behind the tapped value to the listener before closing. onCreate copies the map's values
 * into list, the adapter draws rows from list, and the click handler maps the tapped label back to
 * its key by scanning the map again. The map and list must therefore hold the same values while
 * the panel is open.
 */
package com.talrivel.player.dialog;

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
import com.talrivel.player.controller.VideoPlayerController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @des 清晰度
 */

public class QualityDialog extends AlertDialog {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Keys are what the listener receives, and values are the labels shown in the rows.
     */
    private Map<String, String> map;
    private VideoPlayerController.QualityDialogListenner listenner;

    public QualityDialog(Context context, Map<String, String> map, VideoPlayerController.QualityDialogListenner listenner) {
        super(context, R.style.myTransparent2);
        this.map = map;
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quality);
        getWindow().setGravity(Gravity.RIGHT);

        WindowManager wm = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer arithmetic multiplies before dividing, so a 1080 px wide screen gives a panel
        // 324 px wide, while the height spans the full screen.
        params.width = outMetrics.widthPixels * 3 / 10;
        params.height = outMetrics.heightPixels;
        getWindow().setAttributes(params);
        // A dim amount of zero leaves whatever is behind the panel at full brightness.
        getWindow().setDimAmount(0f);

        ListView qualityListView = (ListView) findViewById(R.id.qualityList);

        // Row order follows the map's own iteration order, which depends on the Map implementation
        // the caller passes in.
        for (String key: map.keySet()) {
          list.add(map.get(key));
        }
        qualityListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not reused.
                View qualityView = LayoutInflater.from(context).inflate(R.layout.item_quality,null);
                TextView textView = (TextView) qualityView.findViewById(R.id.item_quality);
                textView.setText(list.get(position));
                return qualityView;
            }
        });
        qualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped label is matched by value equality, so if several keys share that
                // label the listener is called and cancel runs once for each matching key.
                for (String key: map.keySet()) {
                    if (list.get(position).equals(map.get(key))){
                        listenner.onTouch(key);
                        cancel();
                    }
                }
            }
        });
    }
}
