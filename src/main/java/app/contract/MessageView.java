/*
 * Screen callbacks for a paged message list, for marking one message or all messages read, and for
 * an unread result carrying a code and a position.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.jess.arms.mvp.IView;

public interface MessageView extends IView {
    void getMessageSuccess(BaseListResponse<Message> messages);

    void readMessage(int pos,Message msg);

    void getMessageUnRead(int code,int position);

    void allRead();
}
