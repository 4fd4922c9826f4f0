/*
 * Drives the delivery-address form and its delete confirmation: each public action checks the
 * entered fields, packs them into a request object, sends it through the model and reports the
 * result back to the view. There are two parallel sets of calls. The company methods use the
 * company-address model calls, and the merchant methods use the temp-address model calls, which
 * also carry a merchants id. Every request is composed with RxUtils.applySchedulers(mRootView) and
 * subscribed with an ErrorHandleSubscriber sharing the one injected error handler, so failures go
 * to that handler while onNext acts only on successful responses. The delete dialog picks the set
 * from the address's isUser flag.
 */
package com.dorlatro.fssztTec.mvp.presenter.address;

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
import com.dorlatro.fssztTec.http.request.AddressNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.RxUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.address.NewAddressModelContract;
import app.contract.address.NewAddressView;

/**
 * ================================================
 * 收货地址
 * ================================================
 */

public class NewAddressPresenter extends BasePresenter<NewAddressModelContract, NewAddressView> {
    /**
     * Error handler shared by every subscriber this presenter creates; it is cleared in onDestroy,
     * after which any new subscriber would receive null.
     */
    private RxErrorHandler errorHandler;

    /**
     * BasePresenter keeps the model and view, which the methods below reach as mModel and
     * mRootView.
     */
    public NewAddressPresenter(NewAddressModelContract model, NewAddressView view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    /**
     * Checks the receiver name, then the phone, then the detail address, using TextUtils.isEmpty,
     * so null and "" both fail. The first empty field shows its own prompt and returns false, so
     * the user sees one message per attempt. Example: name "A" with an empty phone and an empty
     * detail stops at the phone prompt.
     */
    private boolean validateAddress(String phone, String name, String address, String detailAddress, Address item) {
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage("请输入收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入收货人手机号");

            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            mRootView.showMessage("请输入详细地址");

            return false;
        }
        return true;
    }

