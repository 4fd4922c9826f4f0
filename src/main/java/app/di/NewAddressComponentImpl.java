/*
 * Produces a NewAddressPresenter for NewAddressActivity from a NewAddressModule and an
 * AppComponent. Builder gathers and null-checks both inputs, and the private constructor then runs
 * initialize. initialize wraps four AppComponent accessors (repository manager, Gson, Application,
 * error handler) in uncached adapters and chains them into DoubleCheck-cached providers for the
 * model, model contract, view and presenter. The model is the one object that draws on Gson and
 * the Application. inject fetches the presenter and stores it through
 * BaseActivity_MembersInjector, so activities injected by one component share that presenter.
 */
package app.di;

import android.app.Application;

import com.dorlatro.fssztTec.mvp.model.address.NewAddressModel;
import com.dorlatro.fssztTec.mvp.presenter.address.NewAddressPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;
import com.google.gson.Gson;

import app.contract.address.NewAddressModelContract;
import app.contract.address.NewAddressView;
import addressmodelfactory.NewAddressModel_Factory;
import addresspresenterfactory.NewAddressPresenter_Factory;
import app.di2.NewAddressModule;
import app.di2.NewAddressViewFactory;
import app.di2.NewAddressModuleFactory;
import app.component.AppComponent;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewAddressComponentImpl implements NewAddressComponent {
  private Provider<RepositoryManager> repositoryManager;

  /**
   * Uncached adapter over AppComponent.gson(); only the model factory receives it.
   */
  private Provider<Gson> gson;

  /**
   * Uncached adapter over AppComponent.application(), also consumed only by the model factory.
   */
  private Provider<Application> application;

  private Provider<NewAddressModel> newAddressModel;

  /**
   * Typed as the NewAddressModelContract interface; the module factory builds it from the module
   * and the cached model.
   */
  private Provider<NewAddressModelContract> newAddressModelContract;

  private Provider<NewAddressView> newAddressView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<NewAddressPresenter> newAddressPresenter;

  /**
   * Private; Builder.build is the sole caller, after both arguments passed its checks.
   */
  private NewAddressComponentImpl(NewAddressModule newAddressModuleParam, AppComponent appComponentParam) {
    initialize(newAddressModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewAddressModule newAddressModuleParam,
      final AppComponent appComponentParam) {
    // The three adapters are created first because the model factory below needs all of them; a
    // reordering that ran a factory before its inputs were assigned would hand it null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.newAddressModel = DoubleCheck.provider(NewAddressModel_Factory.create(repositoryManager, gson, application));
    this.newAddressModelContract = DoubleCheck.provider(NewAddressModuleFactory.create(newAddressModuleParam, newAddressModel));
    // The view factory takes only the module. Unlike the model contract, it does not depend on the
    // model.
    this.newAddressView = DoubleCheck.provider(NewAddressViewFactory.create(newAddressModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    // Last step, since it depends on the contract, view and error-handler fields set above.
    this.newAddressPresenter = DoubleCheck.provider(NewAddressPresenter_Factory.create(newAddressModelContract, newAddressView, rxErrorHandler));
  }

  private NewAddressActivity injectNewAddressActivity(NewAddressActivity instance) {
    // The first call constructs the model, contract, view and presenter through their cached
    // providers; repeated injects on the same component reuse that presenter instance.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, newAddressPresenter.get());
    return instance;
  }

  @Override
  public void inject(NewAddressActivity newAddressActivity) {
    injectNewAddressActivity(newAddressActivity);
  }

  public static final class Builder {
    private NewAddressModule newAddressModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(NewAddressModule newAddressModule) {
      // NullPointerException at once on null.
      this.newAddressModule = Preconditions.checkNotNull(newAddressModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * IllegalStateException naming the missing module or component type if a setter was skipped;
     * each call yields a component with its own caches.
     */
    public NewAddressComponent build() {
      Preconditions.checkBuilderRequirement(newAddressModule, NewAddressModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewAddressComponentImpl(newAddressModule, appComponent);
    }
  }

  /**
   * Looks up AppComponent on every get; a null result raises NullPointerException with the message
   * shown in get.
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
