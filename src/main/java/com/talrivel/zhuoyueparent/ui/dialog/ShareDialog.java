/*
 * Shows a bottom-anchored share sheet with a two-column grid of sharing targets and reports which
 * one the user taps. The public constructor builds and shows a second instance of the class
 * (bottomDialog) through the theme-only constructor. The outer object is never shown itself. It
 * only holds the listener, which the grid reads at click time, so a listener set after
 * construction still takes effect. A grid tap passes its position to that listener and closes the
 * shown instance, while the cancel text closes it without any callback.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 分享弹窗
 */
public class ShareDialog extends Dialog {
    /**
     * Static, so every instance shares it and each initDialog call replaces it with the newest
     * grid.
     */
    static GridView gvShare;
    private Context context;
    private ShareDialog bottomDialog;
    private TextView tvCancel;
    //是否是站内
    private boolean isInside;

    public OnItemClickListener onItemClickListener;
    /**
     * Shows the sheet before returning, so a listener can only be attached after construction.
     */
    public ShareDialog(@NonNull Context context , boolean isInside) {
        this(context, 0);
        this.context = context;
        this.isInside = isInside;
        initDialog();
    }

    /**
     * Does not call initDialog, which stops the instance created inside initDialog from building
     * yet another one; that instance keeps a null context and isInside false.
     */
    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Runs on the shown instance when it is first shown, adding its back-key handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    public void initDialog() {
        bottomDialog = new ShareDialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        gvShare = contentView.findViewById(R.id.gv_share);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        setAdapter(isInside); //设置适配器
        bottomDialog.setContentView(contentView);
        // The params only exist once setContentView has attached the view, so this read must come
        // after it; the width is then forced to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    //设置适配器
    private void setAdapter(boolean isInside) {
        gvShare.setNumColumns(2);
        List<String> data = Arrays.asList("微信好友","微信朋友圈");
        // Icons are matched to labels by index, so this array must keep the same length and order
        // as data: position 0 is the first label and 1 the second.
        final int[] all = new int[]{R.mipmap.icon_wechat_share, R.mipmap.icon_wechat_cirle_share};//icon集合

        final int finalDrawables[] = all;
        gvShare.setAdapter(new CommonAdapter<String>(context, R.layout.item_share, data) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setImageResource(R.id.iv_item_share, finalDrawables[position]);
                holder.setText(R.id.tv_item_share, item);
            }
        });
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap does nothing and the sheet stays open.
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                    bottomDialog.cancel();
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("cancle------");
                bottomDialog.cancel();
            }
        });

    }

    private void initListener() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back key-down cancels, ignoring auto-repeats; returning false
                // still lets the dialog's default back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    cancel();
                }
                return false;
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }


}
