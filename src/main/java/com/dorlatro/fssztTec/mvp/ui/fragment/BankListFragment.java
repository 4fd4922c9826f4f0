/*
 * Shows a single-page list of bank accounts, either for a merchant passed in the arguments or,
 * with no merchant, in the mode where the presenter gets true as its third argument. onDataRefresh
 * clears the list and asks MyBankPresenter for the accounts. The presenter answers through
 * success, deleteSuccess and changeSuccess, and the last two reload everything. With fromWeb 1001,
 * a row tap posts the account as BankDataEvent and closes the activity. The row buttons set a
 * default, delete, or open NewBankActivity for editing, and a newBank event reloads the list.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.MyBankComponentImpl;
import app.di2.MyBankModule;
import app.contract.AccountView;
import app.ui.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseRecyFragment;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.presenter.MyBankPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewBankActivity;

import bus.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

import event.ActionEvent;
import event.BankDataEvent;
import event.BankDismissEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.BankAccountAdapter;

import app.component.AppComponent;

/**
 * 账户
 */
public class BankListFragment extends BaseRecyFragment<Account.AccountListDTO, MyBankPresenter> implements AccountView<Account.AccountListDTO> {
    /**
     * Null when no merchant was passed; onDataRefresh uses that to choose the presenter's third
     * argument.
     */
    private MerChantsId.DataDTO mMerChants;
    private List<Account.AccountListDTO> mList = new ArrayList<>();
    /**
     * Starts as the merchant's customer id or "", and success may replace it with the id the
     * server returns.
     */
    private String mMerChantsId = "";
    private boolean isShowTemporary = false;
    /**
     * Stays -1 with no arguments; arguments without the key give 1. Only 1001 means pick mode.
     */
    private int isFromWeb = -1;

    public static BankListFragment newInstance(MerChantsId.DataDTO merChants, int isFromWeb) {
        BankListFragment fragment = new BankListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("merChants", merChants);
        bundle.putInt("fromWeb", isFromWeb);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            mMerChants = (MerChantsId.DataDTO) arg.getSerializable("merChants");
            isFromWeb = arg.getInt("fromWeb", 1);
        }
        // With no merchant, the id stays "" and isShowTemporary stays false.
        if (mMerChants != null) {
            mMerChantsId = mMerChants.getCustomerId();
            isShowTemporary = mMerChants.isShowTemporary();
        }
        loadData();
    }

    @Override
    public void loadData() {
        onDataRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    @Override
    public int getBackground() {
        return 1;
    }

    @Override
    public void onDataRefresh() {
        // Cleared before the request because success appends. Skipping it would duplicate every
        // account. The rows shown go with it, so no tap reaches a row that is gone.
        mList.clear();
        getRecyclerAdapter().notifyDataSetChanged();
        // The third argument is true only when no merchant was passed.
        if (mMerChants == null) {
            mPresenter.loadAccountList(mMerChantsId, isShowTemporary, true);
        } else {
            mPresenter.loadAccountList(mMerChantsId, isShowTemporary, false);
        }
    }

    @Override
    public void onDataLoadMore() {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public BaseQuickAdapter<Account.AccountListDTO, BaseViewHolder> getAdapter() {
        return new BankAccountAdapter();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getRightText() {
        return "";
    }

    @Override
    public String emptyText() {
        return "暂无银行账户";
    }

    @Override
    public int emptyImage() {
        return R.mipmap.img_empty_bank_data;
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
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter, which the loads and dialogs use, with this fragment as the view.
        MyBankComponentImpl.builder()
                .setComponent(appComponent)
                .setModule(new MyBankModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void deleteSuccess(Account.AccountListDTO deletedBankinfo, int position) {
        ToastUtils.showShort("删除成功");
        onDataRefresh();
    }

    @Override
    public void changeSuccess() {
        ToastUtils.showShort("设置成功");
        onDataRefresh();
    }

    @Override
    public void deleteUI(int position) {

    }

    @Override
    public void success(String merChantsId, List<Account.AccountListDTO> data) {
        // An empty id from the server keeps the one already held. For example, "" then "C1" leaves
        // "C1" for the set-default and edit calls that follow.
        if (!TextUtils.isEmpty(merChantsId)) {
            this.mMerChantsId = merChantsId;
        }
        // Appends, so onDataRefresh must clear the list before each request.
        mList.addAll(data);
        refreshUI(mList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside pick mode, a row tap does nothing.
        if (isFromWeb == 1001) {
            EventBusHolder.getInstance().post(new BankDataEvent("sendBankData", mList.get(position)));
            getActivity().finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_set: //设置默认
                // An account whose isDefault is already 1 gets no dialog, so an account that is
                // already the default is not sent to the server again.
                if (mList.get(position).getIsDefault() == 1) {
                    return;
                }
                mPresenter.showSetDefaultDialog(getActivity(), mList.get(position), mMerChantsId, isShowTemporary);
                break;
            case R.id.tv_delete: //删除
                mPresenter.showDeleteDialog(getActivity(), mList.get(position), position);
                break;
            case R.id.tv_address_status: //去编辑
                Intent intent = new Intent(getActivity(), NewBankActivity.class);
                LogUtils.e(getAdapter().getData().toString());
                intent.putExtra("isEdit", true);
                // The edit screen gets the account itself plus the id and flag it needs to save it
                // back for the same merchant.
                intent.putExtra("data", mList.get(position));
                intent.putExtra("merChantsId", mMerChantsId);
                intent.putExtra("isShowTemporary", isShowTemporary);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // Reloads after a bank account is added or edited.
        if (event.getAction().equals("newBank")) {
            onDataRefresh();
        } else if (TextUtils.equals(event.getAction(), "bankDismiss")) { //关闭界面
            // Tells the web page the bank picker closed, then closes the host activity.
            EventBusHolder.getInstance().post(new BankDismissEvent("bankDismiss"));
            getActivity().finish();
        }
    }

    @Override
    public DividerItemDecoration getDivider() {
        return null;
    }

    /**
     * Left empty; this list comes in one request and enableLoadMore is false.
     */
    @Override
    public void endLoadMore() {

    }

    @Override
    public void startLoadMore() {

    }
}
