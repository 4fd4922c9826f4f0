/*
 * Builds InvitationPresenter instances lazily: the invitation model, the invitation view and the
 * RxErrorHandler are each fetched from their provider inside get(), in that order, and passed
 * straight to the presenter's constructor with nothing kept afterwards.
 */
package presenter.factory;

import app.contract.InvitationModelContract;
import app.contract.InvitationView;
import com.dorlatro.fssztTec.mvp.presenter.InvitationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new InvitationPresenter from the model, the view and the error handler on each get().
 */
public final class InvitationPresenterFactory implements Factory<InvitationPresenter> {
    /**
     * Final providers, assigned once; the factory holds nothing else.
     */
    private final Provider<InvitationModelContract> modelProvider;
    private final Provider<InvitationView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers without resolving any.
     */
    public InvitationPresenterFactory(Provider<InvitationModelContract> modelProvider, Provider<InvitationView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static InvitationPresenterFactory create(Provider<InvitationModelContract> modelProvider, Provider<InvitationView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new InvitationPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public InvitationPresenter get() {
        // Two calls give two distinct presenters, as no instance is cached.
        return new InvitationPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
