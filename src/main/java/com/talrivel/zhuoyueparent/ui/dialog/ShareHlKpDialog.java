/*
 * Opens a bottom share sheet offering two targets side by side and passes the chosen grid position
 * to a registered listener. It reuses the class-sharing layout but sets two columns and two
 * entries. The visible sheet is a second instance made in initDialog with the bottom-dialog theme.
 * The instance returned by the constructor is never shown itself; it holds the listener, which is
 * read on each tap.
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

public class ShareHlKpDialog extends Dialog {
    /**
     * A static reference, so a newer sheet's grid replaces the one held for any earlier sheet.
     */
    static GridView gvShare;
    private Context context;
    private ShareHlKpDialog bottomDialog;
    private TextView tvCancel;
    //是否是站内
    private boolean isInside;

    public OnItemClickListener onItemClickListener;
    /**
     * Theme 0 makes Dialog resolve the context's default dialog theme for this hidden object; the
     * visible sheet gets its own theme in initDialog.
     */
    public ShareHlKpDialog(@NonNull Context context , boolean isInside) {
        this(context, 0);
        this.context = context;
        this.isInside = isInside;
        initDialog();
    }

    public ShareHlKpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    public void initDialog() {
        // Built through the theme-only constructor, which skips initDialog; its context stays null
        // and it never holds a listener, so taps are reported through this object's field.
        bottomDialog = new ShareHlKpDialog(context, R.style.BottomDialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.share_class_dialog_layout, null);

        gvShare = contentView.findViewById(R.id.gv_share);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        setAdapter(isInside); //设置适配器
        bottomDialog.setContentView(contentView);
        // Has to follow setContentView, because the params are only assigned when the view is
        // attached; width then becomes the screen's pixel width.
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
        // Two columns for the two entries below.
        gvShare.setNumColumns(2);

        List<String> data = (Arrays.asList("微信好友","微信朋友圈"));
        // convert looks up finalDrawables[position], so this array needs at least as many icons as
        // data has labels; positions 0 and 1 are what the listener receives.
        final int[] all = new int[]{R.mipmap.icon_wechat_share, R.mipmap.icon_wechat_cirle_share};//icon集合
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
                // The sheet closes only after a listener has handled the tap; with none set it
                // stays open.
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
                // Handles only non-repeated back presses and does not consume them, as false is
                // returned.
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
