/*
 * Assembles the home screen's presenter and injects it into a HomeActivity. A Builder gathers a
 * HomeModule and an AppComponent. initialize then chains the repository manager into the model,
 * the module and model into a PartnerCompanyModel contract, the module into the view, and all of
 * these plus the RxErrorHandler into the presenter. DoubleCheck caches the model, contract, view
 * and presenter, so repeated injection through one component object reuses them.
 */
package app.di;

import app.component.AppComponent;
import app.contract.PartnerCompanyModel;
import app.contract.HomeView;
import app.di2.HomeModule;
import app.di2.HomeModuleFactory;
import app.di2.HomeViewFactory;
import app.model.HomeModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.HomeModel;
import com.dorlatro.fssztTec.mvp.presenter.HomePresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.HomeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.HomePresenterFactory;

public final class HomeComponentImpl implements HomeComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<HomeModel> homeModelProvider;

  private Provider<PartnerCompanyModel> homeModelContractProvider;

  private Provider<HomeView> homeViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private HomeComponentImpl(HomeModule homeModuleParam, AppComponent appComponentParam) {

    initialize(homeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures a provider field assigned on an earlier line. Reordering these
   * assignments would hand a factory null instead of a provider.
   */
  private void initialize(final HomeModule homeModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.homeModelProvider = DoubleCheck.provider(HomeModelFactory.create(repositoryManagerProvider));
    this.homeModelContractProvider = DoubleCheck.provider(HomeModuleFactory.create(homeModuleParam, homeModelProvider));
    this.homeViewProvider = DoubleCheck.provider(HomeViewFactory.create(homeModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.homePresenterProvider = DoubleCheck.provider(HomePresenterFactory.create(homeModelContractProvider, homeViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  /**
   * The first get() here constructs the presenter and everything cached behind it. Later calls on
   * the same component return that presenter again.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null module throws a NullPointerException here, before build() is reached.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class of whichever required input was never set.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeComponentImpl(homeModule, appComponent);
    }
  }

  /**
   * Uncached: every get() calls the AppComponent, and a null result becomes a NullPointerException
   * with the message below.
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
   * The same adapter shape, for the RxErrorHandler the presenter factory receives.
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
