/*
 * Lists bank accounts, deletes them and sets the default one, for either the signed-in company or
 * a given merchant, and reports the results to the account view. Two flags on each account are set
 * here. merChants is set on company accounts loaded without a merchant and on every merchant
 * account, while user is set only on merchant accounts. The user flag later picks the delete
 * endpoint, while the caller's isMerchant argument picks the endpoint that sets the default. Each
 * request uses RxUtils.applySchedulers bound to the view and the shared RxErrorHandler, and an
 * unsuccessful response reaches no view method.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.RxUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.AccountView;
import app.contract.BankAccountModel;

/**
 * Description:银行账户管理
 */
public class MyBankPresenter extends BasePresenter<BankAccountModel, AccountView> {

    /**
     * Given to every subscriber so that failed requests reach the shared handler. It is null after
     * onDestroy.
     */
    private RxErrorHandler errorHandler;

    public MyBankPresenter(BankAccountModel model, AccountView rootView,RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Always fetches one company account list first. With isMerchants true it asks for companyId's
     * accounts; otherwise it asks for the cached company's accounts.
     */
    public void loadAccountList(String companyId, boolean isMerchants, boolean isAdd) {
        CompanyIdRequest request = new CompanyIdRequest() ;
        if (isMerchants){
            request.setCompanyId(companyId);
        }else {
            request.setCompanyId(AppCacheHelper.getCompanyId());
        }
        LogUtils.e( com.blankj.utilcode.util.GsonUtils.toJson( request));
        mModel.getCompanyAccounts( request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Account>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Account> accountBaseResponse) {
                        if (accountBaseResponse.isSuccess()) {
                            // For a merchant, the merchant's own accounts are requested before
                            // this list is delivered. They reach the view through a second success
                            // call that carries the merchant id, so in this case the view receives
                            // two lists, and this first one has no flags set.
                            if (isMerchants){
                                loadMerchantAccounts(companyId);
                            }else {
                                // Company accounts loaded without a merchant get merChants but not
                                // user, so showDeleteDialog removes them through deleteAccount.
                                for (Account.AccountListDTO accountListDTO:accountBaseResponse.getData().getAccountList()){
                                    accountListDTO.setMerChants(true);
                                }
                            }

                            LogUtils.e(accountBaseResponse.getData().getAccountList().toString());
                            // Passes an empty merchant id, unlike loadMerchantAccounts, which
                            // passes the merchant id from its response.
                            mRootView.success("", accountBaseResponse.getData().getAccountList());
                        }
                    }
                });
    }

    /**
     * Fetches the accounts attached to the merchant under the cached company id.
     */
    public void loadMerchantAccounts( String merchantsId) {
        // A null or empty id sends nothing and calls no view method.
        if (TextUtils.isEmpty(merchantsId)) {
            return;
        }
        CompanyIdRequest request = new CompanyIdRequest( AppCacheHelper.getCompanyId(),merchantsId);
        LogUtils.e( com.blankj.utilcode.util.GsonUtils.toJson( request));
        mModel.getTempAccounts( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Account>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Account> accountBaseResponse) {
                        if (accountBaseResponse.isSuccess()) {
                            // Each merchant account gets both flags, and the user flag routes its
                            // deletion to deleteMerchantAccount.
                            for (Account.AccountListDTO accountListDTO:accountBaseResponse.getData().getAccountList()){
                                accountListDTO.setMerChants(true);
                                accountListDTO.setUser(true);
                            }
                            // The merchant id given to the view comes from the response data, not
                            // from the argument.
                            mRootView.success( accountBaseResponse.getData().getMerChantsId(),accountBaseResponse.getData().getAccountList());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The position is carried unchanged to deleteSuccess together with the account.
     */
    public void showDeleteDialog( final Context context,  final Account.AccountListDTO accountListDTO, int position) {
        DialogBuilder.create( context, R.layout.dialog_cancel)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER)
                .setText(R.id.dialog_title, "确定删除银行账户？")
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                        // Accounts without the user flag go to the company delete endpoint.
                        // Accounts loaded through loadMerchantAccounts carry the flag and go to
                        // the merchant delete endpoint.
                        if (!accountListDTO.isUser()) {
                            deleteAccount( accountListDTO,position);
                        } else {
                            deleteMerchantAccount(accountListDTO,position);
                        }

                    }
                }, R.id.dialog_confirm)
                .show();
    }


    public void deleteMerchantAccount( final Account.AccountListDTO account,int position) {
        // The merchant delete request takes a list of ids, so the single autoId is wrapped in a
        // one-element list.
        List<MerChantsDeleteRequest.AutoIdListDTO> autoIdList = new ArrayList<>();
        autoIdList.add(new MerChantsDeleteRequest.AutoIdListDTO(account.getAutoId()));
        MerChantsDeleteRequest request = new MerChantsDeleteRequest(autoIdList);
        LogUtils.e( com.blankj.utilcode.util.GsonUtils.toJson( request));
        mModel.deleteTempAccount( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.deleteSuccess( account,position);
                        }
                    }
                });
    }

    /**
     * Deletes through the company endpoint by autoId alone.
     */
    public void deleteAccount( final Account.AccountListDTO account,int position) {
        BankChangeRequest request = new BankChangeRequest(account.getAutoId());
        mModel.deleteCompanyAccount( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // hideLoading runs on every response and again on error, so loading ends
                        // whether or not the delete succeeded.
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                            mRootView.deleteSuccess( account,position);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * merchantsId is passed on as the merchant id, and only when isMerchant is true.
     */
    public void showSetDefaultDialog( final Context context,  final Account.AccountListDTO accountListDTO, String merchantsId,boolean isMerchant) {
       DialogBuilder.create( context, R.layout.dialog_cancel)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER)
                .setText(R.id.dialog_title, "确定设置为默认银行卡？")
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                        if (isMerchant){
                            setDefaultMerchantAccount(accountListDTO,merchantsId);
                        }else {
                            setDefaultAccount(accountListDTO);
                        }

                    }
                }, R.id.dialog_confirm)
                .show();

    }

    /**
     * Same fields as setDefaultAccount plus merchantsId, sent through modifyTempAccount.
     * isDefault 1 matches the dialog's "set as default bank card" question.
     */
    public void setDefaultMerchantAccount( final Account.AccountListDTO account,String merchantsId) {
        BankChangeRequest request = new BankChangeRequest();
        request.setCompanyId( AppCacheHelper.getCompanyId());
        request.setAutoId( account.getAutoId());
        request.setAccountId( account.getAccountId());
        request.setAccountBank( account.getAccountBank());
        request.setAccountName( account.getAccountName());
        request.setMerchantsId(merchantsId);
        request.setIsDefault( 1);
        LogUtils.e( com.blankj.utilcode.util.GsonUtils.toJson( request));
        mModel.modifyTempAccount( request).
                compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            // changeSuccess receives no account, so the view is not told which
                            // account became the default.
                            mRootView.changeSuccess();
                        }
                    }
                });
    }

    /**
     * Sent through modifyCompanyAccount with the cached company id and no merchant id.
     */
    public void setDefaultAccount( final Account.AccountListDTO account) {
        BankChangeRequest request = new BankChangeRequest();
        // The account's autoId, account id, bank and name are sent back unchanged alongside
        // isDefault 1.
        request.setCompanyId( AppCacheHelper.getCompanyId());
        request.setAutoId( account.getAutoId());
        request.setAccountId( account.getAccountId());
        request.setAccountBank( account.getAccountBank());
        request.setAccountName( account.getAccountName());
        request.setIsDefault( 1);
        LogUtils.e( com.blankj.utilcode.util.GsonUtils.toJson( request));

        mModel.modifyCompanyAccount( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.changeSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared after the base teardown, so no delete, load or default change may
        // start once the presenter is destroyed.
        this.errorHandler = null;
    }
}
