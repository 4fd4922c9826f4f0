package presenter.factory;

import app.contract.ModelMarker;
import app.contract.EmptyChannelView;
import com.dorlatro.fssztTec.mvp.presenter.InvitationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new InvitationPresenter from the model, the view and the error handler on each get().
 */
public final class InvitationPresenterFactory implements Factory<InvitationPresenter> {
    private final Provider<ModelMarker> modelProvider;
    private final Provider<EmptyChannelView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public InvitationPresenterFactory(Provider<ModelMarker> modelProvider, Provider<EmptyChannelView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static InvitationPresenterFactory create(Provider<ModelMarker> modelProvider, Provider<EmptyChannelView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new InvitationPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public InvitationPresenter get() {
        return new InvitationPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
