/*
 * Defers every dependency of a ChannelPresenter to get(): the channel model, the channel view and
 * the RxErrorHandler are each fetched from their provider on every call and passed on in that
 * order to the presenter's constructor.
 */
package presenter.factory;

import app.contract.ChannelModelContract;
import app.contract.ChannelView;
import com.dorlatro.fssztTec.mvp.presenter.ChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new ChannelPresenter from the model, the view and the error handler on each get().
 */
public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
    /**
     * Providers, not values, so each get() resolves them anew.
     */
    private final Provider<ChannelModelContract> modelProvider;
    private final Provider<ChannelView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Only assigns the fields; no provider runs during construction.
     */
    public ChannelPresenterFactory(Provider<ChannelModelContract> modelProvider, Provider<ChannelView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static counterpart of the constructor.
     */
    public static ChannelPresenterFactory create(Provider<ChannelModelContract> modelProvider, Provider<ChannelView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new ChannelPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public ChannelPresenter get() {
        // A provider that throws ends the call with no presenter built.
        return new ChannelPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
