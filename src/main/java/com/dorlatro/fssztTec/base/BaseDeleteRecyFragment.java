/*
 * Abstract base fragment for a pull-to-refresh, paged list. initView inflates a shared layout,
 * finds the SmartRefreshLayout and RecyclerView, and builds the adapter. It then wires listeners,
 * header, footer, empty view and divider from the subclass's abstract hooks. Refresh and load-more
 * gestures are forwarded to onDataRefresh and onDataLoadMore; the subclass fetches data and
 * returns it through refreshUI, which replaces the items, or loadMore, which appends them.
 * preloadNumber and the isHasMore flag decide when load-more is switched off, and startLoadMore
 * and endLoadMore toggle it directly. refreshUI and loadMore dereference the adapter without a
 * check, so initView must have run first.
 */
package com.dorlatro.fssztTec.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dorlatro.fssztTec.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import navigation.IntentLauncher;

import java.util.List;

import view.LoadingView;

import app.ui.util.DividerItemDecoration;
import app.ui.util.CustomToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import view.TitleView;
import app.component.AppComponent;
import navigation.ActivityNavigator;

public abstract class BaseDeleteRecyFragment<T, P extends IPresenter> extends BaseFragment<P> implements ListCallback<T>,
        LoadingView, TitleView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Package-private views found in fragment_base_recy by initView; they are null until initView
     * runs.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Raw-typed adapter obtained from getAdapter(); every list operation in this class goes
     * through it.
     */
    private BaseQuickAdapter mAdapter;

    protected View mHeaderView;
    protected View mFooterView;


    /**
     * Page-size threshold: a refresh that returns fewer items than this turns load-more off.
     * Subclasses may change the value before data arrives.
     */
    protected int preloadNumber = 10;

    private void initRecyclerView() {
        // The adapter returned here is the one later attached to the RecyclerView and used by
        // refreshUI, loadMore, deleteUI and updateUI.
        mAdapter = getAdapter();
        // The empty view is inflated without a parent. Its image and text are replaced only when
        // emptyImage() is not -1, and it is attached to the adapter further down. getActivity() is
        // dereferenced here, so the fragment must be attached to an activity.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, null);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Whether pull-to-refresh is enabled, and whether a refresh listener is set, both follow
        // enableRefresh(). A load-more listener is registered only when enableLoadMore() is true.
        mSwipeRefreshLayout.setEnabled(enableRefresh());
        if (enableRefresh()) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        if (enableLoadMore()) {
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
        }

        // 没有数据的时候显示
        if (emptyImage() != -1) {
            ((ImageView) emptyView.findViewById(R.id.list_empty_image)).setImageResource(emptyImage());
            ((TextView) emptyView.findViewById(R.id.list_empty_desc)).setText(emptyText());
        }

        //头
        if (getReHeadView() != 0) {
            // A header layout id of 0 means no header. Otherwise the layout is inflated without a
            // parent and kept in mHeaderView so subclasses can reach its children.
            mHeaderView = LayoutInflater.from(getActivity()).inflate(getReHeadView(), null, false);
            mAdapter.addHeaderView(mHeaderView);
        }

        //尾部
        if (getReFootView() != 0) {
            // Same rule for the footer: 0 skips it, and any other id is inflated into mFooterView.
            mFooterView = LayoutInflater.from(getActivity()).inflate(getReFootView(), null, false);
            mAdapter.addFooterView(mFooterView);
        }

        // When getDivider() returns null, no item decoration is added.
        if (getDivider() == null) {
        } else {
            mRecyclerView.addItemDecoration(getDivider());
        }
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mSwipeRefreshLayout.setEnabled(enableRefresh());
        // setHasFixedSize(true) tells RecyclerView that adapter content changes do not alter its
        // own size, so it can skip re-measuring on updates.
        mRecyclerView.setHasFixedSize(true);
        // The subclass's layout manager is installed before the adapter is attached.
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Removal by position is left to the subclass; the overload below locates the item with equals
     * instead.
     */
    public abstract void deleteUI(int position);

    /**
     * Removes the first item equal to listItem, compared with equals. Does nothing for null, an empty
     * list or an item that is not present.
     */
    public void deleteUI(T listItem) {
        if (listItem != null && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            int index = mAdapter.getData().indexOf(listItem);
            if (index > -1) {
                mAdapter.remove(index);
            }
        }
    }

    public void endLoadMore() {
        // Turns load-more off; startLoadMore turns it back on and re-registers this fragment as
        // the listener.
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    public BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    @Override
    public abstract int getReHeadView();

    @Override
    public abstract int getReFootView();

    @Override
    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public abstract DividerItemDecoration getDivider();

    @Override
    public abstract boolean enableRefresh();

    @Override
    public abstract boolean enableLoadMore();

    //没有数据的时候显示
    public abstract int emptyImage();

    public abstract String emptyText();

    @Override
    public abstract int getBackground();

    @Override
    public abstract String getRightText();

    @Override
    public abstract String getTitleText();

    @Override
    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public abstract void setData(@Nullable Object data);

    @Override
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                         @Nullable Bundle savedInstanceState) {
        // The views are looked up and the list fully configured before the root is returned, so
        // every list field is set once initView completes.
        View parentView = layoutInflater.inflate(R.layout.fragment_base_recy, viewGroup, false);
        mSwipeRefreshLayout = parentView.findViewById(R.id.refreshLayout);
        mRecyclerView = parentView.findViewById(R.id.mRecyclerView);
        initRecyclerView();
        return parentView;
    }

    public void launchActivity(@NonNull Intent intent) {
        // The intent is passed to IntentLauncher.checkIntent before ActivityNavigator starts it.
        IntentLauncher.checkIntent(intent);
        ActivityNavigator.startActivity(intent);
    }


    /**
     * list must not be null, because toString() is called before any check. finishLoadMore(true) runs before
     * the emptiness check, so it happens even when nothing is added.
     */
    public void loadMore(List<T> list, boolean isHasMore) {
        LogUtils.e(list.toString());
        mSwipeRefreshLayout.finishLoadMore(true);
        if (ObjectUtils.isEmpty(list)) return;
        mAdapter.addData(list);
        // A true isHasMore leaves load-more as it was. A false flag disables it only after the
        // page has been appended, so an empty page never turns load-more off.
        if (!isHasMore) {
            mSwipeRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onError(String err) {
        // The loading indicator is hidden first, and then err is shown as a toast through
        // showMessage.
        hideLoading();
        showMessage(err);
    }

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A load-more gesture simply delegates to the subclass's onDataLoadMore.
        onDataLoadMore();
    }

    @Override
    public abstract void onDataLoadMore();

    @Override
    public abstract void onDataRefresh();

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onDataRefresh();
    }

    /**
     * list must not be null.
     */
    public void refreshUI(List<T> list) {
        LogUtils.e(list.toString());
        // Both the refresh and the load-more states are finished, so a pending spinner of either
        // kind stops.
        mSwipeRefreshLayout.finishRefresh(true);
        mSwipeRefreshLayout.finishLoadMore(true);
        mAdapter.setNewData(list);
        // Load-more is first re-enabled when the subclass allows it and then switched off again
        // below for a short page. An empty list therefore leaves it enabled.
        if (enableLoadMore()) {
            mSwipeRefreshLayout.setEnableLoadMore(true);
        }
        if (ObjectUtils.isNotEmpty(list)) {
            // With preloadNumber 10, a page of 7 items calls setEnableLoadMore(false) and a page of 10 does not.
            if (list.size() < preloadNumber) {
                mSwipeRefreshLayout.setEnableLoadMore(false);
            }
        }
        // hideLoading runs on every path through refreshUI, including for an empty list.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Toasts use getActivity() as their context, so messages assume the fragment is attached.
        CustomToast.makeText(getActivity(), message).show();
    }

    public void startLoadMore() {
        // Registers the listener as well, so load-more works here even if enableLoadMore() was
        // false when the list was set up.
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Replaces the first item equal to listItem with listItem itself. The whole list is redrawn
     * whenever the adapter holds data, even when no match is found; null or an empty adapter does
     * nothing.
     */
    public void updateUI(T listItem) {
        if (listItem != null && mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            int index = mAdapter.getData().indexOf(listItem);
            if (index > -1) {
                mAdapter.setData(index, listItem);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
