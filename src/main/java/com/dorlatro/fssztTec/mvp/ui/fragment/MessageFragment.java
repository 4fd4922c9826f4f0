/*
 * Lists the messages of one type, fetched page by page through MessagePresenter. onDataRefresh
 * resets to page 1 and clears the list. getMessageSuccess appends each page and turns load-more on
 * or off by comparing the server total with what is held. Tapping an unread message asks the
 * presenter to mark it read; readMessage then updates the row and opens the detail page in
 * WebActivity. Coming back from that activity reloads the list, and an allReadMessage event
 * reloads it too.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.MessageComponentImpl;
import app.di2.MessageModule;
import app.contract.MessageView;
import app.ui.util.ClickUtils;
import app.ui.util.DividerItemDecoration;
import app.ui.util.StatusBarUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseRecyFragment;
import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.presenter.MessagePresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.MessageAdapter;

import app.component.AppComponent;

/**
 * 消息
 */
public class MessageFragment extends BaseRecyFragment<Message, MessagePresenter> implements MessageView {
    /**
     * Set by newInstance and kept in the arguments, so a fragment recreated by the system loads
     * the same type.
     */
    private int mType;
    private List<Message> mList = new ArrayList<>();

    /**
     * Page numbers start at 1; refresh resets this and load-more raises it before the request.
     */
    private int page = 1;

    private void getData(int page) {
        // Sets up the status bar again before every page request, whether a refresh or a later
        // page.
        StatusBarUtils.setStatusBar(getActivity(),
                true,
                true, Color.WHITE);
        // The type read in initData selects which messages the presenter fetches.
        mPresenter.loadMessages(mType, page);
    }

    private void goMessageDetails(Message data) {
        String url = "";
        // The type picks the detail page, and gotoUrl is added as its query. For example, type 3
        // with gotoUrl "id=5" gives the messageDetail page with the query id=5&fromPage=1. Any
        // other type leaves url as "", so only "&fromPage=1" is sent.
        switch (data.getType()) {
            case 1:
                url = "https://h5.example/orderDetail?" + data.getGotoUrl();
                break;
            case 2:
                url = "https://h5.example/orderReturnDetail?" + data.getGotoUrl();
                break;
            case 3:
                url = "https://h5.example/messageDetail?" + data.getGotoUrl();
                break;
            case 4:
                url = "https://h5.example/purchaseOrderDetail?" + data.getGotoUrl();
                break;
            case 5:
                url = "https://h5.example/purchaseOrderReturnDetail?" + data.getGotoUrl();
                break;
            default:
        }
        url += "&fromPage=1";
        // Request code 1001 is the one onActivityResult checks to reload the list on return.
        startActivityForResult(new Intent(getActivity(), WebActivity.class)
                .putExtra("url", url), 1001);
    }

    public static MessageFragment newInstance(int type) {
        MessageFragment fragment = new MessageFragment();
        // Also set directly so the field holds the type before initData, which reads it again from
        // the arguments.
        fragment.mType = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDataRefresh() {
        page = 1;
        // Cleared before the request because getMessageSuccess appends each page. The rows shown
        // go with it, so no tap reaches a row that is gone.
        mList.clear();
        getRecyclerAdapter().notifyDataSetChanged();
        getData(page);
    }

    @Override
    public void onDataLoadMore() {
        // With page 2 loaded, this asks for page 3, and getMessageSuccess appends it behind the
        // rows already held.
        page++;
        getData(page);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public BaseQuickAdapter<Message, BaseViewHolder> getAdapter() {
        return new MessageAdapter();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return "";
    }

    @Override
    public String emptyText() {
        return "暂无消息";
    }

    @Override
    public int emptyImage() {
        return R.mipmap.img_empty_message;
    }


    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        MessageComponentImpl.builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build().inject(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("=======onItemClick==========");
        // Drops taps that come too fast after the previous one, so a double tap opens one page.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Taken from mList, which matches the adapter's rows because every change to mList goes
        // through refreshUI or updateUI.
        Message data = mList.get(position);
        LogUtils.e(data.toString());
        // Any status other than "0", null included, opens at once. "0" first goes through
        // markMessageRead, and its readMessage callback opens the page.
        if (!TextUtils.equals(data.getStatus(), "0")) {
            //当消息是询价消息时  点击不跳转
            if (data.getType() == 6) {
                return;
            }
            goMessageDetails(data);
        } else {
            mPresenter.markMessageRead(position, data);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("=======onItemChildClick==========");
    }

    @Override
    public void getMessageSuccess(BaseListResponse<Message> data) {
        mList.addAll(data.getRecords());
        // For example, with 25 in total and pages of 10, the first two replies leave 10 and 20
        // held and start load-more; the third leaves 25 and ends it.
        if (data.getTotalRecords() > mList.size()) {
            startLoadMore();
        } else
            endLoadMore();
        refreshUI(mList);
    }

    @Override
    public void allRead() {

    }

    @Override
    public void readMessage(int position, Message data) {
        // Marked "1" locally as well, so a second tap opens the page directly instead of marking
        // it read again.
        data.setStatus("1");
        mList.set(position, data);
        updateUI(data);
        // A type 6 message is marked read but opens nothing.
        if (data.getType() == 6) {
            return;
        }
        goMessageDetails(data);
    }

    @Override
    public void deleteUI(int position) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets; the type is reread here so a recreated
        // fragment keeps it.
        mType = getArguments().getInt("type");
        onDataRefresh();
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public int getReHeadView() {
        return 0;
    }

    @Override
    public int getReFootView() {
        return 0;
    }

    @Override
    public void loadData() {
        onDataRefresh();
    }

    @Override
    public DividerItemDecoration getDivider() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Reloads so every row shows the read state held on the server.
        if (event.getAction().equals("allReadMessage")) {
            onDataRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getMessageUnRead(int totalUnread, int totalPage) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the detail page reloads the list and
        // picks up changes made there.
        if (requestCode == 1001) {
            onDataRefresh();
        }
    }
}
