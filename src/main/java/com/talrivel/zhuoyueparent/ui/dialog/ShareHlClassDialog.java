/*
 * Presents a bottom share sheet with three targets in one row, the third being poster generation,
 * and hands the tapped position to a listener. Construction builds and shows a separate instance
 * styled as a bottom dialog. The constructing object stays hidden and only stores the listener,
 * which the grid handler looks up when a tap happens. Tapping a target with a listener set closes
 * the sheet, and the cancel text or a first back press closes it with no callback.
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

public class ShareHlClassDialog extends Dialog {
    /**
     * Shared by all instances as a static field and reassigned on each initDialog call.
     */
    static GridView gvShare;
    private Context context;
    private ShareHlClassDialog bottomDialog;
    private TextView tvCancel;
    //是否是站内
    private boolean isInside;

    public OnItemClickListener onItemClickListener;
    public ShareHlClassDialog(@NonNull Context context , boolean isInside) {
        this(context, 0);
        this.context = context;
        this.isInside = isInside;
        initDialog();
    }

    /**
     * Only sets the theme; since initDialog is not called here, creating the shown instance does
     * not recurse.
     */
    public ShareHlClassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    public void initDialog() {
        // Calling cancel() on this object would not close the visible sheet, since this object is
        // never shown; the handlers below therefore cancel bottomDialog.
        bottomDialog = new ShareHlClassDialog(context, R.style.BottomDialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.share_class_dialog_layout, null);

        gvShare = contentView.findViewById(R.id.gv_share);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        setAdapter(isInside); //设置适配器
        bottomDialog.setContentView(contentView);
        // Read after setContentView because the inflated view has no layout params until the
        // dialog attaches it; the width is then set to the screen width in pixels.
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
        // Three columns fit all three entries on a single row.
        gvShare.setNumColumns(3);

        List<String> data = (Arrays.asList("微信好友","微信朋友圈","生成海报"));
        // Indexed by grid position alongside data, so adding a target means adding both a label
        // and an icon at the same index; positions 0, 1 and 2 reach the listener.
        final int[] all = new int[]{R.mipmap.icon_wechat_share, R.mipmap.icon_wechat_cirle_share, R.mipmap.icon_get_cards};//icon集合
        final int[] finalDrawables = all;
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
                // A tap with no listener neither reports nor closes the sheet.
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
                // Cancels on the first back key-down only and returns false, so the event is not
                // consumed.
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
