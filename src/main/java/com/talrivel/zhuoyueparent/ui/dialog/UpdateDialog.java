/*
 * Shows a non-cancelable dialog with the HTML description of a new Version. Pressing update starts
 * a background download of the version URL through UpdateService. On a mobile network a
 * confirmation dialog comes first. Either way this dialog closes at once.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.entity.Version;
import com.talrivel.zhuoyueparent.update.UpdateService;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;

public class UpdateDialog extends AlertDialog {

    private Version version;

    public UpdateDialog(Context context, Version version) {
        super(context, R.style.myTransparent2);
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        TextView updateTxt = findViewById(R.id.update_txt);
        TextView updateBtn = findViewById(R.id.update);
        ImageView exitBtn = findViewById(R.id.exit);

        // The description is parsed as HTML, so tags in it are rendered and not shown as text.
        updateTxt.setText(Html.fromHtml(version.getDescription()));

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 表示移动网络
                if (NetworkUtils.getNetworkState(getContext()) == 2) {
                    showNetWorkDialog();
                } else {
                    downLoad();
                }
                // Runs right after the network dialog is shown. That dialog therefore outlives
                // this one and alone decides whether the download starts.
                dismiss();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back and touches outside do nothing, so the only ways out are the update and exit
        // buttons.
        setCancelable(false);
    }

    private void showNetWorkDialog() {
        AlertDialogUtil.createNormalDialog(getContext(), "正在使用移动网络，更新将产生流量费用",
                "网络状态",true, new AlertDialogUtil.DialogClick() {
                    @Override
                    public void positiveButton(DialogInterface dialog, int which) {
                        downLoad();
                    }

                    @Override
                    public void negativeButton(DialogInterface dialog, int which) {

                    }
                });
    }

    private void downLoad() {
        // The toast is shown as soon as the service is built and started, not when the download
        // actually begins.
        UpdateService.Builder.create(version.getUrl()).build(getContext());
        Toast.makeText(getContext(), "正在后台进行下载", Toast.LENGTH_SHORT).show();
    }
}
