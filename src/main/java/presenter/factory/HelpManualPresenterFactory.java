/*
 * Produces HelpManualPresenter instances from three providers that are only queried inside get():
 * first the help-manual model, then the help-manual view, then the RxErrorHandler, in the order
 * the presenter's constructor takes them.
 */
package presenter.factory;

import app.contract.HelpManualModelContract;
import app.contract.HelpManualView;
import com.dorlatro.fssztTec.mvp.presenter.HelpManualPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new HelpManualPresenter from the model, the view and the error handler on each get().
 */
public final class HelpManualPresenterFactory implements Factory<HelpManualPresenter> {
    /**
     * The factory's whole state; all three are final.
     */
    private final Provider<HelpManualModelContract> modelProvider;
    private final Provider<HelpManualView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers as given and calls none of them.
     */
    public HelpManualPresenterFactory(Provider<HelpManualModelContract> modelProvider, Provider<HelpManualView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static HelpManualPresenterFactory create(Provider<HelpManualModelContract> modelProvider, Provider<HelpManualView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new HelpManualPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public HelpManualPresenter get() {
        // Nothing is cached, so repeated calls build repeated presenters.
        return new HelpManualPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
