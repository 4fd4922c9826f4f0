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
     * Deleting needs both strings, the id and the key.
     */
    Observable<BaseResponse> deleteMessage(String id, String key);

    Observable<BaseResponse<UnreadCount>> fetchUnreadCount(int type);

    Observable<BaseResponse> markAllRead();

}
