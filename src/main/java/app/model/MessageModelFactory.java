/*
 * Supplies MessageModel instances for dependency injection. The stored repository manager provider
 * is resolved anew on each get(), and the result goes into a freshly built model each time.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.MessageModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new MessageModel over the app's RepositoryManager on each get().
 */
public final class MessageModelFactory implements Factory<MessageModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public MessageModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MessageModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new MessageModelFactory(repositoryManagerProvider);
    }

    @Override
    public MessageModel get() {
        // Two get() calls give two separate models, even when the provider hands back the same
        // repository manager.
        return new MessageModel(repositoryManagerProvider.get());
    }
}
