/*
 * Produces MessagePresenter objects from providers for the message model, the message view and the
 * RxErrorHandler; get() queries them in that order on every call and feeds the results to the
 * presenter's constructor.
 */
package presenter.factory;

import app.contract.MessageModelContract;
import app.contract.MessageView;
import com.dorlatro.fssztTec.mvp.presenter.MessagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MessagePresenter from the model, the view and the error handler on each get().
 */
public final class MessagePresenterFactory implements Factory<MessagePresenter> {
    /**
     * Final and set once, so the factory never changes after it is built.
     */
    private final Provider<MessageModelContract> modelProvider;
    private final Provider<MessageView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Keeps the providers unresolved; construction has no side effects.
     */
    public MessagePresenterFactory(Provider<MessageModelContract> modelProvider, Provider<MessageView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Equivalent to the constructor, as a static method.
     */
    public static MessagePresenterFactory create(Provider<MessageModelContract> modelProvider, Provider<MessageView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new MessagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public MessagePresenter get() {
        // Each call builds a separate presenter; none is cached.
        return new MessagePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
