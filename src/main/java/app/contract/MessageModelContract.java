package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.model.entity.UnreadCount;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface MessageModelContract extends IModel {

    /**
     * The message type comes first, then paging as pageNum and pageSize. The same type filters
     * the unread count call.
     */
    Observable<BaseResponse<BaseListResponse<Message>>> fetchMessages(int type, int pageNum, int pageSize);

    /**
     * Marking a message read needs both strings, the message id and the company id.
     */
    Observable<BaseResponse> markMessageAsRead(String msgId, String companyId);

    Observable<BaseResponse<UnreadCount>> fetchUnreadCount(int type);

    Observable<BaseResponse> markAllRead();

}
