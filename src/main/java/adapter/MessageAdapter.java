/*
 * Binds each Message into one row, driving the unread dot from the message status.
 */
package adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.mvp.model.entity.Message;

/**
 * Message rows: sender, time and text, with a dot while the message is unread (status "0").
 */
public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageAdapter() {
        // Null data starts the list empty.
        super(R.layout.recycler_item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message message) {
        // TextUtils.equals tolerates null, so a null status hides the dot just as any value other
        // than "0" does.
        holder.setText(R.id.tv_title, message.getMsgSendPerson()).setText(R.id.text_time, message.getMsgSendTime())
                .setText(R.id.tv_content, message.getMsgContent())
                .setGone(R.id.red_view, !TextUtils.equals(message.getStatus(), "0"));
    }
}
