/*
 * Assembles and caches the object graph that ends in a MinePresenter, then places that presenter
 * into a MineFragment. Builder gathers a MineModule and an AppComponent, and build checks both
 * before calling the private constructor, which runs initialize once to link the providers. The
 * repository manager and error handler come from AppComponent through small adapter classes. The
 * model, model contract, view and presenter are each cached in DoubleCheck, so every fragment
 * injected through one component instance receives the same presenter.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.model.MineModel;
import com.dorlatro.fssztTec.mvp.presenter.MinePresenter;
import com.dorlatro.fssztTec.mvp.ui.fragment.MineFragment;

import app.di2.MineModule;
import app.di2.MineViewFactory;
import app.di2.MineModuleFactory;
import app.component.AppComponent;
import app.contract.mine.MineModelContract;
import app.contract.mine.MineView;
import modelfactory.MineModel_Factory;
import presenterfactory.MinePresenter_Factory;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MineComponentImpl implements MineComponent {
  /**
   * Plain adapter, not cached: every get calls AppComponent.repositoryManager() again.
   */
  private Provider<RepositoryManager> repositoryManager;

  private Provider<MineModel> mineModel;

  private Provider<MineModelContract> mineModelContract;

  private Provider<MineView> mineView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<MinePresenter> minePresenter;

  /**
   * Private, so instances only come from Builder.build after both arguments passed its null
   * checks.
   */
  private MineComponentImpl(MineModule mineModuleParam, AppComponent appComponentParam) {
    initialize(mineModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MineModule mineModuleParam, final AppComponent appComponentParam) {
    // Each factory receives provider fields assigned on earlier lines, so this order must follow
    // dependencies; moving a line below its consumer would pass that consumer a field that is
    // still null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck caches the first result, so the model, model contract, view and presenter are
    // each built at most once per component, on first get().
    this.mineModel = DoubleCheck.provider(MineModel_Factory.create(repositoryManager));
    this.mineModelContract =
        DoubleCheck.provider(MineModuleFactory.create(mineModuleParam, mineModel));
    this.mineView =
        DoubleCheck.provider(MineViewFactory.create(mineModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    this.minePresenter =
        DoubleCheck.provider(
            MinePresenter_Factory.create(mineModelContract, mineView, rxErrorHandler));
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // The first get here builds the model, contract, view and presenter in turn. DoubleCheck also
    // locks that first construction, so concurrent first calls still yield one presenter, and
    // later injects get the cached one.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, minePresenter.get());
    return instance;
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder setModule(MineModule mineModule) {
      // Rejects null at once with a NullPointerException instead of waiting for build.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if a setter was skipped. Each call
     * creates a separate component with its own caches, so two builds never share a presenter.
     */
    public MineComponent build() {
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MineComponentImpl(mineModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider; get throws NullPointerException with
   * the message shown in get when that accessor returns null.
   */
  private static class RepositoryManagerProvider implements Provider<RepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the error handler, likewise uncached, with the same null check on each get.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
