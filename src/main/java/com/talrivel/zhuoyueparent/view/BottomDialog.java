package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;

import java.util.List;

/**
 * The bottom sheet list of strings under the name the older screens import. It is
 * ui.dialog.BottomDialog (same rows, same OnItemClickListener), built by this class's own
 * showBottom so that it returns this type.
 */
public class BottomDialog extends com.talrivel.zhuoyueparent.ui.dialog.BottomDialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Creates, shows and returns the sheet. Row 0 uses the title style; the last row carries the
     * bottom clearance. A tap calls onItemClickListener with the row; the caller dismisses.
     */
    public static BottomDialog showBottom(Context context, final List<String> data, final OnItemClickListener onItemClickListener) {
        final BottomDialog dialog = new BottomDialog(context, R.style.myTransparent2);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_normal, null);
        ListView listView = view.findViewById(R.id.lv_dialog);
        listView.setAdapter(new CommonAdapter<String>(context, R.layout.item_bottom_dialog, data) {
            @Override
            protected void convert(ViewHolder holder, String title, int position) {
                if (position == 0) {
                    holder.setText(R.id.tv_item_dialog_name1, title);
                    holder.setVisible(R.id.tv_item_dialog_name, false);
                    holder.setVisible(R.id.tv_item_dialog_name1, true);
                } else {
                    holder.setText(R.id.tv_item_dialog_name, title);
                    holder.setVisible(R.id.tv_item_dialog_name, true);
                    holder.setVisible(R.id.tv_item_dialog_name1, false);
                }
                holder.setVisible(R.id.clearance, position == data.size() - 1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        return dialog;
    }
}
