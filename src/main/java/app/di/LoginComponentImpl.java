/*
 * Builds one presenter graph for six account screens: the BindPhone, Forget, Login, ChangePhone,
 * Reset and Register activities all receive a LoginPresenter from this component. A Builder
 * supplies a LoginModule and an AppComponent. The AppComponent's repository manager feeds the
 * model, the module converts the model into a LoginModelContract and provides the LoginView, and
 * the presenter combines those with the RxErrorHandler. The presenter, model, contract and view
 * are DoubleCheck-cached, so all six screens injected through one component object share those
 * instances.
 */
package app.di;

import app.component.AppComponent;
import app.contract.LoginModelContract;
import app.contract.LoginView;
import app.di2.LoginViewFactory;
import app.di2.LoginModule;
import app.di2.LoginModuleFactory;
import app.model.LoginModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.LoginModel;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChangePhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ForgetActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.RegisterActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ResetActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.LoginPresenterFactory;

public final class LoginComponentImpl implements LoginComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginModelContract> loginModelContractProvider;

  private Provider<LoginView> loginViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private LoginComponentImpl(LoginModule loginModuleParam, AppComponent appComponentParam) {

    initialize(loginModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives provider fields assigned on earlier lines, so the statements must stay
   * in this order. Moving one above a line it reads would pass null.
   */
  private void initialize(final LoginModule loginModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.loginModelProvider = DoubleCheck.provider(LoginModelFactory.create(repositoryManagerProvider));
    this.loginModelContractProvider = DoubleCheck.provider(LoginModuleFactory.create(loginModuleParam, loginModelProvider));
    // A single view comes from the module per component, so the shared presenter is tied to that
    // one view no matter which of the six screens asked for it.
    this.loginViewProvider = DoubleCheck.provider(LoginViewFactory.create(loginModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenterFactory.create(loginModelContractProvider, loginViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Java picks among the six inject overloads by the argument's compile-time type. Each overload
   * just forwards to its own helper below.
   */
  @Override
  public void inject(BindPhoneActivity activity) {
    injectBindPhoneActivity(activity);
  }

  @Override
  public void inject(ForgetActivity activity) {
    injectForgetActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ChangePhoneActivity activity) {
    injectChangePhoneActivity(activity);
  }

  @Override
  public void inject(ResetActivity activity) {
    injectResetActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * The six helpers differ only in parameter type: each sets the presenter through the base
   * activity injector and returns the instance unchanged. The first helper called on a component
   * builds the presenter, and the others reuse it.
   */
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ForgetActivity injectForgetActivity(ForgetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ChangePhoneActivity injectChangePhoneActivity(ChangePhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private ResetActivity injectResetActivity(ResetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module throws a NullPointerException here instead of at build time.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever required class was never set. A successful
     * call builds a new component with its own cache, so the screens share a presenter only when
     * they are injected through the same component object.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(loginModule, appComponent);
    }
  }

  /**
   * Uncached adapter: every get() calls the AppComponent, and a null answer becomes a
   * NullPointerException with the message shown.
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
   * The same adapter shape, for the RxErrorHandler passed to the presenter factory.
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
