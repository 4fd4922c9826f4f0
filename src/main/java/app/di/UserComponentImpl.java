/*
 * Links a UserModule and an AppComponent into the providers behind a UserPresenter and injects
 * that presenter into MainActivity. Builder checks both inputs before the private constructor runs
 * initialize. initialize chains the repository manager into UserModel, model and module into a
 * UserModelContract, and the module into a UserView, then joins those with the error handler into
 * the presenter. AppComponent values are read through adapters that look up and null-check on
 * every get.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.model.UserModel;
import com.dorlatro.fssztTec.mvp.presenter.UserPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;

import app.di2.UserModule;
import app.di2.UserViewFactory;
import app.di2.UserModuleFactory;
import app.component.AppComponent;
import app.contract.UserView;
import app.contract.UserModelContract;
import modelfactory.UserModel_Factory;
import presenterfactory.UserPresenter_Factory;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Supplies the presenter for MainActivity. The presenter, model, model contract and view are each
 * built once per component, on first demand.
 */
public final class UserComponentImpl implements UserComponent {
  /**
   * Uncached adapter; each get calls AppComponent again.
   */
  private Provider<RepositoryManager> repositoryManager;

  private Provider<UserModel> userModel;

  private Provider<UserModelContract> userModelContract;

  private Provider<UserView> userView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<UserPresenter> userPresenter;

  /**
   * The module type is UserModule. It is what UserModuleFactory and UserViewFactory below receive.
   */
  private UserComponentImpl(UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Order follows dependencies: each factory receives only fields assigned above it, and moving
    // one ahead of its inputs would give it null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.userModel = DoubleCheck.provider(UserModel_Factory.create(repositoryManager));
    this.userModelContract = DoubleCheck.provider(UserModuleFactory.create(userModuleParam, userModel));
    this.userView = DoubleCheck.provider(UserViewFactory.create(userModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    // Built last, from the contract, view and error-handler providers.
    this.userPresenter = DoubleCheck.provider(UserPresenter_Factory.create(userModelContract, userView, rxErrorHandler));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The first get builds the cached objects; repeated injects on this component hand out the
    // same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, userPresenter.get());
    return instance;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(UserModule userModule) {
      // Null is rejected right away with NullPointerException.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * IllegalStateException naming the missing type if a setter was skipped; each call builds a
     * separate component, so presenters are not shared across builds.
     */
    public UserComponent build() {
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserComponentImpl(userModule, appComponent);
    }
  }

  /**
   * Looks up AppComponent on every get; a null result throws NullPointerException with the message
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
   * Same lookup and null check for the error handler.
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
