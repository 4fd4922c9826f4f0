package com.dorlatro.fssztTec.base;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.DividerItemDecoration;

/**
 * What a list screen supplies to its base: the adapter and list settings, and the loading of
 * pages when the list is pulled down (refresh) or up (load more).
 */
public interface ListCallback<T> extends OnRefreshListener, OnLoadMoreListener {

    BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    /**
     * Layout of the header, 0 for none.
     */
    int getReHeadView();

    /**
     * Layout of the footer, 0 for none.
     */
    int getReFootView();

    RecyclerView.LayoutManager getLayoutManager();

    /**
     * The line between rows, null for none.
     */
    DividerItemDecoration getDivider();

    boolean enableRefresh();

    boolean enableLoadMore();

    /**
     * 1 puts a 30 px gap above the list, 2 none; other values leave it as laid out.
     */
    int getBackground();

    void onDataRefresh();

    void onDataLoadMore();
}
