/*
 * Shows a list of addresses for the user or a customer, and lets the user add, edit or pick one.
 * The title, the right-hand text and the load call all depend on a MerChantsId.DataDTO that
 * getTitleText reads from the intent extra "isShowTemporary". onDataRefresh clears the list and
 * asks the presenter to load; success appends the results and redraws. Event-bus messages trigger
 * a reload or closing, and in pick mode a tapped address is posted as a SendAddressEvent before
 * the screen finishes.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseRecyclerActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.presenter.AddressPresenter;

import app.di.AddressComponentImpl;
import app.di2.AddressModule;
import app.ui.util.DividerItemDecoration;
import app.ui.util.StatusBarUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import bus.EventBusHolder;
import navigation.ActivityNavigator;
import event.ActionEvent;
import event.AddressEvent;
import event.DismissEvent;
import event.SendAddressEvent;
import app.contract.address.AddressViewContract;
import adapter.AddressAdapter;
import app.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseRecyclerActivity<Address, AddressPresenter>
        implements AddressViewContract<Address> {

    /**
     * Rows shown by the adapter. success appends to this list, so onDataRefresh must clear it
     * first or each reload would repeat every address; item taps index into it by position.
     */
    private List<Address> addressList=new ArrayList<>();
    /**
     * Customer id sent to the presenter and to NewAddressActivity; it stays empty unless the
     * intent DTO or a load result supplies one.
     */
    private String merChantsId = "";
    private  MerChantsId.DataDTO dataDTO;
    /**
     * When true, the right-hand text changes and the flag is passed on to the load call and to the
     * add and edit form.
     */
    private boolean isShowTemporary=false;


    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true,true,Color.WHITE);
        // Loads with whatever getTitleText has set. If that has not run yet, dataDTO is null and
        // merChantsId is empty, so the load takes the dataDTO==null branch.
        onDataRefresh();
    }

    @Override
    public void onViewsReady() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        AddressComponentImpl.builder().appComponent(appComponent).addressModule(new AddressModule(this)).build().inject(this);
    }


    @Override
    public int getReHeadView() {
        return 0;
    }

    @Override
    public int getReFootView() {
        return R.layout.layout_address_bottom;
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
    public void changeSuccess() {

    }

    @Override
    public void deleteSuccess(int position) {
        deleteItem(position);
    }

    @Override
    public int getBackground() {
        return 1;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public DividerItemDecoration getDivider() {
        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL, 0);//设置分割线
        divider.setDividerStyle(R.color.gray_f8, 0, 32, 32);
        return divider;
    }

    @Override
    public BaseQuickAdapter<Address, BaseViewHolder> getAdapter() {
        return new AddressAdapter();
    }

    @Override
    public String getTitleText() {
        // Reads the DTO as a side effect of building the title; the fields set here feed
        // getRightText, onDataRefresh and the intents built on clicks.
        dataDTO=(MerChantsId.DataDTO) getIntent().getSerializableExtra("isShowTemporary");
        if (dataDTO!=null){
            merChantsId=dataDTO.getCustomerId();
            isShowTemporary=dataDTO.isShowTemporary();
        }

        // An empty id, including when no DTO was passed, gives the fixed title; otherwise the
        // DTO's own title is used.
        return TextUtils.isEmpty(merChantsId)?"收货地址":dataDTO.getTitle();
    }

    @Override
    public String getRightText() {
        return isShowTemporary?"自定义地址":"新增地址";
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onDataRefresh() {
        LogUtils.e("onDataRefresh");
        // Cleared here because success uses addAll; without this a refresh would show each address
        // twice.
        addressList.clear();
        // The third argument is true only when no DTO came with the intent, and false when a DTO
        // supplied the id and flag.
        if (dataDTO==null){
            mPresenter.loadAddressList(merChantsId,isShowTemporary,true);
        }else {
            mPresenter.loadAddressList(merChantsId,isShowTemporary,false);
        }

    }

    @Override
    public void onDataLoadMore() {
        LogUtils.e("onDataLoadMore");
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }


    @OnClick({R.id.txt_right, R.id.btn_add})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_right:
            case R.id.btn_add:
                Intent intent = new Intent(this, NewAddressActivity.class);
                intent.putExtra("merChantsId", merChantsId);
                intent.putExtra("isShowTemporary", isShowTemporary);
                ActivityNavigator.startActivity(intent);
                break;
        }
    }

    @Override
    public void success(String merchantId, List<Address> list) {
        // A null or empty id from the load keeps the current merChantsId, so later add and edit
        // intents still carry the id from the DTO.
        if (!TextUtils.isEmpty(merchantId)){
            merChantsId=merchantId;
        }
        // Appends rather than replaces, relying on onDataRefresh having cleared the list.
        addressList.addAll(list);
        refreshUI(addressList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // Another screen posting "newAddress" triggers a fresh load, so the saved address appears
        // in the list.
        if (TextUtils.equals(event.getAction(), "newAddress")) {
            onDataRefresh();
        }

        // Passes the dismissal on as a DismissEvent for other subscribers, then closes this screen
        // too; the two action checks are independent of each other.
        if (TextUtils.equals(event.getAction(), "addressDismiss")) {
            EventBusHolder.getDefault().post(new DismissEvent("addressDismiss"));
          finish();

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(AddressEvent event) {
        // The map's pick is for the address form; the list has nothing to change.
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection applies only when the launching intent carried getData 1001; otherwise a row
        // tap does nothing. The row's Address is posted and the screen closes, so the subscriber
        // receives the chosen address.
        if (getIntent().getIntExtra("getData",0)==1001) {
            EventBusHolder.getDefault().post(new SendAddressEvent("sendAddressData", addressList.get(position)));
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(this, NewAddressActivity.class);
                LogUtils.e(getAdapter().getData().toString());
                // Passing the Address under "data" opens the form filled with this row, whereas
                // the add buttons send no such extra.
                intent.putExtra("data", addressList.get(position));
                intent.putExtra("merChantsId", merChantsId);
                intent.putExtra("isShowTemporary", isShowTemporary);
                startActivity(intent);

                break;
                case R.id.ll_info:
                    // Same pick-and-close behaviour as onItemClick, for taps on the row's info
                    // area.
                    if (getIntent().getIntExtra("getData",0)==1001) {
                        EventBusHolder.getDefault().post(new SendAddressEvent("sendAddressData", addressList.get(position)));
                      finish();
                    }
                break;

        }
    }
}
