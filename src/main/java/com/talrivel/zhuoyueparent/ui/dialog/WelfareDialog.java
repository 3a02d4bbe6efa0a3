/*
 * Transparent-styled dialog showing a welfare promotion image. Tapping the image opens
 * NumberActivity from the host activity and closes the dialog, while the exit icon only closes it.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;

public class WelfareDialog extends AlertDialog {
    private Activity activity;
    private String columnId;

    public WelfareDialog(Activity activity, String columnId) {
        super(activity, R.style.myTransparent2);
        this.activity = activity;
        this.columnId = columnId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_community);
        ImageView exit = (ImageView) findViewById(R.id.exit);
        ImageView get = (ImageView) findViewById(R.id.get);
        // The picture is set in code rather than taken from the layout.
        get.setImageResource(R.mipmap.welfare_dialog);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen through the stored activity and only then closes the dialog;
                // the Intent carries no extras.
                Intent intent = new Intent(activity, NumberActivity.class);
                activity.startActivity(intent);
                dismiss();
            }
        });
    }
}
