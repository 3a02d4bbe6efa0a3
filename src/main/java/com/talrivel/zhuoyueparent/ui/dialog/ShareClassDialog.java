/*
 * Shows a full-width bottom sheet with a three-column grid of share targets and a cancel label.
 * The public two-argument constructor builds a second ShareClassDialog with the bottom theme,
 * fills it and shows it, while the outer instance keeps the views and the item listener, so
 * callers talk to the outer one. A grid tap forwards the position to that listener and cancels the
 * shown sheet; the listener is read at tap time, so it may be set after construction.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

public class ShareClassDialog extends Dialog {
    /**
     * Static, so it refers to the grid of the most recently built dialog; setAdapter uses it right
     * after initDialog assigns it.
     */
    static GridView gvShare;
    private TextView tvCancel;
    /**
     * The dialog actually shown; the instance that creates it is never shown itself.
     */
    private ShareClassDialog bottomDialog;
    private TextView mTvHotCourseDes;
    private Context context;
    private boolean isInside;

    public ShareClassDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs for the shown inner dialog, so the back key listener is installed on the sheet the
        // user sees.
        initListener();
    }


    /**
     * 创建并显示底部分享dialog
     */
    public ShareClassDialog(Context context, boolean isInside) {
        // Delegating with theme 0 leaves the outer, never-shown dialog on the default theme.
        this(context, 0);
        this.context = context;
        this.isInside = isInside;
        initDialog();
    }


    public void initDialog() {
        bottomDialog = new ShareClassDialog(context, R.style.BottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.share_class_dialog_layout, null);
        gvShare = (GridView) view.findViewById(R.id.gv_share);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvHotCourseDes = view.findViewById(R.id.tv_hot_course_des);
        // Called before setContentView and show, so the grid already has its items when the sheet
        // appears.
        setAdapter(isInside);
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Works after construction because the label lives in the shown sheet's content; it makes the
     * label visible and sets its text.
     */
    public void setHotCourseDes(String des) {
        mTvHotCourseDes.setVisibility(View.VISIBLE);
        mTvHotCourseDes.setText(des);
    }

    private void setAdapter(boolean isInside) {
        gvShare.setNumColumns(3);
        int[] finalDrawables;
        List<String> finalStrs;
        final List<String> strs = Arrays.asList("微信好友", "微信朋友圈", "生成海报");
        finalStrs = strs;
        // Icons are picked by position, so the labels and icons must keep the same order and
        // count; a fourth label without an icon would make convert index past the array.
        finalDrawables = new int[]{R.mipmap.icon_wechat_share, R.mipmap.icon_wechat_cirle_share, R.mipmap.icon_get_cards};
        gvShare.setAdapter(new CommonAdapter<String>(context, R.layout.item_share, finalStrs) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                holder.setImageResource(R.id.iv_item_share, finalDrawables[position]);
                holder.setText(R.id.tv_item_share, item);
            }
        });
        gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap does nothing and the sheet stays open.
                if (onItemClickListener != null) {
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
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event counts and held-key repeats are ignored; returning
                // false lets the default back handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ShareClassDialog.this.cancel();
                }
                return false;
            }
        });
    }

    /**
     * 设置条目的监听。
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * 条目点击时的回调
         */
        void onItemClick(int position);
    }


}
