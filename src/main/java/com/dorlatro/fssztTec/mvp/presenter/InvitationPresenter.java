/*
 * Connects an invitation model and view to the base presenter; it starts no requests of its own,
 * and its teardown only runs the base class's teardown.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract.InvitationView;
import app.contract.InvitationModelContract;

public class InvitationPresenter extends BasePresenter<InvitationModelContract, InvitationView> {

    public InvitationPresenter(InvitationModelContract model, InvitationView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
