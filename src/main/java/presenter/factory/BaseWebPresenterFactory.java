/*
 * Keeps providers for the file-export model, the upload view and the RxErrorHandler and resolves
 * none of them until get(), which queries them model first, then view, then handler, and hands the
 * results to the BaseWebPresenter constructor.
 */
package presenter.factory;

import app.contract.FileExportContract;
import app.contract.UploadView;
import com.dorlatro.fssztTec.mvp.presenter.BaseWebPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new BaseWebPresenter from the model, the view and the error handler on each get().
 */
public final class BaseWebPresenterFactory implements Factory<BaseWebPresenter> {
    /**
     * Final and set once; this trio is the factory's only state.
     */
    private final Provider<FileExportContract> modelProvider;
    private final Provider<UploadView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers; none is called yet.
     */
    public BaseWebPresenterFactory(Provider<FileExportContract> modelProvider, Provider<UploadView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Same as the constructor, offered as a static method.
     */
    public static BaseWebPresenterFactory create(Provider<FileExportContract> modelProvider, Provider<UploadView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new BaseWebPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public BaseWebPresenter get() {
        // Builds a fresh presenter per call; nothing is reused.
        return new BaseWebPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
