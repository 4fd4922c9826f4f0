package app.di;

import app.component.AppComponent;
import app.di2.AddressModule;
import app.di2.AddressModuleFactory;
import app.di2.AddressViewFactory;
import app.model.AddressModelFactory;
import com.dorlatro.fssztTec.mvp.model.AddressModel;
import app.contract.address.AddressModelContract;
import app.contract.address.AddressViewContract;
import presenter.factory.AddressPresenterFactory;
import com.dorlatro.fssztTec.mvp.presenter.AddressPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AddressActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.AddressListFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;

/**
 * Builds the presenter graph for the address list screens
 * from one AddressModule and one AppComponent.
 * Providers wrapped in DoubleCheck hand out a single instance per component object, so repeated
 * injections through the same component share the presenter.
 */
public final class AddressComponentImpl implements AddressComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<AddressModel> modelProvider;

  private Provider<AddressModelContract> contractProvider;

  private Provider<AddressViewContract> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AddressPresenter> presenterProvider;

  private AddressComponentImpl(AddressModule moduleParam, AppComponent appComponentParam) {
    initialize(moduleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider field as it stands at that moment.
   */
  private void initialize(final AddressModule moduleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponentParam.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider = DoubleCheck.provider(AddressModelFactory.create(repositoryManagerProvider));
    this.contractProvider = DoubleCheck.provider(AddressModuleFactory.create(moduleParam, modelProvider));
    this.viewProvider = DoubleCheck.provider(AddressViewFactory.create(moduleParam));
    this.rxErrorHandlerProvider = () -> Preconditions.checkNotNull(appComponentParam.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.presenterProvider = DoubleCheck.provider(AddressPresenterFactory.create(contractProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    // The first call builds the presenter, model and repository chain.
    BaseActivity_MembersInjector.injectMPresenter(addressActivity, presenterProvider.get());
  }

  @Override
  public void inject(AddressNewActivity addressNewActivity) {
    // The first call builds the presenter, model and repository chain.
    BaseActivity_MembersInjector.injectMPresenter(addressNewActivity, presenterProvider.get());
  }

  @Override
  public void inject(AddressListFragment addressListFragment) {
    // The first call builds the presenter, model and repository chain.
    BaseFragment_MembersInjector.injectMPresenter(addressListFragment, presenterProvider.get());
  }

  public static final class Builder {
    private AddressModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder addressModule(AddressModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called.
     */
    public AddressComponent build() {
      Preconditions.checkBuilderRequirement(module, AddressModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddressComponentImpl(module, appComponent);
    }
  }
}
