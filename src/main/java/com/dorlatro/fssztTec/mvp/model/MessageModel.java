/*
 * Wraps message calls on AccountApi: a paged list and an unread count, both by type, and marking
 * one or all messages as read. All arguments go as plain parameters rather than JSON bodies, and
 * each method returns the Observable for the caller to subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.model.entity.UnreadCount;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.AccountApi;

import app.contract.MessageModelContract;

public class MessageModel extends BaseModel implements MessageModelContract {
    public MessageModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取消息列表
     *
     * @param type     查询类型
     * @param pageNum  查询页码
     * @param pageSize 分页大小
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<Message>>> fetchMessages(int type, int pageNum, int pageSize) {
        // pageNum and pageSize are not checked here, so zero or negative values are sent as given.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getMessageList(type, pageNum, pageSize);
    }

    /***
     * 标记消息状态为已读
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> markAllRead() {
        // Marks messages read without a type filter, unlike fetchMessages and fetchUnreadCount,
        // which both take a type.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).readAllMessages();
    }

    /***
     * 标记消息已读
     * @param messageId 消息 Id
     * @param messageCode 消息代号
     * @return baseResponse
     */
    @Override
    public Observable<BaseResponse> markMessageAsRead(String messageId, String messageCode) {
        // Both messageId and messageCode are sent, and neither is checked for null or empty here.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).readMessage(messageId, messageCode);
    }

    /**
     * 获取未读消息数量
     *
     * @param type 消息类型
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<UnreadCount>> fetchUnreadCount(int type) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getUnreadCount(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
