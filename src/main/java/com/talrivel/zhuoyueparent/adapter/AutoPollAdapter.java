/*
 * RecyclerView adapter that reports Integer.MAX_VALUE items and maps each position back onto the
 * string list with a modulo, so the strings repeat endlessly as the list scrolls.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    // 上下文对象
    private final Context mContext;
    // 数据源
    private final List<String> mData;

    public AutoPollAdapter(Context context, List<String> data) {
        super();
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // position % size wraps onto the data: with three strings, position 7 shows mData.get(1).
        // The data must be non-empty, or the modulo divides by zero.
        holder.setText(R.id.tv_content, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
