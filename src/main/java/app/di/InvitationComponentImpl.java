/*
 * Wires the invitation screen: a Builder takes an InvitationModule and an AppComponent, and the
 * built component gives an InvitationActivity its presenter. Four uncached adapters read the
 * repository manager, Gson, Application and RxErrorHandler from the AppComponent. The first three
 * build the model, the module wraps the model as an InvitationModelContract and also supplies the
 * view, and the presenter combines the contract, the view and the error handler. The model,
 * contract, view and presenter providers are DoubleCheck-wrapped, so each is created at most once
 * per component object.
 */
package app.di;

import android.app.Application;
import app.component.AppComponent;
import app.contract.InvitationView;
import app.contract.InvitationModelContract;
import app.di2.InvitationModule;
import app.di2.InvitationModuleFactory;
import app.di2.InvitationViewFactory;
import app.model.InvitationModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.InvitationModel;
import com.dorlatro.fssztTec.mvp.presenter.InvitationPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InvitationActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.InvitationPresenterFactory;

public final class InvitationComponentImpl implements InvitationComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<InvitationModel> invitationModelProvider;

  private Provider<InvitationModelContract> invitationModelContractProvider;

  private Provider<InvitationView> invitationViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<InvitationPresenter> invitationPresenterProvider;

  private InvitationComponentImpl(InvitationModule invitationModuleParam,
      AppComponent appComponentParam) {

    initialize(invitationModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters are assigned before the model factory reads them. Any provider field passed
   * before its assignment line would be null.
   */
  private void initialize(final InvitationModule invitationModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // Because the model is cached, its factory runs once per component at most, so its three
    // adapters are asked for values only while that one model is built.
    this.invitationModelProvider = DoubleCheck.provider(InvitationModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.invitationModelContractProvider = DoubleCheck.provider(InvitationModuleFactory.create(invitationModuleParam, invitationModelProvider));
    this.invitationViewProvider = DoubleCheck.provider(InvitationViewFactory.create(invitationModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.invitationPresenterProvider = DoubleCheck.provider(InvitationPresenterFactory.create(invitationModelContractProvider, invitationViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(InvitationActivity activity) {
    injectInvitationActivity(activity);
  }

  /**
   * The presenter is built on the first call and cached, so a second inject on the same component
   * sets the same presenter again.
   */
  private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, invitationPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InvitationModule invitationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder invitationModule(InvitationModule invitationModule) {
      // Null fails at once with a NullPointerException; a repeated call replaces the earlier
      // module.
      this.invitationModule = Preconditions.checkNotNull(invitationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called. Repeated calls each return a
     * new component whose cached objects are separate from the others'.
     */
    public InvitationComponent build() {
      Preconditions.checkBuilderRequirement(invitationModule, InvitationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InvitationComponentImpl(invitationModule, appComponent);
    }
  }

  /**
   * Every get() reads the Application from the AppComponent anew; a null value throws a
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
   * The same pattern, for the repository manager that only the model factory uses.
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
   * The same pattern, for the RxErrorHandler given to the presenter factory.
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
