/*
 * Binds the splash model and view through the base class and adds no behaviour of its own. Its
 * teardown only delegates to the base presenter.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract.SplashView;
import app.contract.SplashModelContract;

public class SplashPresenter extends BasePresenter<SplashModelContract,SplashView> {

    public SplashPresenter(SplashModelContract model, SplashView rootView, RxErrorHandler errorHandler) {
        super(model,rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
