/*
 * Shows a right-side panel listing the map's values and reports the key of the tapped value. The
 * constructor only stores its inputs; onCreate sizes the window, copies the values into list, and
 * wires an adapter and a click handler that both read that list. A tap looks the shown value back
 * up in the map, passes its key to onTouch and cancels the dialog.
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

public class NewQualityDialog extends AlertDialog {

    /**
     * Keys are what the listener receives; values are the text shown on each row.
     */
    private Map<String, String> map;
    private Context context;
    /**
     * Row labels filled in onCreate; their positions match the adapter positions used on click.
     */
    private List<String> list = new ArrayList<>();
    private VideoPlayerControllerWidget.QualityDialogListenner listenner;

    public NewQualityDialog(Context context, Map<String, String> map, VideoPlayerControllerWidget.QualityDialogListenner listenner) {
        super(context, R.style.myTransparent2);
        this.map = map;
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quality);
        //dialog靠右显示
        getWindow().setGravity(Gravity.RIGHT);
        //设置dialog占屏幕宽高
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(metrics);
        // The panel takes three tenths of the screen width. For example, a 1080 px screen gives
        // 1080*3/10 = 324 px, with integer division truncating.
        p.width = metrics.widthPixels * 3 / 10;
        //屏幕高度
        p.height = metrics.heightPixels;
        getWindow().setAttributes(p);
        // A dim amount of zero leaves the content behind the panel undarkened.
        getWindow().setDimAmount(0.0f);

        //关联listView
        ListView qualityList = findViewById(R.id.qualityList);

        // Rows follow the map's key iteration order, so the map type decides the display order.
        Set<String> stringSet = map.keySet();
        for (String s : stringSet) {
            list.add(map.get(s));
        }

        //listview适配器  listitem 列表布局item_quality  设置监听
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
                // A new row is inflated on every call, and the passed-in view is not reused.
                View convertView = LayoutInflater.from(context).inflate(R.layout.item_quality, null);
                TextView item_quality = convertView.findViewById(R.id.item_quality);
                item_quality.setText(list.get(i));
                return convertView;
            }
        });

        qualityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //找到所点击项对应的key并回调
                for (String s : map.keySet()) {
                    // Reverse lookup from the shown value to its key. If several keys share that
                    // value, each one is reported and cancel runs once per match.
                    if (list.get(i).equals(map.get(s))) {
                        listenner.onTouch(s);
                        cancel();
                    }
                }
            }
        });
    }
}
