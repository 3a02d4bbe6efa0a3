/*
 * Right-docked speed picker that reuses the quality panel's layout and row layout. It lists the
 * caller's SpeekBean entries. A tap copies the chosen name into the caller's TextView, applies the
 * chosen rate through the player's setSpeed, notifies the speed listener and then closes the
 * panel. The label, list and player all come from the constructor. setSpeekListener must run
 * before any tap, because the listener is called without a null check.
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
import com.talrivel.player.entity.SpeekBean;
import com.talrivel.player.player.InterVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 倍速 dialog
 */

public class SpeekDialog extends AlertDialog {
    private Context context;
    private TextView mTvSpeek;
    private InterVideoPlayer mVideoPlayer;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly and sees any later changes to it.
     */
    private List<SpeekBean> mSpeek = new ArrayList<>();
    public OnSpeekClickListner listener;
    public interface OnSpeekClickListner{
        public void speek(String str);
    }
    private List<String> list = new ArrayList<>();

    public SpeekDialog(Context context, TextView tvSpeek, List<SpeekBean> speekList, InterVideoPlayer mVideoPlayer) {
        super(context, R.style.myTransparent2);
        this.mTvSpeek = tvSpeek;
        this.context = context;
        this.mSpeek = speekList;
        this.mVideoPlayer = mVideoPlayer;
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
        // Integer arithmetic gives 30% of the screen width, for example 324 px on a 1080 px
        // screen, with full screen height.
        params.width = outMetrics.widthPixels*3/10;
        params.height = outMetrics.heightPixels;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0f);

        ListView speekListView = (ListView) findViewById(R.id.qualityList);
        speekListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mSpeek.size();
            }

            @Override
            public Object getItem(int position) {
                return mSpeek.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated for each position, and convertView is ignored.
                View speekView = LayoutInflater.from(context).inflate(R.layout.item_quality, null);
                TextView textView = (TextView) speekView.findViewById(R.id.item_quality);
                textView.setText(mSpeek.get(position).getName());
                // The row element with id view is drawn at 19% opacity in this panel only.
                speekView.findViewById(R.id.view).setAlpha((float) 0.19);
                return speekView;
            }
        });
        speekListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the iteration where i equals the tapped position does any work, so exactly
                // one entry is applied per tap.
                for (int i = 0; i < mSpeek.size(); i++) {
                    if (i == position) {
                        mTvSpeek.setText(mSpeek.get(position).getName());
                        // For an entry built as ("1.5x", 1.5f), the label shows "1.5x", the player
                        // receives 1.5f, and the listener also gets "1.5x".
                        mVideoPlayer.setSpeed(mSpeek.get(position).getSpeek());
                        listener.speek(mSpeek.get(position).getName());
                    }
                }
                // The panel closes after the loop, whatever the listener did.
                cancel();
            }
        });
    }

    public void setSpeekListener(OnSpeekClickListner listener) {
        this.listener = listener;
    }
}