    public void updateAddress(String phone,
                              String name,
                              String address,
                              String detailAddress,
                              Address item,
                              int isDefault,
                              double longitude,
                              double latitude,
                              String fullAddress,
                              String jrAddress) {
        // A false result has already shown a prompt, so the method returns without sending
        // anything.
        if (!validateAddress(phone, name, address, detailAddress, item)) {
            return;
        }

        // item must be non-null here, because its autoId tells the server which stored address to
        // change; the selector id, detail text, coordinates and both address strings are copied as
        // given.
        AddressChangeRequest request = new AddressChangeRequest();
        request.setAddressId(address);
        request.setAddressDtl(detailAddress);
        request.setIsDefault(isDefault);
        request.setAutoId(item.getAutoId());
        request.setReceiveMan(name);
        request.setReceiveMobile(phone);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setAddress(fullAddress);
        request.setJRaddress(jrAddress);

        // Writes the serialised request JSON through LogUtils at error level before it is sent.
        LogUtils.e(GsonUtils.toJson(request));

        // Goes to the company-address modify call; only an isSuccess response triggers
        // onAddressSaved, and a non-success response leaves the view untouched.
        mModel.modifyCompanyAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onAddressSaved();
                        }
                    }
                });
    }


    /**
     * Merchant variant of updateAddress, with the same validation and the same non-null
     * requirement on item. It carries merchantsId instead of coordinates and the two address
     * strings, and goes to the temp-address modify call.
     */
    public void updateMerchantAddress(String phone,
                              String name,
                              String address,
                              String detailAddress,
                              Address item,
                              String merchantsId,
                              int isDefault) {
        if (!validateAddress(phone, name, address, detailAddress, item)) {
            return;
        }

        AddressChangeRequest request = new AddressChangeRequest();
        request.setAddressId(address);
        request.setAddressDtl(detailAddress);
        request.setIsDefault(isDefault);
        request.setAutoId(item.getAutoId());
        request.setReceiveMan(name);
        request.setReceiveMobile(phone);
        request.setMerchantsId(merchantsId);

        LogUtils.e(GsonUtils.toJson(request));

        // Same success handling as the company update: onAddressSaved runs only when isSuccess is
        // true.
        mModel.modifyTempAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onAddressSaved();
                        }
                    }
                });
    }


    /**
     * 删除收货地址
     */
    public void deleteAddressById(Address address) {

        // The delete request carries only the record's autoId, read from address, which must be
        // non-null.
        AddressChangeRequest request = new AddressChangeRequest(address.getAutoId());
        LogUtils.e(GsonUtils.toJson(request) + "===========");

        // Only a success response calls onAddressDeleted; errors go to the shared handler.
        mModel.deleteCompanyAddress(request).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                if (response.isSuccess()) {
                    mRootView.onAddressDeleted();
                }
            }
        });
    }

    /**
     * 删除商户收货地址
     */
    public void deleteMerchantAddress(Address address) {

        // The merchant delete call takes a list of ids, so a one-entry list is built around this
        // address's autoId.
        List<MerChantsDeleteRequest.AutoIdListDTO> list = new ArrayList<>();
        list.add(new MerChantsDeleteRequest.AutoIdListDTO(address.getAutoId()));
        MerChantsDeleteRequest request = new MerChantsDeleteRequest(list);

        mModel.deleteTempAddress(request).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                if (response.isSuccess()) {
                    mRootView.onAddressDeleted();
                }
            }
        });
    }


    /**
     * Creates a personal address, with isDefault sent as its flag. The request holds a list
     * with exactly this one entry, tagged with the cached company id.
     */
    public void addAddress(String phone, String name, String address, String detailAddress, int isDefault, double longitude, double latitude, String fullAddress, String jrAddress) {
        // null is passed as item because a new address has no stored record yet; validation does
        // not read that argument.
        if (!validateAddress(phone, name, address, detailAddress, null)) {
            return;
        }
        AddressNewRequest request = new AddressNewRequest();

        List<AddressNewRequest.AddressListDTO> addressList = new ArrayList<>();
        // Arguments go to the DTO constructor in the order detail, address, phone, name;
        // coordinates, full address, default flag and jrAddress are then set on the entry.
        AddressNewRequest.AddressListDTO addressListDTO = new AddressNewRequest.AddressListDTO(detailAddress, address, phone, name);
        addressListDTO.setLatitude(latitude);
        addressListDTO.setLongitude(longitude);
        addressListDTO.setAddress(fullAddress);
        addressListDTO.setIsDefault(isDefault);
        addressListDTO.setJRaddress(jrAddress);

        addressList.add(addressListDTO);

        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setAddressList(addressList);

        LogUtils.e(GsonUtils.toJson(request));

        // Goes to the company-address add call; success reports through onAddressSaved, the same
        // callback the update methods use, so the view gets no signal to tell an add from an edit.
        mModel.addCompanyAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onAddressSaved();
                        }
                    }
                });
    }


    /**
     * Merchant add uses the same validation, but the entry gets only the default flag beyond its
     * constructor fields. The request carries both the cached company id and merchantId and goes
     * to the temp-address add call.
     */
    public void addMerchantAddress(String phone, String name, String address, String detailAddress, String merchantId, int isDefault) {
        if (!validateAddress(phone, name, address, detailAddress, null)) {
            return;
        }
        AddressNewRequest request = new AddressNewRequest();

        List<AddressNewRequest.AddressListDTO> addressList = new ArrayList<>();
        AddressNewRequest.AddressListDTO addressListDTO = new AddressNewRequest.AddressListDTO(detailAddress, address, phone, name);
        addressListDTO.setIsDefault(isDefault);

        addressList.add(addressListDTO);

        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setMerchantsId(merchantId);
        request.setAddressList(addressList);

        LogUtils.e(GsonUtils.toJson(request));

        mModel.addTempAddress(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onAddressSaved();
                        }
                    }
                });
    }


    /**
     * Base teardown runs first, then the handler reference is dropped so this presenter no longer
     * holds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * Shows a centred confirmation dialog that reuses the dialog_quit layout at width ratio 0.8;
     * nothing is deleted until the confirm button is pressed.
     */
    public void showDeleteAddressDialog(Context context, final Address address) {
        final DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_quit)
                .setWidthRatio(0.8)
                .setGravity(Gravity.CENTER);

        builder.setText(R.id.tv_title, "确定删除收货地址？")
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialog) {
                        // Cancel only dismisses, closing the captured builder rather than the
                        // callback's dialog argument.
                        builder.dismiss();
                    }
                }, R.id.tv_cancel)
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialog) {
                        // The dialog is dismissed before the request starts; isUser true routes to
                        // the merchant delete, false to the company delete.
                        dialog.dismiss();
                        if(address.isUser()){
                            deleteMerchantAddress(address);
                        }else {
                            deleteAddressById(address);
                        }
                    }
                }, R.id.tv_confirm)
                .show();
    }
}
