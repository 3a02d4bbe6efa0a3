/*
 * Describes one row kind in a multi-type list: its layout, which items it claims, and how to bind
 * them.
 */
package com.talrivel.zhuoyueparent.adapter.common.base;

import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
