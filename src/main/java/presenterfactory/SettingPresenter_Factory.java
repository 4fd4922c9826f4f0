/*
 * Builds SettingPresenter instances from a company-info model, a company-info view and an
 * RxErrorHandler, each fetched from its provider inside get() in that order and passed straight to
 * the presenter's constructor.
 */
package presenterfactory;

import app.contract.CompanyInfoModel;
import app.contract.CompanyInfoView;
import com.dorlatro.fssztTec.mvp.presenter.SettingPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new SettingPresenter from the model, the view and the error handler on each get().
 */
public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    /**
     * The three final providers make up all of the factory's state.
     */
    private final Provider<CompanyInfoModel> modelProvider;
    private final Provider<CompanyInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Assigns the fields; no dependency is resolved here.
     */
    public SettingPresenter_Factory(Provider<CompanyInfoModel> modelProvider, Provider<CompanyInfoView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static alternative to the constructor.
     */
    public static SettingPresenter_Factory create(Provider<CompanyInfoModel> modelProvider, Provider<CompanyInfoView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new SettingPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public SettingPresenter get() {
        // Each call resolves the providers anew and builds a separate presenter.
        return new SettingPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
