/*
 * Abstract base activity for a refreshable, paged list. setContentView inflates the given layout,
 * then initViews finds the refresh layout, list and right toolbar text, builds the adapter, and
 * wires header, footer, click, child-click and long-click listeners, refresh listeners and
 * divider. Finally onViewsReady hands control to the subclass. Refresh and load-more gestures go
 * to onDataRefresh and onDataLoadMore, and refreshUI replaces the items, applies the preloadNumber
 * rule and scrolls back to the top.
 */
package com.dorlatro.fssztTec.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.dorlatro.fssztTec.R;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import view.LoadingView;
import view.TitleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseRecyclerActivity<T, P extends IPresenter> extends BaseSupportActivity<P>
        implements ListCallback<T>, LoadingView, TitleView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {
    public SmartRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    TextView mRightTextView;                      //右边文字


    protected View mHeaderView;
    protected View mFooterView;

    protected int preloadNumber = 10;//分页每页数目

    private void initViews() {
        // The title comes from getTitleText(). The right toolbar text is replaced only when
        // getRightText() is non-empty, so null or empty keeps the layout's own text.
        setTitle(getTitleText());
        mSwipeRefreshLayout = this.findViewById(R.id.refreshLayout);
        mRecyclerView = this.findViewById(R.id.mRecyclerView);
        mRightTextView = this.findViewById(R.id.toolbar_right);
        if (ObjectUtils.isNotEmpty(getRightText())) {
            mRightTextView.setText(getRightText());
        }
        mAdapter = getAdapter();
        //顶部布局
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams(); //取控件当期那布局参数
        // getBackground() of 1 gives the refresh layout a 30-pixel top margin and 2 sets it to 0;
        // any other value leaves the margins unchanged. The cast above requires the refresh
        // layout's parent to be a LinearLayout.
        switch (getBackground()) {
            case 1:
                linearParams.setMargins(0, 30, 0, 0);
                break;
            case 2:
                linearParams.setMargins(0, 0, 0, 0);
                break;

        }
        // A header id of 0 means no header; otherwise it is inflated without a parent and kept in
        // mHeaderView.
        if (getReHeadView() != 0) {
            mHeaderView = LayoutInflater.from(this).inflate(getReHeadView(), null, false);
            mAdapter.addHeaderView(mHeaderView);
        }

        //尾部
        if (getReFootView() != 0) {
            mFooterView = LayoutInflater.from(this).inflate(getReFootView(), null, false);
            mAdapter.addFooterView(mFooterView);
        }
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // Refresh is enabled and given this activity as listener only when enableRefresh() is
        // true. Load-more gets a listener only when enableLoadMore() is true.
        mSwipeRefreshLayout.setEnabled(enableRefresh());
        if (enableRefresh()) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        if (enableLoadMore()) {
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        if (getDivider() == null) {
        } else {
            mRecyclerView.addItemDecoration(getDivider());
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // Every subclass uses activity_base_recycler, which must contain the refreshLayout,
        // mRecyclerView and toolbar_right ids that initViews looks up.
        return R.layout.activity_base_recycler;
    }

    public  void deleteItem(int position) {
        // Removal needs an adapter with data and a non-negative position, and position must also
        // be less than the item count. The full redraw afterwards runs in every case.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            if (position > -1) {
                mAdapter.remove(position);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public  void refreshUI(List<T> list) {
        // finishRefresh is called only when refresh is enabled; load-more is re-enabled before the
        // new data is checked against preloadNumber.
        if (enableRefresh()) {
            mSwipeRefreshLayout.finishRefresh(true);
        }
        if (enableLoadMore()) {
            mSwipeRefreshLayout.setEnableLoadMore(true);
        }

        mAdapter.setNewData(list);
        if (ObjectUtils.isNotEmpty(list)) {
            // With preloadNumber 10, a page of 7 items calls setEnableLoadMore(false).
            if (list.size() < preloadNumber) {
                mSwipeRefreshLayout.setEnableLoadMore(false);
            }
        }
        // After new data is set, the list scrolls smoothly back to the first row.
        mRecyclerView.smoothScrollToPosition(0);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onDataLoadMore();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onDataRefresh();
    }


    @Override
    public void setContentView(int layoutResID) {
        // A layout id of 0 is ignored completely. Any other id is inflated and passed to the View
        // overload first, so the views exist before initViews looks them up and before
        // onViewsReady runs.
        if (layoutResID != 0) {
            setContentView(getLayoutInflater().inflate(layoutResID, null));
            initViews();
            onViewsReady();
        }
    }

    /**
     * Called after every non-zero setContentView, once views, adapter and listeners are wired.
     */
    public abstract void onViewsReady();

}
