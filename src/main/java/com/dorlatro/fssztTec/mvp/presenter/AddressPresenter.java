/*
 * Drives the address screen by building request objects from Address items, sending them through
 * the model, and reporting results to the view. It handles company addresses and merchant, or
 * temporary, addresses on separate endpoints. Address items carry the flags that route later
 * actions: loadMerchantAddresses marks items as user addresses, and confirmDeleteAddress checks
 * that mark to pick the merchant or the company delete. Every call reaches the view only when
 * isSuccess() is true; other errors go to the shared RxErrorHandler. Confirm dialogs sit in front
 * of the set-default and delete actions.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.AddressList;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.RxUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.address.AddressModelContract;
import app.contract.address.AddressViewContract;

import dialog.DialogBuilder;

/**
 * 地址管理的组件
 */
public class AddressPresenter extends BasePresenter<AddressModelContract, AddressViewContract> {
    /**
     * Passed to every subscriber this class creates, and set to null in onDestroy, so it is only
     * usable while the presenter is alive.
     */
    private RxErrorHandler errorHandler;

    public AddressPresenter(AddressModelContract model, AddressViewContract rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Copies every editable field of the address into a change request, with the default flag
     * inverted, and sends it to the company-address endpoint.
     */
    public void updateAddress(Address address) {
        AddressChangeRequest request = new AddressChangeRequest();
        request.setAddressId(address.getAddressId());
        request.setAddressDtl(address.getAddressDtl());
        // A toggle: isDefault 1 is sent as 0 to clear the default, and any other value, such as 0,
        // is sent as 1.
        if (address.getIsDefault()==1) {
            request.setIsDefault(0);
        } else {
            request.setIsDefault(1);
        }
        request.setAddress(address.getAddress());
        request.setLatitude(address.getLatitude());
        request.setLongitude(address.getLongitude());
        request.setAutoId(address.getAutoId());
        request.setReceiveMan(address.getReceiveMan());
        request.setReceiveMobile(address.getReceiveMobile());

        LogUtils.e(GsonUtils.toJson(request));

        mModel
                .modifyCompanyAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse addressBaseResponse) {
                        // A response with isSuccess() false gives no view callback, so the view
                        // sees nothing for that case.
                        if (addressBaseResponse.isSuccess()) {
                            mRootView.changeSuccess();
                        }
                    }
                });
    }

    /**
     * The dialog text depends on the current isDefault, as in updateAddress: a value of 1 asks to
     * cancel the default, anything else asks to set it. merchantsId is used only when isMerchant is
     * true.
     */
    public void confirmSetDefault(Context context, final Address address, final String merchantsId, final boolean isMerchant) {
        // Uses a shared layout whose message, cancel and confirm views are filled in by id below.
        final DialogBuilder dialog = DialogBuilder.create(context, R.layout.dialog_quit)
                .setWidthRatio(0.8)
                .setGravity(Gravity.CENTER);
        dialog
                .setText(R.id.et_message,
                        address.getIsDefault()==1 ?
                                "确定取消默认收货地址？" :
                                "确定设置为默认收货地址？")
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder clickedDialog) {
                        // Cancel only closes the dialog, so no request is sent.
                        dialog.dismiss();
                    }
                }, R.id.tv_cancel)
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder clickedDialog) {
                        // The dialog is closed before the request starts, so a failed request
                        // cannot leave it open.
                        clickedDialog.dismiss();
                        if (isMerchant) {
                            setMerchantDefaultAddress(address, merchantsId);
                        } else {
                            updateAddress(address);
                        }
                    }
                }, R.id.tv_confirm)
                .show();
    }

    /**
     * Builds a smaller request than updateAddress does: no address text, latitude or longitude,
     * but it adds merchantsId, and it goes to the temporary-address endpoint.
     */
    public void setMerchantDefaultAddress(Address address, String merchantsId) {
        AddressChangeRequest request = new AddressChangeRequest();
        request.setAddressId(address.getAddressId());
        request.setAddressDtl(address.getAddressDtl());
        // Same toggle as updateAddress: 1 is sent as 0, and any other value is sent as 1.
        if (address.getIsDefault() == 1) {
            request.setIsDefault(0);
        } else {
            request.setIsDefault(1);
        }

        request.setAutoId(address.getAutoId());
        request.setReceiveMan(address.getReceiveMan());
        request.setReceiveMobile(address.getReceiveMobile());
        request.setMerchantsId(merchantsId);

        LogUtils.e(GsonUtils.toJson(request));

        mModel.modifyTempAddress(request).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.changeSuccess();
                        }
                    }
                });
    }

    public void deleteAddress(Address address, int position) {
        // The request is built from autoId alone, which is the only identifier the company delete
        // receives.
        AddressChangeRequest request = new AddressChangeRequest(address.getAutoId());
        LogUtils.e(GsonUtils.toJson(request) + "===========");
        mModel.deleteCompanyAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {

                    @Override
                    public void onNext(@NonNull BaseResponse addressBaseResponse) {
                        if (addressBaseResponse.isSuccess()) {
                            //视图回调
                            mRootView.deleteSuccess(position);
                        }
                    }
                });
    }

    /**
     * The confirm argument is not read here. When isMerchant is true, the company list is fetched
     * using merchantsId as the company id.
     */
    public void loadAddressList(final String merchantsId, final boolean isMerchant, final boolean confirm) {
        CompanyIdRequest request = new CompanyIdRequest();
        //如果是已有商户id，就直接请求那一个
        if (isMerchant) {
            request.setCompanyId(merchantsId);
        } else {
            request.setCompanyId(AppCacheHelper.getCompanyId());
        }

        LogUtils.e(GsonUtils.toJson(request));

        mModel.getCompanyAddresses(request).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AddressList>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AddressList> response) {
                        if (response.isSuccess()) {
                            // For a merchant, this starts a second request. Its list reaches the
                            // view through a separate success call that carries merchantsId, so
                            // the view receives two lists.
                            if (isMerchant) {
                                loadMerchantAddresses(merchantsId);
                            } else {
                                // Only in the non-merchant branch are the returned addresses
                                // marked temporary. In the merchant branch, the list passed on
                                // below keeps the flags it came with.
                                for (Address address : response.getData().getAddressList()) {
                                    address.setTemporary(true);
                                }
                            }

                            // An empty string is passed as the merchants id, so the view can tell
                            // this list from the one loadMerchantAddresses sends.
                            mRootView.success("", response.getData().getAddressList());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup; any subscriber created after this point gets a null
        // handler.
        errorHandler = null;
    }

    public void loadMerchantAddresses(String merchantsId) {
        // A null or empty merchantsId returns at once, with no request and no view callback.
        if (TextUtils.isEmpty(merchantsId)) {
            return;
        }
        // Sends both the cached company id and the merchant id, whereas loadAddressList sends only
        // one of them.
        CompanyIdRequest request = new CompanyIdRequest(AppCacheHelper.getCompanyId(), merchantsId);
        LogUtils.e(GsonUtils.toJson(request));
        mModel.getTempAddresses(request).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AddressList>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<AddressList> response) {
                        if (response.isSuccess()) {
                            for (Address address : response.getData().getAddressList()) {
                                address.setTemporary(true);
                                // The user flag is what confirmDeleteAddress checks to send these
                                // items to deleteMerchantAddress.
                                address.setUser(true);
                            }
                            // The merchant id sent to the view comes from the response data, not
                            // from the argument.
                            mRootView.success(response.getData().getMerchantsId(),
                                    response.getData().getAddressList());
                        }
                    }
                });
    }

    public void confirmDeleteAddress(Context context, final Address address, final int position) {
        final DialogBuilder dialog = DialogBuilder.create(context, R.layout.dialog_quit)
                .setWidthRatio(0.8)
                .setGravity(Gravity.CENTER);
        dialog
                .setText(R.id.et_message, "确定删除收货地址？")
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder clickedDialog) {
                        dialog.dismiss();
                    }
                }, R.id.tv_cancel)
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder clickedDialog) {
                        clickedDialog.dismiss();
                        // Addresses marked as user addresses by loadMerchantAddresses go to the
                        // merchant delete; all others go to the company delete.
                        if (address.isUser()) {
                            deleteMerchantAddress(address,position);
                        } else {
                            deleteAddress(address, position);
                        }
                    }
                }, R.id.tv_confirm)
                .show();
    }

    public void deleteMerchantAddress(Address address, int position) {
        // The request takes a list of ids, and here it holds exactly one, the autoId of this
        // address.
        List<MerChantsDeleteRequest.AutoIdListDTO> list = new ArrayList<>();
        list.add(new MerChantsDeleteRequest.AutoIdListDTO(address.getAutoId()));

        MerChantsDeleteRequest request = new MerChantsDeleteRequest(list);

        mModel.deleteTempAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            //视图回调
                            mRootView.deleteSuccess(position);
                        }
                    }
                });
    }
}
