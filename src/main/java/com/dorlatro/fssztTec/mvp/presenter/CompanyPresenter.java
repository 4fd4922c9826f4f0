/*
 * Presenter that asks the model for the details of the company whose id is cached and passes them
 * to the view's getDetailsSuccess. The request is bound to the view's lifecycle and uses
 * errorHandler for transport errors. A non-success response produces no callback.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import androidx.annotation.NonNull;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.jess.arms.mvp.BasePresenter;

import rx.RxLifecycleUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.CompanyDetailsModel;
import app.contract.CompanyDetailsView;

public class CompanyPresenter extends BasePresenter<CompanyDetailsModel, CompanyDetailsView> {
    private RxErrorHandler errorHandler;

    public CompanyPresenter(CompanyDetailsModel model, CompanyDetailsView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 加载公司详情
     */
    public void loadCompanyDetails() {
        // The id comes from the cache at call time, so calling again after a company switch
        // fetches the new company.
        CompanyIdRequest request = new CompanyIdRequest(AppCacheHelper.getCompanyId());
        mModel.fetchCompanyDetails(request)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CompanyDetails>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<CompanyDetails> companyDetailBaseResponse) {
                        // Only success reaches the view, and the data is forwarded unchecked.
                        if (companyDetailBaseResponse.isSuccess()) {
                            mRootView.getDetailsSuccess(companyDetailBaseResponse.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the presenter releases the handler.
        this.errorHandler = null;
    }
}
