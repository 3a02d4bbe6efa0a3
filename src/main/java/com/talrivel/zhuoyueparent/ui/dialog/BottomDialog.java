/*
 * Builds and immediately shows a full-width list dialog anchored to the bottom of the screen, with
 * one row per string in data. Both static showBottom factories inflate the same layout, bind rows
 * with CommonAdapter, and forward the tapped row's position to the listener passed in. Row 0 uses
 * a separate text view from the other rows, and only the last row shows the clearance view. The
 * second factory can also tint one row's text with a parsed colour string.
 */
package com.talrivel.zhuoyueparent.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;

import java.util.List;

public class BottomDialog extends Dialog {


    private OnItemClickListener onItemClickListener;

    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns the dialog already shown; a row click does not dismiss it, so the caller must.
     */
    public static BottomDialog showBottom(Context context, List<String> data, final OnItemClickListener onItemClickListener) {
        // 底部弹窗创建方法-可抽取出来写在base当
        final BottomDialog dialog = new BottomDialog(context, R.style.myTransparent2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_normal, null);
        ListView listView = view.findViewById(R.id.lv_dialog);
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_bottom_dialog, data) {
            @Override
            protected void convert(ViewHolder holder, String title, int position) {

                // The first row renders through tv_item_dialog_name1 and the rest through
                // tv_item_dialog_name. Each branch sets both visibilities because ListView
                // recycles row views, so a view once used for row 0 could otherwise keep the wrong
                // text view showing.
                if (position == 0) {
                    holder.setText(R.id.tv_item_dialog_name1, title);
                    holder.getView(R.id.tv_item_dialog_name).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_dialog_name1).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_item_dialog_name, title);
                    holder.getView(R.id.tv_item_dialog_name).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_dialog_name1).setVisibility(View.GONE);
                }
                // With three items only position 2 shows clearance; an empty list binds no rows at
                // all.
                if (position == data.size() - 1) {
                    holder.getView(R.id.clearance).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.clearance).setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // pos is the ListView position, which equals the index in data because no header
                // views are added here.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        dialog.setContentView(view);
        // Read after setContentView, which attaches the view with layout params; inflating with a
        // null parent gives it none, so reading earlier would return null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width is set to the screen's pixel width so the sheet spans the whole display.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 底部显示
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        return dialog;
    }

    /**
     * p picks the highlighted row and colors is a string for Color.parseColor, such as "#FF0000".
     * A string it cannot parse throws IllegalArgumentException while rows bind. A null colors
     * leaves every row in its layout colour.
     */
    public static BottomDialog showBottom(Context context, List<String> data, final OnItemClickListener onItemClickListener,int p,String colors) {
        // 底部弹窗创建方法-可抽取出来写在base当
        final BottomDialog dialog = new BottomDialog(context, R.style.myTransparent2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_normal, null);
        ListView listView = view.findViewById(R.id.lv_dialog);
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_bottom_dialog, data) {

            // Text colours of tv_item_dialog_name captured from the first bound row, before any
            // tint, so that recycled rows can be restored to them.
            private ColorStateList defaultColors;

            @Override
            protected void convert(ViewHolder holder, String title, int position) {
                TextView nameView = holder.getView(R.id.tv_item_dialog_name);
                if (defaultColors == null) {
                    defaultColors = nameView.getTextColors();
                }
                if (colors != null) {
                    // With p == 0 the tint goes on tv_item_dialog_name1, which only row 0 shows,
                    // so the first row is the highlighted one.
                    if (p == 0) {
                        holder.setTextColor(R.id.tv_item_dialog_name1, Color.parseColor(colors));

                    } else {
                        // With p == 2, row 2 gets the colour on tv_item_dialog_name and every
                        // other row has that view reset to defaultColors, undoing a tint left on a
                        // recycled view.
                        if (position == p) {
                            holder.setTextColor(R.id.tv_item_dialog_name, Color.parseColor(colors));

                        } else {
                            nameView.setTextColor(defaultColors);
                        }

                    }
                }
                if (position == 0) {
                    holder.setText(R.id.tv_item_dialog_name1, title);
                    holder.getView(R.id.tv_item_dialog_name).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_dialog_name1).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_item_dialog_name, title);
                    holder.getView(R.id.tv_item_dialog_name).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_dialog_name1).setVisibility(View.GONE);
                }
                if (position == data.size() - 1) {
                    holder.getView(R.id.clearance).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.clearance).setVisibility(View.GONE);
                }

            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 底部显示
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        dialog.show();

        return dialog;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
