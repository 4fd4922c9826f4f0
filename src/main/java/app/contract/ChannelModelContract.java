/*
 * Model calls that fetch channel lists, either all channels or those filtered by a channel type
 * string.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface ChannelModelContract extends IModel {
    Observable<BaseResponse<List<Channel>>> fetchAllChannels();

    Observable<BaseResponse<List<Channel>>> fetchChannels(String channelType);
}
