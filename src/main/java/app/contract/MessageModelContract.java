package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.model.entity.UnreadCount;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface MessageModelContract extends IModel {

    /**
     * Paging is passed as page and pageSize ints, and the read int also filters the unread count
     * call.
     */
    Observable<BaseResponse<BaseListResponse<Message>>> fetchMessages(int page, int pageSize, int read);

    /**
     * Deleting needs both strings, the id and the key.
     */
    Observable<BaseResponse> deleteMessage(String id, String key);

    Observable<BaseResponse<UnreadCount>> fetchUnreadCount(int read);

    Observable<BaseResponse> markAllRead();

}
