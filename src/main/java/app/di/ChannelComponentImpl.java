package app.di;

import app.component.AppComponent;
import app.di2.ChannelModule;
import app.di2.ChannelModuleFactory;
import app.di2.ChannelViewFactory;
import app.model.ChannelModelFactory;
import com.dorlatro.fssztTec.mvp.model.ChannelModel;
import app.contract.ChannelModelContract;
import app.contract.ChannelView;
import presenter.factory.ChannelPresenterFactory;
import com.dorlatro.fssztTec.mvp.presenter.ChannelPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;

/**
 * Builds the presenter graph for the channel screen
 * from one ChannelModule and one AppComponent.
 * Providers wrapped in DoubleCheck hand out a single instance per component object, so repeated
 * injections through the same component share the presenter.
 */
public final class ChannelComponentImpl implements ChannelComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<ChannelModel> modelProvider;

  private Provider<ChannelModelContract> contractProvider;

  private Provider<ChannelView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ChannelPresenter> presenterProvider;

  private ChannelComponentImpl(ChannelModule moduleParam, AppComponent appComponentParam) {
    initialize(moduleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider field as it stands at that moment.
   */
  private void initialize(final ChannelModule moduleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponentParam.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider = DoubleCheck.provider(ChannelModelFactory.create(repositoryManagerProvider));
    this.contractProvider = DoubleCheck.provider(ChannelModuleFactory.create(moduleParam, modelProvider));
    this.viewProvider = DoubleCheck.provider(ChannelViewFactory.create(moduleParam));
    this.rxErrorHandlerProvider = () -> Preconditions.checkNotNull(appComponentParam.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.presenterProvider = DoubleCheck.provider(ChannelPresenterFactory.create(contractProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(ChannelActivity channelActivity) {
    // The first call builds the presenter, model and repository chain.
    BaseActivity_MembersInjector.injectMPresenter(channelActivity, presenterProvider.get());
  }

  public static final class Builder {
    private ChannelModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder channelModule(ChannelModule module) {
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
    public ChannelComponent build() {
      Preconditions.checkBuilderRequirement(module, ChannelModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChannelComponentImpl(module, appComponent);
    }
  }
}
