/*
 * Stand-in for the GroupedRecyclerViewAdapter library (com.donkingliang.groupedadapter), which
 * is not served here: a RecyclerView adapter over groups, each an optional header, its children
 * and an optional footer, laid out one after another. The subclass says how many groups and
 * children there are, which layouts they use and how they are bound.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Default view types of the three kinds of item. */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_FOOTER = -1002;
    public static final int TYPE_CHILD = -1003;

    private static final int KIND_HEADER = 1;
    private static final int KIND_FOOTER = 2;
    private static final int KIND_CHILD = 3;

    protected Context mContext;
    /** Which kind of item each view type handed out stands for. */
    private final SparseIntArray kindOfType = new SparseIntArray();

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            count += sizeOfGroup(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int type;
        if (place[0] == KIND_HEADER) {
            type = getHeaderViewType(place[1]);
        } else if (place[0] == KIND_FOOTER) {
            type = getFooterViewType(place[1]);
        } else {
            type = getChildViewType(place[1], place[2]);
        }
        kindOfType.put(type, place[0]);
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = kindOfType.get(viewType, KIND_CHILD);
        int layout;
        if (kind == KIND_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (kind == KIND_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                .inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[0] == KIND_HEADER) {
            onBindHeaderViewHolder(holder, place[1]);
        } else if (place[0] == KIND_FOOTER) {
            onBindFooterViewHolder(holder, place[1]);
        } else {
            onBindChildViewHolder(holder, place[1], place[2]);
        }
    }

    private int sizeOfGroup(int groupPosition) {
        int size = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            size++;
        }
        if (hasFooter(groupPosition)) {
            size++;
        }
        return size;
    }

    /** {kind, group, child} of an adapter position. */
    private int[] locate(int position) {
        int groups = getGroupCount();
        int start = 0;
        for (int g = 0; g < groups; g++) {
            int size = sizeOfGroup(g);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(g)) {
                    if (offset == 0) {
                        return new int[]{KIND_HEADER, g, -1};
                    }
                    offset--;
                }
                int children = getChildrenCount(g);
                if (offset < children) {
                    return new int[]{KIND_CHILD, g, offset};
                }
                return new int[]{KIND_FOOTER, g, -1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("no item at " + position + " of " + getItemCount());
    }
}
