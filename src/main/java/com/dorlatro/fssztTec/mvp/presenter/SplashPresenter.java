package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract.EmptyUserView;
import app.contract.ServiceMarker;

public class SplashPresenter extends BasePresenter<ServiceMarker,EmptyUserView> {

    /**
     * Accepts an error handler but does not keep it; only the model and view reach the base class.
     */
    public SplashPresenter(ServiceMarker model, EmptyUserView rootView, RxErrorHandler errorHandler) {
        super(model,rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
