/*
 * Creates the SplashPresenter for SplashActivity from a SplashModule and an AppComponent. Builder
 * collects both, build validates them, and the private constructor runs initialize once. It wraps
 * four AppComponent accessors in adapters that query and null-check on every get, and feeds the
 * repository manager, Gson and Application into a SplashModel. It then combines model and module
 * into a SplashModelContract, derives a SplashView from the module, and joins those with the error
 * handler into the presenter. Model, contract, view and presenter are each DoubleCheck-cached per
 * component.
 */
package app.di;

import android.app.Application;

import com.dorlatro.fssztTec.mvp.model.SplashModel;
import com.dorlatro.fssztTec.mvp.presenter.SplashPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.SplashActivity;
import com.google.gson.Gson;

import app.di2.SplashModule;
import app.di2.SplashViewFactory;
import app.di2.SplashModuleFactory;
import app.component.AppComponent;
import app.contract.SplashView;
import app.contract.SplashModelContract;
import modelfactory.SplashModel_Factory;
import presenterfactory.SplashPresenter_Factory;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashComponentImpl implements SplashComponent {
  private Provider<RepositoryManager> repositoryManager;

  /**
   * Uncached; only the SplashModel factory receives it.
   */
  private Provider<Gson> gson;

  /**
   * Uncached; also passed only to the SplashModel factory.
   */
  private Provider<Application> application;

  private Provider<SplashModel> splashModel;

  private Provider<SplashModelContract> splashModelContract;

  private Provider<SplashView> splashView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SplashPresenter> splashPresenter;

  /**
   * Private; Builder.build is the only caller.
   */
  private SplashComponentImpl(SplashModule splashModuleParam, AppComponent appComponentParam) {
    initialize(splashModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam,
      final AppComponent appComponentParam) {
    // The three adapters come before the model because its factory takes all of them. Every later
    // line likewise uses only fields already set, and breaking that order would give a factory
    // null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.splashModel = DoubleCheck.provider(SplashModel_Factory.create(repositoryManager, gson, application));
    this.splashModelContract = DoubleCheck.provider(SplashModuleFactory.create(splashModuleParam, splashModel));
    this.splashView = DoubleCheck.provider(SplashViewFactory.create(splashModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    // Assigned last since it needs the contract, view and error-handler providers.
    this.splashPresenter = DoubleCheck.provider(SplashPresenter_Factory.create(splashModelContract, splashView, rxErrorHandler));
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first call builds the model, contract, view and presenter through their caches; later
    // injects on this component get the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenter.get());
    return instance;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(SplashModule splashModule) {
      // NullPointerException at once on null.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * IllegalStateException naming the missing type if a setter was skipped; each call returns a
     * component with separate caches.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(splashModule, appComponent);
    }
  }

  /**
   * Per-get AppComponent lookup; null throws NullPointerException with the message shown in get.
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
   * Same per-get lookup and null check for Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-get lookup and null check for the Application.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-get lookup and null check for the error handler.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
