/*
 * Stores the ChannelView given at construction for ChannelViewFactory and returns a ChannelModel
 * unchanged as ChannelModelContract for ChannelModuleFactory.
 */
package app.di2;

import app.contract.ChannelModelContract;
import app.contract.ChannelView;
import com.dorlatro.fssztTec.mvp.model.ChannelModel;

public class ChannelModule {
    private ChannelView view;

    public ChannelModule(ChannelView view) {
        this.view = view;
    }

    ChannelView getView() {
        return view;
    }

    ChannelModelContract provideChannel(ChannelModel channelModel) {
        return channelModel;
    }
}
