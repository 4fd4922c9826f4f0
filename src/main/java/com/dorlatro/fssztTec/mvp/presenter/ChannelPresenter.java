/*
 * Presenter that loads channels from the model for the view. loadChannel fetches by a search code
 * and shows one channel. loadChannelList fetches every channel and shows the whole list. Both are
 * bound to the view's lifecycle and send transport errors to errorHandler. A non-success response
 * produces no callback.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import androidx.annotation.NonNull;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import rx.RxLifecycleUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.ChannelModelContract;
import app.contract.ChannelView;

public class ChannelPresenter extends BasePresenter<ChannelModelContract, ChannelView> {
    /**
     * Handed to both subscribers. It is set in the constructor and nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public ChannelPresenter(ChannelModelContract model, ChannelView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 加载频道
     */
    public void loadChannel(String searchCode) {
        // fetchChannels is called with the given searchCode, and only the first element of the
        // returned list is shown.
        mModel.fetchChannels(searchCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Channel>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<Channel>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            mRootView.showChannel(listBaseResponse.getData().get(0));
                        }
                    }
                });
    }


    /**
     * 加载频道列表
     */
    public void loadChannelList() {
        mModel.fetchAllChannels()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Channel>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<Channel>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // The list goes to showChannels exactly as returned.
                            mRootView.showChannels(listBaseResponse.getData());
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
