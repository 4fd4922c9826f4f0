/*
 * Presenter typed on Object for model and view, with no behaviour beyond base teardown.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

public class ShopPresenter extends BasePresenter<Object,Object> {

    public ShopPresenter() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
