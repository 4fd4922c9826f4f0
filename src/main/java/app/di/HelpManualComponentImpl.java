/*
 * Wires the help manual screen: a Builder takes a HelpManualModule and an AppComponent, and the
 * resulting component gives a HelpManualActivity its presenter. The AppComponent supplies the
 * repository manager, Gson, Application and RxErrorHandler through four uncached adapters. The
 * first three feed the model, and the module turns the model into the model contract and also
 * yields the view. The presenter is built from the contract, the view and the error handler.
 * DoubleCheck wraps the model, contract, view and presenter providers, so each of these exists at
 * most once per component object.
 */
package app.di;

import android.app.Application;
import app.component.AppComponent;
import app.contract.HelpManualModelContract;
import app.contract.HelpManualView;
import app.di2.HelpManualModule;
import app.di2.HelpManualModuleFactory;
import app.di2.HelpManualViewFactory;
import app.model.HelpManualModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.HelpManualModel;
import com.dorlatro.fssztTec.mvp.presenter.HelpManualPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.HelpManualPresenterFactory;

public final class HelpManualComponentImpl implements HelpManualComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<HelpManualModel> helpManualModelProvider;

  private Provider<HelpManualModelContract> helpManualModelContractProvider;

  private Provider<HelpManualView> helpManualViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<HelpManualPresenter> helpManualPresenterProvider;

  private HelpManualComponentImpl(HelpManualModule helpManualModuleParam,
      AppComponent appComponentParam) {

    initialize(helpManualModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three adapters come first because the model factory reads all three fields, and a field
   * read before its assignment would still be null.
   */
  private void initialize(final HelpManualModule helpManualModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Because the model is cached, its factory runs at most once per component, so the repository,
    // Gson and Application adapters are asked for values only while that one model is built.
    this.helpManualModelProvider = DoubleCheck.provider(HelpManualModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.helpManualModelContractProvider = DoubleCheck.provider(HelpManualModuleFactory.create(helpManualModuleParam, helpManualModelProvider));
    this.helpManualViewProvider = DoubleCheck.provider(HelpManualViewFactory.create(helpManualModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.helpManualPresenterProvider = DoubleCheck.provider(HelpManualPresenterFactory.create(helpManualModelContractProvider, helpManualViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(HelpManualActivity activity) {
    injectHelpManualActivity(activity);
  }

  /**
   * Returns the same instance it received after setting its presenter. The presenter is built on
   * the first call and reused on later calls to this component.
   */
  private HelpManualActivity injectHelpManualActivity(HelpManualActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, helpManualPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HelpManualModule helpManualModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder helpManualModule(HelpManualModule helpManualModule) {
      // Null is rejected immediately with a NullPointerException; calling the setter twice keeps
      // the last module.
      this.helpManualModule = Preconditions.checkNotNull(helpManualModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was skipped. The builder keeps its fields,
     * so a second build() yields another independent component with its own cached objects.
     */
    public HelpManualComponent build() {
      Preconditions.checkBuilderRequirement(helpManualModule, HelpManualModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HelpManualComponentImpl(helpManualModule, appComponent);
    }
  }

  /**
   * Fetches the Application from the AppComponent on every get(); a null answer throws a
   * NullPointerException with the message shown.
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
   * The same uncached lookup, for the Gson instance the model factory receives.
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
   * The same pattern, for the repository manager that only the model factory receives.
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
   * The same pattern, for the RxErrorHandler handed to the presenter factory.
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
