/*
 * Wires the objects behind NewBankActivity. A NewBankModel is fed by the repository manager, Gson
 * and the Application; a BankModel contract is made from the module and that model; a BankView
 * comes from the module; and a NewBankPresenter combines contract, view and error handler. Builder
 * supplies the NewBankModule and AppComponent, and build validates both before initialize runs
 * once in the private constructor. AppComponent values pass through uncached adapters that
 * null-check each result, while the four built objects are DoubleCheck-cached per component
 * instance.
 */
package app.di;

import android.app.Application;

import com.dorlatro.fssztTec.mvp.model.mine.NewBankModel;
import com.dorlatro.fssztTec.mvp.presenter.mine.NewBankPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewBankActivity;
import com.google.gson.Gson;

import app.di2.NewBankModule;
import app.di2.NewBankViewFactory;
import app.di2.NewBankModuleFactory;
import bankmodelfactory.NewBankModel_Factory;
import bankpresenterfactory.NewBankPresenter_Factory;
import app.component.AppComponent;
import app.contract.BankModel;
import app.contract.BankView;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NewBankComponentImpl implements NewBankComponent {
  private Provider<RepositoryManager> repositoryManager;

  /**
   * Read from AppComponent on each get; only the model factory uses it.
   */
  private Provider<Gson> gson;

  /**
   * Read from AppComponent on each get; also used only by the model factory.
   */
  private Provider<Application> application;

  private Provider<NewBankModel> newBankModel;

  private Provider<BankModel> newBankModelContract;

  /**
   * Declared as the BankView contract and derived from the module alone.
   */
  private Provider<BankView> newBankView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<NewBankPresenter> newBankPresenter;

  /**
   * Private; only Builder.build constructs it, once both inputs are known non-null.
   */
  private NewBankComponentImpl(NewBankModule newBankModuleParam, AppComponent appComponentParam) {
    initialize(newBankModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewBankModule newBankModuleParam,
      final AppComponent appComponentParam) {
    // Adapters come first because the model factory needs all three. Every later line uses only
    // fields already assigned, which must stay true if lines move.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.gson = new GsonProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.newBankModel = DoubleCheck.provider(NewBankModel_Factory.create(repositoryManager, gson, application));
    // The model contract is built from the module and the cached model, so it sees the same
    // NewBankModel as any other user in this component.
    this.newBankModelContract = DoubleCheck.provider(NewBankModuleFactory.create(newBankModuleParam, newBankModel));
    this.newBankView = DoubleCheck.provider(NewBankViewFactory.create(newBankModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    // Assigned last, as it depends on the contract, view and error-handler providers.
    this.newBankPresenter = DoubleCheck.provider(NewBankPresenter_Factory.create(newBankModelContract, newBankView, rxErrorHandler));
  }

  private NewBankActivity injectNewBankActivity(NewBankActivity instance) {
    // The first call here constructs the model, model contract, view and presenter. Later inject
    // calls on this component reuse them.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, newBankPresenter.get());
    return instance;
  }

  @Override
  public void inject(NewBankActivity newBankActivity) {
    injectNewBankActivity(newBankActivity);
  }

  public static final class Builder {
    private NewBankModule newBankModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(NewBankModule newBankModule) {
      // Null fails here with NullPointerException, not later in build.
      this.newBankModule = Preconditions.checkNotNull(newBankModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever required type was not set; each call returns a
     * new component whose caches are not shared with earlier ones.
     */
    public NewBankComponent build() {
      Preconditions.checkBuilderRequirement(newBankModule, NewBankModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewBankComponentImpl(newBankModule, appComponent);
    }
  }

  /**
   * Fetches from AppComponent on every get; a null result throws NullPointerException carrying the
   * message shown in get.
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
