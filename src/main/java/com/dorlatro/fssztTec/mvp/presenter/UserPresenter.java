/*
 * Uploads a stored crash log and clears the cached exception only after the server reports
 * success. The request runs on RxUtils background schedulers bound to the view, and errors reach
 * the shared RxErrorHandler, which onDestroy drops.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BasePresenter;

import rx.RxUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.UserView;
import app.contract.UserModelContract;

public class UserPresenter extends BasePresenter<UserModelContract, UserView> {

    private RxErrorHandler errorHandler;

    public UserPresenter(UserModelContract model, UserView rootView,RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Sends the crash log on background schedulers. Only a successful response clears the cached
     * exception; failures leave it in place and go to the error handler.
     */
    public void submitCrashLog(String crashLog) {
        mModel.uploadCrashLog( crashLog)
                .compose(RxUtils.applyBackgroundSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            AppCacheHelper.clearException();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared after the base teardown, so submitCrashLog must not be called
        // once the presenter is destroyed.
        this.errorHandler = null;
    }
}
