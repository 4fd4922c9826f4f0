/*
 * Screen callbacks for showing a channel list or a single channel.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface ChannelView extends IView {

    void showChannels(List<Channel> channelList);

    void showChannel(Channel channel);
}
