/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), the
 * RecyclerView adapter helper library: it is not served here, so this was written from the
 * app's calls.
 * A list item that says which row layout shows it (see BaseMultiItemQuickAdapter.addItemType).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
