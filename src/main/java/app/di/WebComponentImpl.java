package app.di;

import app.component.AppComponent;
import app.di2.WebModule;
import app.di2.WebModuleFactory;
import app.di2.WebViewFactory;
import app.model.BaseWebModelFactory;
import com.dorlatro.fssztTec.mvp.model.BaseWebModel;
import app.contract.FileExportContract;
import app.contract.UploadView;
import presenter.factory.BaseWebPresenterFactory;
import com.dorlatro.fssztTec.mvp.presenter.BaseWebPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.base.BaseWebFragment;
import com.dorlatro.fssztTec.base.BaseWeFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;

/**
 * Builds the presenter graph for the web page fragments
 * from one WebModule and one AppComponent.
 * Providers wrapped in DoubleCheck hand out a single instance per component object, so repeated
 * injections through the same component share the presenter.
 */
public final class WebComponentImpl implements WebComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<BaseWebModel> modelProvider;

  private Provider<FileExportContract> contractProvider;

  private Provider<UploadView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<BaseWebPresenter> presenterProvider;

  private WebComponentImpl(WebModule moduleParam, AppComponent appComponentParam) {
    initialize(moduleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider field as it stands at that moment.
   */
  private void initialize(final WebModule moduleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponentParam.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider = DoubleCheck.provider(BaseWebModelFactory.create(repositoryManagerProvider));
    this.contractProvider = DoubleCheck.provider(WebModuleFactory.create(moduleParam, modelProvider));
    this.viewProvider = DoubleCheck.provider(WebViewFactory.create(moduleParam));
    this.rxErrorHandlerProvider = () -> Preconditions.checkNotNull(appComponentParam.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.presenterProvider = DoubleCheck.provider(BaseWebPresenterFactory.create(contractProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(BaseWebFragment baseWebFragment) {
    // The first call builds the presenter, model and repository chain.
    BaseFragment_MembersInjector.injectMPresenter(baseWebFragment, presenterProvider.get());
  }

  @Override
  public void inject(BaseWeFragment baseWeFragment) {
    // The first call builds the presenter, model and repository chain.
    BaseFragment_MembersInjector.injectMPresenter(baseWeFragment, presenterProvider.get());
  }

  public static final class Builder {
    private WebModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder webModule(WebModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called.
     */
    public WebComponent build() {
      Preconditions.checkBuilderRequirement(module, WebModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WebComponentImpl(module, appComponent);
    }
  }
}
