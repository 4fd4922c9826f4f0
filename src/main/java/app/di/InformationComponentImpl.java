/*
 * Builds one presenter graph shared by five user screens: the About, AccountManage, Opinion,
 * Information and InformationNew activities all receive an InformationPresenter from this
 * component. A Builder supplies an InformationModule and an AppComponent. The AppComponent's
 * repository manager feeds the model, the module turns the model into an AppInfoModel contract and
 * also yields an AppInfoView, and the presenter combines those with the RxErrorHandler. Since the
 * presenter provider is wrapped in DoubleCheck, every screen injected through one component object
 * gets the same presenter instance.
 */
package app.di;

import app.component.AppComponent;
import app.contract.AppInfoModel;
import app.contract.AppInfoView;
import app.di2.InformationModule;
import app.di2.InformationModuleFactory;
import app.di2.InformationViewFactory;
import app.model.InformationModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.InformationModel;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.InformationPresenterFactory;

public final class InformationComponentImpl implements InformationComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<InformationModel> informationModelProvider;

  private Provider<AppInfoModel> informationModelContractProvider;

  private Provider<AppInfoView> informationViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<InformationPresenter> informationPresenterProvider;

  private InformationComponentImpl(InformationModule informationModuleParam,
      AppComponent appComponentParam) {

    initialize(informationModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory is given a provider field assigned above it; a field
   * used before its assignment would still be null.
   */
  private void initialize(final InformationModule informationModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.informationModelProvider = DoubleCheck.provider(InformationModelFactory.create(repositoryManagerProvider));
    this.informationModelContractProvider = DoubleCheck.provider(InformationModuleFactory.create(informationModuleParam, informationModelProvider));
    this.informationViewProvider = DoubleCheck.provider(InformationViewFactory.create(informationModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // The view comes from the module once per component, so all five screens injected here end up
    // with a presenter bound to that single view object.
    this.informationPresenterProvider = DoubleCheck.provider(InformationPresenterFactory.create(informationModelContractProvider, informationViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Java chooses among the five inject overloads by the argument's compile-time type, and each
   * overload forwards to its own helper.
   */
  @Override
  public void inject(AboutActivity activity) {
    injectAboutActivity(activity);
  }

  @Override
  public void inject(AccountManageActivity activity) {
    injectAccountManageActivity(activity);
  }

  @Override
  public void inject(OpinionActivity activity) {
    injectOpinionActivity(activity);
  }

  @Override
  public void inject(InformationActivity activity) {
    injectInformationActivity(activity);
  }

  @Override
  public void inject(InformationNewActivity activity) {
    injectInformationNewActivity(activity);
  }

  /**
   * The five helpers differ only in parameter type. Each sets the presenter through the base
   * activity injector and returns the instance it was given. Whichever helper runs first on a
   * component builds the presenter, and the rest reuse it.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, informationPresenterProvider.get());
    return instance;
  }

  private AccountManageActivity injectAccountManageActivity(AccountManageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, informationPresenterProvider.get());
    return instance;
  }

  private OpinionActivity injectOpinionActivity(OpinionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, informationPresenterProvider.get());
    return instance;
  }

  private InformationActivity injectInformationActivity(InformationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, informationPresenterProvider.get());
    return instance;
  }

  private InformationNewActivity injectInformationNewActivity(InformationNewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, informationPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InformationModule informationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder informationModule(InformationModule informationModule) {
      // A null module is rejected immediately with a NullPointerException.
      this.informationModule = Preconditions.checkNotNull(informationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called; otherwise checkBuilderRequirement throws
     * IllegalStateException. Each call creates a fresh component with its own cached presenter.
     */
    public InformationComponent build() {
      Preconditions.checkBuilderRequirement(informationModule, InformationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InformationComponentImpl(informationModule, appComponent);
    }
  }

  /**
   * No caching here: each get() calls the AppComponent again, and a null return throws a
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
   * The same uncached adapter, for the RxErrorHandler that goes to the presenter factory.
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
