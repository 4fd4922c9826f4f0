package com.dorlatro.fssztTec.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.contract.EmptyChannelView;
import app.contract.ModelMarker;

/**
 * A presenter with no requests of its own. The error handler it is given is not stored.
 */
public class InvitationPresenter extends BasePresenter<ModelMarker, EmptyChannelView> {

    public InvitationPresenter(ModelMarker modelMarker, EmptyChannelView emptyChannelView, RxErrorHandler errorHandler) {
        super(modelMarker, emptyChannelView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
