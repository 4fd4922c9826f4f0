/*
 * Builds one SettingPresenter per component and injects it into SettingActivity and
 * SettingNewActivity. Builder takes a SettingModule and an AppComponent, build checks both, and
 * the private constructor runs initialize to chain providers. The repository manager feeds
 * SettingModel, model and module form a CompanyInfoModel contract, and the module yields a
 * CompanyInfoView. Those, with the error handler, form the presenter. The four objects are cached
 * with DoubleCheck, so both activities injected by one instance receive the same presenter.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.model.SettingModel;
import com.dorlatro.fssztTec.mvp.presenter.SettingPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;

import app.di2.SettingModule;
import app.di2.SettingViewFactory;
import app.di2.SettingModuleFactory;
import app.component.AppComponent;
import app.contract.CompanyInfoModel;
import app.contract.CompanyInfoView;
import modelfactory.SettingModel_Factory;
import presenterfactory.SettingPresenter_Factory;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingComponentImpl implements SettingComponent {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<SettingModel> settingModel;

  /**
   * Typed as CompanyInfoModel; SettingModuleFactory produces it from the module and the cached
   * SettingModel.
   */
  private Provider<CompanyInfoModel> settingModelContract;

  /**
   * Typed as CompanyInfoView and derived from the module alone.
   */
  private Provider<CompanyInfoView> settingView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<SettingPresenter> settingPresenter;

  /**
   * Reached only from Builder.build after its checks.
   */
  private SettingComponentImpl(SettingModule settingModuleParam, AppComponent appComponentParam) {
    initialize(settingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingModule settingModuleParam,
      final AppComponent appComponentParam) {
    // Dependency order: every factory below receives only fields already assigned; moving one
    // earlier than its inputs would pass it null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.settingModel = DoubleCheck.provider(SettingModel_Factory.create(repositoryManager));
    this.settingModelContract = DoubleCheck.provider(SettingModuleFactory.create(settingModuleParam, settingModel));
    this.settingView = DoubleCheck.provider(SettingViewFactory.create(settingModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    this.settingPresenter = DoubleCheck.provider(SettingPresenter_Factory.create(settingModelContract, settingView, rxErrorHandler));
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Both activities use BaseActivity_MembersInjector and the same cached presenter; whichever is
    // injected first triggers its construction.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, settingPresenter.get());
    return instance;
  }

  private SettingNewActivity injectSettingNewActivity(SettingNewActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, settingPresenter.get());
    return instance;
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(SettingNewActivity settingNewActivity) {
    injectSettingNewActivity(settingNewActivity);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(SettingModule settingModule) {
      // Refuses null at once with NullPointerException.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * IllegalStateException naming the missing type if a setter was skipped; each call creates a
     * component with fresh caches.
     */
    public SettingComponent build() {
      Preconditions.checkBuilderRequirement(settingModule, SettingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SettingComponentImpl(settingModule, appComponent);
    }
  }

  /**
   * Calls AppComponent on every get; null there throws NullPointerException with the message shown
   * in get.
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
