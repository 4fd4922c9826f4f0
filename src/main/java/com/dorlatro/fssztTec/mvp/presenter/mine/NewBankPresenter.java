/*
 * Backs the bank-account form and its delete confirmation. Add and update actions validate three
 * fields, build a request tagged with the cached company id and send it through the model, while
 * deletes and the bank-type lookup skip validation. Company and merchant variants run in parallel;
 * the merchant ones add a merchants id and use the temp-account model calls. On success every add
 * or update posts an ActionEvent named "newBank" on the shared event bus and then calls
 * killMyself, whereas deletes call showEmptyBanks. All calls share one injected RxErrorHandler
 * through ErrorHandleSubscriber and are composed with RxUtils.applySchedulers(mRootView).
 */
package com.dorlatro.fssztTec.mvp.presenter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.BankNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import bus.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

import rx.RxUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import event.ActionEvent;

import app.contract.BankModel;
import app.contract.BankView;

/**
 * ================================================
 * 银行账户
 * ================================================
 */

public class NewBankPresenter
        extends BasePresenter<BankModel, BankView> {
    /**
     * Error handler shared by every subscriber below; it is set to null in onDestroy.
     */
    private RxErrorHandler errorHandler;

    /**
     * BasePresenter keeps the model and view, which the methods reach as mModel and mRootView.
     */
    public NewBankPresenter(BankModel model, BankView view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    /**
     * Fails on the first empty argument in the order name, bank, account, each with its own
     * prompt, and TextUtils.isEmpty treats null and "" alike. Example: ("A", "", "") shows only
     * the bank prompt.
     */
    private boolean validateBankAccount(String name, String bank, String account) {
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage("请输入账户名称");
            return false;
        }
        if (TextUtils.isEmpty(bank)) {
            mRootView.showMessage("请选择开户银行");
            return false;
        }
        if (TextUtils.isEmpty(account)) {
            mRootView.showMessage("请输入银行卡号");
            return false;
        }
        return true;
    }

    public void addBankAccount(String name, String bank, String account, String openBank, int isDefault) {
        // On failure the prompt is already shown, so nothing is sent.
        if (!validateBankAccount(name, bank, account)) {
            return;
        }

        // The add call takes a list of accounts; this form sends exactly one entry, built from
        // bank, account, name, openBank and the default flag in that order.
        List<BankNewRequest.AccountListDTO> list = new ArrayList<>();
        BankNewRequest.AccountListDTO dto = new BankNewRequest.AccountListDTO(bank, account, name, openBank, isDefault);
        list.add(dto);

        BankNewRequest request = new BankNewRequest();
        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setAccountList(list);

        // On success the "newBank" event is posted before killMyself, so bus subscribers hear of
        // the change as this screen closes; a non-success response does neither.
        mModel.addCompanyAccount(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            EventBusHolder.getInstance().post(new ActionEvent("newBank"));
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Merchant variant of addBankAccount: the same one-entry list and company id, plus
     * merchantsId, sent to the temp-account add call with the same success handling.
     */
    public void addMerchantBankAccount(String name, String bank, String account, String openBank, String merchantsId, int isDefault) {
        if (!validateBankAccount(name, bank, account)) {
            return;
        }

        List<BankNewRequest.AccountListDTO> list = new ArrayList<>();
        BankNewRequest.AccountListDTO dto = new BankNewRequest.AccountListDTO(bank, account, name, openBank, isDefault);
        list.add(dto);

        BankNewRequest request = new BankNewRequest();
        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setAccountList(list);
        request.setMerchantsId(merchantsId);

        mModel.addTempAccount(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            EventBusHolder.getInstance().post(new ActionEvent("newBank"));
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * accountListDTO must be non-null, because its autoId selects the stored account to change;
     * the cached company id is sent alongside it.
     */
    public void updateBankAccount(String name, String account, String bank, String openBank, Account.AccountListDTO accountListDTO, int isDefault) {
        if (!validateBankAccount(name, account, bank)) {
            return;
        }

        BankChangeRequest request = new BankChangeRequest();
        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setAutoId(accountListDTO.getAutoId());
        request.setAccountId(bank);
        request.setAccountBank(account);
        request.setAccountName(name);
        request.setAccountPhone(openBank);
        request.setIsDefault(isDefault);

        // Company-account modify call; success posts "newBank" and then closes the view, like the
        // add methods.
        mModel.modifyCompanyAccount(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            EventBusHolder.getInstance().post(new ActionEvent("newBank"));
                            mRootView.killMyself();
                        }
                    }
                });
    }


    /**
     * Merchant variant of updateBankAccount: the same validation and field setting plus
     * merchantsId, sent to the temp-account modify call.
     */
    public void updateMerchantBankAccount(String name, String account, String bank, String openBank, Account.AccountListDTO accountListDTO, String merchantsId, int isDefault) {
        if (!validateBankAccount(name, account, bank)) {
            return;
        }

        BankChangeRequest request = new BankChangeRequest();
        request.setCompanyId(AppCacheHelper.getCompanyId());
        request.setAutoId(accountListDTO.getAutoId());
        request.setAccountId(bank);
        request.setAccountBank(account);
        request.setAccountName(name);
        request.setAccountPhone(openBank);
        request.setMerchantsId(merchantsId);
        request.setIsDefault(isDefault);

        mModel.modifyTempAccount(request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            EventBusHolder.getInstance().post(new ActionEvent("newBank"));
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Base teardown runs first, then the handler reference is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }

    /**
     * 删除银行账户
     */
    public void deleteBankAccount(Account.AccountListDTO dto) {

        // The company delete sends only the autoId of dto, which must be non-null.
        BankChangeRequest request = new BankChangeRequest(dto.getAutoId());

        mModel.deleteCompanyAccount(request).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                // Loading is hidden in both onNext and onError so the indicator clears whatever
                // the outcome; showEmptyBanks follows only on success.
                mRootView.hideLoading();
                if (response.isSuccess()) {
                    mRootView.showEmptyBanks();
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // super.onError still hands the error to the shared handler before the indicator
                // is cleared.
                super.onError(t);
                mRootView.hideLoading();
            }
        });
    }

    /**
     * 删除商户银行账户
     */
    public void deleteMerchantBankAccount(Account.AccountListDTO dto) {

        // The merchant delete call takes a list of ids, so the single autoId is wrapped in a
        // one-entry list.
        List<MerChantsDeleteRequest.AutoIdListDTO> list = new ArrayList<>();
        list.add(new MerChantsDeleteRequest.AutoIdListDTO(dto.getAutoId()));
        MerChantsDeleteRequest request = new MerChantsDeleteRequest(list);

        // Writes the serialised delete request through LogUtils at error level.
        LogUtils.e(GsonUtils.toJson(request));
        // Success calls showEmptyBanks, the same callback the company delete uses.
        mModel.deleteTempAccount(request).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                if (response.isSuccess()) {
                    mRootView.showEmptyBanks();
                }
            }

        });
    }

    /**
     * 加载银行类型
     */
    public void loadBankTypes() {
        // Fetches the bank list for the selector; on success its data goes straight to
        // showBankTypes, and nothing reaches the view otherwise.
        mModel.fetchBankTypes().compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<BankType>>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<List<BankType>> response) {
                if (response.isSuccess()) {
                    mRootView.showBankTypes(response.getData());
                }
            }
        });
    }


    /**
     * Centred confirmation dialog on the dialog_quit layout at width ratio 0.8; nothing is deleted
     * until confirm is pressed.
     */
    public void showDeleteBankDialog(Context context, Account.AccountListDTO dto) {
        final DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_quit)
                .setWidthRatio(0.8)
                .setGravity(Gravity.CENTER);

        builder.setText(R.id.tv_title, "确定删除银行账户？")
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialog) {
                        // Cancel only closes the captured builder.
                        builder.dismiss();
                    }
                }, R.id.tv_cancel)
                .setOnClickListener(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialog) {
                        // The dialog closes before the request starts, and the test here is
                        // negated: isUser false goes to the company delete, true to the merchant
                        // delete.
                        dialog.dismiss();
                        if(!dto.isUser()){
                            deleteBankAccount(dto);
                        }else {
                            deleteMerchantBankAccount(dto);
                        }

                    }
                }, R.id.tv_confirm)
                .show();
    }
}
