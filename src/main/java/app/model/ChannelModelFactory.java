/*
 * Lets the RepositoryManager be fetched lazily at get() time rather than when the factory is
 * created or wired.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.ChannelModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new ChannelModel over the app's RepositoryManager on each get().
 */
public final class ChannelModelFactory implements Factory<ChannelModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public ChannelModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static ChannelModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new ChannelModelFactory(repositoryManagerProvider);
    }

    @Override
    public ChannelModel get() {
        // Nothing is stored, so a fresh ChannelModel comes back on every call; any single-instance
        // behaviour has to come from a wrapper around this factory.
        return new ChannelModel(repositoryManagerProvider.get());
    }
}
