/*
 * Shows a refreshable, single-page list of delivery addresses, either for a merchant passed in the
 * arguments or, with no merchant, in the mode where the presenter gets true as its third argument.
 * onDataRefresh clears the list and asks AddressPresenter for the addresses. The presenter answers
 * through success, deleteSuccess and changeSuccess, and the last two reload the whole list. When
 * opened with fromWeb 1001, tapping a row or its name posts the address on the event bus and
 * closes the activity. Otherwise the row buttons set a default, delete, or open NewAddressActivity
 * for editing.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AddressComponentImpl;
import app.di2.AddressModule;
import app.ui.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseRecyFragment;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.presenter.AddressPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;

import bus.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

import event.ActionEvent;
import event.AddressEvent;
import event.DismissEvent;
import event.SendAddressEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.address.AddressViewContract;

import adapter.AddressAdapter;

import app.component.AppComponent;

/**
 * 地址
 */
public class AddressListFragment extends BaseRecyFragment<Address, AddressPresenter> implements AddressViewContract<Address> {
    /**
     * Null when no merchant was passed; onDataRefresh uses that to choose the presenter's third
     * argument.
     */
    private MerChantsId.DataDTO mMerChants;
    private List<Address> mList = new ArrayList<>();
    /**
     * Starts as the merchant's customer id, or "" without a merchant, and success may replace it
     * with the id the server returns.
     */
    private String mMerChantsId = "";
    private boolean isShowTemporary = false;
    /**
     * Stays -1 if the fragment has no arguments; arguments without the key give 1. Only 1001 turns
     * on pick mode.
     */
    private int isFromWeb = -1;

    /**
     * Arguments survive recreation by the system, so the merchant and mode are read back in
     * initData rather than kept in fields. Passing null as merChants is allowed.
     */
    public static AddressListFragment newInstance(MerChantsId.DataDTO merChants, int isFromWeb) {
        AddressListFragment fragment = new AddressListFragment();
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
    public void onDataRefresh() {
        LogUtils.e("onDataRefresh");
        // Cleared before the request because success appends to this list. Without this a refresh
        // would show every address twice. The rows shown go with it, so no tap reaches a row that
        // is gone.
        mList.clear();
        getRecyclerAdapter().notifyDataSetChanged();
        // The third argument is true only when no merchant was passed. For example, the
        // no-merchant case calls loadAddressList("", false, true).
        if (mMerChants == null) {
            mPresenter.loadAddressList(mMerChantsId, isShowTemporary, true);
        } else {
            mPresenter.loadAddressList(mMerChantsId, isShowTemporary, false);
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
    public BaseQuickAdapter<Address, BaseViewHolder> getAdapter() {
        return new AddressAdapter();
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
        return "暂无收货地址";
    }

    @Override
    public int emptyImage() {
        return R.mipmap.img_empty_address_data;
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
    public int getBackground() {
        return 0;
    }

    @Override
    public DividerItemDecoration getDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                RecyclerView.VERTICAL, 0);
        divider.setDivider(R.color.gray_f8, 0, 32, 32);
        return divider;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Fills mPresenter, which every load and dialog call below uses, with this fragment as the
        // view that AddressModule is given.
        AddressComponentImpl.builder().appComponent(appComponent).addressModule(new AddressModule(this)).build().inject(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside pick mode a row tap does nothing; only the row's buttons act.
        if (isFromWeb == 1001) {
            EventBusHolder.getInstance().post(new SendAddressEvent("sendAddressData", mList.get(position)));
            getActivity().finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_set: //设置默认
                // The presenter shows the confirm step and reports back through changeSuccess,
                // which reloads the list.
                mPresenter.confirmSetDefault(getActivity(), mList.get(position), mMerChantsId, isShowTemporary);
                break;
            case R.id.tv_delete: //删除
                // The position goes to the presenter and comes back in deleteSuccess, which
                // ignores it and reloads everything.
                mPresenter.confirmDeleteAddress(getActivity(), mList.get(position), position);
                break;
            case R.id.tv_address_status: //去编辑
                // Sends the id currently held, which may already be the one a load returned and
                // not the one passed in.
                Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                LogUtils.e(getAdapter().getData().toString());
                intent.putExtra("isEdit", true);
                intent.putExtra("data", mList.get(position));
                intent.putExtra("merChantsId", mMerChantsId);
                intent.putExtra("isShowTemporary", isShowTemporary);
                startActivity(intent);
                break;
            case R.id.tv_name:
                // In pick mode, tapping the name does the same as tapping the row.
                if (isFromWeb == 1001) {
                    EventBusHolder.getInstance().post(new SendAddressEvent("sendAddressData", mList.get(position)));
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void success(String merChantsId, List<Address> data) {
        // An empty id from the server keeps the previous one. For example, starting with "" and
        // getting "C1" makes later set-default and edit calls use "C1", and a later reply of ""
        // leaves "C1".
        if (!TextUtils.isEmpty(merChantsId)) {
            this.mMerChantsId = merChantsId;
        }
        // Appends rather than replaces, which is why onDataRefresh must clear the list first.
        mList.addAll(data);
        refreshUI(mList);
    }

    @Override
    public void deleteSuccess(int position) {
        ToastUtils.showShort("删除成功");
        // Reloads the whole list rather than removing one row, so the list stays in the server's
        // order and the positions stay valid.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddressEvent event) {
        // The map's pick is for the address form; the list has nothing to change.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // TextUtils.equals accepts a null action without throwing, so unknown or null actions are
        // ignored.
        if (TextUtils.equals(event.getAction(), "newAddress")) {  //改变地址
            onDataRefresh();
        }else if(TextUtils.equals(event.getAction(),"addressDismiss")){ //关闭界面
            // Posts DismissEvent before finishing, so listeners hear of the close while this
            // fragment is still alive.
            EventBusHolder.getInstance().post(new DismissEvent("addressDismiss"));
            getActivity().finish();
        }else if(TextUtils.equals(event.getAction(),"deleteAddressForNew")){
            onDataRefresh();
        }
    }

}
