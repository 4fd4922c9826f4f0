/*
 * Presenter typed on Object for both model and view, whose onDestroy only calls the base
 * implementation.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class MerchantsPresenter extends BasePresenter<Object, Object> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
