/*
 * Wires a MinePresenter from three providers resolved only inside get(): the mine model first,
 * then the mine view, then the RxErrorHandler, matching the order of the presenter's constructor.
 */
package presenterfactory;

import app.contract.mine.MineModelContract;
import app.contract.mine.MineView;
import com.dorlatro.fssztTec.mvp.presenter.MinePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MinePresenter from the model, the view and the error handler on each get().
 */
public final class MinePresenter_Factory implements Factory<MinePresenter> {
    /**
     * Final providers, the factory's whole state.
     */
    private final Provider<MineModelContract> modelProvider;
    private final Provider<MineView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers as given without calling them.
     */
    public MinePresenter_Factory(Provider<MineModelContract> modelProvider, Provider<MineView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static MinePresenter_Factory create(Provider<MineModelContract> modelProvider, Provider<MineView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new MinePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public MinePresenter get() {
        // A new presenter on every call; a provider that throws stops the build with nothing made.
        return new MinePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
