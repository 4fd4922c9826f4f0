/*
 * Keeps the MessageView given at construction and returns a MessageModel unchanged as
 * MessageModelContract for MessageModuleFactory.
 */
package app.di2;

import app.contract.MessageView;
import app.contract.MessageModelContract;
import com.dorlatro.fssztTec.mvp.model.MessageModel;

public class MessageModule {
    private MessageView view;

    public MessageModule(MessageView view) {
        this.view = view;
    }

    MessageView getView() {
        return view;
    }

    MessageModelContract provideMessage(MessageModel messageModel) {
        return messageModel;
    }

}
