/*
 * Loads paged messages and unread counts for a message screen and marks messages read, sending
 * each request through MessageModelContract and passing results to MessageView. Unread counts are
 * loaded as a chain from type 4 down to type 2, each success requesting the next type. Marking one
 * message read also posts an updateMessage event on the shared bus before readMessage is called
 * with the same position and message.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.model.entity.UnreadCount;
import com.jess.arms.mvp.BasePresenter;

import bus.EventBusHolder;

import rx.RxLifecycleUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import event.MessageEvent;

import app.contract.MessageModelContract;
import app.contract.MessageView;

public class MessagePresenter extends BasePresenter<MessageModelContract, MessageView> {

    /**
     * Shared by all subscribers here and cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public MessagePresenter(MessageModelContract model, MessageView view, RxErrorHandler errorHandler){
        super(model, view);
        this.errorHandler=errorHandler;
    }

    public void markAllRead(){
        // Only a success response shows the toast and calls allRead. Failures go to the error
        // handler.
        mModel.markAllRead().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage("全部已读成功");
                    mRootView.allRead();
                }
            }
        });
    }

    public void loadMessages(int msgType,int page){
        // Logs the type and page at error level before the request.
        LogUtils.e(msgType+"========"+page);
        // Requests the given page with a fixed third argument of 10. A success passes the whole
        // list response to the view.
        mModel.fetchMessages(msgType,page,10).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<Message>>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<BaseListResponse<Message>> listResponse) {
                if(listResponse.isSuccess()){
                    mRootView.getMessageSuccess(listResponse.getData());
                }
            }
        });
    }

    public void loadUnreadCount(final int msgType){
        mModel.fetchUnreadCount(msgType)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<UnreadCount>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<UnreadCount> unreadCountBaseResponse) {
                if(unreadCountBaseResponse.isSuccess()){
                    mRootView.getMessageUnRead(msgType,unreadCountBaseResponse.getData().getUnreadCount());
                    // The chain works like this: loadUnreadCount(4) reports type 4 and then
                    // requests 3, whose success requests 2, where the chain stops. Starting at 3
                    // skips 4, and starting at 2 or any other type loads a single count. A failed
                    // step ends the chain.
                    if (msgType==4){
                        loadUnreadCount(3);
                    }else if(msgType==3){
                        loadUnreadCount(2);
                    }
                }
            }
        });
    }


    /**
     * 标记一个消息已读
     * @param position 消息的位置
     * @param message 消息
     */
    public void markMessageRead(final int position, final Message message){
        // Marking a message read is done through markMessageAsRead, with the message id and the cached
        // company id.
        LogUtils.e(message.getMsgId()+"========="+ AppCacheHelper.getCompanyId()+"=========="+AppCacheHelper.getUserId());
        // Message id and cached company id are sent to the server. The returned response is not
        // inspected afterwards.
        mModel.markMessageAsRead(message.getMsgId(),AppCacheHelper.getCompanyId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                // onNext does not check isSuccess, so any reply, success or not, posts the event
                // and updates the row.
                EventBusHolder.getInstance().post(new MessageEvent("updateMessage"));
                mRootView.readMessage(position,message);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // Errors go only to the base handler, and the view is not told.
                super.onError(t);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler=null;
    }
}
