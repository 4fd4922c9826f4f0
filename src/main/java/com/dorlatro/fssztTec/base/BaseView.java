package com.dorlatro.fssztTec.base;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.mvp.IView;

/**
 * A view that shows a refreshable list of T: the list settings the screen supplies.
 */
public interface BaseView<T> extends IView {

    String getTitleText();

    String getRightText();

    int getBackground();

    int getReHeadView();

    int getReFootView();

    boolean enableRefresh();

    boolean enableLoadMore();

    void onDataRefresh();

    void onDataLoadMore();

    RecyclerView.Adapter getAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    RecyclerView.ItemDecoration getDivider();
}
