/*
 * Builds a MyBankPresenter from a MyBankModule and an AppComponent and delivers it to a bank-list
 * fragment and a new-bank activity. Builder collects both inputs, and build validates them before
 * the private constructor runs initialize. initialize chains the providers: the repository manager
 * feeds MyBankModel, that model plus the module yield a BankAccountModel, and the module alone
 * yields an AccountView. Those two, with the error handler, form the presenter. The four built
 * objects are cached per component; the two AppComponent adapters are not.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.model.MyBankModel;
import com.dorlatro.fssztTec.mvp.presenter.MyBankPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.BankListFragment;

import app.di2.MyBankModule;
import app.di2.MyBankViewFactory;
import app.di2.MyBankModuleFactory;
import app.component.AppComponent;
import app.contract.AccountView;
import app.contract.BankAccountModel;
import modelfactory.MyBankModel_Factory;
import presenterfactory.MyBankPresenter_Factory;
import repository.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One component serves two screens, and both draw from one cached presenter provider.
 * Injecting BankNewActivity and BankListFragment from the same instance gives both the same
 * MyBankPresenter object.
 */
public final class MyBankComponentImpl implements MyBankComponent {
  private Provider<RepositoryManager> repositoryManager;

  private Provider<MyBankModel> myBankModel;

  /**
   * Declared as the BankAccountModel contract; MyBankModuleFactory produces it from the module and
   * the cached MyBankModel.
   */
  private Provider<BankAccountModel> myBankModelContract;

  /**
   * Derived from the module alone, with no link to the model.
   */
  private Provider<AccountView> myBankView;

  private Provider<RxErrorHandler> rxErrorHandler;

  private Provider<MyBankPresenter> myBankPresenter;

  /**
   * Reached only through Builder.build, so neither argument is null here.
   */
  private MyBankComponentImpl(MyBankModule myBankModuleParam, AppComponent appComponentParam) {
    initialize(myBankModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyBankModule myBankModuleParam, final AppComponent appComponentParam) {
    // Assignments follow dependency order; a factory given a field not yet assigned would hold
    // null.
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.myBankModel = DoubleCheck.provider(MyBankModel_Factory.create(repositoryManager));
    this.myBankModelContract = DoubleCheck.provider(MyBankModuleFactory.create(myBankModuleParam, myBankModel));
    this.myBankView = DoubleCheck.provider(MyBankViewFactory.create(myBankModuleParam));
    this.rxErrorHandler = new ErrorHandlerProvider(appComponentParam);
    // The presenter factory is given the contract and view providers, never the raw MyBankModel
    // provider.
    this.myBankPresenter = DoubleCheck.provider(MyBankPresenter_Factory.create(myBankModelContract, myBankView, rxErrorHandler));
  }

  /**
   * The fragment goes through BaseFragment_MembersInjector, while the activity goes through
   * BaseActivity_MembersInjector. Keep that split when adding targets.
   */
  private BankListFragment injectBankListFragment(BankListFragment instance) {
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, myBankPresenter.get());
    return instance;
  }

  private BankNewActivity injectBankNewActivity(BankNewActivity instance) {
    // Whichever of the activity or fragment is injected first triggers construction. The other
    // then receives the identical cached presenter, so state held in it is visible to both.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, myBankPresenter.get());
    return instance;
  }

  @Override
  public void inject(BankNewActivity bankNewActivity) {
    injectBankNewActivity(bankNewActivity);
  }

  @Override
  public void inject(BankListFragment bankListFragment) {
    injectBankListFragment(bankListFragment);
  }

  public static final class Builder {
    private MyBankModule myBankModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(MyBankModule myBankModule) {
      // Null is refused here with a NullPointerException, before build.
      this.myBankModule = Preconditions.checkNotNull(myBankModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming MyBankModule or AppComponent if its setter was never
     * called; every call returns a fresh component with fresh caches.
     */
    public MyBankComponent build() {
      Preconditions.checkBuilderRequirement(myBankModule, MyBankModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyBankComponentImpl(myBankModule, appComponent);
    }
  }

  /**
   * Adapter that asks AppComponent on every get and throws NullPointerException with the message
   * shown in get if it receives null.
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
   * Error-handler counterpart of the adapter above, with the same per-get lookup and null check.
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
