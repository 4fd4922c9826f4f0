/*
 * Assembles the messaging presenter chain and injects it into MessageContentActivity,
 * MessageActivity and MessageFragment. A Builder supplies a MessageModule and an AppComponent.
 * initialize then links the repository manager adapter to the model, the module to the model
 * contract and the view, and all of these plus the RxErrorHandler adapter to the presenter. The
 * DoubleCheck wrappers are lazy, so nothing beyond the providers is constructed until the first
 * inject call asks for the presenter.
 */
package app.di;

import app.component.AppComponent;
import app.contract.MessageModelContract;
import app.contract.MessageView;
import app.di2.MessageModule;
import app.di2.MessageModuleFactory;
import app.di2.MessageViewFactory;
import app.model.MessageModelFactory;
import repository.RepositoryManager;
import com.dorlatro.fssztTec.mvp.model.MessageModel;
import com.dorlatro.fssztTec.mvp.presenter.MessagePresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageContentActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.MessageFragment;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import presenter.factory.MessagePresenterFactory;

/**
 * Serves two activity types and MessageFragment from one graph. The presenter provider is
 * cached, so a fragment and an activity injected through the same component object share one
 * presenter.
 */
public final class MessageComponentImpl implements MessageComponent {
  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<MessageModel> messageModelProvider;

  private Provider<MessageModelContract> messageModelContractProvider;

  private Provider<MessageView> messageViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MessageComponentImpl(MessageModule messageModuleParam, AppComponent appComponentParam) {

    initialize(messageModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies: every factory gets provider fields set on earlier
   * lines. A field passed before its own assignment would still be null.
   */
  private void initialize(final MessageModule messageModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.messageModelProvider = DoubleCheck.provider(MessageModelFactory.create(repositoryManagerProvider));
    this.messageModelContractProvider = DoubleCheck.provider(MessageModuleFactory.create(messageModuleParam, messageModelProvider));
    // The view provider is cached too, so all three injected types share a presenter that was
    // built with one view object from the module.
    this.messageViewProvider = DoubleCheck.provider(MessageViewFactory.create(messageModuleParam));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.messagePresenterProvider = DoubleCheck.provider(MessagePresenterFactory.create(messageModelContractProvider, messageViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Overloads are resolved by the argument's compile-time type. Each one forwards to a private
   * helper that returns the same instance after setting its presenter.
   */
  @Override
  public void inject(MessageContentActivity activity) {
    injectMessageContentActivity(activity);
  }

  @Override
  public void inject(MessageActivity activity) {
    injectMessageActivity(activity);
  }

  /**
   * The fragment overload reaches the same cached presenter, but its helper goes through a
   * different injector than the two activity overloads.
   */
  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  private MessageContentActivity injectMessageContentActivity(MessageContentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, messagePresenterProvider.get());
    return instance;
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, messagePresenterProvider.get());
    return instance;
  }

  /**
   * The only helper that uses BaseFragment_MembersInjector; the two activity helpers above use
   * BaseActivity_MembersInjector.
   */
  private MessageFragment injectMessageFragment(MessageFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, messagePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder messageModule(MessageModule messageModule) {
      // Null is rejected at once with a NullPointerException; a later call replaces the earlier
      // module.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was skipped. Each successful call returns a
     * new component with its own cached presenter.
     */
    public MessageComponent build() {
      Preconditions.checkBuilderRequirement(messageModule, MessageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MessageComponentImpl(messageModule, appComponent);
    }
  }

  /**
   * No caching: every get() asks the AppComponent again, and a null answer throws a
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
   * The same uncached adapter, for the RxErrorHandler the presenter factory receives.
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
