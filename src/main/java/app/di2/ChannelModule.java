package app.di2;

import app.contract.ChannelModel2;
import app.contract.ChannelView;
import com.dorlatro.fssztTec.mvp.model.ChannelModel;

public class ChannelModule {
    private ChannelView view;

    /**
     * The view must be non-null, or ChannelViewFactory.get() throws.
     */
    public ChannelModule(ChannelView view) {
        this.view = view;
    }

    ChannelView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    ChannelModel2 provideChannel(ChannelModel channelModel) {
        return channelModel;
    }
}
