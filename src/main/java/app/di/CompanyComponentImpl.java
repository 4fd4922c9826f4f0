/*
 * Builds the company screen's presenter graph and injects the presenter into a CompanyActivity. A
 * Builder collects a CompanyModule and an AppComponent, and the constructor turns them into a
 * chain of providers. Data moves from the AppComponent's repository manager into the model,
 * through the module into the model contract and the view, and then, with the app's
 * RxErrorHandler, into the presenter. Every provider except the two AppComponent adapters is
 * wrapped in DoubleCheck, so one component object builds at most one model, view and presenter.
 */
package app.di;

import app.component.AppComponent;
import app.contract.CompanyDetailsModel;
import app.contract.CompanyDetailsView;
import app.di2.CompanyModule;
import app.di2.CompanyModuleFactory;
import app.di2.CompanyViewFactory;
import app.model.CompanyModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.CompanyModel;
import com.dorlatro.fssztTec.mvp.presenter.CompanyPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.company.CompanyActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.CompanyPresenterFactory;

public final class CompanyComponentImpl implements CompanyComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<CompanyModel> companyModelProvider;

  private Provider<CompanyDetailsModel> companyModelContractProvider;

  private Provider<CompanyDetailsView> companyViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<CompanyPresenter> companyPresenterProvider;

  private CompanyComponentImpl(CompanyModule companyModuleParam, AppComponent appComponentParam) {

    initialize(companyModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory receives a provider field set on
   * an earlier line. Moving a line above the one it reads would pass null instead. Nothing is
   * constructed here, since DoubleCheck waits for the first get().
   */
  private void initialize(final CompanyModule companyModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.companyModelProvider = DoubleCheck.provider(CompanyModelFactory.create(repositoryManagerProvider));
    this.companyModelContractProvider = DoubleCheck.provider(CompanyModuleFactory.create(companyModuleParam, companyModelProvider));
    this.companyViewProvider = DoubleCheck.provider(CompanyViewFactory.create(companyModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.companyPresenterProvider = DoubleCheck.provider(CompanyPresenterFactory.create(companyModelContractProvider, companyViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(CompanyActivity activity) {
    injectCompanyActivity(activity);
  }

  /**
   * The first call on a component builds the whole chain behind the presenter, and later calls on
   * the same component receive that cached presenter.
   */
  private CompanyActivity injectCompanyActivity(CompanyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, companyPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CompanyModule companyModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder companyModule(CompanyModule companyModule) {
      // A null module fails here at once with a NullPointerException.
      this.companyModule = Preconditions.checkNotNull(companyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws an IllegalStateException if its setter was never called,
     * so both inputs are required.
     */
    public CompanyComponent build() {
      Preconditions.checkBuilderRequirement(companyModule, CompanyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CompanyComponentImpl(companyModule, appComponent);
    }
  }

  /**
   * Adapter with no caching: each get() asks the AppComponent again and turns a null answer into a
   * NullPointerException carrying the message below.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same uncached lookup, for the RxErrorHandler passed to the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
