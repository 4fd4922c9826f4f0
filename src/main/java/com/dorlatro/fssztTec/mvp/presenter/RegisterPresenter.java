/*
 * Presenter typed on Object for model and view; its constructor and teardown only reach the base
 * class.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class RegisterPresenter extends BasePresenter<Object,Object> {

    public RegisterPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
